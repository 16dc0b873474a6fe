/*
 * Passes the string from a DialogUtil callback straight to home.wxDialog.
 */
package com.gardevex.yipaijihe.new_ui

import com.gardevex.yipaijihe.new_ui.util.DialogUtil

class OtherHomeWxNoCallback1(private val home: OtherHome) : DialogUtil.wxNoCallBack {
    override fun wxNoStr(wxNo: String) {
        home.wxDialog(wxNo)
    }
}
