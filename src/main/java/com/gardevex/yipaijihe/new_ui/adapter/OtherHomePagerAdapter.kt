/*
 * Shows a caller-built list of views as pager pages. The list is used as given, not copied, so the
 * owner must call notifyDataSetChanged after changing it.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of a profile's photo wall: one ready-made view per photo.
 */
class OtherHomePagerAdapter(private val viewList: MutableList<View>) : PagerAdapter() {

    override fun getCount(): Int = viewList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * The page view is its own key, matched by isViewFromObject.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewList[position])
        return viewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(viewList[position])
    }
}
