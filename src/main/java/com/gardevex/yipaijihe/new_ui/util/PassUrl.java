/*
 * Provides one lazily created, process-wide mutable list of strings. Every caller after the first
 * gets the same list, so additions made anywhere are seen everywhere.
 */
package com.gardevex.yipaijihe.new_ui.util;

import java.util.ArrayList;
import java.util.List;

public class PassUrl {
    private static List<String> list;
    private PassUrl(){

    }
    public static List<String> getInstance() {
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }
}
