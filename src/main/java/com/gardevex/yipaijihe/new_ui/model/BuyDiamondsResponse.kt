/*
 * Pays a diamond order through WeChat. After a one-second delay on the main thread, the reply
 * closes the loading dialog and passes PayBean.data.data to WxProcessor.wxPay. The success or
 * error result then becomes paySuccess or payFailed on AliPayCallBack. The other two Http
 * callbacks only close the dialog.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.gardevex.yipaijihe.activity.DiamondsActivity
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.wxPay.WxProcessor
import org.json.JSONObject

class BuyDiamondsResponse internal constructor(//购买钻石创建订单
    private val model: MineModel,
    private val payCallBack: MineModel.AliPayCallBack
) : Http.onResponse {
    override fun OnResponse(response: String) {
        Handler(Looper.getMainLooper()).post {
            // Handler() with no argument binds to the current thread's looper. Inside the outer
            // post that is the main looper, so the delayed block also runs on the main thread.
            Handler().postDelayed({
                (model.context as BaseActivity).dismissLoadingDialog()
                val payBean = Gson().fromJson<DiamondsActivity.PayBean>(
                    response,
                    DiamondsActivity.PayBean::class.java
                )
                val data = payBean.data.data
                // init runs before getInstance on every reply.
                WxProcessor.init(model.context, "YOUR_WECHAT_APP_ID")
                WxProcessor.getInstance()
                    .wxPay(data, object : WxProcessor.PayCallback {
                        override fun onSuccess(code: Int, `object`: JSONObject) {
                            payCallBack.paySuccess()
                        }

                        override fun onError(code: Int, `object`: JSONObject) {
                            payCallBack.payFailed()
                        }
                    })
            }, 1000)
        }
    }

    override fun successAndAbnormal(response: String) {
        (model.context as BaseActivity).dismissLoadingDialog()
    }

    override fun onFailure() {
        (model.context as BaseActivity).dismissLoadingDialog()
    }

}
