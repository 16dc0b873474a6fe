/*
 * Response wrapper whose data is one non-null SendChatGiftBeanData result.
 */
package com.gardevex.yipaijihe.new_ui.bean

class SendChatGiftBean(
    val code: String,
    val count: Int,
    val data: SendChatGiftBeanData,
    val message: String,
    val userMessage: String
)
