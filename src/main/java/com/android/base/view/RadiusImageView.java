package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.base.view.radius.Radius;

/**
 * An ImageView whose picture is cut to the corners its layout's android:radius gives.
 */
public class RadiusImageView extends ImageView {

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Radius.apply(this, attrs);
    }
}
