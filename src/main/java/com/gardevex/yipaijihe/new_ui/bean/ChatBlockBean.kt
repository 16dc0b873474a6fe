/*
 * Holds a string code, a count, two message strings and one ChatBlockBeanData payload.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class ChatBlockBean(
    val code: String,
    val count: Int,
    val `data`: ChatBlockBeanData,
    val message: String,
    val userMessage: String
)
