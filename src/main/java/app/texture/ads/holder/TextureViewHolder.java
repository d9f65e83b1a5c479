/*
 * Caches a texture row's card, image and title, and offers a static click handler that
 * MixedListAdapter attaches to the card.
 */
package app.texture.ads.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.weapons.texture.pack.mod.addon.guns.R;

import app.texture.model.Texture;
import app.texture.model.TextureListener;

public class TextureViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView title;
    public CardView cardView;

    public TextureViewHolder(View view) {
        super(view);
        cardView = (CardView) view.findViewById(R.id.texture_card_view);
        image = view.findViewById(R.id.texture_image);
        title = view.findViewById(R.id.texture_title);
    }

    /**
     * Calls onTextureSelected with the texture bound to the clicked row; a null listener throws
     * here at click time, not at bind.
     */
    public static void onTextureClicked(TextureListener listener, Texture model, View v) {
        listener.onTextureSelected(model);
    }
}
