package com.gardevex.yipaijihe.new_ui.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A decimal string cut to scale places, e.g. "12.3456".formatNumber(2) is "12.34"; the result
 * parses back with toDouble().
 */
fun String.formatNumber(scale: Int): String {
    return BigDecimal(this).setScale(scale, RoundingMode.DOWN).toPlainString()
}
