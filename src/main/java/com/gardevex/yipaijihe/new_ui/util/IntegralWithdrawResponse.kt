/*
 * Loads profile data for the points withdrawal dialog. It stores the parsed DataBean in the shared
 * data Ref, shows the points and their yuan value, and sets isBindZfb from whether aliPayNo is
 * present, for IntegralWithdrawClickListener to read. Failures change nothing.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.OtherInfo
import com.gardevex.yipaijihe.utils.Http
import kotlin.jvm.internal.Ref
import java.math.BigDecimal

class IntegralWithdrawResponse(private val data: Ref.ObjectRef<OtherInfo.DataBean?>,
                               private val inflate: View,
                               private val bindZfbTv: TextView,
                               private val isBindZfb: Ref.IntRef
) : Http.onResponse {
    override fun onFailure() {
    }
    override fun OnResponse(response: String) {
        data.element = Gson().fromJson(response, OtherInfo::class.java).data
        // Points show as a whole number. The yuan figure below truncates to two decimals, divides
        // by ten and cuts to an integer, so 1234 points shows ￥123, a prefix that
        // WithdrawAmountFillClickListener strips.
        inflate.findViewById<TextView>(R.id.now_jf_num).text = data.element?.integralCount?.toInt().toString()
        // Withdrawable amount: ten points per yuan, rounded down
        inflate.findViewById<TextView>(R.id.now_withdraw_num).text =
            "￥" + BigDecimal((BigDecimal(data.element?.integralCount!!).setScale(2, BigDecimal.ROUND_DOWN).toDouble()) / 10).setScale(2, BigDecimal.ROUND_DOWN).toDouble().toInt().toString()
        if (TextUtils.isEmpty(data.element?.aliPayNo)) {
            bindZfbTv.text = "请先绑定支付宝账号 >"
            isBindZfb.element = 0
        } else {
            bindZfbTv.text = data.element?.aliPayNo
            isBindZfb.element = 1
        }
    }
}
