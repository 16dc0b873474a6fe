package com.gardevex.yipaijihe.new_ui.util

/**
 * EventBus event: show a chat entry (RZChat) in the conversation with targetId.
 */
class IsShowMessage(
    val type: String,
    val isShow: Boolean,
    val targetId: String?,
    val name: String,
    val isSend: Boolean,
    val itemType: Int,
    val chat: RZChat,
    val isSystem: Boolean
)
