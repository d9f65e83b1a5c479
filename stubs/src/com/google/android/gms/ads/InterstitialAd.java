// Stand-in for the AdMob interstitial: never loads ("no fill"), so it is never ready to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: posts one "no fill" failure to whichever listener is set when it runs. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean b() { // is loaded
        return false;
    }

    public void c() { // show: nothing is loaded
    }
}
