/*
 * Draws a rounded progress track for a 0–100 value with a gradient fill, a centered thumb bitmap
 * and a white percentage label. onLayout recomputes the size and the per-percent width on every
 * layout. onDraw derives the fill end, thumb center and label x from the progress, and treats 0
 * and 100 as special cases so the thumb stays inside the view. setProgress calls invalidate, so it
 * belongs on the UI thread.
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

public class SeekView2 extends View {

    private int progress = 0;
    private int dipPx;
    /**
     * Size of this view from its most recent layout.
     */
    private int width;
    private int height;
    // 一个百分比所占的 宽度
    private float aProportionWidth = 0;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint thumbPaint;
    private Paint textPaint;

    /**
     * This is the only constructor, so the view needs an AttributeSet, as when inflated from XML.
     */
    public SeekView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        dipPx = DipPx.dipGoPx(context,1);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        trackPaint.setColor(Color.parseColor("#F3F3F6"));
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(dipPx * 10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
      width = getWidth();
      height = getHeight();
      // Float division keeps the fraction: a 350 px width gives 3.5 px per percent.
      aProportionWidth = width / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画 背景 轨道
        canvas.drawRoundRect(0f,dipPx * 3,width,height - (dipPx * 3),height,height,trackPaint);

        // 进度 终点
        float progressEnd = 0;
        if (0 == progress){
            progressEnd = 0;
        }else if (100 == progress){
            progressEnd = width - 25;
        }else{
            // With 350 px and progress 40, the fill ends at 40*3.5+45 = 185 px, which is 45 px
            // past the thumb center at 140.
            progressEnd = progress * aProportionWidth + 45;
        }


        // 渐变色
        LinearGradient linearGradient = new LinearGradient(0f, 0f, dipPx * progress, dipPx * progress, Color.parseColor("#E6A887"), Color.parseColor("#005DF2"), Shader.TileMode.CLAMP);
        // The gradient's end point scales with dipPx times progress, not with the fill length.
        progressPaint.setShader(linearGradient);
        // 画 进度 轨道
        canvas.drawRoundRect(0f,dipPx * 3,progressEnd,height - (dipPx * 3),height,height,progressPaint);

        // 画 进度 圆点
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.n_edit_seek_icon_new);
        Rect src = new Rect(0,0,bitmap.getWidth(),dipPx*17);

        // 圆点中心 x 坐标
        float pointX = 0;
        if (0 == progress){
            // At 0 and 100 the center moves half a bitmap in from the edge, so the whole thumb
            // stays on screen.
            pointX = bitmap.getWidth()/2f;
        }else if (100 == progress){
            pointX = width - bitmap.getWidth()/2f;
        }else{
            pointX = progress * aProportionWidth;
        }
        // Writing the right edge as center + w - w/2 keeps dst exactly w wide even for odd widths.
        // For w = 41 it spans center-20 to center+21.
        Rect dst = new Rect((int) pointX - bitmap.getWidth()/2,0,(int) pointX + bitmap.getWidth() - bitmap.getWidth()/2,dipPx*17);
        canvas.drawBitmap(bitmap, src, dst, thumbPaint);

        // 文本 左边距
        float textX = 0;
        if (0 == progress){
            textX = bitmap.getWidth()/2f;
        }else if (100 == progress){
            textX = progress * aProportionWidth - bitmap.getWidth()/2f - 13;
        }else{
            textX = progress * aProportionWidth - 10;
        }
        // 画 文本
        canvas.drawText(progress +"%",textX,dipPx * 3 + height/2f, textPaint);
    }

    public void setProgress(int val) {
        this.progress = val;
        invalidate();
    }
}
