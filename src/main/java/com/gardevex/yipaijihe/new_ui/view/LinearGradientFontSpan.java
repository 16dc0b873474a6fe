package com.gardevex.yipaijihe.new_ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws its text with a two-colour linear gradient instead of the paint's plain colour.
 */
public class LinearGradientFontSpan extends ReplacementSpan {
	/**Width of the span as last measured*/
	private int mSize;
	private int startColor = Color.BLUE;
	private int endColor = Color.RED;
	private boolean isLeftToRight = true;
	
	/**Construction method*/
	public LinearGradientFontSpan() {
		 
	}

	/**Construction method*/
	public LinearGradientFontSpan(int startColor, int endColor,
			boolean isLeftToRight) {
		super();
		this.startColor = startColor;
		this.endColor = endColor;
		this.isLeftToRight = isLeftToRight;
	}

	/**Get the size of the SPAN*/
	@Override
	public int getSize(Paint paint, CharSequence charSequence, int start,
			int end, Paint.FontMetricsInt metricsInt) {
		// draw uses this cached width. Until getSize has run it is 0.
		mSize = (int) paint.measureText(charSequence, start, end);
		return mSize;
	}

	/**Draw SPAN*/
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Shader shader = null;
	    if (isLeftToRight) {
	    	// The gradient starts at the span's x and covers the span's measured width.
	    	shader = new LinearGradient(x, 0, x + mSize, 0, startColor, endColor, Shader.TileMode.REPEAT);
		} else {
			// Height is descent minus ascent. For example, ascent -30 and descent 8 give a 38 px
			// gradient from canvas y 0.
			shader = new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), startColor, endColor, Shader.TileMode.REPEAT);
		}
	    paint.setShader(shader);     
		canvas.drawText(text, start, end, x, y, paint);

	}

	/**Set the gradient direction: left -to -right, top -bottom*/
	public void setLeftToRight(boolean isLeftToRight) {
		this.isLeftToRight = isLeftToRight;
	}

	/**Set the color of the gradient end*/
	public void setEndColor(int endColor) {
		this.endColor = endColor;
	}

	/**Set the color of the gradient starting*/
	public void setStartColor(int startColor) {
		this.startColor = startColor;
	}

}
