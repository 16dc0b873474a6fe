/*
 * Shows one line type's world list with pull-to-refresh and load-more, as one page of
 * WorldFragment3's pager. It extends WorldFragment3 but replaces onCreateView with its own layout,
 * so the parent's binding, dialog and pager are never set up here. Its own lookUserSex, minAge and
 * maxAge hide the parent's fields. These filters start at the same defaults and change only
 * through refreshPageData, which the parent calls from its filter dialog.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.WorldRecyclerViewAdapter;
import com.gardevex.yipaijihe.modle.WorldFragmentModle3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 已废弃
 */
@Deprecated
public class WorldOnLineFragment extends WorldFragment3 {

    private String lookUserSex = "女";  // 女士，男士，或全部
    //年龄刻度
    int minAge = 18;
    int maxAge = 45;
    private RecyclerView recyclerView;
    private WorldRecyclerViewAdapter worldRecyclerViewAdapter;
    private WorldFragmentModle3 modle;
    private SmartRefreshLayout refresh;
    private String lineType;

    public WorldOnLineFragment() {
    }

    public WorldOnLineFragment(String lineType) {
        Bundle args = new Bundle();
        args.putString("lineType", lineType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world_child, container, false);
        // lineType is read from the arguments so the value survives fragment re-creation.
        lineType = getArguments().getString("lineType");
        modle = new WorldFragmentModle3(getContext());
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        worldRecyclerViewAdapter = new WorldRecyclerViewAdapter(getContext());
        recyclerView.setAdapter(worldRecyclerViewAdapter);
    }

    private void initData() {
        // All three loads read the fields when they run, so after refreshPageData, later pages and
        // pulls use the new filters. The first load and load-more append; pull-to-refresh ends the
        // refresh indicator, scrolls to the top and replaces the list.
        modle.getWorldData(lookUserSex, lineType, minAge, maxAge, (worldList) -> {
            worldRecyclerViewAdapter.addData(worldList);
        });
        worldRecyclerViewAdapter.setMoreLoadListener(() -> {
            modle.getMoreWorldData(lookUserSex, lineType, minAge, maxAge, (worldList) -> {
                worldRecyclerViewAdapter.addData(worldList);
            });
        });
        refresh.setOnRefreshListener((item) -> {
            modle.getWorldData(lookUserSex, lineType, minAge, maxAge, (worldList) -> {
                refresh.finishRefresh();
                moveToPosition(0);
                worldRecyclerViewAdapter.clearData();
                worldRecyclerViewAdapter.addData(worldList);
            });
        });
    }

    private void moveToPosition(int n) {
        if (n != -1) {
            recyclerView.scrollToPosition(n);
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(n, 0);
        }
    }

    /**
     * Stores the filters before loading, so load-more and pull-to-refresh keep using them. No
     * online flag is taken, because lineType stays fixed for each page.
     */
    public void refreshPageData(String lookUserSex, int minAge, int maxAge) {
        this.lookUserSex = lookUserSex;
        this.minAge = minAge;
        this.maxAge = maxAge;
        modle.getWorldData(this.lookUserSex, lineType, minAge, maxAge, (worldList) -> {
            refresh.finishRefresh();
            moveToPosition(0);
            worldRecyclerViewAdapter.clearData();
            worldRecyclerViewAdapter.addData(worldList);
        });
    }
}
