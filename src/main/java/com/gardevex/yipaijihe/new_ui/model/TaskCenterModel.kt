/*
 * Requests the task center information for the current user, sending the user id and the given sex
 * as a JSON body.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context

import com.google.gson.Gson
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class TaskCenterModel(var context:Context):BaseModle() {

    fun getTaskInfo(sex:String,onResponse: Http.onResponse){
        var map = LinkedHashMap<String,String>()
        map.put("userId",getUserId(context))
        map.put("userSex",sex)
        // The caller's own handler is passed straight to Http, so parsing and failure handling are
        // left entirely to the caller.
        Http(context,BaseUrl.getTaskInfo(),Gson().toJson(map)).post(onResponse)

    }
}
