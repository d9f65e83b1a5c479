// Stand-in for the AdMob ad listener: every callback is a no-op that callers may override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {} // 3 = no fill
    public void onAdClicked() {}
    public void onAdLeftApplication() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
