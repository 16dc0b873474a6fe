// Stand-in for RongCloud CallKit (not served): audio and video calls are a device feature and are not available here.
package io.rong.callkit.util;

import android.content.Context;

public class CallKitUtils {
    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
