/*
 * Maps values between minValue and maxValue to x positions inset by the thumb radius. It draws the
 * track, the selected segment and two thumbs, and on touch picks the nearer thumb and moves it to
 * the touched value. Each down or move reports both selected values to the listener. Each thumb is
 * clamped by the other, so the selected minimum never exceeds the selected maximum.
 */
package com.gardevex.yipaijihe.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range slider with two thumbs on a scale from setMinValue to setMaxValue; dragging a thumb
 * reports the selected pair.
 */
public class DoubleHeadedDragonBar2 extends View {

    public interface OnChangListener {
        void onChange(int minValue, int maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChangListener listener;
    private int minValue = 0;
    private int maxValue = 100;
    private int selectedMin = 0;
    private int selectedMax = 100;
    private boolean draggingMin;

    public DoubleHeadedDragonBar2(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragonBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangListener(OnChangListener listener) {
        this.listener = listener;
    }

    /**
     * Also resets the selected minimum to the new lower bound; setMaxValue does the same for the
     * upper bound.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        selectedMin = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        selectedMax = maxValue;
        invalidate();
    }

    private float radius() {
        // Thumb radius of 12 dp, also used as the inset at each end of the track.
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float toX(int value) {
        float r = radius();
        // A range of at least 1 avoids dividing by zero when both bounds are equal; e.g. width 400
        // px, radius 24 and range 0 to 100 put 50 at 24 + 352 * 50 / 100 = 200.
        int range = Math.max(maxValue - minValue, 1);
        return r + (getWidth() - 2 * r) * (value - minValue) / range;
    }

    private int toValue(float x) {
        float r = radius();
        float fraction = (x - r) / Math.max(getWidth() - 2 * r, 1);
        // Touches beyond either end of the track clamp to the bounds before rounding to the
        // nearest whole value.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return minValue + Math.round(fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes all the width offered and asks for the thumb diameter plus vertical padding as its
        // height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (radius() * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(radius(), cy, getWidth() - radius(), cy, paint);
        paint.setColor(0xFF6EA8FF);
        canvas.drawLine(toX(selectedMin), cy, toX(selectedMax), cy, paint);
        for (float x : new float[]{toX(selectedMin), toX(selectedMax)}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, cy, radius(), paint);
            paint.setColor(0xFF6EA8FF);
            canvas.drawCircle(x, cy, radius() * 0.6f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Equal distances pick the max thumb, except when both thumbs coincide and the
                // touch is to their left, so the two can be pulled apart in either direction.
                draggingMin = Math.abs(x - toX(selectedMin)) < Math.abs(x - toX(selectedMax))
                        || (selectedMin == selectedMax && x < toX(selectedMin));
                // Stops parents such as scroll views from taking the drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                int value = toValue(x);
                if (draggingMin) {
                    selectedMin = Math.min(value, selectedMax);
                } else {
                    selectedMax = Math.max(value, selectedMin);
                }
                invalidate();
                if (listener != null) {
                    listener.onChange(selectedMin, selectedMax);
                }
                return true;
            default:
                return true;
        }
    }
}
