/*
 * Fetches sharing material for the current user: shareChannel posts the user id and returns the
 * parsed share bean, while shareImgs posts with no parameters and returns the poster list. Both
 * pass the whole parsed bean to their callback instead of unwrapping its data, and neither
 * forwards failures.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context

import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.ShareImgsBean
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.QrShareBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class ShareModel(var context:Context):BaseModle() {

    fun shareChannel(shareChannelCallBack: ShareChannelCallBack) {
        var map = LinkedHashMap<String,String>()
        map.put("userId",getUserId(context))
        Http(context,BaseUrl.shareChannel(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                var qrShareBean = Gson().fromJson(s,QrShareBean::class.java)
                shareChannelCallBack.callBack(qrShareBean)
            }
        })

    }


    fun shareImgs(shareImgsCallBack: ShareImgsCallBack) {
        // Uses the Http constructor that takes only a URL, so no parameter map or body is sent.
        Http(context,BaseUrl.getSharePosterList()).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                var shareImgsBean = Gson().fromJson(s,ShareImgsBean::class.java)
                shareImgsCallBack.callBack(shareImgsBean)
            }
        })

    }


    interface ShareChannelCallBack{
        fun callBack(qrShareBean: QrShareBean)
    }
    interface ShareImgsCallBack{
        fun callBack(bean: ShareImgsBean)
    }

}
