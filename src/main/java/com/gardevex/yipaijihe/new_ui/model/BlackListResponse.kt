/*
 * Logs the raw reply, parses it into BlackListBean and hands the whole bean to BlacksListCall.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.util.Log
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.BlackListBean
import com.gardevex.yipaijihe.utils.Http

class BlackListResponse(  //黑名单
    private val blacksListCall: MineModel.BlacksListCall
) : Http.onResponse {
    override fun OnResponse(response: String) {
        Log.d("tyuif", response)
        // Exceptions from parsing or from dataCall are caught and dropped, so on bad input no
        // callback runs.
        try {
            blacksListCall.dataCall(
                Gson().fromJson<BlackListBean>(
                    response,
                    BlackListBean::class.java
                )
            )
        }catch (e:Exception){}

    }
}
