/*
 * Draws a two-thumb range slider whose thumbs pick whole values from 0 to 27, each labelled with
 * its value plus 18. Each thumb is stored as the pixel x of its center. A value v maps to v/27 of
 * the travel width (view width minus one thumb width) plus half a thumb, and onDraw maps the
 * center back to a value, truncating it to an int. A touch either grabs a thumb and drags it,
 * pushing the other thumb when the two meet, or jumps the thumb whose area was tapped to that
 * point. The listener hears onProgressBefore on touch down, onProgressChanged from redraws and
 * onProgressAfter on release.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gardevex.yipaijihe.R;

import java.math.BigDecimal;

public class AgaSelectSeeBar extends View {
    private static final String TAG = "AgaSelectSeeBar";
    private static final int CLICK_INVAILD = 0;     // 无效位置

    private static final int CLICK_ON_LOW = 1;      // 点击小滑块
    private static final int CLICK_ON_HIGH = 2;     // 点击大滑块

    private static final int CLICK_IN_LOW_AREA = 3;     // 点击靠近小滑块的区域
    private static final int CLICK_IN_HIGH_AREA = 4;    // 点击靠近大滑块的区域

    private static final int CLICK_OUT_AREA = 5;        // 控件外部

    /**
     * Pixel x of each thumb's center. Touch handling keeps each one between mThumbWidth/2 and
     * mDistance + mThumbWidth/2, with the low thumb never right of the high one.
     */
    private double mOffsetLow = 0;
    private double mOffsetHigh = 0;
    private int mScollBarWidth;         // 滑动条宽度
    private int mScollBarHeight;        // 滑动条高度
    private int mThumbWidth;            // 滑块宽度
    private int mThumbHeight;           // 滑块高度

    /**
     * Travel width: the measured width minus one thumb width, the span a thumb center can move. It
     * stays 0 until onMeasure runs.
     */
    private int mDistance = 0;
    /**
     * Space above the thumbs. The track, the thumbs and the touch band all start this far down.
     */
    private int mThumbMarginTop = 30;

    private Drawable mThumbLow;
    private Drawable mThumbHigh;
    private Drawable notScrollBarBg;
    private Drawable hasScrollBarBg;

    public AgaSelectSeeBar(Context context) {
        this(context, null);
    }

    public AgaSelectSeeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both thumbs use the same drawable. Their intrinsic sizes fix the thumb size and the track
     * height used by all later math, while the track width is replaced in onMeasure.
     */
    public AgaSelectSeeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources res = getResources();
        notScrollBarBg = res.getDrawable(R.drawable.aga_bar_bg_no);
        hasScrollBarBg = res.getDrawable(R.drawable.aga_bar_bg);
        mThumbLow = res.getDrawable(R.drawable.aga_text_bg);
        mThumbHigh = res.getDrawable(R.drawable.aga_text_bg);

        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);

        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();
        mThumbWidth = mThumbLow.getIntrinsicWidth();
        mThumbHeight = mThumbLow.getIntrinsicHeight();


    }

    /**
     * Takes the offered width whatever the spec mode, then places the thumbs from defaultScreenLow
     * and defaultScreenHigh, so values set before layout take effect here. For example, width 300
     * and thumb width 40 give mDistance 260, and values 0 and 27 put the centers at 20 and 280.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width1 = measureWidth(widthMeasureSpec);
        mScollBarWidth = width1;
        mOffsetHigh = width1-mThumbWidth/2;
        mOffsetLow = mThumbWidth/2;

        mDistance = width1 - mThumbWidth;

        mOffsetLow = formatDouble(defaultScreenLow /27 * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble(defaultScreenHigh /27 * mDistance) + mThumbWidth / 2;

        // The height fits the thumb below its top margin, plus 2 pixels.
        setMeasuredDimension(width1,
                mThumbHeight
                        +mThumbMarginTop
                        +2
        );
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        return specSize;
    }

    private int measureHeight(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {

        } else if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        return 27;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Set by the setters so the redraw they cause is not reported to the listener. A touch down
     * clears it when a listener is set, so every redraw after that reports, including redraws from
     * layout.
     */
    private boolean isEdit = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#00D2FF"));

        paint.setTextSize(30);

        // Centers the track vertically on the thumbs.
        int top = (mThumbMarginTop+mThumbHeight / 2) - mScollBarHeight / 2;
        int bottom = top + mScollBarHeight;

        // The grey track runs from the first to the last possible thumb center. The highlighted
        // track is drawn over it and covers only the span between the two centers.
        notScrollBarBg.setBounds(mThumbWidth/2, top,
                mScollBarWidth-mThumbWidth/2, bottom);
        notScrollBarBg.draw(canvas);

        hasScrollBarBg.setBounds((int) mOffsetLow, top,
                (int) mOffsetHigh, bottom);
        hasScrollBarBg.draw(canvas);

        mThumbLow.setBounds((int) (mOffsetLow - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetLow + mThumbWidth / 2), mThumbMarginTop+mThumbHeight);
        mThumbLow.draw(canvas);

        mThumbHigh.setBounds((int) (mOffsetHigh - mThumbWidth / 2), mThumbMarginTop,
                (int) (mOffsetHigh + mThumbWidth / 2), mThumbMarginTop+mThumbHeight);
        mThumbHigh.draw(canvas);

        // Inverse of the offset formula. A center at 106.67 with thumb width 40 and mDistance 260
        // gives 86.67 × 27 / 260 ≈ 9.0003, which rounds to 9.0 and casts to 9, labelled 27.
        double v1 = formatDouble(((mOffsetLow-mThumbWidth / 2)*27)  / mDistance);
        double v2 = formatDouble(((mOffsetHigh-mThumbWidth / 2)*27) / mDistance);
        int seekBar1 = (int) v1;
        int seekBar2 = (int) v2;

        // Values 0 to 27 read as 18 to 45, each label centered over its thumb.
        canvas.drawText(18+seekBar1+"", (int) mOffsetLow-2, 55, paint);
        canvas.drawText(18+seekBar2+"", (int) mOffsetHigh, 55, paint);

        if (mBarChangeListener!=null&&!isEdit)mBarChangeListener.onProgressChanged(this, seekBar1,seekBar2);
    }

    /**
     * The area hit on touch down. ACTION_MOVE drags only for CLICK_ON_LOW or CLICK_ON_HIGH, so a
     * tap on the track moves a thumb once without dragging it.
     */
    private int mFlag = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener!=null){
                mBarChangeListener.onProgressBefore();
                isEdit = false;
            }

            mFlag = getAreaFlag(event);

            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {
                // A tap in the low area jumps the low thumb to the tap, clamped to the first or
                // last thumb center.
                mThumbLow.setState(STATE_PRESSED);
                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if(event.getX() > mScollBarWidth - mThumbWidth / 2){
                    mOffsetLow = mDistance + mThumbWidth / 2;
                }else{
                    mOffsetLow = formatDouble(event.getX());
                }
            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);
                // Only the right end needs clamping, because this area lies right of the midpoint
                // between the thumbs.
                if(event.getX() >= mScollBarWidth - mThumbWidth / 2){
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                }else{
                    mOffsetHigh = formatDouble(event.getX());
                }
            }

            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mFlag == CLICK_ON_LOW) {
                if (event.getX() < 0 || event.getX() <= mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                } else if(event.getX() >= mScollBarWidth - mThumbWidth / 2){
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                    mOffsetLow = mDistance + mThumbWidth / 2;
                }else{
                    mOffsetLow = formatDouble(event.getX());
                    // When the low thumb reaches or passes the high one, it carries the high thumb
                    // along.
                    if (mOffsetHigh -  mOffsetLow <=0){
                        if (mOffsetLow <= mDistance+ mThumbWidth / 2)
                        mOffsetHigh = mOffsetLow;
                        else
                        mOffsetHigh = mDistance + mThumbWidth / 2;
                    }
                }
            } else if (mFlag == CLICK_ON_HIGH) {
                // Dragging the high thumb left of the first center puts both thumbs at the
                // minimum. Passing the low thumb anywhere else pushes it down along with the high
                // thumb.
                if (event.getX() < mThumbWidth / 2) {
                    mOffsetLow = mThumbWidth / 2;
                    mOffsetHigh = mThumbWidth / 2;
                }else if (event.getX() > mScollBarWidth - mThumbWidth / 2){
                    mOffsetHigh = mDistance + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                    if (mOffsetHigh -  mOffsetLow <= 0){
                        if (mOffsetHigh >= mThumbWidth / 2)
                        mOffsetLow = mOffsetHigh;
                        else
                            mOffsetLow = mThumbWidth / 2;
                    }
                }
            }

            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            if (mBarChangeListener!=null)mBarChangeListener.onProgressAfter();
        }
        // Consumes every event so that the moves and the release keep arriving after the down.
        return true;
    }

    /**
     * Every thumb and area case needs y inside the thumb band. The low thumb is tested first, so a
     * press where the thumbs overlap takes the low one. The track splits at the midpoint between
     * the centers: with centers 20 and 280 and thumb width 40, x 100 is the low area and x 200 the
     * high area. Band points within the width that match no case are CLICK_INVAILD, and all other
     * points are CLICK_OUT_AREA.
     */
    public int getAreaFlag(MotionEvent event) {

        int top = mThumbMarginTop;
        int bottom = mThumbMarginTop+mThumbHeight;

        if (event.getY() >= top && event.getY() <= bottom &&
                event.getX() >= mOffsetLow - mThumbWidth / 2 &&
                event.getX() <= mOffsetLow + mThumbWidth / 2) {
            return CLICK_ON_LOW;
        } else if (event.getY() >= top && event.getY() <= bottom &&
                event.getX() >= mOffsetHigh - mThumbWidth / 2 &&
                event.getX() <= mOffsetHigh + mThumbWidth / 2) {
            return CLICK_ON_HIGH;
        } else if (event.getY() >= top && event.getY() <= bottom &&
                (event.getX() >= 0 && event.getX() < mOffsetLow - mThumbWidth / 2 ||
                        event.getX() > mOffsetLow + mThumbWidth / 2 && event.getX() <=(mOffsetHigh +mOffsetLow)/2)) {
            return CLICK_IN_LOW_AREA;
        } else if (event.getY() >= top && event.getY() <= bottom &&
                (event.getX() > (mOffsetHigh +mOffsetLow)/2 && event.getX() < mOffsetHigh - mThumbWidth / 2 ||
                        event.getX() > mOffsetHigh + mThumbWidth / 2 && event.getX() <= mScollBarWidth)) {
            return CLICK_IN_HIGH_AREA;
        } else if (event.getX() >= 0 && event.getX() <= mScollBarWidth &&
                event.getY() >= top && event.getY() <= bottom) {
            return CLICK_INVAILD;
        } else {
            return CLICK_OUT_AREA;
        }
    }

    private void refresh() {
        invalidate();
    }


    /**
     * Values on the 0 to 27 scale that onMeasure turns into offsets. They start as the full range.
     */
    private double defaultScreenLow = 0;
    private double defaultScreenHigh = 27;


    /**
     * @param defaultScreenLow the defaultScreenLow to set
     */
    public void setProgressLow(int defaultScreenLow) {
        this.defaultScreenLow = defaultScreenLow;
        mOffsetLow = formatDouble(defaultScreenLow /27.0 *mDistance) + mThumbWidth / 2;
        isEdit = true;
        refresh();
    }

    /**
     * @param defaultScreenHigh the defaultScreenHigh to set
     */
    public void setProgressHigh(int defaultScreenHigh) {
        // Works like setProgressLow, for the high thumb.
        this.defaultScreenHigh = defaultScreenHigh;
        mOffsetHigh = formatDouble(defaultScreenHigh /27.0 *mDistance)+ mThumbWidth / 2;
        isEdit = true;
        refresh();
    }

    private OnSeekBarChangeListener mBarChangeListener;

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.mBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Rounds half up to 2 decimals through BigDecimal's exact value of d, so 86.666… becomes
     * 86.67.
     */
    public static double formatDouble(double d) {
        return  new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * progressLeft and progressRight are the 0 to 27 values, not the labels, which add 18.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(AgaSelectSeeBar seekBar, int progressLeft, int progressRight);
        void onProgressBefore();
        void onProgressAfter();
    }

    // 滑块的普通状态和按下状态
    private static final int[] STATE_NORMAL = {};

    /**
     * Pressed plus window-focused, so state-list thumb drawables show their pressed look.
     * STATE_NORMAL's empty set restores the default look.
     */
    private static final int[] STATE_PRESSED = {
            android.R.attr.state_pressed,
            android.R.attr.state_window_focused,
    };

}
