/*
 * Wraps a SwipeRefreshLayout and sets its spinner to the accent color each time it is fetched,
 * skipping this when the layout is null.
 */
package com.gardevex.yipaijihe.view.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardevex.yipaijihe.R;

public class RefreshView {
    private SwipeRefreshLayout refresh;

    public RefreshView(SwipeRefreshLayout refresh){
        this.refresh=refresh;
    }
    public SwipeRefreshLayout getRefresh() {
        if (refresh!=null){
            refresh.setColorSchemeResources(R.color.colorAccent);

        }
        return refresh;

    }
}
