/*
 * Pairs a nullable status string with a nullable SystemDataMessageBean, and both can be
 * reassigned.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class DialogEventBean(
    var status: String?,
    var taskFinishMessageBean: SystemDataMessageBean?
)
