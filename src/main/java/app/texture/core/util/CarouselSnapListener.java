package app.texture.core.util;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * Tells the listener which item is centred whenever the carousel stops, and asks for more
 * textures when that item is the last one.
 */
public class CarouselSnapListener extends RecyclerView.OnScrollListener {

    public interface SelectionListener {
        void onItemSelected(int position);
        void loadTextures();
    }

    public final CarouselLayoutManager layoutManager;
    public final SelectionListener listener;

    public CarouselSnapListener(CarouselLayoutManager layoutManager, SelectionListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int count = recyclerView.getAdapter().getItemCount();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || count == 0) {
            return;
        }
        int position = layoutManager.getCenterItemPosition();
        listener.onItemSelected(position);
        if (position == count - 1) {
            listener.loadTextures();
        }
    }
}
