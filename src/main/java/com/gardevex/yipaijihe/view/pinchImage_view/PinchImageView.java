/*
 * Shows a drawable through an image matrix made of two parts: baseMatrix fits the picture centred
 * in the view, and userMatrix holds the zoom and pan from gestures. Drawable and size changes
 * refit; each gesture edits userMatrix, then apply combines both, keeps the picture covering or
 * centred, and records the mapped bounds in rect for canScrollHorizontally.
 */
package com.gardevex.yipaijihe.view.pinchImage_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for full-screen photos: the picture fits the view, two fingers zoom it (1x-4x), one
 * finger pans it while zoomed, a double tap toggles 2x. While zoomed a surrounding pager only
 * takes the swipe once the picture's edge is reached (canScrollHorizontally).
 */
public class PinchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Applied after baseMatrix in view pixels, so its scale entry is the zoom relative to the fit
     * (1 = fitted).
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Keeps the result within 1x to MAX_SCALE: at 3x a detector factor of 1.5 becomes
                // min(1.5, 4/3), landing exactly on 4x.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // 1.01 leaves room for float rounding; at fitted size drags are consumed without
                // moving the picture.
                if (currentScale() > 1.01f) {
                    userMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fitted returns to the fit; otherwise it doubles around the tapped
                // point and apply then closes any edge gaps.
                if (currentScale() > 1.01f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onTouchEvent never calls the superclass, so this is how a click listener still
                // gets taps.
                return performClick();
            }
        });
    }

    private float currentScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts fitted, with no zoom or pan.
        userMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Waits until layout has given a size and the drawable has an intrinsic size; the next
        // size or drawable change tries again.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER scales uniformly to fit inside: 2000×1000 in a 1000×1000 view becomes 1000×500
        // with its top at 250.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the picture covering the view where it is larger, centred where it is smaller. */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        // A narrower axis is centred, a wider one has edge gaps closed: view 1000, picture 800 at
        // left 50 gives dx 50; picture 2000 at left 30 gives dx −30.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // Written into userMatrix too, so the next gesture starts from the corrected position.
        userMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (currentScale() <= 1.01f || getDrawable() == null) {
            return false;
        }
        // Scrolling left stays with the picture while its left edge lies over half a pixel past
        // the view's, likewise on the right, so a pager takes over at the edge.
        return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // With two fingers down the parent is asked not to intercept, so a pinch is not taken as a
        // pager swipe.
        if (getParent() != null && event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Claiming every event keeps the gesture's later events coming to this view.
        return true;
    }
}
