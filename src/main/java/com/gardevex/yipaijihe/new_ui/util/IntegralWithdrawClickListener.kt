/*
 * Validates and submits a points withdrawal when tapped. Without a bound Alipay account it opens
 * BindZFBActivity; otherwise it checks the entered yuan amount against a minimum of 100 and
 * against the points in data divided by ten, then posts the amount converted back to points.
 * isBindZfb and data are shared Refs filled by IntegralWithdrawResponse, so data must be loaded
 * before a bound-account click reaches the balance check. IntegralWithdrawSubmitResponse finishes
 * the flow.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.BindZFBActivity
import com.gardevex.yipaijihe.new_ui.bean.OtherInfo
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlin.jvm.internal.Ref

internal class IntegralWithdrawClickListener(val dialogUtil: DialogUtil, val isBindZfb: Ref.IntRef, val numText: EditText, val inflate: View, val data: Ref.ObjectRef<OtherInfo.DataBean?>, val callBack: DialogUtil.KongBiOrJfCallBack) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A value of 0 means the last loaded profile had an empty aliPayNo, as set by the withdraw
        // responses.
        if (isBindZfb.element == 0) {
            ToastUtils.toast(dialogUtil.context, "请先绑定支付宝账号")
            dialogUtil.context.startActivity(Intent(dialogUtil.context, BindZFBActivity::class.java))
        } else {
            if (dialogUtil.baseActivity.clickNext()) {
                if (TextUtils.isEmpty(numText.text.toString())) {
                    ToastUtils.toastCenter(dialogUtil.context, "请输入提现金额")
                    return
                }
                // The text is parsed as a double and truncated, so 150.9 becomes 150.
                val i = inflate.findViewById<EditText>(R.id.numText).text.toString().toDouble().toInt()
                if (i < 100) {
                    ToastUtils.toastCenter(dialogUtil.context, "单笔提现金额不得小于最低金额100")
                    return
                }
                val i1 = inflate.findViewById<EditText>(R.id.numText).text.toString().toDouble().toInt()
                // Points convert at ten per yuan: with integralCount 1234 the cap is 123, so 124
                // is refused.
                if (i1 > data.element?.integralCount!!.toInt() / 10) {
                    ToastUtils.toast(dialogUtil.context, "输入的金额大于拥有的金额，无法提现")
                    return
                }
                dialogUtil.baseActivity.showLoadingDialog("申请中", false)
                val hashMap = LinkedHashMap<String, String>()
                hashMap.put("aliPayNo", data.element?.aliPayNo!!)
                hashMap.put("userId", dialogUtil.baseActivity.userId)
                // Amount in yuan converted back to points
                hashMap.put("integralNum", (inflate.findViewById<EditText>(R.id.numText).text.toString().toDouble().toInt() * 10).toString())
                Http(dialogUtil.context, BaseUrl.cashOutIntegral(), hashMap).post(
                    IntegralWithdrawSubmitResponse(this)
                )
            }
        }
    }
}
