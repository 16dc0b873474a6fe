/*
 * Shows the world group chat layout. Its initView method, which onCreate does not call, registers
 * one object with IMCenter that is both a receive-message wrapper and a recall listener.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage

class RongWorldGroupActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rong_im_world_group)

    }

    fun initView(){
        IMCenter.getInstance().addOnRecallMessageListener(
            object : RongIMClient.OnReceiveMessageWrapperListener(), RongIMClient.OnRecallMessageListener {
                override fun onMessageRecalled(
                    message: Message?,
                    recallNotificationMessage: RecallNotificationMessage?
                ): Boolean {
                    // Returns false for every recall and does nothing else with the message or its
                    // notification.
                    return false
                }

                override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                    // Returns true for every received message and ignores all of its arguments.
                    return true
                }
            })

    }

}
