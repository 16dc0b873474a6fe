/*
 * Clickable span holding a URL and a context; onClick does nothing, so a click on the span has no
 * effect.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * TextView点击span事件监听
 */
 public class MyURLSpan extends ClickableSpan {

    private String mUrl;
    private Context mContext;

    public MyURLSpan(String url, Context context) {
        mUrl = url;
        mContext = context;

    }

    @Override
    public void onClick(View widget) {
    }
}
