/*
 * Caps the vertical scroll at maxScrollY by clamping every scrollTo call on this view; the default
 * Integer.MAX_VALUE applies no cap.
 */
package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that scrolls no further than setMaxScrollY, so a list below that point gets
 * the remaining scroll.
 */
public class FriendsScrollview extends NestedScrollView {
    private int maxScrollY = Integer.MAX_VALUE;

    public FriendsScrollview(Context context) {
        super(context);
    }

    public FriendsScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxScrollY(int maxScrollY) {
        // A negative limit becomes 0, and a view already past the new limit is pulled back to it
        // at once.
        this.maxScrollY = Math.max(maxScrollY, 0);
        if (getScrollY() > this.maxScrollY) {
            scrollTo(getScrollX(), this.maxScrollY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only y is clamped; x passes through unchanged.
        super.scrollTo(x, Math.min(y, maxScrollY));
    }
}
