/*
 * Converts between pixels and density-independent pixels using the display density of the given
 * context. Both methods round by adding 0.5 and truncating, which rounds correctly only for
 * non-negative values.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.content.Context;

public class UIUtils {
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// A density that is not positive falls back to 1 so the division cannot fail. For example,
		// 100 px at density 3 gives 33.33 + 0.5, which truncates to 33.
		final float fontScale = (scale <= 0) ? 1 : scale;
		return (int) (pxValue / fontScale + 0.5f);
	}
	public static int dp2px(Context context, int dp) {

		// For example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
