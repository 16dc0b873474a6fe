/*
 * Maps the raw reply text to a follow flag. Exactly "liked" or "friend" gives true, and any other
 * string, empty included, gives false.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.gardevex.yipaijihe.utils.Http

class FollowStatusResponse(
    private val followRequestsCallBack: MineModel.FollowRequestsCallBack
) : Http.onResponse {
    override fun OnResponse(response: String) {
        if (response == "liked" || response == "friend") {
            followRequestsCallBack.followStatus(true)
        } else {
            followRequestsCallBack.followStatus(false)
        }
    }

}
