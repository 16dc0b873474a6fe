package com.gardevex.yipaijihe.new_ui.util

/**
 * State of the current paid private chat: its mode, the other user, the room and the message
 * type that opened it.
 */
object WxMoneyUtil {
    var chatModel = 0
    var otherUserId: String? = null
    var state = 0
    var roomId: String? = null
    var type = 0

    fun setState(otherUserId: String, state: Int, roomId: String, type: Int) {
        this.otherUserId = otherUserId
        this.state = state
        this.roomId = roomId
        this.type = type
    }
}
