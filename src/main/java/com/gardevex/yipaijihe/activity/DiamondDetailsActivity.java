/*
 * Shows a vertical list of diamond detail records for the type given in the launching intent. Data
 * comes from DiamondDetailsActivityModle and is shown through DiamondDetailsAdapter. onCreate
 * binds views, then initView builds the model and adapter, then initData issues the first load and
 * installs pull-to-refresh. That order matters because initData uses both objects. A refresh
 * clears the adapter before adding rows, while the adapter's getMore callback appends the next
 * page through getMoreData.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DiamondDetailsAdapter;
import com.gardevex.yipaijihe.modle.DiamondDetailsActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiamondDetailsActivity extends BaseActivity implements DiamondDetailsAdapter.methodCallBack {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.detailsRecyclerView)
    RecyclerView detailsRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * initView replaces this with the intent's "type" extra before the adapter or any request can
     * use it, so requests use the extra's value, not this default.
     */
    private String type = "1";
    private DiamondDetailsActivityModle modle;
    private DiamondDetailsAdapter diamondDetailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initData() {
        modle.getData(type, dataList -> diamondDetailsAdapter.addData(dataList));

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            modle.getData(type, dataList -> {
                // The refresh indicator stops only once the response arrives. The adapter is then
                // cleared before the rows are added, so the refreshed page replaces the list
                // instead of stacking on it.
                smartRefreshLayout.finishRefresh();
                diamondDetailsAdapter.clearData();
                diamondDetailsAdapter.addData(dataList);
            });
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        removeActivity();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");

        modle = new DiamondDetailsActivityModle(this);

        diamondDetailsAdapter = new DiamondDetailsAdapter(this);
        // Registers this activity as the adapter's load-more listener, which is how getMore below
        // gets invoked.
        diamondDetailsAdapter.setMethodCallBack(this);

        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        detailsRecyclerView.setAdapter(diamondDetailsAdapter);

    }

    @Override
    public void getMore() {
        modle.getMoreData(type, dataList -> diamondDetailsAdapter.addData(dataList));

    }
}
