/*
 * Click listener that calls dismissDialog on the BaseActivity it was built with and ignores which
 * view was clicked.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.view.View

import com.gardevex.yipaijihe.utils.BaseActivity

internal class DismissDialogClickListener(private val baseActivity: BaseActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        baseActivity.dismissDialog()
    }
}
