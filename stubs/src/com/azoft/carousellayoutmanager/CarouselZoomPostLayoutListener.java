// Stand-in for the carousel library's CarouselZoomPostLayoutListener: shrinks items by their distance from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener {

    // itemPositionToCenterDiff is the distance of the child's centre from the list's centre, in item sizes.
    // (The library returns the scale as an ItemTransformation; here it is applied at once.)
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + 0.25f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
