/*
 * After a withdrawal post succeeds, waits two seconds, then shows a success toast, hides the
 * loading dialog, closes the DialogUtil dialog and calls the listener's callback.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.os.Handler
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils

internal class IntegralWithdrawSubmitResponse(private val listener: IntegralWithdrawClickListener) :
    Http.onResponse {
    override fun OnResponse(response: String) {
        Handler().postDelayed({
            ToastUtils.toast(listener.dialogUtil.context, "申请成功")
            listener.dialogUtil.baseActivity.dismissLoadingDialog()
            listener.dialogUtil.dialog!!.dismiss()
            listener.callBack.onSuccess()
        }, 2000L)
    }
}
