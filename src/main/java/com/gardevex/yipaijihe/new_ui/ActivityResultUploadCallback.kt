/*
 * Handles the result of a single-file upload for EditingMaterials, treating the file as a profile
 * picture. On success the returned url goes to the model's isPicOneself check. A normal response
 * stores the url as the head image on the activity's private UserInformationBean and shows it in
 * the face view, while an abnormal response shows a toast. Every path dismisses the loading
 * dialog.
 */
package com.gardevex.yipaijihe.new_ui

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.UserInformationBean
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.CircleImageView

class ActivityResultUploadCallback(private val activity: EditingMaterials) : UpFileUtils.UpSingleFileCallBack {
    override fun success(url: String?) {
        activity.dismissLoadingDialog()
            // The url is forced non-null, so a success call with null throws here before the check
            // runs.
            activity.model.isPicOneself(url!!, object : Http.onResponse {
                override fun OnResponse(OkGoString: String?) {
                    // postBean is private in EditingMaterials, so it is read by field name
                    val postBean = EditingMaterials::class.java.getDeclaredField("postBean")
                            .apply { isAccessible = true }
                            .get(activity) as UserInformationBean
                    postBean.userDetail.headImg = url
                    Glide.with(activity.applicationContext)
                            .load(url)
                            .into(activity.findViewById<CircleImageView>(R.id.face))
                    activity.dismissLoadingDialog()
                }

                override fun successAndAbnormal(msg: String?) {
                    activity.dismissLoadingDialog()
                    ToastUtils.toast(activity, "请确保上传图片是本人")
                }

            })
    }

    override fun failed() {
        activity.dismissLoadingDialog()
    }

}
