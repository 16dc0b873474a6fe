/*
 * Parses the response body as a UserPreference with Gson and shows its diamond count in
 * diamondsCount; the abnormal and failure callbacks do nothing.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.utils.Http

class DiamondCountResponse internal constructor(private val diamondsCount: TextView) : Http.onResponse {
    override fun OnResponse(value: String?) {
        val userPreference = Gson().fromJson(value, UserPreference::class.java)
        // The !! throws if data is null, so the body must carry a data object.
        diamondsCount.text=userPreference.data!!.diamondCount
    }

    override fun successAndAbnormal(response: String?) {
    }

    override fun onFailure() {
    }
}
