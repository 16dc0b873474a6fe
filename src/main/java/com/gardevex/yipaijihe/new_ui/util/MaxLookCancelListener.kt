/*
 * On cancel, passes count parsed by Integer.valueOf to maxCall; a non-numeric count throws
 * NumberFormatException.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.DialogInterface

internal class MaxLookCancelListener(private val maxCallBack: DialogUtil.MaxCallBack, private val count: String) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        maxCallBack.maxCall(Integer.valueOf(count))
    }
}
