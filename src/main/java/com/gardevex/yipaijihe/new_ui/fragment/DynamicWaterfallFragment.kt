package com.gardevex.yipaijihe.new_ui.fragment

/**
 * Bundle key for the first argument, visible only in this file.
 */
private const val ARG_PARAM1 = "param1"
