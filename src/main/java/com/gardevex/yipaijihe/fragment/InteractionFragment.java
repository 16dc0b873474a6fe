/*
 * Shows a vertical list of interaction items for a type string taken from the fragment arguments,
 * loading pages through InteractionFragmentModel and feeding them to InteractionAdapter. There are
 * two pull-to-refresh containers: one wraps the list, and the other is shown when the first page
 * comes back empty; getData switches between them. onCreateView creates the model and adapter
 * before initView attaches the adapter and before initData registers the listeners, and that order
 * must be kept.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.InteractionAdapter;
import com.gardevex.yipaijihe.bean.InteractionBean;
import com.gardevex.yipaijihe.modle.InteractionFragmentModel;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class InteractionFragment extends BaseFragment {
    private String type;
    private RecyclerView messageRecyclerView;
    private InteractionAdapter adapter;
    private InteractionFragmentModel model;
    private SmartRefreshLayout refreshLayout;
    private SmartRefreshLayout defaceRefreshLayout;

    public InteractionFragment() {
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so it survives when the
     * framework recreates the fragment with the no-argument constructor.
     */
    public InteractionFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interaction, container, false);
        // Needs the arguments set by the one-argument constructor; with the no-argument
        // constructor alone, getArguments() returns null.
        type = getArguments().getString("type");
        model = new InteractionFragmentModel(getContext(), type);
        adapter = new InteractionAdapter(getContext());
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        getData();
        // The adapter calls onMore when it wants another page; getData(true, ...) adds the result
        // after the rows already shown, while getData below replaces them.
        adapter.setOnMoreListener(new InteractionAdapter.onMoreListener() {
            @Override
            public void onMore() {
                model.getData(true, new InteractionFragmentModel.dataCallBack() {
                    @Override
                    public void call(InteractionBean o) {
                        adapter.addData(o.getData());
                    }
                });
            }

            @Override
            public void onToast(String s) {
                ToastUtils.toastCenter(getContext(), s);
            }
        });
        // The list's refresh indicator is finished as soon as the reload is started; the
        // empty-state container is finished instead inside getData's callback.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            getData();
            refreshLayout.finishRefresh();
        });
        defaceRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Reloads the first page (flag false). An empty result shows the empty-state container and
     * hides the list; otherwise the adapter is cleared and refilled, so a result of 3 items
     * replaces the old rows with exactly those 3.
     */
    private void getData() {
        model.getData(false, new InteractionFragmentModel.dataCallBack() {
            @Override
            public void call(InteractionBean o) {
                defaceRefreshLayout.finishRefresh();
                if (o.getData().size() == 0) {
                    defaceRefreshLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    defaceRefreshLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.clearData();
                    adapter.addData(o.getData());
                }
            }
        });
    }

    private void initView(View view) {
        messageRecyclerView = view.findViewById(R.id.messageRecyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        defaceRefreshLayout = view.findViewById(R.id.defaceRefreshLayout);
        // Vertical, not reversed, so the first item sits at the top.
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        messageRecyclerView.setAdapter(adapter);
    }
}
