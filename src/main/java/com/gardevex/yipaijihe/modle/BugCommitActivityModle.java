/*
 * Keeps only the Context it is built with; it has no other state or behaviour.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

/**
 * bug提交页面模块处理类
 * */
public class BugCommitActivityModle {

    private Context context;

    public BugCommitActivityModle(Context context) {
        this.context = context;
    }

}
