/*
 * Lists dating posts for one type. onCreate reads typeId and title from the Intent, shows the
 * title, and builds DatingFragmentModle with that typeId. It then sets up a vertical RecyclerView
 * and asks the model for data, passing the returned list to the adapter in a callback. initView
 * has to run before initData because the callback uses the adapter that initView creates.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DatingRecyclerVIewAdapter;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.modle.DatingFragmentModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class DatingActivity extends BaseActivity {


    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.datingRecyclerView)
    RecyclerView datingRecyclerView;
    private DatingFragmentModle datingFragmentModle;
    private DatingRecyclerVIewAdapter datingRecyclerVIewAdapter;
    /**
     * Its "" default is overwritten in onCreate by the Intent extra, which is null when the extra
     * is missing.
     */
    private String typeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        String title = intent.getStringExtra("title");
        setTitle(activityTitle,title);
        // The model is built before initData, which calls getData on it.
        datingFragmentModle = new DatingFragmentModle(this, typeId);
        initView();
        initData();
    }

    private void initData() {
        datingFragmentModle.getData(new DatingFragmentModle.dataCallBack() {
            @Override
            public void datingDataBack(List<DatingBean.DataBean> datingData) {
                // Passes each list the model returns to the adapter through addDatingData.
                datingRecyclerVIewAdapter.addDatingData(datingData);
            }
        });
    }

    private void initView() {
        datingRecyclerVIewAdapter = new DatingRecyclerVIewAdapter(this);
        datingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        datingRecyclerView.setAdapter(datingRecyclerVIewAdapter);
    }

    @OnClick(R.id.backButton)
    public void onViewClicked() {
        // The back button closes the activity only when clickNext() allows it.
        if (clickNext()) removeActivity();
    }
}
