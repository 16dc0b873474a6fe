/*
 * Implements DialogUtil.wxNoCallBack by passing each wxNoStr argument straight to
 * parent.home.wxDialog without any checks.
 */
package com.gardevex.yipaijihe.new_ui

import com.gardevex.yipaijihe.new_ui.util.DialogUtil

internal class OtherHomeSayHello2WxNoCallback2(val parent: WeChatGiftOtherResponse): DialogUtil.wxNoCallBack{
    override fun wxNoStr(wxNo: String) {
        parent.home.wxDialog(wxNo)
    }
}
