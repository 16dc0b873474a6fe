/*
 * Immutable record of image, title, URL and visibility, with value-based equality.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class IsIndexFloatBeanData(val img: String, val title: String, val url: String, val visible: Boolean)
