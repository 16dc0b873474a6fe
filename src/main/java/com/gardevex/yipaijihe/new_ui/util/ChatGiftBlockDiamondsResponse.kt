/*
 * Stores the diamond balance from a user-info response in a shared IntRef and shows it in a
 * TextView; the count is read as a Double and truncated, so 12.7 becomes 12.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.utils.Http
import kotlin.jvm.internal.Ref

class ChatGiftBlockDiamondsResponse(
    private val diamondsCountNum: Ref.IntRef,
    private val diamondsCount: TextView?
) :
    Http.onResponse {

    override fun OnResponse(response: String?) {
        val rechargeBean: UserPreference =
            Gson().fromJson(response, UserPreference::class.java)
        diamondsCountNum.element = rechargeBean.data.diamondCount.toDouble().toInt()
        diamondsCount!!.setText("${rechargeBean.data.diamondCount.toDouble().toInt()}")
    }

    /**
     * Abnormal and failed responses leave the stored and shown balance unchanged.
     */
    override fun successAndAbnormal(response: String?) {
    }

    override fun onFailure() {

    }

}
