// Stand-in for the verification SDK's WindVane android.taobao.windvane.util.DPUtil: dp to px with the density of GlobalConfig.context.
package android.taobao.windvane.util;

import android.taobao.windvane.config.GlobalConfig;

public class DPUtil {
    public static int dip2px(float dpValue) {
        float scale = GlobalConfig.context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
