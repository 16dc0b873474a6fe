/*
 * Shows a four-column grid of icon labels fetched through DatingFragmentModle and turns a tap on
 * one into a launch of CreateDatingInfoActivity. onCreate binds the views, builds the model, then
 * asks it for icon data. The grid's layout manager and adapter are set up only once that callback
 * delivers the list. Tapping an icon passes its id and label name on as intent extras, and the
 * close view just leaves the screen.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DatingTitleRecyclerVIewAdapter;
import com.gardevex.yipaijihe.modle.DatingFragmentModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.LogUtils;

import java.util.List;

public class CreateDatingActivity extends BaseActivity implements DatingTitleRecyclerVIewAdapter.clickCallBack {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.iconRecyclerView)
    RecyclerView iconRecyclerView;
    private DatingFragmentModle modle;
    private DatingTitleRecyclerVIewAdapter datingTitleRecyclerVIewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dating);
        ButterKnife.bind(this);
        modle = new DatingFragmentModle(CreateDatingActivity.this);
        initView();
        initData();
    }

    private void initView() {
        // The adapter is created inside the callback, so the grid stays empty until the data
        // arrives.
        modle.getIconData(new DatingFragmentModle.dataCallBack() {
            @Override
            public void iconDataBack(List<DatingFragmentModle.IconBean.DataBean> data) {
                iconRecyclerView.setLayoutManager(new GridLayoutManager(CreateDatingActivity.this, 4));
                datingTitleRecyclerVIewAdapter = new DatingTitleRecyclerVIewAdapter(CreateDatingActivity.this, data);
                datingTitleRecyclerVIewAdapter.setItemOnClickListener(CreateDatingActivity.this);
                iconRecyclerView.setAdapter(datingTitleRecyclerVIewAdapter);
            }
        });
    }

    private void initData() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        // Taps count only when clickNext() returns true.
        if (clickNext()) {
            removeActivity();
        }
    }

    /**
     * 重写回调方法
     *
     * @param position 标题下标
     */
    @Override
    public void clickCallBack(View view, DatingFragmentModle.IconBean.DataBean message, int position) {
        // The id is turned into a String with + "", so the info screen gets typeId as a string
        // extra; for example, id 7 becomes "7". The type extra carries the label name.
        removeActivity();
        Intent intent = new Intent(this, CreateDatingInfoActivity.class);
        intent.putExtra("typeId", message.getId() + "");
        LogUtils.dLog("发布约会2",message.getId()+"");
        intent.putExtra("type", message.getLabelName());
        startActivity(intent);
    }

}
