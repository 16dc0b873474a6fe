/*
 * Newbie task entry with the same four fields as TaskCenterBeanDaily.
 */
package com.gardevex.yipaijihe.new_ui.bean

class TaskCenterBeanNewbie(
    val id: Int,
    val taskName: String,
    val taskStateText: String,
    val taskTo: String
)
