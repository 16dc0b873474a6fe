/*
 * Shows a vertical list of organization entries for a user, fetched through
 * MineFragmentModle3.getOrgData and appended to MineOrgRecyclerViewAdapter. The user id and an
 * isMine flag come from the fragment arguments. isMine is handed to the adapter when it is
 * created, and a missing id falls back to the current user's id from the hosting BaseActivity.
 * initView must run before initData, whose callback uses the adapter.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.MineOrgRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.MineOrgBean;
import com.gardevex.yipaijihe.modle.MineFragmentModle3;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.view.FriendsRecyclerview;

import java.util.List;

public class MineOrgFragment extends BaseFragment {
    private MineFragmentModle3 modle;
    private String userId;
    private FriendsRecyclerview activityRecyclerView;
    private MineOrgRecyclerViewAdapter mineActivityRecyclerViewAdapter;
    /**
     * The default true is overwritten in onCreateView by getBoolean, which returns false when the
     * key is absent.
     */
    private boolean isMine = true;

    public MineOrgFragment() {
    }

    public MineOrgFragment(String userId, boolean isMine) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("isMine", isMine);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userId = getArguments().getString("userId");
        // Must be read before initView, because the adapter takes isMine at construction.
        isMine = getArguments().getBoolean("isMine");
        View view = inflater.inflate(R.layout.fragment_mine_activity, container, false);
        modle = new MineFragmentModle3(getContext());

        initView(view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        // With no id in the arguments, the current user's own id is used; this requires the host
        // activity to be a BaseActivity.
        if (userId == null) {
            userId = ((BaseActivity) getActivity()).getUserId_2();
        }
        modle.getOrgData(userId, new MineFragmentModle3.orgDataCall() {
            @Override
            public void orgData(List<MineOrgBean.DataBean> aData2s) {
                // Results are appended and nothing is cleared first, so an empty list leaves the
                // list empty.
                mineActivityRecyclerViewAdapter.addData(aData2s);
            }
        });
    }

    private void initView(View view) {
        activityRecyclerView = view.findViewById(R.id.activityRecyclerView);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mineActivityRecyclerViewAdapter = new MineOrgRecyclerViewAdapter(getContext(), isMine);
        activityRecyclerView.setAdapter(mineActivityRecyclerViewAdapter);
    }
}
