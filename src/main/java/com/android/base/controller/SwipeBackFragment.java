/*
 * Fragment base that wraps a page's view in a SwipeBackLayout for swipe-to-go-back. onCreate
 * builds the layout, attachSwipe then wraps the content view in it, and onActivityCreated gives
 * the content the theme's window background when it has none. attachSwipe and setGestureEnabled
 * need onCreate to have run first.
 */
package com.android.base.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment滑动返回效果
 */
public class SwipeBackFragment extends Fragment {
    // SwipeBackLayout
    public SwipeBackLayout swipeLayout;

    public SwipeBackLayout getSwipeLayout() {
        return swipeLayout;
    }

    public boolean flag;

    /**
     * Reads the theme's windowBackground resource id, giving 0 when the theme sets none, and
     * recycles the TypedArray.
     */
    public int getWindowBackgroundId() {
        TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int backgroundId = a.getResourceId(0, 0);
        a.recycle();
        return backgroundId;
    }

    public final void setBackground(View view) {
        // For a wrapped view the background goes on its first child, the page content, since the
        // wrapper itself is transparent.
        if (view instanceof SwipeBackLayout)
            setViewBackground(((SwipeBackLayout) view).getChildAt(0));
        else
            setViewBackground(view);
    }

    public final void createSwipeLayout() {
        // 创建SwipeBackLayout
        swipeLayout = new SwipeBackLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeLayout.setLayoutParams(params);
        swipeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setViewBackground(View view) {
        // An existing background is kept; only views without one get the window background.
        if (view != null && view.getBackground() == null)
            view.setBackgroundResource(getWindowBackgroundId());
    }

    public void setGestureEnabled(boolean enabled) {
        swipeLayout.setEnableGesture(enabled);
    }

    public View attachSwipe(View view) {
        swipeLayout.attachTo(this, view);
        return swipeLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        setBackground(view);
        // Making the root clickable means taps on empty areas are consumed by this page.
        if (view != null) view.setClickable(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createSwipeLayout();
    }
}
