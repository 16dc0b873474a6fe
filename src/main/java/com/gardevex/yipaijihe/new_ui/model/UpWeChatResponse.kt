/*
 * Parses the WeChat-upload check into IsWxBean with Gson and passes the whole bean to
 * MineModel.isUpWechatCallBack.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.IsWxBean
import com.gardevex.yipaijihe.utils.Http

/**
 * 验证是否上传微信
 */
class UpWeChatResponse(private val isUpWechat: MineModel.isUpWechatCallBack) : Http.onResponse {
    override fun OnResponse(response: String) {
        isUpWechat.call(Gson().fromJson(response, IsWxBean::class.java))
    }

    /**
     * Parses exactly as OnResponse does, so the callback cannot tell from the call alone which
     * path it came by.
     */
    override fun successAndAbnormal(response: String) {
        isUpWechat.call(Gson().fromJson(response, IsWxBean::class.java))
    }
}
