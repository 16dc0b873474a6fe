/*
 * Turns a null string into an empty one; other strings pass unchanged.
 */
package com.gardevex.yipaijihe.utils;

public class NullUtils {

    public static String setEmpty(String str){
        if (str == null){
            str = "";
        }
        return str;
    }
}
