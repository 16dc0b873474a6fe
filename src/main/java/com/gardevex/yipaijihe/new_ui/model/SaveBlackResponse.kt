/*
 * Logs the raw reply under a debug tag, then parses it into SaveBlackBean for the saveBlacksCall
 * callback.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.util.Log
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.SaveBlackBean
import com.gardevex.yipaijihe.utils.Http

class SaveBlackResponse(private val call: MineModel.saveBlacksCall) : Http.onResponse{
    override fun OnResponse(s: String) {
        Log.d("tyuif", s)
        // A parse failure is swallowed, so the callback is simply never called.
        try {
            call.dataCall(Gson().fromJson(s, SaveBlackBean::class.java))
        } catch (e: Exception) {
        }

    }
}
