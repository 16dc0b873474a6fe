/*
 * Draws a filled circle, a background ring, a progress arc for the elapsed share of 60 seconds and
 * the whole seconds left, all derived from leftMillis. startTimer restarts a CountDownTimer that
 * updates leftMillis every 100 ms and redraws. A tap while timer is set cancels it and calls
 * onCountingClick, and running out calls onCountOverClick. Detaching from the window cancels the
 * timer, so no callbacks follow.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round record button with a countdown ring (60 s) and the seconds left in the middle.
 * startTimer() starts it; a tap while counting calls onCountingClick, the end of the time
 * onCountOverClick.
 */
public class CountDownButton extends View {
    private static final long TOTAL_MILLIS = 60_000;

    public interface onCountClickListener {
        void onCountingClick();

        void onCountOverClick();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private onCountClickListener listener;
    private CountDownTimer timer;
    private long leftMillis = TOTAL_MILLIS;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // A non-null timer means counting; taps before startTimer or after the end do nothing.
            if (timer != null) {
                stopTimer();
                if (listener != null) {
                    listener.onCountingClick();
                }
            }
        });
    }

    public void setOnCountClickListener(onCountClickListener listener) {
        this.listener = listener;
    }

    public void startTimer() {
        // Cancels any running timer first, so two timers never update leftMillis at once.
        stopTimer();
        leftMillis = TOTAL_MILLIS;
        timer = new CountDownTimer(TOTAL_MILLIS, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftMillis = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so a startTimer from onCountOverClick begins
                // cleanly, and taps are ignored until then.
                timer = null;
                leftMillis = 0;
                invalidate();
                if (listener != null) {
                    listener.onCountOverClick();
                }
            }
        };
        timer.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFF5A5A);
        canvas.drawCircle(cx, cy, size / 2f - stroke, paint);
        // The ring's rect is inset by half the stroke, so the full stroke width stays inside the
        // view.
        rect.set(cx - size / 2f + stroke / 2f, cy - size / 2f + stroke / 2f, cx + size / 2f - stroke / 2f, cy + size / 2f - stroke / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFFFD0D0);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFFFF2020);
        // Starts at the top and sweeps clockwise; e.g. 45000 ms left gives 360 * 15000 / 60000 =
        // 90 degrees.
        canvas.drawArc(rect, -90, 360f * (TOTAL_MILLIS - leftMillis) / TOTAL_MILLIS, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Adding 999 rounds up, so 44100 ms shows 45s and only 0 shows 0s. Subtracting the mean of
        // ascent and descent centres the text vertically on cy.
        canvas.drawText((leftMillis + 999) / 1000 + "s", cx, cy - (fm.ascent + fm.descent) / 2f, paint);
    }
}
