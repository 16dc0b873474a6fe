/*
 * Shows a two-column staggered grid of cards for one id and city code. It loads the first page
 * when the view is created and loads further pages when the adapter's more-listener fires. The id
 * and city code are stored in the argument bundle and read back in onCreateView. The model fetches
 * each page and hands the batch to the adapter, which appends it. refreshData empties the adapter
 * and loads again from a new model.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.OrgCardRecyclerVewAdapter;
import com.gardevex.yipaijihe.modle.OrgCardFragmentModle;
import com.gardevex.yipaijihe.utils.BaseFragment;

public class OrgCardFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private OrgCardRecyclerVewAdapter recyclerVewAdapter;
    private OrgCardFragmentModle modle;
    private String id;
    private String cityCode;

    public OrgCardFragment() {
    }

    /**
     * Both values go into the arguments bundle, not into fields, because onCreateView reads them
     * back from the bundle.
     */
    public OrgCardFragment(String id, String cityCode) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("cityCode", cityCode);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_org_card, container, false);
        id = getArguments().getString("id");
        cityCode = getArguments().getString("cityCode");
        modle = new OrgCardFragmentModle(getContext());
        // initView must run before initData, because initData's callbacks and the more-listener
        // use the adapter that initView creates.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        modle.getData(data -> recyclerVewAdapter.addData(data), id, cityCode);
        recyclerVewAdapter.setMoreListener(() -> {
            modle.getMoreData(data -> recyclerVewAdapter.addData(data), id, cityCode);
        });
    }

    private void initView(View view) {
        recyclerView = view.findViewById(com.luck.picture.lib.R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerVewAdapter = new OrgCardRecyclerVewAdapter(getContext());
        recyclerView.setAdapter(recyclerVewAdapter);
    }

    public void refreshData() {
        // The guard covers a call made before onCreateView has created the adapter.
        if (recyclerVewAdapter != null) {
            recyclerVewAdapter.clearDara();
        }
        // Replacing the model drops whatever state the previous instance kept between its getData
        // and getMoreData calls.
        modle = new OrgCardFragmentModle(getContext());
        modle.getData(data -> recyclerVewAdapter.addData(data), id, cityCode);
    }
}
