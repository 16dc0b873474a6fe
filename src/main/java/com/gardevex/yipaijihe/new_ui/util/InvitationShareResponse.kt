/*
 * Parses the share content returned for the invitation request and loads its image as a Bitmap
 * with Glide. Only once that image is ready does it share the web page through WxShareUtils with
 * the returned URL, title and subtitle. Abnormal responses are ignored.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.CancelShareBean
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.WxShareUtils

class InvitationShareResponse internal constructor(private val listener: InvitationClickListener) :
    Http.onResponse {
    override fun OnResponse(response: String) {
        val cancelShare = Gson().fromJson(response, CancelShareBean::class.java)
        // If the image never loads, onResourceReady is not called and nothing is shared.
        Glide.with(listener.dialogUtil.context).asBitmap().load(cancelShare.data.img).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                WxShareUtils.shareWeb(listener.dialogUtil.context, "WECHAT_APP_ID_PLACEHOLDER", cancelShare.data.shareUrls, cancelShare.data.title, cancelShare.data.subtitle, resource)
            }
        })
    }

    override fun successAndAbnormal(response: String) {}
}
