/*
 * Touch handling runs in two steps. onInterceptTouchEvent claims a down within the left edge
 * strip, but only once attachTo has set the content and the gesture is enabled. It then reports
 * the edge touch and the dragging state. onTouchEvent follows the same gesture: it shifts the
 * content and reports the fraction of the width dragged. On release it snaps the content back,
 * reports idle, and on a far enough lift reports the threshold.
 */
package com.android.base.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a page's view and lets a drag from the left edge move it aside. Dragging past the
 * threshold fraction of the width tells the listeners, which close the page.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeListener {
        void onScrollStateChange(int state);

        void onEdgeTouch(int edgeFlag);

        void onScrollPercentChange(float scrollPercent);

        void onScrollOverThreshold();
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int EDGE_LEFT = 1;

    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean enableGesture = true;
    /**
     * A fraction of the layout width; on a 1080px-wide layout, 0.3 means the drag must pass 324px.
     */
    private float swipeThreshold = 0.3f;
    /**
     * The x of the down that started the drag; every move is measured from it.
     */
    private float downX;
    /**
     * Set when a drag is claimed and cleared on up or cancel; onTouchEvent handles events only
     * while it is set.
     */
    private boolean dragging;
    private View content;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /**
     * Until this runs, content is null and no drag can start.
     */
    public void attachTo(Fragment fragment, View view) {
        content = view;
        addView(view);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Compared with a strict greater-than, so a release exactly at the threshold does not count.
     */
    public void setSwipeThreshold(float threshold) {
        swipeThreshold = threshold;
    }

    /**
     * 20dp in pixels, for example 60px at density 3.
     */
    private float edgeSize() {
        return 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a down can start a drag; returning true takes the gesture from the children, so its
        // later events go to onTouchEvent.
        if (enableGesture && content != null && event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() < edgeSize()) {
            downX = event.getX();
            dragging = true;
            for (SwipeListener listener : listeners) listener.onEdgeTouch(EDGE_LEFT);
            for (SwipeListener listener : listeners) listener.onScrollStateChange(STATE_DRAGGING);
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) return super.onTouchEvent(event);
        // Clamped at 0, so moving left of the start point never shifts the content left.
        float dx = Math.max(0, event.getX() - downX);
        // Avoids dividing by zero before the layout has a width.
        float percent = getWidth() == 0 ? 0 : dx / getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                for (SwipeListener listener : listeners) listener.onScrollPercentChange(percent);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The content snaps back on every release; closing the page is left to the
                // listeners.
                content.setTranslationX(0);
                for (SwipeListener listener : listeners) listener.onScrollStateChange(STATE_IDLE);
                // A cancel never counts; with width 1000, downX 10 and a lift at x 400, percent is
                // 0.39, which is over 0.3.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && percent > swipeThreshold) {
                    for (SwipeListener listener : listeners) listener.onScrollOverThreshold();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this method.
        return true;
    }
}
