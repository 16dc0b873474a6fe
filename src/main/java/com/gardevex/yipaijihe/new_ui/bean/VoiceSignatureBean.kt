/*
 * Response wrapper whose voice signature data may be null when absent.
 */
package com.gardevex.yipaijihe.new_ui.bean

class VoiceSignatureBean(
    val code: String,
    val count: Int,
    val `data`: VoiceSignatureBeanData?,
    val message: String,
    val userMessage: String
)
