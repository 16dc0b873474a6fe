/*
 * On tap, asks the server for the recharge-share content, sending sex as 1 when the profile sex is
 * 男 and 2 otherwise. It closes the dialog at once and leaves the sharing to
 * InvitationShareResponse.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

internal class InvitationClickListener(val dialogUtil: DialogUtil) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (dialogUtil.baseActivity.clickNext()) {
            val params2 = LinkedHashMap<String, String>()
            params2["sex"] = if ("男" == dialogUtil.baseActivity.userInformation.mainPageInfo.sex) "1" else "2"
            Http(dialogUtil.context, BaseUrl.isOpenRechargeShare(), params2).post(InvitationShareResponse(this))
            dialogUtil.dialog!!.dismiss()
        }
    }
}
