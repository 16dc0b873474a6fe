/*
 * Sends the user's upload, delete and auth requests. Each method builds a request body, either a
 * form map carrying the id from getUserId or a Gson JSON string, and posts it through Http with
 * the Context given at construction. upVideo and deleteVideo turn Http.onResponse results into the
 * small callback interfaces declared here. The other two pass the caller's onResponse straight to
 * Http.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.google.gson.Gson
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.UploadTangquanBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class AuthModel(context: Context) : BaseModle() {
    var context: Context = context

    interface DeleteVideoInterface {
        fun failed()
        fun success()
    }


    /**
     * Any OnResponse counts as success and the body is ignored; desc is always sent as the fixed
     * value "123".
     */
    fun upVideo(url: String, authCallBack: AuthCallBack) {
        val map: MutableMap<String, String> = LinkedHashMap()
        val userId: String = getUserId(context)
        map["userId"] = userId
        map["videoUrl"] = url
        map["desc"] = "123"
        Http(context, BaseUrl.uploadUserVideo(), map).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                authCallBack.videoUpCall()
            }

            override fun onFailure() {
                authCallBack.failed()
            }
        })

    }

    /**
     * Only userId is sent, so the request names no particular video; a successAndAbnormal reply is
     * reported as failed.
     */
    fun deleteVideo(userId: String, deleteVideoInterface: DeleteVideoInterface) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["userId"] = userId
        Http(context, BaseUrl.delUserVideo(), map)
            .post(object : Http.onResponse {
                override fun OnResponse(response: String?) {
                    deleteVideoInterface.success()
                }

                override fun successAndAbnormal(response: String?) {
                    deleteVideoInterface.failed()
                }
            })
    }

    /**
     * Both methods have empty default bodies, so implementers override only the events they care
     * about.
     */
    interface AuthCallBack {
        fun videoUpCall() {}
        fun failed() {}
    }


    //上传甜圈
    fun authSweetCircle(type: String, urls: List<String>, video: String, response: Http.onResponse) {
       // Unlike the other requests, the body is the JSON of UploadTangquanBean rather than a form
       // map.
       Http(context,BaseUrl.uploadTangquan(), Gson().toJson(UploadTangquanBean(type,urls,video))).post(response)
    }

    fun updateUserAuth(photoUrl: String, response: Http.onResponse) {
        val map: MutableMap<String, String> = HashMap()
        val userId: String = getUserId(context)
        map["userId"] = userId
        map["imgUrl"] = photoUrl
        Http(context, BaseUrl.updateUserAuth(), map).post(response)
    }
}
