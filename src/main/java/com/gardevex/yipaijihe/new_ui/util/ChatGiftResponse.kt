package com.gardevex.yipaijihe.new_ui.util

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.GetChatGiftBeanBean
import com.gardevex.yipaijihe.new_ui.bean.SendChatGiftBean
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils

class ChatGiftResponse internal constructor(private val listener: ChatGiftClickListener) :
    Http.onResponse {
    override fun OnResponse(response: String) {
        val sendChatGiftBean = Gson().fromJson(response, SendChatGiftBean::class.java)
        // Any code other than "200" leaves the balance and the dialog unchanged.
        if (sendChatGiftBean.code == "200") {
            // The balance is lowered locally by the selected gift's price instead of being
            // refetched. With no gift selected (dataTemp null) nothing is subtracted.
            listener.diamondsCountNum.element -= ((listener.dataTemp.element as GetChatGiftBeanBean?)?.price ?: 0)
            listener.diamondsCount.text = listener.diamondsCountNum.element.toString()
            ToastUtils.toastCenter(listener.dialogUtil.context, "赠送成功")
            listener.chatDialog.dismiss()
        }
    }

    override fun successAndAbnormal(response: String) {
        val messageBean = Gson().fromJson(response, Http.MessageBean::class.java)
        // 1010: not enough diamonds
        if (messageBean.code == "1010") {
            listener.chatDialog.dismiss()
            listener.dialogUtil.diamondInsufficientDialog()
        }
    }
}
