/*
 * A MoreListener whose moreListener callback does nothing.
 */
package com.gardevex.yipaijihe.new_ui.fragment

class NearFragmentShowPageMoreListener : NearPeopleFragment.MoreListener {
    override fun moreListener() {

    }
}
