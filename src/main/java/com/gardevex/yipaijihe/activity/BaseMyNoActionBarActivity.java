/*
 * Base activity that wraps the incoming Context with RongConfigurationManager's configuration
 * context before attaching it, so subclasses resolve resources with the IM kit's language setting.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Context;

import com.gardevex.yipaijihe.utils.BaseActivity;

import io.rong.imkit.utils.language.RongConfigurationManager;

/**
 * 使用融云的语言配置包装 Context
 */
public class BaseMyNoActionBarActivity extends BaseActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(RongConfigurationManager.getInstance().getConfigurationContext(newBase));
    }
}
