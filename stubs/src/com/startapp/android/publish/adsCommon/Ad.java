// Stand-in for the StartApp ad base: the ad's context.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class Ad {
    public final Context context;

    public Ad(Context context) {
        this.context = context;
    }
}
