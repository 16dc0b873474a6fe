/*
 * Calls followCall for every reply that reaches OnResponse; the reply body is never read.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.gardevex.yipaijihe.utils.Http

class FollowResponse(  //关注
    private val followRequestsCallBack: MineModel.FollowRequestsCallBack
) : Http.onResponse {
    override fun OnResponse(response: String) {
        followRequestsCallBack.followCall()
    }
}
