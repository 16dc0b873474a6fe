/*
 * Displays a list of official messages. onCreate binds the views, creates the
 * OfficialMessageActivityModle and builds the RecyclerView with its adapter in initView. Only
 * after that does it call initData, whose callback appends the fetched list to the adapter. When
 * clickNext() allows it, the back button closes the screen through removeActivity.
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
import com.gardevex.yipaijihe.modle.OfficialMessageActivityModle;
import com.gardevex.yipaijihe.new_ui.adapter.OfficialAdapter;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class OfficialMessageActivity extends BaseActivity {
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.officialRecyclerView)
    RecyclerView officialRecyclerView;
    private OfficialAdapter officialAdapter;
    private OfficialMessageActivityModle modle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_message);
        ButterKnife.bind(this);
        modle = new OfficialMessageActivityModle(this);
        initView();
        // Must run after initView because the callback calls officialAdapter, which initView
        // creates.
        initData();
    }

    private void initData() {
        modle.getData(list -> {
            officialAdapter.addData(list);
        });
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // Reverse layout draws position zero at the bottom with later items above it, and
        // stack-from-end fills the view from the bottom edge.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        officialRecyclerView.setLayoutManager(linearLayoutManager);//布局管理器
        officialAdapter = new OfficialAdapter(this);
        officialRecyclerView.setAdapter(officialAdapter);
    }

    @OnClick(R.id.backButton)
    public void onViewClicked() {
        if(!clickNext()){
            return;
        }
        removeActivity();
    }
}
