/*
 * Shows the activity_scene_detailed layout and does nothing else.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.yipaijihe.R;

public class SceneDetailedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_detailed);
    }
}
