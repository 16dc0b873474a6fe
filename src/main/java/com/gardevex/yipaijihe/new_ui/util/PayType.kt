package com.gardevex.yipaijihe.new_ui.util

/**
 * What an order buys; picks the order endpoint in AliHttpUtil / WxHttpUtil.
 */
enum class PayType {
    DIAMOND
}
