/*
 * Lists the pending applications for an organisation named by the orgId intent extra. onCreate
 * binds the views, creates the model and gives the RecyclerView a vertical layout manager before
 * asking the model for data. The result is used to build a fresh adapter that also receives orgId.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.ProApplicationRecyclerViewAdapter;
import com.gardevex.yipaijihe.modle.ProApplicationActivity2Modle;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class ProApplicationActivity2 extends BaseActivity {

    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.applicationList)
    RecyclerView applicationList;
    private ProApplicationRecyclerViewAdapter proApplicationRecyclerViewAdapter;
    private String orgId;

    ProApplicationActivity2Modle modle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_application2);
        ButterKnife.bind(this);
        // Read before the model call; a missing extra yields null, which is passed to getData
        // unchanged.
        orgId=getIntent().getStringExtra("orgId");
        modle=new ProApplicationActivity2Modle(this);
        // The layout manager is set before initData so that the list can lay out as soon as the
        // adapter arrives.
        initView();
        initData();
    }

    private void initData() {
       // Each call builds a new adapter and replaces the old one rather than updating it.
       modle.getData(orgId, result -> {
           //申请列表
           proApplicationRecyclerViewAdapter=new ProApplicationRecyclerViewAdapter(ProApplicationActivity2.this,orgId,result);
           applicationList.setAdapter(proApplicationRecyclerViewAdapter);
       });
    }


    /**初始化*/
    private void initView() {
        applicationList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @OnClick(R.id.leftText)
    public void onViewClicked() {
        // Closes the screen only when clickNext returns true.
        if(clickNext()){
            removeActivity();
        }
    }
}
