// Stand-in for the AdMob native ad: the members the adapters read; none is ever loaded.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {
    /** Images. */
    public abstract List<NativeAd.Image> f();

    /** Body text. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
