// Stand-in for the carousel library's CarouselLayoutManager: items in a row, the first centred, zoomed by distance from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private CarouselZoomPostLayoutListener postLayoutListener;

    // The circular layout is not supported; the code always passes false.
    public CarouselLayoutManager(int orientation, boolean circle) {
        this.orientation = orientation;
        this.centred = true;
    }

    public void setPostLayoutListener(CarouselZoomPostLayoutListener listener) {
        postLayoutListener = listener;
        if (rv != null) {
            rv.requestLayout();
        }
    }

    @Override
    protected void layoutItems(int offset) {
        super.layoutItems(offset);
        if (postLayoutListener == null || rv.getChildCount() == 0) {
            return;
        }
        View first = rv.getChildAt(0);
        float step = orientation == HORIZONTAL ? first.getWidth() : first.getHeight();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            postLayoutListener.transformChild(child, step == 0 ? 0 : getOffsetForCurrentView(child) / step, orientation);
        }
    }

    // The item whose centre is closest to the list's centre.
    public int getCenterItemPosition() {
        int best = 0;
        for (int i = 1; rv != null && i < rv.getChildCount(); i++) {
            if (Math.abs(getOffsetForCurrentView(rv.getChildAt(i))) < Math.abs(getOffsetForCurrentView(rv.getChildAt(best)))) {
                best = i;
            }
        }
        return best;
    }

    // The scroll that brings the child to the centre: how far its centre lies past the list's centre, in pixels.
    public int getOffsetForCurrentView(View child) {
        if (orientation == HORIZONTAL) {
            return (child.getLeft() + child.getRight() - rv.getWidth()) / 2;
        }
        return (child.getTop() + child.getBottom() - rv.getHeight()) / 2;
    }
}
