/*
 * Shows short toasts with a custom layout, either at the default position or centred. Any request
 * made less than 350 ms after the last shown toast is dropped. The timestamp and toast reference
 * are shared by both methods, so the throttle applies across them.
 */
package com.gardevex.yipaijihe.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.gardevex.yipaijihe.R
import kotlin.jvm.JvmStatic

object ToastUtils {
    private var mToast: Toast? = null
    private var showTimestamp: Long = 0

    @JvmStatic
    fun toast(context: Context?, message: String?) {
        val current = System.currentTimeMillis()
        // For example, a toast shown at 1000 ms blocks calls until 1350 ms, so a call at 1200 ms
        // returns without showing anything.
        if (current - showTimestamp < 350) {
            return
        }
        mToast = Toast.makeText(
            context?.applicationContext,
            message,
            Toast.LENGTH_SHORT
        )
        //设置最终视图
        val popView = View.inflate(context, R.layout.view_toast, null)
        val toastText = popView.findViewById<TextView>(R.id.toastText)
        toastText.text = message

        mToast?.view = popView
        mToast?.show()
        // The time is recorded only after showing, so dropped calls don't extend the quiet period.
        showTimestamp = System.currentTimeMillis()
    }

    @JvmStatic
    fun toastCenter(context: Context?, message: String?) {
        val current = System.currentTimeMillis()
        if (current - showTimestamp < 350) {
            return
        }
        mToast = Toast.makeText(
            context?.applicationContext,
            message,
            Toast.LENGTH_SHORT
        )
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        //设置最终视图
        val popView = View.inflate(context, R.layout.view_toast, null)
        val toastText = popView.findViewById<TextView>(R.id.toastText)
        toastText.text = message

        mToast?.view = popView
        mToast?.show()
        showTimestamp = System.currentTimeMillis()
    }
}
