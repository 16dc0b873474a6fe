/*
 * Handles PermissionX's answer to a permission request for NearFragment. It passes itself to both
 * lookup callbacks so they can reach the fragment. If any permission is denied, it shows
 * near_dw_prompt_ll and toasts that the feature works once permission is granted.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.permissionx.guolindev.callback.RequestCallback
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.MediaUtils
import com.gardevex.yipaijihe.utils.ToastUtils

class NearFragmentInitviewRequestCallback(val fragment: NearFragment) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted) {
            // All permissions granted but location services off: nothing is looked up, and the
            // toast asks the user to turn on GPS.
            if (MediaUtils.isLocServiceEnable(fragment.context)) {
                fragment.inflate.findViewById<LinearLayout>(R.id.near_dw_prompt_ll).visibility =
                    View.GONE
                fragment.model.getLaAndLo(
                    fragment.context,
                    fragment.baseActivity.userId_2,
                    NearFragmentInitviewLocationCallback(this)
                )
                // This lookup is independent of the position lookup above, and the code imposes no
                // order on their callbacks.
                fragment.model.getProiceCity(fragment.activity, NearFragmentInitviewCityCallback(this))
            } else ToastUtils.toastCenter(fragment.context, "请打开手机GPS定位服务")
        } else {
            fragment.inflate.findViewById<LinearLayout>(R.id.near_dw_prompt_ll).visibility =
                View.VISIBLE
            ToastUtils.toastCenter(fragment.context, "允许权限后使用此功能")
        }

    }
}
