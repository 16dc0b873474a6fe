/*
 * Shows two popups anchored to a view through PopUtils: a nearby-filter toggle that flips the
 * shared OpenConstruction.nearOnLine flag and reports back through ScreenCallBack, and a like
 * animation that scales in, fades and closes itself. Both wait until the anchor is laid out before
 * showing, since their offsets use its size, and the filter popup also dims the host window while
 * it is open.
 */
package com.gardevex.yipaijihe.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.thirdgoddess.tnt.view.DipPx

/**
 * 封装弹出框
 */
class PopWindowUtils(var context: Context) {

    /**
     * Each animation step in showLikeObj overwrites this, so it keeps only the latest animator.
     */
    lateinit var objectAnimator: ObjectAnimator

    //附近 筛选弹窗
    fun showScreen(v: View?, screenCallBack: ScreenCallBack) {
        val popView = View.inflate(context, R.layout.n_pop_screen, null)
        val img = popView.findViewById<ImageView>(R.id.img)
        val text = popView.findViewById<TextView>(R.id.text)
        val item = popView.findViewById<LinearLayout>(R.id.item)

        if (OpenConstruction.nearOnLine) {
            img.setImageResource(R.mipmap.n_pop_screen_y)
            text.setTextColor(Color.parseColor("#6EA8FF"))
        } else {
            img.setImageResource(R.mipmap.n_pop_screen_n)
            text.setTextColor(Color.parseColor("#666666"))
        }

        val popUtils = PopUtils(v, popView)

        item.setOnClickListener {
            // Only when clickNext() returns true does the flag flip and the callback fire;
            // otherwise the popup stays open.
            if (activity.clickNext()) {
                OpenConstruction.nearOnLine = !OpenConstruction.nearOnLine
                screenCallBack.callBack()
                popUtils.dismissPop()
            }
        }

        // The popup sits 24dp left of the anchor and two anchor heights up, so a 40px anchor gives
        // a -80px vertical offset.
        v?.post { popUtils.showPopXY(-DipPx.dipGoPx(context, 24f), -v.height * 2) }

        //弹窗显示时压暗背景
        val lp = activity.window.attributes
        lp.alpha = 0.9f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp


        // Undoes the dimming above whenever the popup closes.
        popUtils.popWindow.setOnDismissListener {
            val lp = activity.window.attributes
            lp.alpha = 1f
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp
        }
    }


    //点赞
    fun showLikeObj(v: View?, x: Int) {
        val popView = View.inflate(context, R.layout.n_pop_dynamic_like, null)
        val image = popView.findViewById<ImageView>(R.id.image)

        //动画
        objectAnimator = ObjectAnimator.ofFloat(image, "scaleX", 0.0f, 1.3f)
        objectAnimator.duration = 300
        objectAnimator.start()

        objectAnimator = ObjectAnimator.ofFloat(image, "scaleY", 0.0f, 1.3f)
        objectAnimator.duration = 300
        objectAnimator.start()

        val popUtils = PopUtils(v, popView)


        v?.post {
            // An x of 0 aligns the popup to the anchor's left edge, while 1 and 2 shift it right
            // by a quarter of the anchor's width; other values show nothing.
            when (x) {
                0 -> popUtils.showPopXY(0, (-v.height * 2.5f).toInt())


                1 -> popUtils.showPopXY(v.width / 4, (-v.height * 2.5f).toInt())

                2 -> popUtils.showPopXY(v.width / 4, (-v.height * 2.5f).toInt())
            }

            //渐隐
            Handler().postDelayed({
                objectAnimator = ObjectAnimator.ofFloat(image, "alpha", 1.0f, 0.0f)
                objectAnimator.duration = 250
                objectAnimator.start()
            }, 300)

            // Scale-in ends at 300 ms, the fade runs until 550 ms, and the popup closes at 600 ms.
            Handler().postDelayed({
                popUtils.dismissPop()
            }, 600)
        }

    }

    /**
     * Any use throws ClassCastException unless the context is a BaseActivity.
     */
    private val activity: BaseActivity
        get() = context as BaseActivity


    interface ScreenCallBack {
        fun callBack()
    }
}
