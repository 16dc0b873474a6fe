/*
 * Only stores the context passed to its constructor and declares no methods.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

/**
 * 聊天页面模块处理类
 * */
public class RongImActivityModle {

    private Context context;

    public RongImActivityModle(Context context) {
        this.context = context;
    }

}
