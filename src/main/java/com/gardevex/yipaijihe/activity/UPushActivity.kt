/*
 * Shows the activity_u_push layout on top of the Umeng notification-click activity and hands every
 * incoming push message to the base class unchanged.
 */
package com.gardevex.yipaijihe.activity

import android.content.Intent
import android.os.Bundle
import com.gardevex.yipaijihe.R
import com.umeng.message.UmengNotifyClickActivity

class UPushActivity:UmengNotifyClickActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_u_push)



    }
    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
    }
}
