/*
 * For permanently denied permissions, shows PermissionX's dialog asking the user to enable them
 * manually in the app settings, with agree and cancel.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

object NearFragmentOnClickForwardCallback : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "您需要去应用程序设置当中手动开启权限",
            "同意",
            "取消"
        );
    }
}
