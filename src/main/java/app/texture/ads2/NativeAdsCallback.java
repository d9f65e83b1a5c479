/*
 * Receives the collected ads, typed as Object because AdMob and StartApp ads mix.
 */
package app.texture.ads2;

import java.util.ArrayList;

public interface NativeAdsCallback {
    void onAdsLoaded(ArrayList<Object> list);
}
