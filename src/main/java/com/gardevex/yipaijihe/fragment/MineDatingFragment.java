/*
 * Lists dating entries for a user id taken from the fragment arguments, loading them through
 * MineDatingFragmentModle and showing them in a vertical list through
 * MineDatingRecyclerVIewAdapter. When that id matches the current user's id from the hosting
 * BaseActivity, the adapter shows delete controls. A delete asks for confirmation before the model
 * deletes the entry and the adapter removes it by id. initView must run before initData, because
 * the data callback uses the adapter that initView creates.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.MineDatingRecyclerVIewAdapter;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.modle.MineDatingFragmentModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;

import java.util.List;

public class MineDatingFragment extends BaseFragment {
    private RecyclerView mineDatingRecyclerView;
    private LinearLayout defaultImage;
    private MineDatingFragmentModle mineDatingFragmentModle;
    private MineDatingRecyclerVIewAdapter mineDatingRecyclerVIewAdapter;
    private String userId;
    public MineDatingFragment() {
    }

    public MineDatingFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_dating, container, false);
        // userId may be null here; the model is built with it unchanged.
        userId = getArguments().getString("userId");
        mineDatingFragmentModle = new MineDatingFragmentModle(getContext(), userId);
        initView(view);
        initData(view);
        return view;
    }

    /**
     * Passes every result to the adapter, then hides the list when the result is empty and shows
     * it otherwise.
     */
    private void initData(View view) {
        mineDatingFragmentModle.getData(new MineDatingFragmentModle.dataCallBack() {
            @Override
            public void datingDataBack(List<DatingBean.DataBean> datingBeans) {
                mineDatingRecyclerVIewAdapter.addDatingData(datingBeans);
                if(datingBeans.size() == 0){
                    mineDatingRecyclerView.setVisibility(View.GONE);
                }else {
                    mineDatingRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView(View view) {
        mineDatingRecyclerView = view.findViewById(R.id.mineDatingRecyclerView);
        defaultImage = view.findViewById(R.id.defaultImage);
        mineDatingRecyclerVIewAdapter = new MineDatingRecyclerVIewAdapter(getContext());
        // Deletion is offered only when the ids are equal, so a null userId never enables it; the
        // cast requires the host activity to be a BaseActivity.
        if(userId != null && userId.equals(((BaseActivity)getActivity()).getUserId_2()))
            mineDatingRecyclerVIewAdapter.showDelete();

        mineDatingRecyclerVIewAdapter.setDeleteClckListener(bean -> {
            // The confirmation dialog opens only when clickNext() returns true.
            if(clickNext()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确定要删除这条约会吗？");
                builder.setPositiveButton("确定", (dialog, which) -> {
                    // The row is removed by id only from the callback passed to deleteDating, not
                    // at the moment the button is pressed.
                    mineDatingFragmentModle.deleteDating(bean, () -> mineDatingRecyclerVIewAdapter.deleteDating(bean.getId()));
                });
                // The cancel button does nothing beyond the dialog's own dismissal.
                builder.setNeutralButton("取消", (dialog, which) ->{});
                builder.create().show();
            }
        });
        mineDatingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        mineDatingRecyclerView.setAdapter(mineDatingRecyclerVIewAdapter);
    }
}
