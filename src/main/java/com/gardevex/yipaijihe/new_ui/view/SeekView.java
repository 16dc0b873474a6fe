/*
 * Draws a pill-shaped progress bar for a 0–100 value: a light rounded track, a gradient fill up to
 * the value, a thumb bitmap at the fill's end and a percentage label. Width and height are
 * captured once in onLayout and reused by onDraw. setProgress stores the value and schedules a
 * redraw. Nothing clamps the value, so anything other than 100 takes the proportional branch.
 */
package com.gardevex.yipaijihe.new_ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.gardevex.yipaijihe.R;
import com.thirdgoddess.tnt.view.DipPx;

public class SeekView extends View {

    private int current = 0;
    private int dipPx = 0;
    private int height = 0;
    private int width = 0;
    /**
     * Whole pixels per percent, truncated by integer division. With a 350 px width this is 3, so
     * 99% fills only 297 px.
     */
    int pixelsPerPercent = 0;

    private Paint mPaint;

    public SeekView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dipPx = DipPx.dipGoPx(context,1);

    }

    public SeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dipPx = DipPx.dipGoPx(context,1);

    }

    public SeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dipPx = DipPx.dipGoPx(context,1);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout, while both sizes are still zero, fills the cache. Later layouts
        // with a new size leave it unchanged.
        if(0 == height && 0 == width){
            height = getHeight();

            width = right;
            pixelsPerPercent = width / 100;

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(Color.parseColor("#F3F3F6"));
        // The track is inset 3 dp top and bottom and uses the full height as its corner radius, so
        // the ends are fully round.
        canvas.drawRoundRect(0f,dipPx * 3,getWidth(),getHeight() - (dipPx * 3),getHeight(),getHeight(),mPaint);


        // At 100 the fill uses the cached width rather than pixelsPerPercent*100, which after
        // truncation would stop at 300 of 350 px.
        if (100 == current){
            LinearGradient linearGradient = new LinearGradient(0, 0, width, width, Color.parseColor("#BB55FF"), Color.parseColor("#5B57FA"), Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawRoundRect(0f,dipPx * 3,width,height - (dipPx * 3),height,height,mPaint);
        }else{
            // The gradient runs diagonally from the origin to the fill's end, so its colors span
            // only the filled part.
            LinearGradient linearGradient = new LinearGradient(0, 0, pixelsPerPercent * current, pixelsPerPercent * current, Color.parseColor("#BB55FF"), Color.parseColor("#5B57FA"), Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawRoundRect(0f,dipPx * 3,pixelsPerPercent * current,height - (dipPx * 3),height,height,mPaint);
        }


        if (100 == current){

            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.n_edit_seek_icon);
            Rect src = new Rect(0,0,bitmap.getWidth(),dipPx*17);
            // At 100 the thumb is pinned to the view's right edge and shifted 6 px right. src and
            // dst limit its height to 17 dp.
            Rect dst = new Rect(getWidth() - bitmap.getWidth() + 6,0,getWidth() + 6,dipPx*17);
            canvas.drawBitmap(bitmap, src, dst, mPaint);

            mPaint.setColor(Color.parseColor("#8725E1"));
            mPaint.setTextSize(dipPx*10);
            canvas.drawText(current + "%", dst.left + 56,dipPx*12,mPaint);
        }else{

            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.n_edit_seek_icon);
            Rect src = new Rect(0,0,bitmap.getWidth(),dipPx*17);
            // The thumb's right edge sits 6 px past the fill end.
            Rect dst = new Rect(pixelsPerPercent * current - bitmap.getWidth() +6,0,pixelsPerPercent * current + 6,dipPx*17);
            canvas.drawBitmap(bitmap, src, dst, mPaint);

            mPaint.setColor(Color.parseColor("#8725E1"));
            mPaint.setTextSize(dipPx*10);
            canvas.drawText(current + "%", dst.left + 70,dipPx*12,mPaint);
        }



    }

    public void setProgress(int current){
        this.current = current;
        // postInvalidate lets callers set progress from a thread other than the UI thread.
        postInvalidate();
    }
}
