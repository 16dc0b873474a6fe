/*
 * Before re-requesting, shows PermissionX's reason dialog saying the nearby feature depends on
 * these permissions; agreeing re-requests them, cancel stops.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

object NearFragmentOnClickExplainCallback : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "即将重新申请的权限是附近功能必须依赖的权限",
            "同意",
            "取消"
        );
    }
}
