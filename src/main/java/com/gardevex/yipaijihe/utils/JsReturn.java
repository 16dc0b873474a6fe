package com.gardevex.yipaijihe.utils;

import android.content.Context;

/**
 * Object the activity web page reaches as "jsContract".
 */
public class JsReturn {
    private final Context context;

    public JsReturn(Context context) {
        this.context = context;
    }
}
