package com.gardevex.yipaijihe.new_ui.util

/**
 * A chat entry shown in the conversation: kind, gift/item id, count, media url, text and sender
 * ("system" for system lines).
 */
class RZChat(
    val type: String,
    val itemId: Int,
    val num: Int,
    val url: String,
    val content: String,
    val from: String
) {
    companion object {
        @JvmStatic
        fun getRZChat5(type: String, itemId: Int, num: Int, url: String, content: String, from: String): RZChat {
            return RZChat(type, itemId, num, url, content, from)
        }
    }
}
