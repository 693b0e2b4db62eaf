package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with the corners its layout's android:radius gives.
 */
public class RadiusFrameLayout extends FrameLayout {

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Radius.apply(this, attrs);
    }
}
