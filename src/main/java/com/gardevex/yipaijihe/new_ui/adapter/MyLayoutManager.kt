package com.gardevex.yipaijihe.new_ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Flow layout for label lists: items are placed left to right and wrap to a new row when the
 * width runs out. All items are laid out at once; the list scrolls vertically when taller than
 * the RecyclerView.
 */
class MyLayoutManager : RecyclerView.LayoutManager() {
    private var totalHeight = 0
    private var scrollOffset = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val maxRight = width - paddingRight
        var left = paddingLeft
        var top = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val h = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            if (left + w > maxRight && left > paddingLeft) {
                left = paddingLeft
                top += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, left, top - scrollOffset, left + w, top + h - scrollOffset)
            left += w
            rowHeight = maxOf(rowHeight, h)
        }
        totalHeight = top + rowHeight + paddingBottom
        // Keeps the offset valid after the data shrank.
        val maxOffset = maxOf(0, totalHeight - height)
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset)
            scrollOffset = maxOffset
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxOffset = maxOf(0, totalHeight - height)
        val consumed = (scrollOffset + dy).coerceIn(0, maxOffset) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
