/*
 * Caches the image, title and native ad view of an AdMob row for MixedListAdapter, which fills
 * them and also registers a shared call-to-action card.
 */
package app.texture.ads.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weapons.texture.pack.mod.addon.guns.R;

public class AdMobViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public UnifiedNativeAdView adView;

    public AdMobViewHolder(View view) {
        super(view);
        // The layout must declare this id as a UnifiedNativeAdView, or the cast fails.
        adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_mob_layout);
        image = view.findViewById(R.id.ad_mob_image);
        title = view.findViewById(R.id.ad_mob_title);
    }
}
