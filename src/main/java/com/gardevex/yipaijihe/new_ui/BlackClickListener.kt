/*
 * Handles the block button on OtherHome. It does this only when home.clickNext() allows the click.
 * It asks for confirmation with blackPrompt. On confirm it calls mineModel.saveBlack for
 * currentUserId, shows a toast, and closes the page.
 */
package com.gardevex.yipaijihe.new_ui

import android.view.View
import com.gardevex.yipaijihe.new_ui.bean.SaveBlackBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * 拉黑按钮
 */
class BlackClickListener(var home: OtherHome, var blackPrompt: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (home.clickNext()) {
            // The more-menu dialog is dismissed right after this dialog is shown. It does not wait
            // for the user's answer or for the server.
            DialogUtil(home).showConfirmDialog(blackPrompt, "取消", "确认",
                object : DialogUtil.OnConfirmClickListener {
                    override fun determine(): Boolean {
                        home.mineModel.saveBlack(
                            home.currentUserId,
                            object : MineModel.saveBlacksCall {
                                override fun dataCall(data: SaveBlackBean) {
                                    // The toast is chosen from the userBlack value loaded with the
                                    // page: "1" gives the removal text. A null minePageBean gives
                                    // the block text.
                                    if (home.minePageBean?.userBlack == "1")
                                        ToastUtils.toastCenter(
                                            home,
                                            "移除黑名单成功"
                                        )
                                    else
                                        ToastUtils.toastCenter(home, "拉黑成功")
                                    home.finish()
                                }
                            })
                        return true
                    }

                    override fun cancel(): Boolean {
                        return true
                    }
                })
            home.moreDialog.dismiss()
        }
    }
}
