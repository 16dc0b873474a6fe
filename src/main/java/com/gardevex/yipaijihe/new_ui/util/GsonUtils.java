/*
 * Parses JSON into the given class with a new Gson instance. It casts through the wrapper type so
 * that primitive classes such as int.class work, and it returns null for malformed JSON instead of
 * throwing.
 */
package com.gardevex.yipaijihe.new_ui.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

public class GsonUtils {

    public <T> T fromJson(String json, Class<T> type)
            throws JsonSyntaxException {
        try {
            T t = new Gson().fromJson(json, type);
            return Primitives.wrap(type).cast(t);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
