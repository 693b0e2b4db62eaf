// Stands in for androidx.recyclerview.widget.RecyclerView: creates and binds one view holder per item and lays them out in one scrolling column or row (no recycling), re-binding on the adapter's notify calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private RecycledViewPool recycledViewPool = new RecycledViewPool();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebindAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount && i < holders.size(); i++) {
                bind(holders.get(i), i);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                holders.add(i, create(adapter.getItemViewType(i)));
            }
            // Later items moved, so they are bound again at their new positions.
            for (int i = positionStart; i < holders.size(); i++) {
                bind(holders.get(i), i);
            }
            attachHolders();
        }
    };
    private int scrollOffset;
    private int contentSize;
    private float lastTouch;
    private float downTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            while (!holders.isEmpty()) {
                this.adapter.onViewRecycled(holders.remove(holders.size() - 1));
            }
        }
        this.adapter = adapter;
        scrollOffset = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    /** A sizing hint for the real library; every item is laid out here anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        recycledViewPool = pool;
    }

    private boolean isVertical() {
        // With no layout manager, androidx lays out nothing; this stub then treats the list as a
        // vertical column.
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL;
    }

    private ViewHolder create(int viewType) {
        ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
        holder.itemViewType = viewType;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** Keeps the holders whose view type still matches their position and binds every item again. */
    private void rebindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            adapter.onViewRecycled(holders.remove(holders.size() - 1));
        }
        for (int i = 0; i < count; i++) {
            int viewType = adapter.getItemViewType(i);
            if (i >= holders.size()) {
                holders.add(create(viewType));
            } else if (holders.get(i).itemViewType != viewType) {
                adapter.onViewRecycled(holders.get(i));
                holders.set(i, create(viewType));
            }
            bind(holders.get(i), i);
        }
        attachHolders();
    }

    private void attachHolders() {
        removeAllViews();
        for (ViewHolder holder : holders) {
            addView(holder.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = isVertical();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        contentSize = 0;
        int crossSize = 0;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            // Decoration offsets plus the item's margins.
            Rect insets = holder.insets;
            insets.setEmpty();
            Rect rect = new Rect();
            for (ItemDecoration decoration : decorations) {
                rect.setEmpty();
                decoration.getItemOffsets(rect, child, this, state);
                insets.left += rect.left;
                insets.top += rect.top;
                insets.right += rect.right;
                insets.bottom += rect.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            insets.left += lp.leftMargin;
            insets.top += lp.topMargin;
            insets.right += lp.rightMargin;
            insets.bottom += lp.bottomMargin;
            int usedH = paddingH + insets.left + insets.right;
            int usedV = paddingV + insets.top + insets.bottom;
            int childWidthSpec = vertical
                    ? getChildMeasureSpec(widthMeasureSpec, usedH, lp.width)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), usedH, lp.width);
            int childHeightSpec = vertical
                    ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED), usedV, lp.height)
                    : getChildMeasureSpec(heightMeasureSpec, usedV, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            if (vertical) {
                contentSize += child.getMeasuredHeight() + insets.top + insets.bottom;
                crossSize = Math.max(crossSize, child.getMeasuredWidth() + insets.left + insets.right);
            } else {
                contentSize += child.getMeasuredWidth() + insets.left + insets.right;
                crossSize = Math.max(crossSize, child.getMeasuredHeight() + insets.top + insets.bottom);
            }
        }
        setMeasuredDimension(
                resolveSize((vertical ? crossSize : contentSize) + paddingH, widthMeasureSpec),
                resolveSize((vertical ? contentSize : crossSize) + paddingV, heightMeasureSpec));
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int pos = (vertical ? getPaddingTop() : getPaddingLeft()) - scrollOffset;
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            Rect insets = holder.insets;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = getPaddingLeft() + insets.left;
                int top = pos + insets.top;
                child.layout(left, top, left + w, top + h);
                pos = top + h + insets.bottom;
            } else {
                int left = pos + insets.left;
                int top = getPaddingTop() + insets.top;
                child.layout(left, top, left + w, top + h);
                pos = left + w + insets.right;
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // androidx asks the layout manager for RecyclerView.LayoutParams and throws
        // IllegalStateException when none is set; this stub always uses MarginLayoutParams.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    private int viewportSize() {
        return isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentSize - viewportSize());
    }

    @Override
    public void scrollBy(int x, int y) {
        int target = Math.max(0, Math.min(scrollOffset + (isVertical() ? y : x), maxScroll()));
        int delta = target - scrollOffset;
        if (delta == 0) {
            return;
        }
        scrollOffset = target;
        for (int i = 0; i < getChildCount(); i++) {
            if (isVertical()) {
                getChildAt(i).offsetTopAndBottom(-delta);
            } else {
                getChildAt(i).offsetLeftAndRight(-delta);
            }
        }
        invalidate();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? contentSize : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return isVertical() ? scrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return isVertical() ? viewportSize() : super.computeVerticalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : contentSize;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return isVertical() ? 0 : scrollOffset;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return isVertical() ? super.computeHorizontalScrollExtent() : viewportSize();
    }

    private float touchPosition(MotionEvent ev) {
        // Only the first pointer is read, where androidx tracks the active pointer across
        // multi-touch events.
        return isVertical() ? ev.getY() : ev.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = touchPosition(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(touchPosition(ev) - downTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && maxScroll() > 0) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float position = touchPosition(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouch - position);
                scrollBy(delta, delta);
                lastTouch = position;
                return true;
            default:
                // Lifting the finger just stops the drag; this stub does not fling the way
                // androidx does with the release velocity.
                dragging = false;
                return true;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // androidx throws IllegalArgumentException for a null or already registered observer;
            // this list accepts both.
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** Shared by lists that reuse holders; this stand-in keeps every holder, so the pool stays empty. */
    public static class RecycledViewPool {
    }

    public interface RecyclerListener {
        void onViewRecycled(ViewHolder holder);
    }

    /**
     * Empty here, where androidx's State carries the item count and layout step.
     */
    public static class State {
    }
}
