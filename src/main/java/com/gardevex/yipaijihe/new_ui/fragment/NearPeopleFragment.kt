package com.gardevex.yipaijihe.new_ui.fragment

/**
 * Bundle key whose value "param1" must match wherever the argument is read.
 */
private const val ARG_PARAM1 = "param1"
