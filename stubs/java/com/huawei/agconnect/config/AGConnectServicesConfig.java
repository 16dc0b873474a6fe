// Stand-in for Huawei AGConnect's com.huawei.agconnect.config.AGConnectServicesConfig (reads values from agconnect-services.json).
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private static AGConnectServicesConfig instance;
    private LazyInputStream source;
    private JSONObject json;

    /**
     * The context is ignored and nothing is read until overlayWith gives a source, so getString
     * returns null before then, unlike AGConnect, which loads agconnect-services.json from the
     * app's assets.
     */
    public static synchronized AGConnectServicesConfig fromContext(Context context) {
        if (instance == null) {
            instance = new AGConnectServicesConfig();
        }
        return instance;
    }

    public synchronized void overlayWith(LazyInputStream source) {
        this.source = source;
        json = null;
    }

    /** path: keys joined by '/', e.g. "client/app_id"; null when the file or the key is missing. */
    public synchronized String getString(String path) {
        if (json == null && source != null) {
            json = read(source.get(source.context));
        }
        Object value = json;
        for (String key : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return value == null || value instanceof JSONObject ? null : value.toString();
    }

    private static JSONObject read(InputStream in) {
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
