/*
 * Collects up to five native ads for a list, first from AdMob and, when AdMob cannot fill, from
 * StartApp, and hands the shared ads list to the NativeAdsCallback. adCount counts both loaded ads
 * and ordinary failures, so the batch is delivered once five AdMob outcomes of either kind have
 * arrived.
 */
package app.texture.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.weapons.texture.pack.mod.addon.guns.R;

import java.util.ArrayList;

public class ListLoadTask {
    public Context context;
    public int adCount;
    public ArrayList<Object> ads;
    public NativeAdsCallback callback;

    public ListLoadTask(Context context, NativeAdsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.ads = new ArrayList<>();
    }

    public void loadAds() {
        // The count restarts at zero, but ads is not cleared, so ads from an earlier call stay in
        // the list.
        adCount = 0;
        new AdLoader.Builder(context, context.getResources().getString(R.string.key_ad_mob_native))
                .forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) nativeAd -> {
                    adCount += 1;
                    ads.add(nativeAd);
                    // Example: with five requested and three ordinary failures first, the second
                    // loaded ad brings adCount to 5 and delivers a list of two ads.
                    if (adCount >= 5) callback.onAdsLoaded(ads);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Error code 2 delivers whatever has been collected at once, without
                        // adding to the count.
                        if (i == 2) {
                            callback.onAdsLoaded(ads);
                        } else if (i == 3) {
                            // No AdMob fill: fall back to StartApp native ads
                            if (adCount <= 5) requestStartAppAd(ListLoadTask.this);
                        } else {
                            // Any other error counts as one outcome; once five outcomes are in
                            // with no ad loaded, StartApp is asked for the whole batch.
                            adCount += 1;
                            if (adCount >= 5) {
                                if (!ads.isEmpty())
                                    callback.onAdsLoaded(ads);
                                else
                                    requestStartAppAd(ListLoadTask.this);
                            }
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().b(true).build()).build()
                .loadAds(new AdRequest.Builder().build(), 5);
    }

    public static void requestStartAppAd(ListLoadTask listLoadTask) {
        StartAppNativeAd ad = new StartAppNativeAd(listLoadTask.context);
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        // Only the shortfall is requested: with two AdMob ads already held, StartApp is asked for
        // 5 - 2 = 3.
        nativeAdPreferences.setAdsNumber(5 - listLoadTask.ads.size());
        nativeAdPreferences.setAutoBitmapDownload(false);
        nativeAdPreferences.setPrimaryImageSize(3);
        ad.loadAd(nativeAdPreferences, new StartAppAdListener(listLoadTask, ad));
    }
}
