/*
 * Feeds a ViewPager one center-cropped image page per string in the list, loading each through
 * Glide. Each page's ImageView is both the view added to the container and the key returned from
 * instantiateItem, so isViewFromObject compares by identity and destroyItem removes that same
 * view.
 */
package app.texture.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String> images;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The string at the position is Glide's load source, and Glide fills the view
        // asynchronously, so the page is added to the container before its image arrives.
        Glide.with(context).load(images.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
