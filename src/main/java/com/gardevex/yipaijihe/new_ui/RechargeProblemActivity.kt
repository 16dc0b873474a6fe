/*
 * Shows the recharge-problem help screen: it inflates its layout, makes the status bar immersive
 * with the title bar padded below it, and closes itself when the back button is tapped.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_recharge_problem.*

class RechargeProblemActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_problem)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)

        backButton.setOnClickListener {
            removeActivity()
        }
    }
}
