package com.android.base.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View with the corners its layout's android:radius gives.
 */
public class RadiusView extends View {

    public RadiusView(Context context) {
        this(context, null);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Radius.apply(this, attrs);
    }
}
