/*
 * Wraps a code, count and messages around a mutable list of GetChatGiftBeanBean entries.
 */
package com.gardevex.yipaijihe.new_ui.bean

class GetChatGiftBean(
    val code: String,
    val count: Int,
    val `data`: MutableList<GetChatGiftBeanBean>,
    val message: String,
    val userMessage: String
)
