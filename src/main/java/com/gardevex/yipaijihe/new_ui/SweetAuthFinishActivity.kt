/*
 * Shows a completion screen whose title depends on the "type" string extra. Both the back button
 * and the commit button close it through removeActivity(), gated by clickNext().
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class SweetAuthFinishActivity : BaseActivity(), View.OnClickListener {

    var type = "0" //  1 人气认证； 2 申请主播

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweet_all_auth_finish)
        // If the extra is missing, getStringExtra returns null and toString() turns it into
        // "null". Neither title branch then matches, so the layout's own title stays.
        type = intent.getStringExtra("type").toString()
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleBar))

        initView()
        initData()

    }

    private fun initView() {
        // Any type other than "1" or "2", including "0", leaves the title unchanged.
        if (type == "1") {
            findViewById<TextView>(R.id.titleValue).text = "人气认证"
        } else if (type == "2") {
            findViewById<TextView>(R.id.titleValue).text = "申请主播"
        }
        findViewById<TextView>(R.id.commitButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                // The branches compare against ids read from the views themselves. Both branches
                // close the activity, so the two buttons behave the same.
                findViewById<ImageView>(R.id.back).id -> {
                    removeActivity()
                }
                findViewById<TextView>(R.id.commitButton).id -> {
                    removeActivity()
                }
            }
        }
    }

    private fun initData() {

    }

}
