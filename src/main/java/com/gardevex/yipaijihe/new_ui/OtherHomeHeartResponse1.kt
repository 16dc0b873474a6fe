/*
 * Reacts to an Http reply for a heart action on an OtherHome screen. OnResponse vibrates for 200
 * ms, then shows and plays the fly_heart_anim animation and hides it afterwards;
 * successAndAbnormal parses the reply as a MessageBean and may show a dialog.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.Animator
import android.content.Context
import android.os.Vibrator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.Http

/**
 * 爱心回调 1
 */
class OtherHomeHeartResponse1(private val home: OtherHome) : Http.onResponse {
    override fun OnResponse(response: String) {
        val vibrator = home.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
        home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).visibility = View.VISIBLE
        home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).playAnimation()
        // The listener hides the view when the animation ends and removes itself on end or cancel,
        // so repeated replies do not pile up listeners on the shared view.
        home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).visibility = View.GONE
                home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).removeAnimatorListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
                home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).removeAnimatorListener(this)
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    override fun successAndAbnormal(response: String?) {
        val bean = Gson().fromJson(response, Http.MessageBean::class.java)
        // Only code 1010 opens the diamondInsufficientDialog; any other code is ignored.
        if (bean.code == "1010") {
            DialogUtil(home).diamondInsufficientDialog()
        }
    }
}
