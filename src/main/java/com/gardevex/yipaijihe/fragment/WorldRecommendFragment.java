/*
 * Shows a vertically scrolling list of world entries, loaded through WorldFragmentModle3 into
 * WorldRecyclerViewAdapter. onCreateView inflates the layout and runs initView then initData.
 * initView wires the list and flips lookUserSex. initData issues the first request and registers
 * load-more and pull-to-refresh callbacks. All three requests pass the same lookUserSex, "0",
 * ageMin and ageMax; load-more appends its page, while pull-to-refresh replaces the shown rows.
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

public class WorldRecommendFragment extends WorldFragment3 {

    private RecyclerView recyclerView;
    private WorldFragmentModle3 modle;
    private WorldRecyclerViewAdapter worldRecyclerViewAdapter;
    /**
     * initView inverts this value before any request is made, so the first view queries "男" rather
     * than this initial value.
     */
    private String lookUserSex = "女";
    private SmartRefreshLayout refresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world_child , container , false);
        modle = new WorldFragmentModle3(getContext());
        initView(view);
        // initData has to run after initView because its callbacks use the refresh layout and the
        // adapter that initView creates.
        initData();

        return view;
    }

    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL , false));
        worldRecyclerViewAdapter = new WorldRecyclerViewAdapter(getContext());
        recyclerView.setAdapter(worldRecyclerViewAdapter);

        if ("女".equals(lookUserSex)){
            lookUserSex = "男";
        }else {
            lookUserSex = "女";
        }
    }


    private void initData() {

        modle.getWorldData(lookUserSex , "0" , ageMin , ageMax , data -> worldRecyclerViewAdapter.addData(data));
        worldRecyclerViewAdapter.setMoreLoadListener(() -> modle.getMoreWorldData(lookUserSex , "0" , ageMin , ageMax , data -> worldRecyclerViewAdapter.addData(data)));
        // The spinner is stopped and the list scrolled to the top before the old rows are cleared
        // and the fresh page is added.
        refresh.setOnRefreshListener(refreshLayout -> modle.getWorldData(lookUserSex , "0" , ageMin , ageMax , data -> {
            refresh.finishRefresh();
            moveToPosition(0);
            worldRecyclerViewAdapter.clearData();
            worldRecyclerViewAdapter.addData(data);
        }));

    }

    /**
     * A position of -1 is skipped. scrollToPositionWithOffset with offset 0 puts item n's top edge
     * at the list's top, and the cast relies on the LinearLayoutManager set in initView.
     */
    private void moveToPosition(int n) {
        if (n != -1){
            recyclerView.scrollToPosition(n);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(n, 0);
        }

    }

    public void refresh(String age , String sex){
    }

    /**
     * Field initializers run at construction, so these 18 and 45 bounds are already set by the
     * time initData reads them.
     */
    int ageMin = 18;
    int ageMax = 45;
}
