/*
 * Drives a suggestion RecyclerView over one list mixing textures with AdMob and StartApp native
 * ads. Each object's class picks a view type, onCreateViewHolder inflates the matching suggestion
 * layout and holder, and onBindViewHolder casts the object back to fill it. Ad rows touch only
 * views inside their own holder; no shared call-to-action or category view is involved. Texture
 * rows send clicks to the listener.
 */
package app.texture.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.ads.holder.AdMobSuggestionViewHolder;
import app.texture.ads.holder.StartAppSuggestionViewHolder;
import app.texture.ads.holder.TextureSuggestionViewHolder;
import app.texture.model.Texture;
import app.texture.model.TextureListener;

import java.util.List;

/**
 * Suggestions adapter
 *
 */
public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the texture of a tapped texture row; ad rows never call it.
     */
    public TextureListener listener;
    /**
     * Row order; anything that is neither a Texture nor a UnifiedNativeAd is cast to
     * NativeAdDetails when bound, so only these three kinds may be stored.
     */
    public List<Object> items;

    public SuggestionAdapter(List<Object> items, TextureListener listener) {
        this.items = items;
        this.listener = listener;
    }

    // View types: 0 = texture, 1 = AdMob native ad, 2 = StartApp native ad
    @Override
    public int getItemViewType(int position) {
        // The order of the class checks decides the type; every other object falls through to 2.
        if (items.get(position) instanceof Texture) {
            return 0;
        }
        if (items.get(position) instanceof UnifiedNativeAd) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 1:
                view = inflater.inflate((int) R.layout.model_ad_mob_suggestion, parent, false);
                return new AdMobSuggestionViewHolder(view);
            case 2:
                view = inflater.inflate((int) R.layout.model_start_app_suggestion, parent, false);
                return new StartAppSuggestionViewHolder(view);
            // View type 0 lands here as the default.
            default:
                view = inflater.inflate((int) R.layout.model_texture_suggestion, parent, false);
                return new TextureSuggestionViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                AdMobSuggestionViewHolder adMobViewHolder = (AdMobSuggestionViewHolder) holder;
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);

                // Only the first image is shown, and the image view is registered only when one
                // exists; an ad with no images leaves the recycled holder's image as it was.
                if (nativeAd.getImages().size() > 0) {
                    Glide.with(adMobViewHolder.image.getContext()).load(nativeAd.getImages().get(0).getUri()).into(adMobViewHolder.image);
                    adMobViewHolder.adView.setImageView(adMobViewHolder.image);
                }
                adMobViewHolder.title.setText(nativeAd.getHeadline());
                // No call-to-action view is set here; only the headline and the optional image are
                // registered before setNativeAd.
                adMobViewHolder.adView.setHeadlineView(adMobViewHolder.title);
                adMobViewHolder.adView.setNativeAd(nativeAd);
                return;
            case 2:
                StartAppSuggestionViewHolder startAppViewHolder = (StartAppSuggestionViewHolder) holder;
                NativeAdDetails startAppNativeDetails = (NativeAdDetails) items.get(position);

                // The null checks mean a recycled holder can keep an earlier ad's title or image.
                if (startAppNativeDetails.getTitle() != null) {
                    startAppViewHolder.title.setText(startAppNativeDetails.getTitle());
                }
                if (startAppNativeDetails.getImageUrl() != null) {
                    Glide.with(startAppViewHolder.image.getContext()).load(startAppNativeDetails.getImageUrl()).into(startAppViewHolder.image);
                }

                // The row's whole layout is registered with the ad for interaction.
                startAppNativeDetails.registerViewForInteraction(startAppViewHolder.layout);
                return;
            default:
                TextureSuggestionViewHolder textureViewHolder = (TextureSuggestionViewHolder) holder;
                Texture model = (Texture) items.get(position);
                TextureListener listener = this.listener;

                textureViewHolder.title.setText(model.name);
                Glide.with(textureViewHolder.image.getContext()).load(model.image).into(textureViewHolder.image);
                // The click passes this row's captured texture to the listener.
                textureViewHolder.cardView.setOnClickListener(v -> TextureSuggestionViewHolder.onTextureClicked(listener, model, v));
        }
    }
}
