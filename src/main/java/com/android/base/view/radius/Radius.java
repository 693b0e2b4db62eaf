package com.android.base.view.radius;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's corners by the android:radius its layout gives (none: square corners): the
 * view's outline becomes a rounded rectangle and the view draws inside it.
 */
public final class Radius {

    private Radius() {
    }

    public static void apply(View view, AttributeSet attrs) {
        TypedArray array = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        final float radius = array.getDimension(0, 0f);
        array.recycle();
        if (radius <= 0f) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
