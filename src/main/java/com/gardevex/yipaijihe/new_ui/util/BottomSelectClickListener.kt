/*
 * Handles a tap on one row of a bottom selection dialog: it passes that row's title to the
 * caller's callback and, only when the callback returns true, slides the layout down off screen
 * and dismisses the dialog that util holds.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.gardevex.yipaijihe.new_ui.OpenConstruction

class BottomSelectClickListener(
    private val util: DialogUtil,
    private val bottomDialogClick: DialogUtil.BottomDialogClick,
    private val dataInfo: List<Any>,
    private val i: Int,
    private val bottomDialogSelectLayout: LinearLayout?
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Item i must be a BottomSelectBean, and a false result from the callback leaves the
        // dialog open and unmoved.
        if (bottomDialogClick.onClick((dataInfo.get(i) as DialogUtil.BottomSelectBean).title)) {
            util.objectAnimator = ObjectAnimator.ofFloat(
                bottomDialogSelectLayout,
                "translationY",
                0f,
                OpenConstruction.screenHeight.toFloat()
            )
            util.objectAnimator!!.duration = 400
            util.objectAnimator!!.start()
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    util.dialog!!.dismiss()
                }
            }, 300)
        }
    }
}
