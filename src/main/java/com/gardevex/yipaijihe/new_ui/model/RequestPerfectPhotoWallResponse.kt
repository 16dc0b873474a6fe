/*
 * Parses the photo-wall completion reply into Http.MessageBean for the callback. Any exception
 * from parsing or the callback is swallowed, and nothing is reported.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.utils.Http

/**
 * 用户个人完善照片墙
 */
class RequestPerfectPhotoWallResponse(private val call: MineModel.RequestPerfectPhotoWallCall) : Http.onResponse {
    override fun OnResponse(s: String) {
        try {
            call.dataCall(Gson().fromJson(s, Http.MessageBean::class.java))
        } catch (e: Exception) {
        }

    }
}
