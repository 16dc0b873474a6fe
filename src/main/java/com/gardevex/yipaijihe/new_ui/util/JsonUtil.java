/*
 * Static helpers built on fastjson. They convert between strings, JSONObjects, Java objects and
 * lists, and they build key=value query strings.
 */
package com.gardevex.yipaijihe.new_ui.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    public static JSONObject getJsonObjectFromString(String jsonStr) {
        return JSONObject.parseObject(jsonStr);
    }

    public static List<String> getJsonKeyList(JSONObject jsonObject) {
        List<String> keyList = new ArrayList<String>();
        keyList.addAll(jsonObject.keySet());
        return keyList;
    }

    public static Object getClassFormJson(String json,Class<?> clazz){
        return JSONObject.parseObject(json,clazz);
    }

    public static String getStringFormObject(Object object){
        return  JSONObject.toJSONString(object);
    }

    public static JSONObject getJsonObjectFormObject(Object object){
        String s = JSONObject.toJSONString(object);
        return JSONObject.parseObject(s);
    }

    /**
     * Each element of the array is written back to a string and then parsed into clazz, so the
     * elements go through a full round trip one by one.
     */
    public static List<?> getListFormString(String json,Class<?> clazz){
        JSONArray jsonArray = JSONArray.parseArray(json);
        List<Object> list = new ArrayList<>();
        for (int i=0;i<jsonArray.size();i++){
            Object o = getClassFormJson(getStringFormObject(jsonArray.get(i)), clazz);
            list.add(o);
        }
        return list;

    }

    /**
     * Joins the entries as key=value pairs separated by "&" in the order of the key list, and then
     * removes the trailing "&". For example, keys a→1 and b→x give "a=1&b=x". An empty object
     * gives "". Values are not URL-encoded.
     */
    public static String getParamString(JSONObject jsonObject){
        List<String> keyList = getJsonKeyList(jsonObject);
        String string = "";
        for (String name:keyList){
            string = string + name + "=" + jsonObject.getString(name)+"&";
        }
        if (string.length()>0){
            string = string.substring(0,string.length()-1);
        }
        return string;
    }
}
