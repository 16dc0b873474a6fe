/*
 * Holds the Context it is given; it extends BaseActivity and declares no behavior of its own.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.gardevex.yipaijihe.utils.BaseActivity;

public class ProfitActivityModle extends BaseActivity {

    private Context context;

    public ProfitActivityModle(Context context) {
        this.context = context;
    }
}
