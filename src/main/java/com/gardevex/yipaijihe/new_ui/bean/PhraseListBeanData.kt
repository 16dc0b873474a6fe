/*
 * One phrase entry: text, user id, sex, delete flag, id and date strings.
 */
package com.gardevex.yipaijihe.new_ui.bean

class PhraseListBeanData
(val chatCreateDate: String,
 val chatIsDel: Int,
 val chatMessageText: String,
 val chatUpdateDate: String,
 val chatUserId: String,
 val chatUserSex: Int,
 val id: String)
