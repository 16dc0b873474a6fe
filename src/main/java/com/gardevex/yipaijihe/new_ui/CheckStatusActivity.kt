package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.LinearLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

/**
 * Last registration step: the submitted data (verification code or WeChat) is under review.
 */
class CheckStatusActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_status)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.title_bar))
    }
}
