/*
 * Another MoreListener whose callback has no effect.
 */
package com.gardevex.yipaijihe.new_ui.fragment

class NearFragmentShowPageMoreListenerTwo : NearPeopleFragment.MoreListener {
    override fun moreListener() {

    }
}
