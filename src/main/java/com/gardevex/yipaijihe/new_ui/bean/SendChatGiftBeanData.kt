/*
 * Result carrying a boolean flag, a message string and a wxNo string.
 */
package com.gardevex.yipaijihe.new_ui.bean

class SendChatGiftBeanData(
    val flag: Boolean,
    val message: String,
    val wxNo: String
)
