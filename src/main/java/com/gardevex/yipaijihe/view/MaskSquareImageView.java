package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Square picture with a dark translucent mask over it (video thumbnails).
 */
public class MaskSquareImageView extends SquareImageView {
    public MaskSquareImageView(Context context) {
        super(context);
    }

    public MaskSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x4D000000);
    }
}
