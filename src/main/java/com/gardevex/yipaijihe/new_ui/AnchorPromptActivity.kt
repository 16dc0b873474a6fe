/*
 * Shows a fixed prompt layout with immersive status-bar padding, and its only action is a back
 * button that calls removeActivity.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

import kotlinx.android.synthetic.main.activity_anchor_prompt.*

class AnchorPromptActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_prompt)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        backButton.setOnClickListener {
            removeActivity()
        }
    }
}
