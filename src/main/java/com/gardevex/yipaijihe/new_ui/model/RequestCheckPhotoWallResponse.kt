/*
 * Parses the photo-wall check reply into Http.MessageBean and hands it to the caller's callback.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.utils.Http

/**
 * 验证照片墙
 */
class RequestCheckPhotoWallResponse(private val wall: MineModel.RequestCheckPhotoWall) : Http.onResponse {
    override fun OnResponse(response: String) {
        try {
            wall.dataCall(Gson().fromJson(response, Http.MessageBean::class.java))
        } catch (e: Exception) {
        }

    }

    /**
     * This second reply path runs the same parse and callback, and any exception is swallowed,
     * leaving the callback uncalled.
     */
    override fun successAndAbnormal(response: String) {
        try {
            wall.dataCall(Gson().fromJson(response, Http.MessageBean::class.java))
        } catch (e: Exception) {
        }

    }
}
