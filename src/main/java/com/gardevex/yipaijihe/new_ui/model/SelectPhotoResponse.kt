/*
 * Parses the photo-selection reply into Http.MessageBean and passes it to the callback. Any
 * exception while parsing or in the callback is swallowed.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.utils.Http

/**
 * 选择照片
 */
class SelectPhotoResponse(private val back: MineModel.SelectPhotoCallBack) : Http.onResponse {
    override fun OnResponse(s: String) {
        try {
            back.dataCall(Gson().fromJson(s, Http.MessageBean::class.java))
        } catch (e: Exception) {
        }

    }
}
