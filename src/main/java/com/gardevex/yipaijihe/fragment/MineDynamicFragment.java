/*
 * Shows one user's dynamic posts in a vertical list. The user id travels in the fragment
 * arguments: onCreateView reads it, builds the model, sets up the list and then requests data. The
 * model's callback installs a new adapter holding the returned dynamic list. When no id was
 * passed, the hosting activity's id is used.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.MineDynamicRecyclerViewAdapter;
import com.gardevex.yipaijihe.modle.MineFragmentModle3;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.view.FriendsRecyclerview;

public class MineDynamicFragment extends BaseFragment {
    private FriendsRecyclerview dynamicRecyclerView;
    private MineDynamicRecyclerViewAdapter mineDynamicRecyclerViewAdapter;
    private MineFragmentModle3 modle;
    private String userId;
    public MineDynamicFragment() {
    }

    /**
     * Storing the id in the arguments Bundle rather than a field lets it survive when the system
     * re-creates the fragment through the no-argument constructor.
     */
    public MineDynamicFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        userId = getArguments().getString("userId");
        View view = inflater.inflate(R.layout.fragment_mine_dynamic, container, false);
        modle = new MineFragmentModle3(getContext());
        // initView must come before initData, because the data callback sets its adapter on
        // dynamicRecyclerView.
        initView(view);
        initData(view);
        return view;
    }
    private void initData(View view) {
        // userId is null when the no-argument constructor was used; the activity must then be a
        // BaseActivity, or the cast fails.
        if (userId == null) {
            userId = ((BaseActivity) getActivity()).getUserId_2();
        }
        modle.getDynamic(userId, (myInforBean, myInforMessageBean, dynamicList, worldList) -> {
            mineDynamicRecyclerViewAdapter = new MineDynamicRecyclerViewAdapter(getContext(), dynamicList);
            dynamicRecyclerView.setAdapter(mineDynamicRecyclerViewAdapter);
        });
    }
    private void initView(View view) {
        dynamicRecyclerView = view.findViewById(R.id.dynamicRecyclerView);
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
}
