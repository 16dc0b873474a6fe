package com.gardevex.yipaijihe.new_ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vote bar of the popularity vote: the left part, in the "no" colour, takes the given share of
 * the width, the rest shows the "yes" colour. start(fraction) moves the split to the new share.
 */
public class VoteProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 0.5f;
    private ValueAnimator animator;

    public VoteProgressView(Context context) {
        super(context);
    }

    public VoteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(float fraction) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, fraction);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = getWidth() * progress;
        paint.setColor(Color.parseColor("#5B8DEF"));
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(Color.parseColor("#FF5A7A"));
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
