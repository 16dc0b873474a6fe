/*
 * Multiplies dp by the screen density and rounds half up, e.g. 10 dp at density 2.75 gives 28.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DipPx {
    public static int dipGoPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
