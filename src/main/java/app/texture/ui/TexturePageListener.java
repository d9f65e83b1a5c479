package app.texture.ui;

import androidx.viewpager.widget.ViewPager;

import com.dravedex.kilowenostex.ui.activity.texture.TextureActivity;

/**
 * Forwards only the int passed to b to activity.indicator.setCurrentPage. The other two overrides
 * do nothing.
 */
public class TexturePageListener implements ViewPager.j_2 {

    public final TextureActivity activity;

    public TexturePageListener(TextureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int position) {

        activity.indicator.setCurrentPage(position);
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float v, int i) {

    }
}
