/*
 * Adds square measuring to the rounded-corner clipping of RadiusImageView.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square ImageView with rounded corners.
 */
public class SquareRadiuImageView extends RadiusImageView {
    public SquareRadiuImageView(Context context) {
        super(context);
    }

    public SquareRadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is reused as the height spec, as in SquareImageView, so the clip path is
        // built on a square size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
