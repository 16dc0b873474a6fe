/*
 * Turns an order reply into an Alipay payment for diamonds. On a new thread it reads the signed
 * order string from the data field and calls payV2 with the loading UI shown. It then posts the
 * result map to model.mHandler under SDK_PAY_FLAG.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.os.Message
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http

class BuyDiamondsAliPayResponse(  //购买钻石支付宝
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
        // payV2 blocks until the payment ends, so this call must stay off the main thread.
        val thread = Thread(runnable)
        thread.start()
    }

    override fun successAndAbnormal(response: String) {}
    override fun onFailure() {}
}
