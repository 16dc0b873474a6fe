/*
 * Activity that only shows the activity_mine_diamonds layout, extending AppCompatActivity directly
 * rather than BaseActivity.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.yipaijihe.R;

public class MineDiamonds extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_diamonds);
    }
}
