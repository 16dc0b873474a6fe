/*
 * Receives the Huawei push token and push messages by subclassing the agoo Huawei receiver, and
 * passes both callbacks straight to the superclass.
 */
package com.gardevex.yipaijihe.utils.huawei_hms;

import android.content.Context;

import org.android.agoo.huawei.HuaWeiReceiver;

public class HuaWeiServide extends HuaWeiReceiver {

    @Override
    public void onToken(Context context, String s) {
        // The token and context go on unchanged, so only the superclass's handling runs.
        super.onToken(context, s);

    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String s) {
        super.onPushMsg(context, bytes, s);
    }

}
