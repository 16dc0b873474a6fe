/*
 * Returns a new random UUID as its standard 36-character hyphenated string.
 */
package com.gardevex.yipaijihe.utils;

import java.util.UUID;

public class UUIDTool {

    public static String get() {
        return UUID.randomUUID().toString();
    }
}
