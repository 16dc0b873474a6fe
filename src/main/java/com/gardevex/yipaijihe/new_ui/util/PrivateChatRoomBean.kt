package com.gardevex.yipaijihe.new_ui.util

/**
 * Answer of chatSendGift (MineModel.prentPrivateChatRoom): the private chat room that the gift
 * opened and the user on its other side.
 */
class PrivateChatRoomBean(
    val data: DataBean?
) {
    class DataBean(
        val otherUserId: String?,
        val roomId: String?
    )
}
