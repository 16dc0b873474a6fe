/*
 * Closes the gift dialog, then calls the caller's cancelDialog callback, in that order, on each
 * tap.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import com.gardevex.yipaijihe.view.dialog.BoxDialog

class ChatGiftBlockCloseListener(
    private val chatDialog: BoxDialog,
    private val cancel: DialogUtil.CancelBlock
) : View.OnClickListener {

    override fun onClick(v: View?) {
        chatDialog.dismiss()
        cancel.cancelDialog()
    }
}
