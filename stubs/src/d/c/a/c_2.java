// Stand-in for the carousel's zoom post-layout listener: shrinks items by their distance from the centre.
package d.c.a;

import android.view.View;

public class c_2 {

    // fromCentre is the distance of the child's centre from the list's centre, in item sizes.
    public void a(View child, float fromCentre, int orientation) {
        float scale = 1f / (1f + 0.25f * Math.abs(fromCentre));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
