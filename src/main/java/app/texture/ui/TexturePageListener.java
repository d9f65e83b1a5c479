package app.texture.ui;

import androidx.viewpager.widget.ViewPager;

import com.dravedex.kilowenostex.ui.activity.texture.TextureActivity;

/**
 * Forwards only the int passed to onPageSelected to activity.indicator.setCurrentPage. The
 * other two overrides do nothing.
 */
public class TexturePageListener implements ViewPager.OnPageChangeListener {

    public final TextureActivity activity;

    public TexturePageListener(TextureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

        activity.indicator.setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float v, int i) {

    }
}
