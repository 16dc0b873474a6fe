/*
 * Carries counts, a code, a flag and a message with a mutable list of gift items.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class ChatBlockBeanData(
    val allCount: Int,
    val code: Int,
    val count: Int,
    val `data`: MutableList<WxChatGiftBeanDataWlist>,
    val flag: Boolean,
    val message: String
)
