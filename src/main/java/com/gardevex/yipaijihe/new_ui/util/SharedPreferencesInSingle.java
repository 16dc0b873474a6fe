/*
 * Keeps string values in one static in-memory HashMap behind a lazily created singleton. Nothing
 * is written to storage, so the values last only as long as the process.
 */
package com.gardevex.yipaijihe.new_ui.util;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesInSingle {
    private static Map<String,String> spValue;
    private static SharedPreferencesInSingle sharedPreferencesInSingle;
    private SharedPreferencesInSingle(){
    }

    public static SharedPreferencesInSingle getInstance(){
        if(sharedPreferencesInSingle==null){
            sharedPreferencesInSingle = new SharedPreferencesInSingle();
            // The map is created together with the first instance, so every instance method relies
            // on getInstance having run first.
            spValue = new HashMap<>();
        }
        return sharedPreferencesInSingle;

    }

    public void put(String key, String value) {

        spValue.put(key,value);
    }

    /**
     * Returns null for keys that were never put or were removed.
     */
    public String get(String key) {

        return spValue.get(key);
    }

    public void clear() {

        spValue.clear();
    }

    public void remove(String key) {

        spValue.remove(key);
    }
}
