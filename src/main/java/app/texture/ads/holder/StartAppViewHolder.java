/*
 * Caches a StartApp row's layout, image and title for MixedListAdapter, which fills the title and
 * image and registers the layout, alongside a shared card, with the ad.
 */
package app.texture.ads.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weapons.texture.pack.mod.addon.guns.R;

public class StartAppViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public ImageView image;
    public TextView title;

    public StartAppViewHolder(View view) {
        super(view);
        layout = view.findViewById(R.id.start_app_layout);
        image = view.findViewById(R.id.start_app_image);
        title = view.findViewById(R.id.start_app_title);
    }
}
