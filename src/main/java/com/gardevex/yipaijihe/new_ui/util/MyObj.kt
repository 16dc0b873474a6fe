/*
 * Bridge for WebView JavaScript: show opens QrShareActivity for "qrShare" or "GoShare" and
 * NewWithdrawalActivity for "withdraw".
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.gardevex.yipaijihe.new_ui.NewWithdrawalActivity
import com.gardevex.yipaijihe.new_ui.QrShareActivity

class MyObj(private val context: Context) {

    @JavascriptInterface
    fun show(key: String?) {
        // A null key or any other key matches no branch, so nothing opens.
        when(key){
            "qrShare","GoShare"->{
                context.startActivity(Intent(context, QrShareActivity::class.java))
            }
            "withdraw"->{
                context.startActivity(Intent(context, NewWithdrawalActivity::class.java))
            }
        }
    }
}
