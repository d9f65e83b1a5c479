/*
 * Caches the layout, image and title of a StartApp suggestion row; SuggestionAdapter fills the
 * image and title and registers the layout with the ad.
 */
package app.texture.ads.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weapons.texture.pack.mod.addon.guns.R;

public class StartAppSuggestionViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout layout;
    public ImageView image;
    public TextView title;

    public StartAppSuggestionViewHolder(View view) {
        super(view);
        // The whole layout is kept so it can be registered with the ad.
        layout = view.findViewById(R.id.start_app_suggestion_layout);
        image = view.findViewById(R.id.start_app_suggestion_image);
        title = view.findViewById(R.id.start_app_suggestion_title);
    }
}
