/*
 * Response wrapper whose data may be null, so readers must check it first.
 */
package com.gardevex.yipaijihe.new_ui.bean

class TaskCenterBean(
    val code: String,
    val count: Int,
    val `data`: TaskCenterBeanData?,
    val message: String,
    val userMessage: String
)
