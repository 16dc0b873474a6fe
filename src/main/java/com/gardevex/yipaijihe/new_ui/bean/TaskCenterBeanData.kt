/*
 * Holds daily and newbie task lists, and either list may be null.
 */
package com.gardevex.yipaijihe.new_ui.bean

class TaskCenterBeanData(
    val dailyList: List<TaskCenterBeanDaily>?,
    val newbieList: List<TaskCenterBeanNewbie>?
)
