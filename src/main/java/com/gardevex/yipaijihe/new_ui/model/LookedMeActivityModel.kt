/*
 * Fetches the visitor list for a user and hands the parsed data part to a callback.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.google.gson.Gson
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class LookedMeActivityModel(var context: Context): BaseModle() {

    interface LookedMeDataCallBack{
        fun dataCall(data: VisitorBean.DataBean)
    }

    fun getLookedMeData(userId:String, lookedMeDataCallBack: LookedMeDataCallBack) {
        val map = LinkedHashMap<String, String>().apply {
            put("userId",userId)
            // Fixed paging values: up to 100 entries starting at offset 0; this method requests
            // nothing beyond them.
            put("limit","100")
            put("offset","0")
        }
        Http(context, BaseUrl.getVisitorListV2(),map).post(object :Http.onResponse{
            override fun OnResponse(response: String?) {
                // If parsing or the callback throws, the exception is dropped and dataCall may
                // never run, so callers must not wait on it.
                try {
                    lookedMeDataCallBack.dataCall(Gson().fromJson(response,VisitorBean::class.java).data)
                } catch (e: Exception) {
                }
            }
        })
    }
}
