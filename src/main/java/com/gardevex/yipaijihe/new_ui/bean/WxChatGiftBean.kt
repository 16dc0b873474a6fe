/*
 * Holds a response envelope: code, count, two messages, and a WxChatGiftBeanData payload.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class WxChatGiftBean(
    val code: String,
    val count: Int,
    val data: WxChatGiftBeanData,
    val message: String,
    val userMessage: String
)
