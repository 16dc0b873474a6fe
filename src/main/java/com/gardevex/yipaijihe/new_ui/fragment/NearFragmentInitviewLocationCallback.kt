/*
 * Handles the result of the position lookup. Success hides the near_dw_prompt_ll prompt and
 * reloads nearPeopleFragment2 if it exists. Failure shows the prompt again so the user can retry.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.BaseModle

class NearFragmentInitviewLocationCallback(private val outer: NearFragmentInitviewRequestCallback) :
    BaseModle.LocationCallBack {
    override fun success(la: Double, lo: Double) {
        outer.fragment.inflate.findViewById<LinearLayout>(R.id.near_dw_prompt_ll).visibility =
            View.GONE
        outer.fragment.nearPeopleFragment2?.getNearData()
    }

    override fun fail() {
        outer.fragment.inflate.findViewById<LinearLayout>(R.id.near_dw_prompt_ll).visibility =
            View.VISIBLE
    }
}
