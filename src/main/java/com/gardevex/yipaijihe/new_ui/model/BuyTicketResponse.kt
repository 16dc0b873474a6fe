/*
 * Pays a ticket order by calling the WeChat SDK directly. After a one-second delay on the main
 * thread, it closes the loading dialog and copies each field of PayBean.data.data into a PayReq.
 * The request is sent through an IWXAPI registered for the app, and this class never receives the
 * payment result. successAndAbnormal and onFailure only close the dialog.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.gardevex.yipaijihe.activity.DiamondsActivity
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class BuyTicketResponse internal constructor(//购票创建订单
    private val model: MineModel
) : Http.onResponse {
    override fun OnResponse(response: String) {
        Handler(Looper.getMainLooper()).post {
            // The no-argument Handler takes the main looper here because it is created inside the
            // outer post.
            Handler().postDelayed({
                (model.context as BaseActivity).dismissLoadingDialog()
                val payBean = Gson().fromJson<DiamondsActivity.PayBean>(
                    response,
                    DiamondsActivity.PayBean::class.java
                )
                val data = payBean.data.data
                val msgApi: IWXAPI = WXAPIFactory.createWXAPI(model.context, null)
                // The app is registered before sendReq so the request goes out under that app id.
                msgApi.registerApp("YOUR_WECHAT_APP_ID")
                val request = PayReq()
                request.appId = data.appid
                request.partnerId = data.partnerid
                request.prepayId = data.prepayid
                request.packageValue = data.packageX
                request.nonceStr = data.noncestr
                request.timeStamp = data.timestamp
                request.sign = data.sign
                msgApi.sendReq(request)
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
