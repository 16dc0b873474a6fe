/*
 * Parses the reply into LikeListBean and passes its data to CallBackLikeList.success. For a null
 * reply Gson returns null, so reading data throws.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.LikeListBean
import com.gardevex.yipaijihe.utils.Http

class LikeListResponse(private val callBackLikeList: MineModel.CallBackLikeList) : Http.onResponse {
    override fun OnResponse(s: String?) {
        val likeListBean = Gson().fromJson(s, LikeListBean::class.java)
        callBackLikeList.success(likeListBean.data)
    }
}
