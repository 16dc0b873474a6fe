/*
 * Response wrapper whose data is a plain string rather than an object.
 */
package com.gardevex.yipaijihe.new_ui.bean

class VoiceTextBean(
    val code: String,
    val count: Int,
    val data: String,
    val message: String,
    val userMessage: String
)
