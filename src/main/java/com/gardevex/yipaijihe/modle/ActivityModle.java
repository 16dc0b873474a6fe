/*
 * Keeps only the Context it is built with; it has no other state or behaviour.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

/**
 * 主页面中间模块处理器，
 * */
public class ActivityModle {

    private Context context;

    public ActivityModle(Context context) {
        this.context = context;
    }

}
