package com.gardevex.yipaijihe.new_ui.util;

/**
 * Declares no members and has no behaviour of its own.
 */
public class OperatorUtils {
}
