// Stand-in for the AdMob initialisation status (the type of the completion callback's argument).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
