/*
 * Draws a horizontal row of filled circles as a page indicator, one circle in the selected colour
 * and the rest in the unchecked colour. setColor and setNum only store values and chain, while
 * setOnSelected stores the index and requests a redraw. The row is centred using the width saved
 * in onLayout, so circles are placed correctly only after a layout pass.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.thirdgoddess.tnt.view.DipPx;

public class BannerDot extends View {
    int selectedColor = Color.parseColor("#333333");
    int uncheckedColor = Color.parseColor("#999999");
    /**
     * These defaults apply until setNum or setColor is called. Neither setter redraws, so they
     * should come before setOnSelected or before the first draw.
     */
    int dotNum = 9;
    int selected = 0;
    /**
     * One dp in pixels, computed once in each constructor. Every size in onDraw is a multiple of
     * it.
     */
    private int dp1;
    private int width;
    private Paint paintSelected;
    private Paint paintUnchecked;

    public BannerDot(Context context) {
        super(context);
        setStyle(context);
    }

    public BannerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyle(context);
    }

    public BannerDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyle(context);
    }

    public BannerDot setColor(int selectedColor, int uncheckedColor) {
        this.selectedColor = selectedColor;
        this.uncheckedColor = uncheckedColor;
        return this;
    }

    public BannerDot setNum(int dotNum) {
        this.dotNum = dotNum;
        return this;
    }

    public void setOnSelected(int selected) {
        this.selected = selected;
        postInvalidate();
    }

    private void setStyle(Context context) {
        dp1 = DipPx.dipGoPx(context, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintSelected = new Paint();
        paintSelected.setColor(selectedColor);
        paintSelected.setAntiAlias(true);//去除锯齿
        paintSelected.setStyle(Paint.Style.FILL);//设置实心

        paintUnchecked = new Paint();
        paintUnchecked.setColor(uncheckedColor);
        paintUnchecked.setAntiAlias(true);//去除锯齿
        paintUnchecked.setStyle(Paint.Style.FILL);//设置实心


        // 适配奇偶个位置点
        int centerX = width / 2;

        // Circles are 14dp apart. With 9 dots, start = centre − 56dp and the dots run to centre +
        // 56dp. With 4 dots, start = centre − 28dp + 7dp = centre − 21dp, giving centres at −21,
        // −7, +7 and +21dp.
        int start = centerX - 14 * (dotNum / 2) * dp1;
        if (dotNum % 2 == 0) {
            start += 7 * dp1;
        }

        for (int i = 0; i < dotNum; i++) {
            // An index outside 0..dotNum−1 matches no circle, so all dots draw unchecked.
            if (selected == i) {
                // Radius and centre y are both 4dp, so each circle touches the top edge and needs
                // at least 8dp of view height.
                canvas.drawCircle(start + i * 14 * dp1, 4 * dp1, 4 * dp1, paintSelected);
            } else {
                canvas.drawCircle(start + i * 14 * dp1, 4 * dp1, 4 * dp1, paintUnchecked);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getWidth() is cached here for onDraw, which reads width rather than asking the view
        // again.
        width = getWidth();
    }
}
