/*
 * Response wrapper holding status code, count, messages and a list of phrase entries.
 */
package com.gardevex.yipaijihe.new_ui.bean

class PhraseListBean (
    val code: String,
    val count: Int,
    val data: List<PhraseListBeanData>,
    val message: String,
    val userMessage: String
)
