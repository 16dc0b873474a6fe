/*
 * Handles the position result for NearFragmentOnClickRequestCallback. Success hides
 * near_dw_prompt_ll and reloads nearPeopleFragment2 when present, and failure shows the prompt
 * again.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.BaseModle

class NearFragmentOnClickLocationCallback(private val outer: NearFragmentOnClickRequestCallback) :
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
