/*
 * Radius.apply reads this layout's own attributes right after the LinearLayout constructor has
 * run.
 */
package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with the corners its layout's android:radius gives.
 */
public class RadiusLinearLayout extends LinearLayout {

    /**
     * A layout built in code passes null attributes on to the other constructor.
     */
    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Radius.apply(this, attrs);
    }
}
