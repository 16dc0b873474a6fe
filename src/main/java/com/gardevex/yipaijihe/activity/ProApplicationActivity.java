/*
 * Shows the list of join applications for one activity and lets the user accept or reject each
 * one. onCreate binds the views, sets the titles, creates the model and then loads the list. The
 * raw responses string either comes from the launching intent or, when a goApplication extra is
 * present, is fetched through the model by activityId and applied on the UI thread. Pass and
 * refuse taps in the list go back to the model with the same activityId.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.ProApplicationAdapter;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.modle.ProApplicationActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class ProApplicationActivity extends BaseActivity {

    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.applicationList)
    RecyclerView applicationList;

    /**
     * Created in onCreate before intoData runs, because intoData relies on it both for fetching
     * and for building the list.
     */
    private ProApplicationActivityModle proApplicationActivityModle;
    /**
     * Raw response text handed to the model's setList; in the goApplication path the fetched value
     * overwrites it.
     */
    private String responses;
    private String activityId;
    private String goApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pro_application);
        ButterKnife.bind(this);

        setStyle();
        proApplicationActivityModle = new ProApplicationActivityModle(this);
        intoData();
    }

    private void intoData() {
        //申请列表
        Intent intent = getIntent();
        responses = intent.getStringExtra("responses");
        activityId = intent.getStringExtra("activityId");
        goApplication = intent.getStringExtra("goApplication");
        // Only whether goApplication is present matters, not its value; without it the list is
        // built from the responses extra, which is null if the caller did not send one.
        if(goApplication!=null){
            // The callback result is moved onto the UI thread because setList works with the
            // RecyclerView.
            proApplicationActivityModle.getResponses(activityId, s -> runOnUiThread(() -> {
                responses = s;
                setList();
            }));
        }else {
            setList();
        }
    }

    private void setList() {
        //列表
        proApplicationActivityModle.setList(applicationList, responses, new ProApplicationAdapter.onClick() {
            @Override
            public void onClickPass(JoinUserBean joinUserBean, int position) {
                // Accept and reject share one model call and differ only in the "true" or "false"
                // flag string.
                proApplicationActivityModle.requestPass(activityId,joinUserBean,"true");
            }

            @Override
            public void onClickRefuse(JoinUserBean joinUserBean, int position) {
                proApplicationActivityModle.requestPass(activityId,joinUserBean,"false");
            }

            @Override
            public void onClickHead(JoinUserBean joinUserBean, int position) {

            }
        });
    }

    private void setStyle() {
        //设置样式
        setTitle(leftText, "关闭");
        setTitle(activityTitle, "申请列表",true);
    }

    @OnClick(R.id.leftText)
    public void onViewClicked() {
        // The screen closes only when clickNext returns true.
        if(clickNext()){
            removeActivity();
        }
    }
}
