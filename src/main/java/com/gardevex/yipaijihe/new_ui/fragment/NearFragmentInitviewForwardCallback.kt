/*
 * A ForwardToSettingsCallback that shows nothing, so permanently denied permissions stay denied
 * without a settings dialog.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

object NearFragmentInitviewForwardCallback : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        // No settings dialog on the initial request
    }
}
