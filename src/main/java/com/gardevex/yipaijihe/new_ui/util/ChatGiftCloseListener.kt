/*
 * Dismisses the chat gift dialog on each tap, with no other callback.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import com.gardevex.yipaijihe.view.dialog.BoxDialog

class ChatGiftCloseListener(private val chatDialog: BoxDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        chatDialog.dismiss()
    }

}
