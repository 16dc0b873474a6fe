/*
 * Draws the banner library's page indicator as a row of same-size translucent white circles, with
 * a solid white circle of the selected radius drawn over the current page. onMeasure reads the
 * config, caches the two radii and the larger of them, and sizes the view. onDraw then depends on
 * those cached values. With one page or none, neither method adds anything beyond the superclass.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class BaseIndicatorView extends BaseIndicator {
    /**
     * 默认的半径
     */
    private float mNormalRadius = config.getNormalWidth() / 2f;

    /**
     * 选中的半径
     */
    private float mSelectedRadius = config.getSelectedWidth() / 2f;


    /**
     * Set only in onMeasure. It serves both as the vertical centre and as the horizontal inset of
     * the first circle.
     */
    private float maxRadius;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = config.getIndicatorSize();
        // With one page or none, the size left by super.onMeasure stands and no indicator is
        // drawn.
        if (size <= 1) return;
        mNormalRadius = config.getNormalWidth() / 2f;
        mSelectedRadius = config.getSelectedWidth() / 2f;
        maxRadius = Math.max(mSelectedRadius, mNormalRadius);
        // Example: 3 pages, normal width 10, selected width 16, space 6 gives radii 5 and 8, max
        // 8. Width = 2·6 + 16 + 2·2·5 = 48 and height = 16, so a selected circle on the last page
        // (centre 40, radius 8) ends exactly at 48.
        float width = (size - 1) * config.getIndicatorSpace() + 2 * maxRadius + (size - 1) * 2 * mNormalRadius;
        float high = 2 * maxRadius;
        setMeasuredDimension((int) width, (int) high);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = config.getIndicatorSize();
        if (size <= 1) return;
        // ARGB colour with partial alpha. The unselected circles are translucent white.
        mPaint.setColor(Color.parseColor("#81FFFFFF"));
        for (int i = 0; i < size; i++) {
            // Every circle uses the configured normal radius. Centres
            // step by normalWidth + space.
            canvas.drawCircle(maxRadius + (config.getNormalWidth() + config.getIndicatorSpace()) * i, maxRadius, mNormalRadius, mPaint);
        }
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        // Drawn after the loop so it covers the normal circle at the current position. Its centre
        // uses the same step as the loop.
        canvas.drawCircle(maxRadius + (config.getNormalWidth() + config.getIndicatorSpace()) * config.getCurrentPosition(), maxRadius, mSelectedRadius, mPaint);
    }
}
