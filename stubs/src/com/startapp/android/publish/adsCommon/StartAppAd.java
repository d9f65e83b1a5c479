// Stand-in for the StartApp interstitial: there is no ad server, so it is never ready to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd extends Ad {
    public static boolean splashDisabled;

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    /** Nothing to fetch; the ad stays not ready. */
    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
