/*
 * Handles the server's reply to a membership purchase by starting a WeChat Pay request. On a reply
 * it moves to the main thread and stores the pay type and added time on WXPayEntryActivity. After
 * one second it hides the loading dialog and sends a PayReq built from the parsed reply. The two
 * other callbacks only hide the dialog.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.gardevex.yipaijihe.activity.DiamondsActivity
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 购买会员
 */
class PayVipResponse(private val model: MineModel, private val addTime: Long) : Http.onResponse {
    override fun OnResponse(response: String) {
        // Posting to the main looper keeps the dialog and WeChat calls on the UI thread, whatever
        // thread Http calls back on.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                WXPayEntryActivity.type = 1
                WXPayEntryActivity.vipAddTime = addTime
                // The no-argument Handler binds to the current looper, which here is the main one,
                // and the work runs 1000 ms later.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        (model.context as BaseActivity).dismissLoadingDialog()
                        val payBean = Gson().fromJson(response, DiamondsActivity.PayBean::class.java)
                        // The payment fields sit two levels down, under data.data.
                        val data = payBean.data.data
                        //初始化注册
                        val api = WXAPIFactory.createWXAPI(model.context, null)
                        api.registerApp("WECHAT_APP_ID_PLACEHOLDER")
                        //应用
                        val request = PayReq()
                        // Each field is copied unchanged from the server reply into the request.
                        request.appId = data.appid
                        request.partnerId = data.partnerid
                        request.prepayId = data.prepayid
                        request.packageValue = data.packageX
                        request.nonceStr = data.noncestr
                        request.timeStamp = data.timestamp
                        request.sign = data.sign
                        api.sendReq(request)
                    }
                }, 1000)
            }
        })
    }

    /**
     * This path only closes the loading dialog, so no payment is started.
     */
    override fun successAndAbnormal(response: String) {
        (model.context as BaseActivity).dismissLoadingDialog()
    }

    override fun onFailure() {
        (model.context as BaseActivity).dismissLoadingDialog()
    }
}
