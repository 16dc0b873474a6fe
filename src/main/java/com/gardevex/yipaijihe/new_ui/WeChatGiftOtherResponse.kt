package com.gardevex.yipaijihe.new_ui

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBean
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.Http

/**
 * home is public, unlike in WeChatGiftResponse, because the separate callback classes reach it as
 * parent.home.
 */
internal class WeChatGiftOtherResponse(val home: OtherHome): Http.onResponse {
    override fun OnResponse(response: String) {
        var chatGiftBean = Gson().fromJson(response, WxChatGiftBean::class.java)
        // Same branching as WeChatGiftResponse: vipFlag "1" gets wxImMaxDialog, others get
        // openWxDialog, and a false flag shows data.wxNo directly.
        if (chatGiftBean.data.flag) {
            if (home.userInformation.vipFlag == "1") {
                DialogUtil(home).wxImMaxDialog(
                    home.minePageBean?.mainPageInfo?.headImg,
                    home.currentUserId, chatGiftBean.data.wlist, OtherHomeSayHello2WxNoCallback1(this)
                )
            } else {
                DialogUtil(home).openWxDialog(
                    home.minePageBean?.mainPageInfo?.headImg,
                    home.currentUserId, chatGiftBean.data.wlist, OtherHomeSayHello2WxNoCallback2(this)
                )
            }
        } else {
            home.wxDialog(chatGiftBean.data.wxNo)
        }
    }

}
