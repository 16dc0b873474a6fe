/*
 * Paints everything in onDraw from isChecked and three colours; the two setters change a colour
 * and invalidate, and measuring asks for a 50×28 dp default.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Checkable toggle drawn as a rounded track with a round thumb (left = off, right = on); a tap
 * toggles it and calls the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int buttonColor = Color.WHITE;
    private int backgroundColorChecked = 0xFF04DD64;
    private int backgroundColorUnchecked = 0xFFDDDDDD;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so taps reach CompoundButton's performClick, which toggles; the button
        // drawable and background are cleared so only onDraw's shapes show.
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        invalidate();
    }

    public void setBackgroundColorChecked(int color) {
        backgroundColorChecked = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact parent size, caps the default at an at-most limit, and uses
        // 50×28 dp when unspecified.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height fully rounds the track's ends and is the thumb centre's distance from an
        // end: h 84, w 150 and checked give cx 108.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? backgroundColorChecked : backgroundColorUnchecked);
        canvas.drawRoundRect(rect, r, r, paint);
        // The thumb radius is r less 8% of h, 42 − 6.72 = 35.28 px, leaving a ring of track colour
        // around it.
        float inset = h * 0.08f;
        float cx = isChecked() ? w - r : r;
        paint.setColor(buttonColor);
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
