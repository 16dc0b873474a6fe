/*
 * Hides the floating banner container float_lottie_rl when its close button is tapped; the loaded
 * image and its click listener stay in place.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.view.View
import android.widget.RelativeLayout
import com.gardevex.yipaijihe.R

class NearFragmentShowPageCloseClickListener(private val outer: NearFragmentShowPageResponse) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        outer.fragment.inflate.findViewById<RelativeLayout>(
            R.id.float_lottie_rl
        ).setVisibility(View.GONE)
    }
}
