/*
 * Shows the detail of one dating post, identified by the timelineId and id extras from the Intent.
 * initData asks DatingInfoActivityModel for the detail and gives the result to the adapter. When
 * the current user id equals timelineId, it then requests the sign-up list and adds those rows
 * too. The sign-up request is nested inside the detail callback, so it starts only after the
 * detail has been set. The back button closes the activity; the more button has an empty case.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DatingInfoRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.DatingInfoBean;
import com.gardevex.yipaijihe.bean.DatingSignUpBean;
import com.gardevex.yipaijihe.modle.DatingInfoActivityModel;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class DatingInfoActivity extends BaseActivity {


    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.datingInfoRecyclerView)
    RecyclerView datingInfoRecyclerView;
    private DatingInfoActivityModel model;
    private DatingInfoRecyclerViewAdapter datingInfoRecyclerViewAdapter;
    private String timelineId;
    /**
     * Post id from the Intent, passed with timelineId and the user id to both model requests.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_info);
        ButterKnife.bind(this);
        timelineId = getIntent().getStringExtra("timelineId");
        id = getIntent().getStringExtra("id");
        model = new DatingInfoActivityModel(this);
        initView();
        initData();
    }

    private void initData() {
        //详情
        model.getInfoData(timelineId, id, getUserId_2(), new DatingInfoActivityModel.getDataCallBack() {
            @Override
            public void dataCallBack(DatingInfoBean.DataBean data) {
                datingInfoRecyclerViewAdapter.setData(data);
                // The sign-up list is loaded only when getUserId_2() equals the post's timelineId.
                if (getUserId_2().equals(timelineId)) {
                    //报名列表
                    model.getSignUpData(timelineId, id, getUserId_2(), new DatingInfoActivityModel.getDataCallBack() {
                        @Override
                        public void listDataCallBack(List<DatingSignUpBean.DataBean> dataBeans) {
                            // Passes the sign-up rows to the adapter after the detail data it
                            // already received.
                            datingInfoRecyclerViewAdapter.addListData(dataBeans);
                        }
                    });
                }
            }
        });
        // Sets an empty more-listener on the adapter.
        datingInfoRecyclerViewAdapter.setMoreListener(() -> {
        });
    }

    /**
     * Creates the adapter and attaches it with a vertical layout before initData runs, since the
     * model callbacks use it.
     */
    private void initView() {
        datingInfoRecyclerViewAdapter = new DatingInfoRecyclerViewAdapter(this);
        datingInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        datingInfoRecyclerView.setAdapter(datingInfoRecyclerViewAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 843) {
            PictureSelector.obtainMultipleResult(data).size();
        }
    }

    @OnClick({R.id.backButton, R.id.more})
    public void onViewClicked(View view) {
        // Unlike the other screens, these buttons are not gated by clickNext().
        switch (view.getId()) {
            case R.id.backButton:
                removeActivity();
                break;
            case R.id.more:
                break;
        }
    }
}
