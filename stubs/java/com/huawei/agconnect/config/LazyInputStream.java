// Stand-in for Huawei AGConnect's com.huawei.agconnect.config.LazyInputStream (opens a config file when it is first needed).
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {
    final Context context;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    public abstract InputStream get(Context context);
}
