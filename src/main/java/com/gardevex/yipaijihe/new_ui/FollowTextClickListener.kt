/*
 * Handles the follow button on OtherHome. After a click that clickNext() allows, it sends a follow
 * request for currentUserId. On success it hides the button and sets followStatus.
 */
package com.gardevex.yipaijihe.new_ui

import android.view.View
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * 关注点击监听
 */
class FollowTextClickListener(private val home: OtherHome) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (home.clickNext()) {
            home.mineModel.followRequests(home.currentUserId, false, object : MineModel.FollowRequestsCallBack {
                override fun followCall() {
                    home.findViewById<TextView>(R.id.follow).visibility = View.INVISIBLE
                    home.followStatus = true
                    ToastUtils.toast(home, "关注成功")
                }
            })
            // The more dialog closes at once, before the request answers.
            home.moreDialog.dismiss()
        }
    }
}
