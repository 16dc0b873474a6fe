/*
 * Turns network changes into app events: when a network becomes available it logs and posts a
 * NetEvent on the default EventBus for any subscriber, while a lost network is only logged.
 */
package com.gardevex.yipaijihe.message;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.gardevex.yipaijihe.event.NetEvent;

import de.greenrobot.event.EventBus;

public class NetWorkStateReceiver extends ConnectivityManager.NetworkCallback {
    //这个监听网络连接的设置，包括wifi,移动数据的打开和关闭。
    String TAG = "NetWorkStateReceiver";

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Log.d(TAG, "onAvailable: "+"网络已连接");
        EventBus.getDefault().post(new NetEvent());
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Log.e(TAG, "onLost: "+"网络已断开");
    }
}
