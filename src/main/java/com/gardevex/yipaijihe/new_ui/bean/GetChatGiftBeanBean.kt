/*
 * One gift entry whose only mutable field is isChecked, beside fixed id, name, URLs and price.
 */
package com.gardevex.yipaijihe.new_ui.bean

class GetChatGiftBeanBean(
    val id: String,
    val name: String,
    val picUrl: String,
    val price: Int,
    val effectJsonUrl: String,
    var isChecked: Boolean
)
