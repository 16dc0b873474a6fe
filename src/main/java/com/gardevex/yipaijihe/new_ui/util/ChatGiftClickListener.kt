/*
 * Sends the selected gift to originUserId when tapped, if clickNext allows it; the request's
 * ChatGiftResponse reads this listener's Ref holders, balance TextView and dialog to update the
 * shown diamonds and close the dialog.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.TextView
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlin.jvm.internal.Ref

internal class ChatGiftClickListener(val dialogUtil: DialogUtil, private val giftId: Ref.ObjectRef<*>, private val originUserId: String, val diamondsCountNum: Ref.IntRef, val dataTemp: Ref.ObjectRef<*>, val diamondsCount: TextView, val chatDialog: BoxDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialogUtil.baseActivity.clickNext()) {
            dialogUtil.mineModel.chatSendGift(giftId.element as String?, "1", originUserId, ChatGiftResponse(this))
        }
    }
}
