/*
 * Draws a translucent black layer after the square picture so it covers it; showMask and
 * dismissMask toggle it and redraw, and new views start masked.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Square picture with a dark translucent mask over it while shown (video thumbnails).
 */
public class MaskSquareImageView extends SquareImageView {
    private boolean mask = true;

    public MaskSquareImageView(Context context) {
        super(context);
    }

    public MaskSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mask) {
            // Alpha 0x4D over full black darkens the picture without hiding it.
            canvas.drawColor(0x4D000000);
        }
    }

    public void showMask() {
        mask = true;
        invalidate();
    }

    public void dismissMask() {
        mask = false;
        invalidate();
    }
}
