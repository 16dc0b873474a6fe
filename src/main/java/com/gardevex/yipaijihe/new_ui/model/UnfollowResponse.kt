/*
 * Reports an unfollow answer to MineModel.FollowRequestsCallBack; the body is never read, so its
 * content changes nothing.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.gardevex.yipaijihe.utils.Http

class UnfollowResponse(  //取消关注
    private val followRequestsCallBack: MineModel.FollowRequestsCallBack
) : Http.onResponse {
    override fun OnResponse(response: String) {
        followRequestsCallBack.followCancellationCall()
    }

}
