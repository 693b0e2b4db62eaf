// Stands in for com.scwang.smart.refresh.layout.SmartRefreshLayout: a FrameLayout where a pull down at the top refreshes and a pull up at the bottom loads more, showing the default header or footer meanwhile.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final RefreshComponent header;
    private final RefreshComponent footer;
    private OnRefreshLoadMoreListener listener;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = headerCreator == null ? null : headerCreator.createRefreshHeader(context, this);
        footer = footerCreator == null ? null : footerCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    /** Header and footer go on top of the inflated content, hidden until a refresh or load starts. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        if (header != null) {
            // The 60 dp header and footer are laid over the content here; in the library they sit
            // outside the content, which is moved aside as they show.
            addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            header.getView().setVisibility(GONE);
        }
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
            footer.getView().setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getContext().getColor(primaryColorId[i]);
        }
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        if (footer != null) {
            footer.setPrimaryColors(colors);
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    /**
     * Hides the header at once; the library's finishRefresh animates the header back out of view
     * instead of switching it off.
     */
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    private void setState(RefreshState state) {
        this.state = state;
        if (header != null) {
            header.getView().setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
        }
    }

    /**
     * This stub judges only the release: a lift more than 64 dp (192 px at density 3) below or
     * above the touch-down starts a refresh or a load. The library instead tracks the drag, moving
     * the header and content with the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == RefreshState.None) {
            float pull = ev.getY() - downY;
            float threshold = 64 * getResources().getDisplayMetrics().density;
            if (pull > threshold && !contentCanScroll(-1)) {
                setState(RefreshState.Refreshing);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else if (pull < -threshold && !contentCanScroll(1)) {
                setState(RefreshState.Loading);
                if (listener != null) {
                    listener.onLoadMore(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }
}
