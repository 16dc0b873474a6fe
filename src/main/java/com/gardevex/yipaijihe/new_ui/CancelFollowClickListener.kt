/*
 * Unfollows the user shown on OtherHome when clickNext allows the tap: it sends the cancel request
 * through mineModel and closes the more dialog without waiting for the reply.
 */
package com.gardevex.yipaijihe.new_ui

import android.view.View
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.MineModel

class CancelFollowClickListener(private val home: OtherHome) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (home.clickNext()) {
            // true requests cancellation; the follow button reappears and followStatus clears only
            // in followCancellationCall.
            home.mineModel.followRequests(home.currentUserId, true, object : MineModel.FollowRequestsCallBack {
                override fun followCancellationCall() {
                    home.findViewById<TextView>(R.id.follow).visibility = View.VISIBLE
                    home.followStatus = false
                }
            })
            // This runs before any reply arrives, so the dialog closes even if the request fails.
            home.moreDialog.dismiss()
        }
    }
}
