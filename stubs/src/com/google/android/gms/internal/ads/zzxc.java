// Stand-in for the AdMob SDK entry point: initialising only records that it was called.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class zzxc {
    private static final zzxc INSTANCE = new zzxc();
    public boolean initialized;

    public static zzxc b() {
        return INSTANCE;
    }

    /** Initialise. */
    public void a(Context context, String appId, OnInitializationCompleteListener listener) {
        initialized = true;
    }
}
