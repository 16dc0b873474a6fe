/*
 * Logs the raw visitor-list body under the tag "tyuif", then parses it into VisitorBean and hands
 * it to MineModel.VisitorDataCall.dataCall.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.util.Log
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.utils.Http

class VisitorListResponse(private val visitorDataCall: MineModel.VisitorDataCall) : Http.onResponse {
    override fun OnResponse(s: String) {
        Log.d("tyuif", s)
        // An exception from the parse or from dataCall stops here without a trace; when the parse
        // fails, dataCall is not called.
        try {
            visitorDataCall.dataCall(Gson().fromJson(s, VisitorBean::class.java))
        } catch (e: Exception) {
        }

    }
}
