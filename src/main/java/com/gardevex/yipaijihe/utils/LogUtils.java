/*
 * Forwards messages to android.util.Log under a given or fixed tag; String.valueOf turns a null
 * message into the text "null".
 */
package com.gardevex.yipaijihe.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    public static void dLog(String msg) {
        Log.d("LogUtils", String.valueOf(msg));
    }

    public static void dLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void systemLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
