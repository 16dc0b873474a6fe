/*
 * Parses the reply into ImUserInfoBean with Gson and passes its data field to
 * ImUserInfoCallBack.userInfo. A reply that fails to parse throws before the callback runs.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.rong.ImUserInfoBean
import com.gardevex.yipaijihe.utils.Http

class ImUserInfoResponse(  //融云用户信息
    private val imUserInfoCallBack: MineModel.ImUserInfoCallBack
) : Http.onResponse {
    override fun OnResponse(response: String) {
        imUserInfoCallBack.userInfo(
            Gson().fromJson<ImUserInfoBean>(
                response,
                ImUserInfoBean::class.java
            ).data
        )
    }
}
