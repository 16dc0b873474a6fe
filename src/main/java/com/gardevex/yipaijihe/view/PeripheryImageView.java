/*
 * A RadiusImageView whose one- and two-argument constructors both end in the two-argument one,
 * which sets CENTER_CROP after the superclass setup.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picture of a special/periphery item: rounded corners, centre-cropped.
 */
public class PeripheryImageView extends RadiusImageView {
    public PeripheryImageView(Context context) {
        this(context, null);
    }

    public PeripheryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
