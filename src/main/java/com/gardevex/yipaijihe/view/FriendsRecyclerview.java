package com.gardevex.yipaijihe.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used inside FriendsScrollview pages: it scrolls itself once the outer view has
 * reached its limit.
 */
public class FriendsRecyclerview extends RecyclerView {
    public FriendsRecyclerview(Context context) {
        super(context);
    }

    public FriendsRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stopped, the list takes no nested scroll of its own, so the scroll view around it moves it.
     */
    public void setStop(boolean stop) {
        setNestedScrollingEnabled(!stop);
    }
}
