// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.view.DipPx (dp to px conversion).
package com.thirdgoddess.tnt.view;

import android.content.Context;

public class DipPx {

    /** Converts dp to whole pixels with the screen density of the given context. */
    public static int dipGoPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
