/*
 * Describes one media file with its size; the short constructor fixes type "image" and time 0.
 */
package com.gardevex.yipaijihe.new_ui.bean

import java.io.File

data class PushDynamicResBean(val type: String, val file: File, val width: Long, val height: Long, val time: Long) {
    constructor(file: File, width: Long, height: Long) : this("image", file, width, height, 0)
}
