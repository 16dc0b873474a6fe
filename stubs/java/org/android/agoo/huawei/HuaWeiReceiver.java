// Stand-in for Umeng/Agoo's org.android.agoo.huawei.HuaWeiReceiver; Huawei push is not rebuilt, so nothing arrives here.
package org.android.agoo.huawei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HuaWeiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token) {
    }

    public void onPushMsg(Context context, byte[] message, String token) {
    }
}
