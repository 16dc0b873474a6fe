/*
 * Daily task entry with a numeric id plus name, state text and taskTo strings.
 */
package com.gardevex.yipaijihe.new_ui.bean

class TaskCenterBeanDaily(
    val id: Int,
    val taskName: String,
    val taskStateText: String,
    val taskTo: String
)
