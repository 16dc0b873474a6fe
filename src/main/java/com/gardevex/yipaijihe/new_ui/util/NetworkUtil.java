/*
 * Reports whether the system has an active network that says it is available. It uses the
 * application context, so any context may be passed in.
 */
package com.gardevex.yipaijihe.new_ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager)
            return false;
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        // No active network, which gives a null info, counts as unavailable, just like a network
        // that reports not available.
        if (null == networkinfo || !networkinfo.isAvailable())
            return false;
        return true;
    }
}
