/*
 * Bridge for WebView JavaScript that hands back the slide check's token, sessionId and sig to the
 * caller as extras with result code 1011, then closes the activity.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

class MyVerify(private val context: Activity) {
    @JavascriptInterface
    fun getSlideData(token:String, sessionId:String,sig:String) {
        val intent = Intent()
        intent.putExtra("token", token)
        intent.putExtra("sessionId",sessionId)
        intent.putExtra("sig",sig)
        context.setResult(1011, intent)
        context.finish()
    }
}
