package com.gardevex.yipaijihe.new_ui.util

/**
 * The last gift sent in a chat (gift) and the last gift that bought a WeChat id (wxGift), each
 * as "giftTime" (ms) and "gift" (the gift bean).
 */
object GiftBag {
    val gift: MutableMap<String, Any> = HashMap()
    val wxGift: MutableMap<String, Any> = HashMap()
}
