/*
 * Holds the app id, key and secret as public, mutable static strings.
 */
package com.gardevex.yipaijihe.utils;

public class AppParam {

    public static String appSecret="YOUR_APP_SECRET";
    public static String appKey="YOUR_APP_KEY";
    public static String appId="YOUR_APP_ID";
}
