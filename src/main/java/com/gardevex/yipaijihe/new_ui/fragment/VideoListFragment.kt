package com.gardevex.yipaijihe.new_ui.fragment

/**
 * Argument key; storing and reading the value must use this same string.
 */
private const val VIDEO_PARAM = "video_param"
