/*
 * Forwards the string given by a DialogUtil callback unchanged to home.wxDialog.
 */
package com.gardevex.yipaijihe.new_ui

import com.gardevex.yipaijihe.new_ui.util.DialogUtil

class OtherHomeWxNoCallback2(private val home: OtherHome) : DialogUtil.wxNoCallBack {
    override fun wxNoStr(wxNo: String) {
        home.wxDialog(wxNo)
    }

}
