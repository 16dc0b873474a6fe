/*
 * Serializable profile record with value equality from the data class.
 */
package com.gardevex.yipaijihe.new_ui.bean

import java.io.Serializable

/**
 * Omitting llInfo when constructing leaves it as "100,100".
 */
data class ToOtherHomeBean(val userId: String, val name: String, val sex: String, val avatar: String,val weight: String,
                           val height: String,val liveAddress: String,val birthday: String,
                           val tangquanFlag: String, val llInfo: String = "100,100"): Serializable
