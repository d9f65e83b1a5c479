/*
 * Looks up the image, title and native ad view of an AdMob suggestion row once, so
 * SuggestionAdapter can fill them and register them with the ad on each bind.
 */
package app.texture.ads.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weapons.texture.pack.mod.addon.guns.R;

public class AdMobSuggestionViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public UnifiedNativeAdView adView;

    public AdMobSuggestionViewHolder(View view) {
        super(view);
        // The layout must declare this id as a UnifiedNativeAdView, or the cast fails.
        adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_mob_suggestion_layout);
        image = view.findViewById(R.id.ad_mob_suggestion_image);
        title = view.findViewById(R.id.ad_mob_suggestion_title);
    }
}
