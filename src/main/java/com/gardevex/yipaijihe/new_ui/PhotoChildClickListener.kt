/*
 * Handles taps on a photo in the OtherHome photo-wall list and picks a viewer by comparing
 * userId_2 with currentUserId. When they differ, the whole page bean goes to SeePhotoListActivity
 * with the tapped index. When they match, the raw image list goes to MinePhotoWallActivity with
 * isOther set.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.MinePhotoWallActivity
import java.io.Serializable

class PhotoChildClickListener(
    private val home: OtherHome,
    private val imgDataTemp: List<Any>?
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the photo_img child reacts; taps on other child views of the item are ignored.
        if (view.id == R.id.photo_img) {
            if (home.userId_2 != home.currentUserId) {
                val intent = Intent(home, SeePhotoListActivity::class.java)
                // The index is sent as a String here but as an Int in the other branch, so each
                // receiving activity must read its own type.
                intent.putExtra("select_position", position.toString())
                intent.putExtra("photo_wall_bean", home.minePageBean as Serializable)
                home.startActivityForResult(intent, 1014)
            } else {
                val intent = Intent(home, MinePhotoWallActivity::class.java)
                intent.putExtra("data", imgDataTemp as Serializable)
                intent.putExtra("position", position)
                intent.putExtra("isOther", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                home.startActivity(intent)
            }
        }
    }
}
