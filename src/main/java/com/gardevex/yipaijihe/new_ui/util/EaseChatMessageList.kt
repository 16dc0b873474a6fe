package com.gardevex.yipaijihe.new_ui.util

/**
 * Marker that DialogUtil.showUnlockWxDialog hands to its wxNoCallBack once WeChat is unlocked.
 */
object EaseChatMessageList {
    const val REFRESH = "refresh"
}
