/*
 * Drives a RecyclerView whose rows mix textures with AdMob and StartApp native ads held in one
 * untyped list. getItemViewType picks a row kind from each object's class, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the object back and fills
 * that holder. Ad rows also write into the call-to-action card and category text given to the
 * constructor, which every ad row shares. Texture rows forward clicks to the listener.
 */
package app.texture.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.dravedex.kilowenostex.util.TextViewOutline;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.ads.holder.AdMobViewHolder;
import app.texture.ads.holder.StartAppViewHolder;
import app.texture.ads.holder.TextureViewHolder;
import app.texture.model.Texture;
import app.texture.model.TextureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixed list adapter
 *
 */
public class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List position is row position; any object that is neither a Texture nor a UnifiedNativeAd is
     * bound as a NativeAdDetails, so only these three kinds may be stored.
     */
    public List<Object> items;
    /**
     * A single card outside the rows that every bound ad row, AdMob or StartApp, hands to its ad.
     */
    public CardView ctaView;
    /**
     * Shared text that each ad bind overwrites: the call-to-action of an AdMob ad or the category
     * of a StartApp ad, whichever was bound most recently.
     */
    public TextViewOutline categoryView;
    public TextureListener listener;

    public MixedListAdapter(List<Object> items, TextureListener listener, CardView ctaView, TextViewOutline categoryView) {
        this.items = items;
        this.listener = listener;
        this.ctaView = ctaView;
        this.categoryView = categoryView;
    }

    // View types: 0 = texture, 1 = AdMob native ad, 2 = StartApp native ad
    @Override
    public int getItemViewType(int position) {
        // The class checks run in this order, so anything that fails both falls through to 2.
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
                view = inflater.inflate((int) R.layout.model_ad_mob, parent, false);
                return new AdMobViewHolder(view);
            case 2:
                view = inflater.inflate((int) R.layout.model_start_app, parent, false);
                return new StartAppViewHolder(view);
            default:
                view = inflater.inflate((int) R.layout.model_texture, parent, false);
                return new TextureViewHolder(view);
        }
    }

    /**
     * Builds a fresh list of only the textures in their order; its indexes differ from adapter
     * positions whenever ads sit between them, e.g. items [T1, ad, T2] give [T1, T2], with T2 at 1
     * instead of 2.
     */
    public ArrayList<Texture> getTextureItems() {
        ArrayList<Texture> results = new ArrayList<>();
        for (Object object : items) {
            if (object instanceof Texture) {
                results.add((Texture) object);
            }
        }
        return results;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                AdMobViewHolder adMobViewHolder = (AdMobViewHolder) holder;
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                CardView ctaView = this.ctaView;
                TextView categoryView = this.categoryView;

                // Only the first image is shown, and the image view is given to the ad view only
                // when the ad has at least one image.
                if (nativeAd.getImages().size() > 0) {
                    Glide.with(adMobViewHolder.image.getContext()).load(nativeAd.getImages().get(0).getUri()).into(adMobViewHolder.image);
                    adMobViewHolder.adView.setImageView(adMobViewHolder.image);
                }
                categoryView.setText(nativeAd.getCallToAction());
                adMobViewHolder.title.setText(nativeAd.getHeadline());
                // The shared card, not a view inside this row, becomes this ad's call-to-action
                // view.
                adMobViewHolder.adView.setCallToActionView(ctaView);
                adMobViewHolder.adView.setHeadlineView(adMobViewHolder.title);
                adMobViewHolder.adView.setNativeAd(nativeAd);
                return;
            case 2:
                StartAppViewHolder startAppViewHolder = (StartAppViewHolder) holder;
                NativeAdDetails startAppNativeDetails = (NativeAdDetails) items.get(position);
                CardView startAppCtaView = this.ctaView;
                TextView startAppCategoryView = this.categoryView;

                // Title and image are set only when non-null, so a recycled holder keeps the
                // previous ad's title or image when these are missing.
                if (startAppNativeDetails.getTitle() != null) {
                    startAppViewHolder.title.setText(startAppNativeDetails.getTitle());
                }
                if (startAppNativeDetails.getImageUrl() != null) {
                    Glide.with(startAppViewHolder.image.getContext()).load(startAppNativeDetails.getImageUrl()).into(startAppViewHolder.image);
                }
                startAppCategoryView.setText(startAppNativeDetails.getCategory());

                // The shared card and this row's own layout are both registered with the same ad.
                startAppNativeDetails.registerViewForInteraction(startAppCtaView);
                startAppNativeDetails.registerViewForInteraction(startAppViewHolder.layout);
                return;
            default:
                TextureViewHolder textureViewHolder = (TextureViewHolder) holder;
                Texture model = (Texture) items.get(position);
                TextureListener listener = this.listener;

                textureViewHolder.title.setText(model.name);
                Glide.with(textureViewHolder.image.getContext()).load(model.image).into(textureViewHolder.image);
                // The lambda captures this row's model, so a click reports the texture bound here
                // even if the list later changes.
                textureViewHolder.cardView.setOnClickListener(v -> TextureViewHolder.onTextureClicked(listener, model, v));
        }
    }
}
