/*
 * Sends a link card to a WeChat chat and later hands WeChat's reply to the caller's callback. The
 * callback sits in one shared instance between shareIMG and onResp; onResp takes and clears it, so
 * each stored callback fires at most once.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.graphics.Bitmap
import com.gardevex.yipaijihe.utils.MainApplication
import com.gardevex.yipaijihe.utils.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Shares a web page (title, text, thumbnail) to a WeChat chat; the outcome goes to OnWxBack once
 * WeChat answers (onResp, from WXEntryActivity).
 */
class WxShareUtil private constructor() {

    interface OnWxBack {
        fun success()
        fun cancel()
        fun error()
    }

    private var back: OnWxBack? = null

    fun shareIMG(url: String, title: String, description: String, thumb: Bitmap, back: OnWxBack) {
        val context = MainApplication.getContext()
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // Without WeChat, error() is called at once and nothing is stored.
        if (!api.isWXAppInstalled) {
            ToastUtils.toast(context, "您还没有安装微信")
            back.error()
            return
        }
        this.back = back
        val msg = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        msg.title = title
        msg.description = description
        msg.setThumbImage(thumb)
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        // A false return means the request never left, so the callback is dropped before error()
        // and no later onResp can reach it.
        if (!api.sendReq(req)) {
            this.back = null
            back.error()
        }
    }

    /** WeChat's answer to the last share. */
    fun onResp(errCode: Int) {
        // Replies with no pending callback are ignored.
        val callBack = back ?: return
        back = null
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> callBack.success()
            BaseResp.ErrCode.ERR_USER_CANCEL -> callBack.cancel()
            else -> callBack.error()
        }
    }

    companion object {
        /**
         * Created on first getInstance; sharing and onResp must go through this same object to
         * meet the stored callback.
         */
        private var instance: WxShareUtil? = null

        @JvmStatic
        fun getInstance(): WxShareUtil? {
            if (instance == null) {
                instance = WxShareUtil()
            }
            return instance
        }
    }
}
