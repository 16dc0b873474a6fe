/*
 * Shows the activity_scene_preview layout on top of BaseActivity's setup, with no further
 * behavior.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class ScenePreviewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_preview);
    }
}
