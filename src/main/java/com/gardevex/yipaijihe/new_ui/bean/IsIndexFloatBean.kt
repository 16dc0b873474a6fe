/*
 * Wraps a code, count and messages around one IsIndexFloatBeanData payload.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class IsIndexFloatBean(
    val code: String,
    val count: Int,
    val `data`: IsIndexFloatBeanData,
    val message: String,
    val userMessage: String
)
