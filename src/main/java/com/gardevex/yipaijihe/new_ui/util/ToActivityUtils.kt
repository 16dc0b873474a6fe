/*
 * Opens OtherHome with the user id and the optional bean as extras, only when the hosting
 * BaseActivity's clickNext returns true. The cast means context must be a non-null BaseActivity,
 * or the call throws.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.content.Context
import android.content.Intent
import com.gardevex.yipaijihe.new_ui.OtherHome
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.utils.BaseActivity
import java.io.Serializable

class ToActivityUtils(var context: Context?) {
    fun toOtherHome(userId : String,bean : ToOtherHomeBean?){
        if ((context as BaseActivity).clickNext()) {
            val intent = Intent(context, OtherHome::class.java)
            intent.putExtra("userId",userId)
            intent.putExtra("toOtherHomeBean",bean as Serializable?)
            context?.startActivity(intent)
        }
    }
}
