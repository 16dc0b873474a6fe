/*
 * Parses the home-page reply with fastjson and the data part with Gson. It then refreshes RongIM's
 * cached name and avatar for the visited id and passes the bean to MinePageDataCall. failed runs
 * when code is missing or null, or on any exception, including one thrown by dataCall.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.utils.Http
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

/**
 * 获取用户主页数据
 */
class MineDataResponse(private val minePageDataCall: MineModel.MinePageDataCall, private val visited: String) : Http.onResponse {
    override fun OnResponse(response: String) {
        try {
            val jsonObject = JSONObject.parseObject(response)
            if (jsonObject.containsKey("code")) {
                if (jsonObject.getString("code") == null) {
                    minePageDataCall.failed()
                    return
                }
                // A code other than "200" calls neither dataCall nor failed.
                if ("200" == jsonObject.getString("code")) {
                    val s = jsonObject.getString("data")
                    val minePageBean = Gson().fromJson(s, MinePageBean::class.java)
                    // The cache entry is keyed by visited rather than an id from the reply, so the
                    // caller must pass the id of the page being loaded.
                    RongIM.getInstance().refreshUserInfoCache(UserInfo(visited, minePageBean.mainPageInfo.name, Uri.parse(minePageBean.mainPageInfo.headImg)))
                    minePageDataCall.dataCall(minePageBean)
                }
            } else {
                minePageDataCall.failed()
            }
        } catch (e: Exception) {
            minePageDataCall.failed()
        }

    }

    /**
     * Reports failed only when code is missing or null or the text fails to parse. A present code
     * leaves the callback silent.
     */
    override fun successAndAbnormal(response: String) {
        try {
            val jsonObject = JSONObject.parseObject(response)
            if (jsonObject.containsKey("code")) {
                if (jsonObject.getString("code") == null) {
                    minePageDataCall.failed()
                    return
                }
            } else {
                minePageDataCall.failed()
            }
        } catch (e: Exception) {
            minePageDataCall.failed()
        }

    }


}
