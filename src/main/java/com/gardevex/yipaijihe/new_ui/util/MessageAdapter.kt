package com.gardevex.yipaijihe.new_ui.util

/**
 * Item kinds of a chat message list.
 */
class MessageAdapter {
    companion object {
        const val SYSTEM = 3
    }
}
