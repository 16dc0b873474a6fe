/*
 * Only stores the context given to its constructor; it has no methods.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

/**
 * 登录页面模块处理类
 * */
public class MainActivityModle {

    private Context context;

    public MainActivityModle(Context context) {
        this.context = context;
    }

}
