/*
 * Forwards the string passed to wxNoStr unchanged to wxDialog on the parent response's home.
 */
package com.gardevex.yipaijihe.new_ui

import com.gardevex.yipaijihe.new_ui.util.DialogUtil

internal class OtherHomeSayHello2WxNoCallback1(val parent: WeChatGiftOtherResponse):DialogUtil.wxNoCallBack{
    override fun wxNoStr(wxNo: String) {
        parent.home.wxDialog(wxNo)
    }
}
