/*
 * Posts the product id and the stored user id to the order endpoint and parses the answer as
 * DiamondsActivity.PayBean. Its inner data goes to WxProcessor, which is initialised with the app
 * id just before. WxProcessor's success callback calls back.success(), and its error callback only
 * shows a toast. An abnormal server answer shows the server's message and never reaches WeChat.
 * getInstance creates the object lazily and then returns the same one.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.Context
import com.gardevex.yipaijihe.activity.DiamondsActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.MainApplication
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.wxPay.WxProcessor
import com.google.gson.Gson
import org.json.JSONObject

/**
 * WeChat purchase: places the order on the server and starts WeChat Pay with its prepay
 * parameters (WxProcessor); a paid result is reported through WxHttpBack.
 */
class WxHttpUtil private constructor() {

    interface WxHttpBack {
        fun success()
    }

    fun postPay(productId: String, payType: PayType, context: Context, back: WxHttpBack) {
        // One branch per PayType, so a new enum constant needs a branch here.
        val url = when (payType) {
            PayType.DIAMOND -> BaseUrl.placeOrder()
        }
        val map = mutableMapOf<String, String>()
        map["productId"] = productId
        // Unlike the Alipay order, this request names the user, read from the stored "nUserId"
        // key.
        map["userId"] = MainApplication.getInstance().getAppKeyValue("nUserId")
        Http(context, url, map).post(object : Http.onResponse {
            override fun OnResponse(response: String) {
                // A body without the nested data objects throws when payBean.data.data is read,
                // before WeChat is opened.
                val payBean = Gson().fromJson(response, DiamondsActivity.PayBean::class.java)
                // WxProcessor is initialised with the current context on every payment, before
                // getInstance is used.
                WxProcessor.init(context, "YOUR_WECHAT_APP_ID")
                WxProcessor.getInstance().wxPay(payBean.data.data, object : WxProcessor.PayCallback {
                    override fun onSuccess(errCode: Int, payInfo: JSONObject) {
                        back.success()
                    }

                    override fun onError(errCode: Int, errInfo: JSONObject) {
                        ToastUtils.toast(context, "支付未完成")
                    }
                })
            }

            override fun successAndAbnormal(response: String) {
                // The abnormal body is parsed as Http.MessageBean; back is not called on this
                // path.
                ToastUtils.toast(context, Gson().fromJson(response, Http.MessageBean::class.java).message)
            }
        })
    }

    companion object {
        private var instance: WxHttpUtil? = null

        @JvmStatic
        fun getInstance(): WxHttpUtil? {
            if (instance == null) {
                instance = WxHttpUtil()
            }
            return instance
        }
    }
}
