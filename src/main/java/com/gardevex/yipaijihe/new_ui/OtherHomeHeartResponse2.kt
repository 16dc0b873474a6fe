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

class OtherHomeHeartResponse2(private val home: OtherHome) : Http.onResponse {
    override fun OnResponse(response: String) {
        val vibrator: Vibrator = home.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
        home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).visibility = View.VISIBLE
        home.findViewById<LottieAnimationView>(R.id.fly_heart_anim).playAnimation()
        // On end the listener hides the view again, and on end or cancel it removes itself, so
        // later replies do not stack listeners on the same view.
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
        // Code 1010 alone triggers diamondInsufficientDialog; other codes pass without any action.
        if (bean.code == "1010") {
            DialogUtil(home).diamondInsufficientDialog()
        }
    }
}
