/*
 * Holds the payload's flag, wxNo string, and its list of gift entries.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class WxChatGiftBeanData(
    val flag: Boolean,
    val wxNo: String,
    val wlist: List<WxChatGiftBeanDataWlist>
)
