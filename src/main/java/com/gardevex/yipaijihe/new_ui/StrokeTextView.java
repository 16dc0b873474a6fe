/*
 * Draws outlined text by pairing this view with a second, hidden TextView built from the same
 * attributes. That helper gets a stroke-style paint and a fixed purple color. It is kept in step
 * with this view's text, layout params, measurement and layout, so it can be drawn underneath as
 * the outline. The helper is never added to a view hierarchy; it is only measured, laid out and
 * drawn by hand from this class.
 */
package com.gardevex.yipaijihe.new_ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {
    /**
     * Each constructor creates this helper before calling init, because init sets up the helper's
     * paint.
     */
    private TextView borderText = null;//用于描边的TextView

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    public void init() {
        TextPaint borderPaint = borderText.getPaint();
        // A stroke is centred on the glyph edges, so with a width of 6 about 3 pixels show outside
        // the filled letters.
        borderPaint.setStrokeWidth(6);//--画笔的宽度
        borderPaint.setStyle(Paint.Style.STROKE);//--只画字体轮廓
        borderText.setTextColor(Color.parseColor("#8D4CF6"));//描边的颜色
        borderText.setGravity(getGravity());
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence borderTextValue = borderText.getText();
        // Text is copied into the helper only here. Setting new text on this view triggers a fresh
        // measure pass, and that pass is where the helper catches up.
        if (borderTextValue == null || !borderTextValue.equals(this.getText())) {
            borderText.setText(getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper is measured with the same specs so that it wraps and aligns its text exactly
        // like this view.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The helper is drawn straight onto this view's canvas, so the size it gets from these
        // bounds is what matters for where its text lands.
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first and the normal text on top, so the fill covers the inner half
        // of the stroke.
        borderText.draw(canvas);//--先画描边
        super.onDraw(canvas);
    }
}
