// Stand-in for the carousel library's CenterScrollListener: when a scroll stops, the closest item is moved to the centre.
package com.azoft.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        CarouselLayoutManager manager = (CarouselLayoutManager) recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        int shift = manager.getOffsetForCurrentView(recyclerView.getChildAt(manager.getCenterItemPosition()));
        // The list takes only the part along its orientation.
        recyclerView.scrollBy(shift, shift);
    }
}
