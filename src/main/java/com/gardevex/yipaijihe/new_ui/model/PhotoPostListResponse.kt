/*
 * Turns a post-list answer into PhotoPostListBean with Gson and passes only its data field on.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.PhotoPostListBean
import com.gardevex.yipaijihe.utils.Http

/**
 * 获取帖子列表
 */

class PhotoPostListResponse(private val callBackPostList: MineModel.CallBackPostList) : Http.onResponse {
    override fun OnResponse(s: String) {
        val photoPostListBean = Gson().fromJson(s, PhotoPostListBean::class.java)
        // Each instance reports to the one MineModel.CallBackPostList it was built with.
        callBackPostList.success(photoPostListBean.data)
    }
}
