/*
 * Posts a diamond order with only the product id, reads the signed order string from "data" in a
 * normal answer, and runs PayTask.payV2 on a new thread because it blocks. The outcome is posted
 * back to the main looper, where back.success() runs for resultStatus "9000" and any other status
 * shows a toast. An abnormal answer shows the server's message and never reaches Alipay.
 * getInstance creates the object lazily; it has no fields, so one instance serves every postPay
 * call.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.google.gson.Gson

/**
 * Alipay purchase: places the order on the server, hands its signed order string to the Alipay
 * PayTask and reports a paid result ("9000") through AliHttpBack.
 */
class AliHttpUtil private constructor() {

    interface AliHttpBack {
        fun success()
    }

    fun postPay(productId: String, payType: PayType, context: Context, back: AliHttpBack) {
        // This when has one branch per PayType, so a new enum constant needs its own branch here.
        val url = when (payType) {
            PayType.DIAMOND -> BaseUrl.placeOrderByDiamondAliPay()
        }
        val map = mutableMapOf<String, String>()
        map["productId"] = productId
        Http(context, url, map).post(object : Http.onResponse {
            override fun OnResponse(response: String) {
                val sign = JSON.parseObject(response).getString("data")
                // payV2 blocks until the Alipay flow ends.
                Thread {
                    // PayTask takes an Activity, so context must be one or the cast throws. A null
                    // result map leaves resultStatus null, which falls into the toast branch.
                    val result = PayResult(PayTask(context as Activity).payV2(sign, true))
                    // The callback and toast run on the main thread, not on the worker thread that
                    // payV2 blocked.
                    Handler(Looper.getMainLooper()).post {
                        if (result.resultStatus == "9000") {
                            back.success()
                        } else {
                            ToastUtils.toast(context, "支付未完成")
                        }
                    }
                }.start()
            }

            override fun successAndAbnormal(response: String) {
                // The abnormal body is parsed as Http.MessageBean; back is not called on this
                // path.
                ToastUtils.toast(context, Gson().fromJson(response, Http.MessageBean::class.java).message)
            }
        })
    }

    companion object {
        private var instance: AliHttpUtil? = null

        @JvmStatic
        fun getInstance(): AliHttpUtil? {
            if (instance == null) {
                instance = AliHttpUtil()
            }
            return instance
        }
    }
}
