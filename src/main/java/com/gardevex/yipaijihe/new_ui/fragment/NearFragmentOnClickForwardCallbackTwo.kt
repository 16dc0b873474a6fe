/*
 * Same dialog and text as NearFragmentOnClickForwardCallback: on permanent denial it asks the user
 * to enable the permissions manually in app settings.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

object NearFragmentOnClickForwardCallbackTwo : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "您需要去应用程序设置当中手动开启权限",
            "同意",
            "取消"
        );
    }
}
