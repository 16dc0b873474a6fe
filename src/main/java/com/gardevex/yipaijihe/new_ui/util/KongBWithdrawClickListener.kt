/*
 * Handles the cash-out button: with no bound account it opens BindZFBActivity, otherwise it checks
 * the typed amount and posts a cash-out request. The amount must be at least 100 and at most
 * airCoinCount divided by 10, and is sent as integralNum multiplied by 10. On success it waits two
 * seconds, then hides the loading dialog, notifies callBack and closes dialogUtil.dialog.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.EditText
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.BindZFBActivity
import com.gardevex.yipaijihe.new_ui.bean.OtherInfo
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlin.jvm.internal.Ref

internal class KongBWithdrawClickListener(
    private val dialogUtil: DialogUtil,
    private val isBindZfb: Ref.IntRef,
    private val numText: EditText,
    private val inflate: View,
    private val data: Ref.ObjectRef<OtherInfo.DataBean>,
    private val callBack: DialogUtil.KongBiOrJfCallBack
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A value of 0 sends the user to bind an account instead of withdrawing.
        if (isBindZfb.element == 0) {
            ToastUtils.toast(dialogUtil.context, "请先绑定支付宝账号")
            dialogUtil.context.startActivity(
                Intent(
                    dialogUtil.context,
                    BindZFBActivity::class.java
                )
            )
        } else {
            if (dialogUtil.baseActivity.clickNext()) {
                if (numText.text.toString().toDoubleOrNull() == null) {
                    ToastUtils.toastCenter(dialogUtil.context!!, "请输入提现金额")
                } else if (inflate.findViewById<EditText>(R.id.numText).text.toString().toDouble()
                        .toInt() < 100
                ) {
                    // The amount is truncated by toInt before comparing, so 99.9 counts as 99 and
                    // is refused.
                    ToastUtils.toastCenter(dialogUtil.context!!, "单笔提现金额不得小于最低金额100")
                    return
                } else if (inflate.findViewById<EditText>(R.id.numText).text.toString().toDouble()
                        .toInt() > data.element?.airCoinCount?.toInt()?.div(10)!!
                ) {
                    // With airCoinCount 1500 the cap is 150, so 200 is refused and 150 passes.
                    ToastUtils.toast(dialogUtil.context!!, "输入的金额大于拥有的金额，无法提现")
                } else {
                    dialogUtil.baseActivity.showLoadingDialog("申请中", false)
                    val map = mutableMapOf<String, String>()
                    map["aliPayNo"] =
                        data.element?.aliPayNo!!
                    map["userId"] = dialogUtil.baseActivity.userId_2
                    // Converts the amount back to coins: 120 entered sends integralNum 1200.
                    map["integralNum"] =
                        (inflate.findViewById<EditText>(R.id.numText).text.toString().toDouble()
                            .toInt() * 10).toString()
                    Http(dialogUtil.context, BaseUrl.cashOutAirCoin(), map).post(object :
                        Http.onResponse {
                        override fun OnResponse(response: String) {
                            // The delay runs on a Handler bound to the calling thread's Looper.
                            Handler().postDelayed({
                                ToastUtils.toast(dialogUtil.context, "申请成功")
                                dialogUtil.baseActivity.dismissLoadingDialog()
                                callBack.onSuccess()
                                dialogUtil.dialog!!.dismiss()
                            }, 2000)

                        }

                    })

                }
            }
        }
    }
}
