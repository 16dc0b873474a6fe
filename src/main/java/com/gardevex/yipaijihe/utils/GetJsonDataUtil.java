/*
 * Reads an asset file as UTF-8 text, line by line, into one string.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from assets (province/city JSON, certificates).
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops "\n" or "\r\n", and every line gets a single '\n' back, so the
                // asset "a\r\nb" returns "a\nb\n".
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            // A missing asset or a read error is printed, and the text read so far is returned,
            // possibly an empty string.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
