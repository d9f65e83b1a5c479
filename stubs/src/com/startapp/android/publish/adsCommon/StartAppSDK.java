// Stand-in for the StartApp SDK entry point: initialising only records that it was called.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static boolean initialized;

    public static void init(Context context, String appId, boolean returnAds) {
        initialized = true;
    }
}
