// Stand-in for the list library's linear layout: items in a row or a column.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    // Reverse layout is not supported; the code always passes false.
    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
    }

    // setOrientation
    public void k(int orientation) {
        this.orientation = orientation;
        if (rv != null) {
            rv.requestLayout();
        }
    }
}
