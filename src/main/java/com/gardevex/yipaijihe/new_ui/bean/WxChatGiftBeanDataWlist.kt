/*
 * Holds one gift entry; only isChecked is a var, so it changes without copying.
 */
package com.gardevex.yipaijihe.new_ui.bean

data class WxChatGiftBeanDataWlist(
    val effectJsonUrl: String,
    val giftName: String,
    val giftPrice: Int,
    val giftPriceUnit: String,
    val giftStatus: String,
    val id: Int,
    val picUrl: String,
    val updateDate: String,
    var isChecked: Boolean
)
