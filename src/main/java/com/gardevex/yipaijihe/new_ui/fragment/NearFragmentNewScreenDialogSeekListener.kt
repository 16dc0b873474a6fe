/*
 * Copies the dual-thumb seek bar's range into the shared OpenConstruction age filter on every
 * change; the before and after hooks do nothing.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.view.AgaSelectSeeBar

class NearFragmentNewScreenDialogSeekListener : AgaSelectSeeBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: AgaSelectSeeBar, progressLow: Int, progressHigh: Int) {
        // Progress 0 corresponds to age 18
        OpenConstruction.nearMinAge = progressLow + 18
        // Example: thumbs at 2 and 22 give ages 20 to 40.
        OpenConstruction.nearMaxAge = progressHigh + 18
    }

    override fun onProgressBefore() {
    }

    override fun onProgressAfter() {
    }
}
