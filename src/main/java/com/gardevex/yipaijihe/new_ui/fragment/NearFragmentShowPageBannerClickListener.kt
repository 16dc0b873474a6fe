/*
 * Opens InvitationActivity with the url and title of the banner bean captured when the response
 * was parsed. It does this only when the fragment's clickNext check returns true.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Intent
import android.view.View
import com.gardevex.yipaijihe.new_ui.InvitationActivity
import com.gardevex.yipaijihe.new_ui.bean.IsIndexFloatBean

class NearFragmentShowPageBannerClickListener(
    private val outer: NearFragmentShowPageResponse,
    private val bean: IsIndexFloatBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (outer.fragment.clickNext()) {
            val intent = Intent(outer.fragment.context, InvitationActivity::class.java)
            intent.putExtra("url", bean.data.url)
            intent.putExtra("title", bean.data.title)
            outer.fragment.startActivity(intent)
        }
    }
}
