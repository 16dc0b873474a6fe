/*
 * Callbacks a lazy fragment supplies: its layout id, one-time view setup and data load.
 */
package com.gardevex.yipaijihe.utils;

import android.os.Bundle;
import android.view.View;

public interface BasicFragment {

    void initview(View view);

    void initData(Bundle bundleValue);

    int getLayoutId();
}
