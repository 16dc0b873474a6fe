/*
 * Stores the Context passed to its constructor and defines no other behaviour.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

/**
 * 动态视频
 */
public class DynamicVideoActivityModle {

    private Context context;

    public DynamicVideoActivityModle(Context context) {
        this.context = context;
    }

}
