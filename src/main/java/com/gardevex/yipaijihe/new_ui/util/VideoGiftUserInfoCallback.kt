/*
 * Handles a user-info response by overwriting a shared diamond counter and its label with the
 * server's diamond count; failure and abnormal responses do nothing.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.utils.Http
import kotlin.jvm.internal.Ref

internal class VideoGiftUserInfoCallback(
    private val diamondsCountNum: Ref.IntRef,
    private val diamondsCount: TextView
) : Http.onResponse {
    override fun successAndAbnormal(response: String) {
    }

    override fun onFailure() {
    }

    override fun OnResponse(response: String) {
        val userInfo = Gson().fromJson(response, UserPreference::class.java)
        val userBean: UserPreference.DataDTO = userInfo.data
        // The count text goes through double to int, so "250.5" becomes 250 for both the counter
        // and the displayed text.
        diamondsCountNum.element =
            userBean.getDiamondCount().toDouble().toInt()
        diamondsCount!!.text =
            userBean.getDiamondCount().toDouble().toInt().toString()
    }
}
