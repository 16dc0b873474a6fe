/*
 * Hosts an OtherHomeDynamicFragment for the user id passed in the "userId" extra, under a title
 * bar that is padded for the immersive status bar.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.fragment.OtherHomeDynamicFragment
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class UserWordActivity : BaseActivity() {

    private lateinit var currentUserId:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_word)

        initView()

        findViewById<TextView>(R.id.activityTitle).text = "TA的世界"

        // The string template turns a missing extra into the text "null" instead of a Kotlin null.
        // This means the lateinit field is always set before the fragment is built.
        currentUserId = "${intent.getStringExtra("userId")}"

        supportFragmentManager.beginTransaction().run {
            replace(R.id.otherHomeDynamicFragment,OtherHomeDynamicFragment.newInstance(currentUserId))
            commit()
        }
    }

    private fun initView(){
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.v_title))
    }
}
