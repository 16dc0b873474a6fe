/*
 * Handles PermissionX's answer to a permission request for NearFragment. With every permission
 * granted and location services on, it hides near_dw_prompt_ll and asks the model for a position
 * through NearFragmentOnClickLocationCallback. Unlike the Initview variant, it neither looks up
 * the city nor calls showPage. Denial shows the prompt and toasts that the feature needs the
 * permission.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.permissionx.guolindev.callback.RequestCallback
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.MediaUtils
import com.gardevex.yipaijihe.utils.ToastUtils

class NearFragmentOnClickRequestCallback(val fragment: NearFragment) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            if (MediaUtils.isLocServiceEnable(fragment.context)) {
                fragment.inflate.findViewById<LinearLayout>(R.id.near_dw_prompt_ll).visibility =
                    View.GONE
                fragment.model.getLaAndLo(
                    fragment.context,
                    fragment.baseActivity.userId_2,
                    NearFragmentOnClickLocationCallback(this)
                )
            } else ToastUtils.toastCenter(fragment.context, "请打开手机GPS定位服务")

        } else {
            fragment.inflate.findViewById<LinearLayout>(R.id.near_dw_prompt_ll).visibility =
                View.VISIBLE
            ToastUtils.toastCenter(fragment.context, "允许权限后使用此功能")
        }

    }
}
