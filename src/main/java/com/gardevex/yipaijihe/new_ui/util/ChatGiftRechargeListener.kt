/*
 * Handles the recharge tap in the chat gift dialog: after clickNext() passes, it opens the diamond
 * recharge dialog, and on its success callback requests user info again so the shared IntRef and
 * the TextView hold the new balance.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.utils.Http
import kotlin.jvm.internal.Ref

class ChatGiftRechargeListener(
    private val util: DialogUtil,
    private val diamondsCountNum: Ref.IntRef,
    private val diamondsCount: TextView?
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (util.baseActivity.clickNext()) {
            util.showNewDiamondsDialog(object : DialogUtil.OnRechargeListener {
                override fun success() {
                    util.mineModel.getUserOtherInfo(object : Http.onResponse {
                        override fun OnResponse(response: String?) {
                            val userPreference = Gson().fromJson(response, UserPreference::class.java)
                            // The count is overwritten, not added to, so a balance of 40 topped up
                            // by 100 reads 140 from the server rather than a local sum.
                            diamondsCountNum.element = userPreference.data.diamondCount.toDouble().toInt()
                            diamondsCount!!.setText(userPreference.data.diamondCount.toDouble().toInt().toString())
                        }

                        override fun successAndAbnormal(response: String?) {
                        }

                        override fun onFailure() {
                        }
                    })
                }
            })
        }
    }
}
