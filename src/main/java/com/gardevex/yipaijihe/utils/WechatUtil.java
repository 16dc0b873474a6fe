/*
 * Both checks compare a fixed channel string, upper-cased, against channel names; with the value
 * set here neither matches, so both return false.
 */
package com.gardevex.yipaijihe.utils;

import android.text.TextUtils;

public class WechatUtil {
    public static boolean hideWx(){
        String channel = "YingYongBao";

        if(TextUtils.equals(channel.toUpperCase(), "OPPO") || TextUtils.equals(channel.toUpperCase(), "VIVO")){
            return true;
        }
        return false;
    }

    public static boolean isHuawei(){
        String channel = "YingYongBao";

        if(TextUtils.equals(channel.toUpperCase(), "HUAWEI") ){
            return true;
        }
        return false;
    }
}
