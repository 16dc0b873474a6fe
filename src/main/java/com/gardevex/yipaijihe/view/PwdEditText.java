/*
 * Keeps the EditText for input but hides its own text and cursor, then draws six boxes from the
 * current text in onDraw and highlights the box the next digit goes into. Input is limited to six
 * number characters. The caret is held at the end, so digits can only be added or removed there.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit code input drawn as six boxes, one digit in each.
 */
public class PwdEditText extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setBackground(null);
        // Transparent text and no background, together with onDraw not calling super, mean the
        // boxes replace the field's own drawing.
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // Moving the caret raises another selection change at the end position, which then
            // reaches super; returning here skips the stale one.
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        // The width is split into six cells with five 8 dp gaps; e.g. width 600 px at density 2
        // gives cells of (600 - 80) / 6 = 86.7 px.
        float w = (getWidth() - gap * (COUNT - 1)) / COUNT;
        float h = getHeight();
        // Each box is a square whose side is the smaller of cell width and height, less the stroke
        // width so the outline fits; it is centred in its cell.
        float size = Math.min(w, h) - boxPaint.getStrokeWidth();
        float top = (h - size) / 2f;
        String text = getText() == null ? "" : getText().toString();
        textPaint.setTextSize(size * 0.5f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float left = i * (w + gap) + (w - size) / 2f;
            rect.set(left, top, left + size, top + size);
            // The box at index text.length() is the next to fill; with all six digits entered,
            // none is highlighted.
            boxPaint.setColor(i == text.length() ? 0xFF6EA8FF : 0xFFCCCCCC);
            canvas.drawRoundRect(rect, 4 * density, 4 * density, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(),
                        rect.centerY() - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
    }
}
