// Stand-in for the RecyclerView library's LinearLayoutManager: items in a row or a column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    // Reverse layout is not supported; the code always passes false. The context is not used.
    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (rv != null) {
            rv.requestLayout();
        }
    }
}
