/*
 * Grid layout manager whose canScrollVertically always returns false, so the grid itself never
 * handles vertical scrolling.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 禁止纵向滚动的GridLayoutManager
 */
class PhotoWallLayoutManager : GridLayoutManager {
    constructor(
        context: Context?,
        spanCount: Int
    ) : super(context, spanCount)

    override fun canScrollVertically(): Boolean {
        return false
    }
}
