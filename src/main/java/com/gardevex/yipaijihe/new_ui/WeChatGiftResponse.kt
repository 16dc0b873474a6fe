/*
 * Handles the WeChat gift reply for OtherHome. When data.flag is true it opens a dialog with
 * data.wlist, using wxImMaxDialog for vipFlag "1" and openWxDialog otherwise. Whatever wxNo string
 * the dialog returns through wxNoCallBack is then passed to home.wxDialog. When flag is false,
 * data.wxNo goes to wxDialog directly.
 */
package com.gardevex.yipaijihe.new_ui

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBean
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.Http

internal class WeChatGiftResponse(private val home: OtherHome): Http.onResponse {
    override fun OnResponse(response: String) {
        var chatGiftBean = Gson().fromJson(response, WxChatGiftBean::class.java)
        if (chatGiftBean.data.flag) {
            // The check compares against the string "1", so any other value, null included, takes
            // the openWxDialog branch.
            if (home.userInformation.vipFlag == "1") {
                DialogUtil(home).wxImMaxDialog(
                    home.minePageBean?.mainPageInfo?.headImg,
                    home.currentUserId, chatGiftBean.data.wlist, object : DialogUtil.wxNoCallBack{
                        override fun wxNoStr(wxNo: String) {
                            home.wxDialog(wxNo)
                        }
                    }
                )
            } else {
                DialogUtil(home).openWxDialog(
                    home.minePageBean?.mainPageInfo?.headImg,
                    home.currentUserId, chatGiftBean.data.wlist, object : DialogUtil.wxNoCallBack{
                        override fun wxNoStr(wxNo: String) {
                            home.wxDialog(wxNo)
                        }
                    }
                )
            }
        } else {
            home.wxDialog(chatGiftBean.data.wxNo)
        }
    }

}
