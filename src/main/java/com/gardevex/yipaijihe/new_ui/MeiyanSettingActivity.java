/*
 * Inflates the activity_anchor_meiyan_setting layout and adds no behaviour of its own beyond what
 * BaseActivity gives.
 */
package com.gardevex.yipaijihe.new_ui;

import android.os.Bundle;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class MeiyanSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_anchor_meiyan_setting);
    }
}
