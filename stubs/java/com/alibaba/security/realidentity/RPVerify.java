// Stand-in for Aliyun real-person verification's com.alibaba.security.realidentity.RPVerify: no face check is run; start() reports AUDIT_NOT (not verified) unless a test set another result with setResult().
package com.alibaba.security.realidentity;

import android.content.Context;
import android.taobao.windvane.config.GlobalConfig;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    private static RPResult result = RPResult.AUDIT_NOT;

    public static void init(Context context) {
        GlobalConfig.context = context;
    }

    /** For tests only: the result that later start() calls report. */
    public static void setResult(RPResult value) {
        result = value;
    }

    /** Reports the result to the listener on the main thread, as the finished verification screen would. */
    public static void start(Context context, String verifyToken, RPEventListener listener) {
        RPResult reported = result;
        String msg = reported == RPResult.AUDIT_PASS ? "verified" : "verification not completed";
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onFinish(reported, String.valueOf(reported.code), msg));
    }
}
