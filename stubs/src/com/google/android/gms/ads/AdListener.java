// Stand-in for the AdMob ad listener: every callback is a no-op that callers may override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {} // closed
    public void a(int errorCode) {} // failed to load (3 = no fill)
    public void I() {} // clicked
    public void c() {} // left the application
    public void d() {} // loaded
    public void e() {} // opened
    public void onAdFailedToLoad(int errorCode) {}
}
