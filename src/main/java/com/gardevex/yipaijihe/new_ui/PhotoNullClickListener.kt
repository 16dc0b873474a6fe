/*
 * Click handler that asks the server through MineModel to invite the viewed user to upload photos.
 * On a "200" reply it shows a toast and changes the invite label.
 */
package com.gardevex.yipaijihe.new_ui

import android.view.View
import android.widget.TextView
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * 邀请对方上传照片点击监听
 */
class PhotoNullClickListener(
    private val home: OtherHome,
    private val postPhotoTv: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        home.mineModel.requestPerfectPhotoWall(home.currentUserId, object :
            MineModel.RequestPerfectPhotoWallCall {
            override fun dataCall(data: Http.MessageBean) {
                // Any other code leaves the label unchanged and shows nothing.
                if (data.code == "200") {
                    ToastUtils.toastCenter(home, "已邀约")
                    postPhotoTv.text = "已邀请，待对方上传"
                }
            }
        })
    }
}
