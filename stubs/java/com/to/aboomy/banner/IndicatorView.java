// Stand-in for aboomy Banner's com.to.aboomy.banner.IndicatorView (the dots under a Banner).
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Style 0 draws the current page as a dot like the others; any other style draws it as a wider bar. */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int color = Color.GRAY;
    private int selectorColor = Color.WHITE;
    private int style;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        super(context);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        invalidate();
        return this;
    }

    void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 4 + (style == 0 ? 0 : radius * 2));
        setMeasuredDimension(width, (int) (radius * 4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectorColor : color);
            if (i == current && style != 0) {
                canvas.drawRoundRect(new RectF(x - radius, cy - radius, x + radius * 3, cy + radius), radius, radius, paint);
                x += radius * 2;
            } else {
                canvas.drawCircle(x, cy, radius, paint);
            }
            x += radius * 4;
        }
    }
}
