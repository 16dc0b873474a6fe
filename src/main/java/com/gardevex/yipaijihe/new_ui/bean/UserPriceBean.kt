/*
 * Response wrapper with status, count, messages and a non-null data payload.
 */
package com.gardevex.yipaijihe.new_ui.bean

class UserPriceBean(
    val code: String,
    val count: Int,
    val data: Data,
    val message: String,
    val userMessage: String
)
