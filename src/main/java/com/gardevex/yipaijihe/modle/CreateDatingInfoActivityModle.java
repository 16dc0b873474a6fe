/*
 * Keeps the Context it is built with and inherits the BaseModle helpers; it adds no other
 * behaviour.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

/**
 * 发布约拍信息页面处理类
 * */
public class CreateDatingInfoActivityModle extends BaseModle {

    private Context context;

    public CreateDatingInfoActivityModle(Context context) {
        this.context = context;
    }

    /**
     * 发布约拍请求
     * */

    public void putDating(){

    }

}
