// Stand-in for the AdMob native ad: the members the adapters read; none is ever loaded.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract List<NativeAd.Image> getImages();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
