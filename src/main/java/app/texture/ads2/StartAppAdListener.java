/*
 * Completes a ListLoadTask's StartApp fallback by delivering the task's shared ads list, with or
 * without new StartApp ads.
 */
package app.texture.ads2;

import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdListener implements AdEventListener {
    public final ListLoadTask loader;
    public final StartAppNativeAd ad;

    public StartAppAdListener(ListLoadTask loadTask, StartAppNativeAd startAppNativeAd) {
        this.loader = loadTask;
        this.ad = startAppNativeAd;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        loader.callback.onAdsLoaded(loader.ads);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // this.ad is needed because the parameter named ad hides the field; the ads are read from
        // the StartAppNativeAd that made the request.
        loader.ads.addAll(this.ad.getNativeAds());
        loader.callback.onAdsLoaded(loader.ads);
    }
}
