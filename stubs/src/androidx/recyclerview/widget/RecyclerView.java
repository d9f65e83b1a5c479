// Stand-in for the RecyclerView library: creates, binds and shows a holder per item, scrolls on a drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, every item gets its own holder and view at once and none is recycled or
 * reused.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private LayoutManager layout;
    private Adapter adapter;
    private int offset;
    private int state = SCROLL_STATE_IDLE;
    private float downPos;
    private float lastPos;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager manager) {
        layout = manager;
        manager.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observers.add(this);
        }
        offset = 0;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // Every item is measured on each layout, so the hint changes nothing.
    public void setHasFixedSize(boolean fixed) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    // Scrolls the content along the orientation; the listeners hear settling, scrolled and idle.
    @Override
    public void scrollBy(int x, int y) {
        int delta = layout == null ? 0 : layout.orientation == HORIZONTAL ? x : y;
        if (delta == 0 || target(delta) == offset) {
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        scrollContent(delta);
        setScrollState(SCROLL_STATE_IDLE);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = adapter.onCreateViewHolder(this, type);
            holder.type = type;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
        placeChildren();
    }

    private void placeChildren() {
        if (layout == null || getWidth() == 0 && getHeight() == 0) {
            return;
        }
        // Listeners hear nothing after a layout here, while the library also calls onScrolled with
        // 0 and 0 when a layout changes the visible items.
        layout.layoutItems(offset);
        if (offset > layout.extent) {
            offset = layout.extent;
            layout.layoutItems(offset);
        }
    }

    private int target(int delta) {
        return layout == null ? offset : Math.max(0, Math.min(layout.extent, offset + delta));
    }

    private void scrollContent(int delta) {
        int consumed = target(delta) - offset;
        if (consumed == 0) {
            return;
        }
        offset += consumed;
        placeChildren();
        boolean row = layout.orientation == HORIZONTAL;
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).onScrolled(this, row ? consumed : 0, row ? 0 : consumed);
        }
    }

    private void setScrollState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).onScrollStateChanged(this, newState);
        }
    }

    private float pos(MotionEvent event) {
        return layout != null && layout.orientation == VERTICAL ? event.getY() : event.getX();
    }

    // Handles a touch event; returns whether the content is being dragged.
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float now = pos(event);
                if (state != SCROLL_STATE_DRAGGING && Math.abs(now - downPos) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (state == SCROLL_STATE_DRAGGING) {
                    scrollContent(Math.round(lastPos - now));
                    lastPos = now;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Goes straight to idle with no fling, unlike the library, which keeps settling
                // with the lift velocity.
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return state == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The items play no part in the size, so wrap_content takes all the space offered, where
        // the library's linear layout measures the items to wrap them.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        // The lists showing this adapter.
        private final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        // Every list showing the adapter creates and binds its items again.
        public final void notifyDataSetChanged() {
            // Creates and binds new holders for every item at once, unlike the library, which
            // marks the items changed and rebinds them on the next layout, reusing holders.
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return type;
        }
    }

    // Places the items one after another in a row or a column.
    public abstract static class LayoutManager {

        protected RecyclerView rv;
        protected int orientation = VERTICAL;
        // When set (carousel), the first item starts centred and items are centred across.
        protected boolean centred;
        // The largest scroll offset, found by the last layout.
        int extent;

        protected void layoutItems(int offset) {
            boolean row = orientation == HORIZONTAL;
            int mainSize = row ? rv.getWidth() : rv.getHeight();
            int crossSize = row ? rv.getHeight() : rv.getWidth();
            int pos = 0;
            int firstCentre = 0;
            int lastCentre = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int before = row ? lp.leftMargin : lp.topMargin;
                int after = row ? lp.rightMargin : lp.bottomMargin;
                int crossBefore = row ? lp.topMargin : lp.leftMargin;
                int crossAfter = row ? lp.bottomMargin : lp.rightMargin;
                int mainSpec = spec(row ? lp.width : lp.height, mainSize - before - after, true);
                int crossSpec = spec(row ? lp.height : lp.width, crossSize - crossBefore - crossAfter, false);
                child.measure(row ? mainSpec : crossSpec, row ? crossSpec : mainSpec);
                int length = row ? child.getMeasuredWidth() : child.getMeasuredHeight();
                int thickness = row ? child.getMeasuredHeight() : child.getMeasuredWidth();
                if (i == 0 && centred) {
                    pos = (mainSize - length - before - after) / 2;
                }
                int start = pos + before - offset;
                int across = centred ? (crossSize - thickness) / 2 : crossBefore;
                if (row) {
                    child.layout(start, across, start + length, across + thickness);
                } else {
                    child.layout(across, start, across + thickness, start + length);
                }
                lastCentre = pos + before + length / 2;
                if (i == 0) {
                    firstCentre = lastCentre;
                }
                pos += before + length + after;
            }
            extent = Math.max(0, centred ? lastCentre - firstCentre : pos - mainSize);
        }

        private static int spec(int size, int room, boolean main) {
            if (size >= 0) {
                return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
            if (size == LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.EXACTLY);
            }
            return main ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, room), MeasureSpec.AT_MOST);
        }
    }

    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
