/*
 * Turns an order reply into an Alipay payment for tickets. A worker thread reads the signed order
 * string from data and runs payV2 with the loading UI shown. The result map is sent to
 * model.mHandler as an SDK_PAY_FLAG message.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.os.Message
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http

class BuyTicketAliPayResponse(  //购票支付宝
    private val model: MineModel
) : Http.onResponse {
    override fun OnResponse(response: String) {
        val runnable = Runnable {
            val sign = JSON.parseObject(response).getString("data")
            // 构造PayTask 对象
            val alipay = PayTask(model.context as BaseActivity)
            // 调用支付接口
            val result: Map<String, String> = alipay.payV2(sign, true)
            val msg = Message()
            msg.what = model.SDK_PAY_FLAG
            msg.obj = result
            model.mHandler.sendMessage(msg)
        }
        // The new thread is needed because payV2 blocks until the user finishes or cancels.
        val thread = Thread(runnable)
        thread.start()
    }

    override fun successAndAbnormal(response: String) {}
    override fun onFailure() {}
}
