/*
 * Draws a vertical column of round banner indicators: one circle per page in the normal colour,
 * with the current page's circle drawn over its slot in the selected colour and radius. Sizes come
 * from the base class's config. onMeasure derives the radii and the larger of the two, and onDraw
 * uses that value as the shared horizontal centre and the first vertical centre, so drawing
 * expects a measure pass first. With one page or none, nothing is sized or drawn here.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class TitleCircleIndicator extends BaseIndicator {

    private float mNormalRadius, mSelectedRadius;

    private float maxRadius;

    public TitleCircleIndicator(Context context) {
        this(context, null);
    }

    public TitleCircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Initial radii are half the configured widths; onMeasure recomputes them so later config
        // changes take effect.
        mNormalRadius = config.getNormalWidth() / 2f;

        mSelectedRadius = config.getSelectedWidth() / 2f;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();

        if (count <= 1) {
            return;
        }

        mNormalRadius = config.getNormalWidth() / 2f;

        mSelectedRadius = config.getSelectedWidth() / 2f;

        maxRadius = Math.max(mSelectedRadius, mNormalRadius);

        // Example: normal width 10, selected width 14, space 8 and three pages give radii 5 and 7,
        // width 14, and height 16 + 34 + 12 = 62.
        int width = (int) (maxRadius * 2);

        // 竖直排列：间距 + 各圆直径，再加上每个点的额外留白
        int height = (int) ((count - 1) * config.getIndicatorSpace()
                + ((count - 1) * mNormalRadius + maxRadius) * 2) + count * 4;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();

        if (count <= 1) {
            return;
        }

        float cx = maxRadius;

        mPaint.setColor(config.getNormalColor());

        for (int i = 0; i < count; i++) {

            // Centres step by one normal diameter plus the spacing; with the numbers above they
            // fall at 7, 25 and 43.
            float cy = cx + (config.getNormalWidth() + config.getIndicatorSpace()) * i;

            canvas.drawCircle(maxRadius, cy, mNormalRadius, mPaint);
        }

        mPaint.setColor(config.getSelectedColor());

        float selectedCy = cx + (config.getNormalWidth() + config.getIndicatorSpace()) *
                config.getCurrentPosition();

        canvas.drawCircle(maxRadius, selectedCy, mSelectedRadius, mPaint);
    }
}
