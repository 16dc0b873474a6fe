/*
 * Sends the selected chat gift when the send button is tapped and clickNext() allows it. giftId
 * and dataTemp are read at tap time, so they reflect the latest selection, and dataTemp must hold
 * a gift by then. On code 200 the gift price is subtracted from the shared balance, the TextView
 * and a toast are updated and the dialog closes; on abnormal code 1010
 * util.diamondInsufficientDialog() is shown.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.SendChatGiftBean
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBeanDataWlist
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlin.jvm.internal.Ref

class ChatGiftBlockSendListener(
    private val util: DialogUtil,
    private val giftId: Ref.ObjectRef<String?>,
    private val originUserId: String,
    private val diamondsCountNum: Ref.IntRef,
    private val dataTemp: Ref.ObjectRef<WxChatGiftBeanDataWlist?>,
    private val diamondsCount: TextView?,
    private val chatDialog: BoxDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (util.baseActivity.clickNext()) {
            util.mineModel.chatSendGift(
                giftId.element,
                "0",
                originUserId, object : Http.onResponse {
                    override fun OnResponse(response: String?) {
                        val data = Gson().fromJson(response, SendChatGiftBean::class.java)
                        // Only code 200 changes anything here.
                        when (data.code) {
                            "200" -> {
                                // The balance is updated locally rather than fetched again: with
                                // 100 diamonds and a price of 30, the count becomes 70.
                                diamondsCountNum.element =
                                    diamondsCountNum.element - dataTemp.element!!.getGiftPrice()
                                diamondsCount!!.setText(diamondsCountNum.element.toString())
                                ToastUtils.toastCenter(util.context, "赠送成功")
                                chatDialog.dismiss()
                            }
                        }
                    }

                    override fun successAndAbnormal(response: String?) {
                        val data = Gson().fromJson(response, Http.MessageBean::class.java)
                        // Any other abnormal code is ignored.
                        when (data.code) {
                            "1010" -> {
                                util.diamondInsufficientDialog()
                            }
                        }
                    }
                })
        }
    }
}
