// Stand-in for the carousel's centring scroll listener: when a scroll stops, the closest item is moved to the centre.
package d.c.a;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class d_2 extends RecyclerView.OnScrollListener {

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        CarouselLayoutManager manager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        int shift = manager.distance(recyclerView.getChildAt(manager.P()));
        // The list takes only the part along its orientation.
        recyclerView.scrollBy(shift, shift);
    }
}
