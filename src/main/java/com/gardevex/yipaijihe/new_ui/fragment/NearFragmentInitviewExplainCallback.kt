package com.gardevex.yipaijihe.new_ui.fragment

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * Does nothing with the scope, so denied permissions get no rationale prompt.
 */
object NearFragmentInitviewExplainCallback : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // No reason dialog on the initial request
    }
}
