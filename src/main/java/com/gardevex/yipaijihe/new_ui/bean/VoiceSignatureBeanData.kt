/*
 * Stored voice record holding ids, user, URL, delete flag and date strings.
 */
package com.gardevex.yipaijihe.new_ui.bean

class VoiceSignatureBeanData(
    val createDate: String,
    val id: Int,
    val isDel: Int,
    val updateDate: String,
    val userId: String,
    val voiceUrl: String
)
