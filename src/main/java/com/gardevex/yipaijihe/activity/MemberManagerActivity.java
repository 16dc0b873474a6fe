/*
 * Member list screen: it reads the member list passed as the serializable extra "arr", hands it
 * with the RecyclerView to MemberManagerActivityModle, and lets the title's right-hand text toggle
 * a delete mode through that model. Clicks must pass the clickNext gate before acting.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.modle.MemberManagerActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class MemberManagerActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;

    @BindView(R.id.titleRightText)
    TextView titleRightText;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private MemberManagerActivityModle memberManagerActivityModle;

    private List<JoinUserBean> joinList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manager);
        ButterKnife.bind(this);

        memberManagerActivityModle = new MemberManagerActivityModle(this);
        Intent intent = getIntent();
        if (intent != null){
            // Unchecked cast; joinList stays null when there is no intent, and the model then
            // receives that null.
            joinList = (List<JoinUserBean>) intent.getSerializableExtra("arr");
        }
        setStyle();
        intoData();
    }

    private void setStyle(){

    }

    private void intoData(){
        memberManagerActivityModle.setList(recyclerview,joinList);
    }

    /**
     * True while delete mode is off; each tap on titleRightText flips it.
     */
    private boolean isGone = true;

    @OnClick({R.id.backButton, R.id.titleRightText})
    public void onViewClicked(View view) {
        if (!clickNext()){
            return;
        }
        switch (view.getId()) {
            case R.id.backButton:
                removeActivity();
                break;
            case R.id.titleRightText:
                // Entering delete mode calls checkUser(false) and relabels the button "完成";
                // leaving it calls checkUser(true) and restores "删除成员".
                if (isGone) {
                    isGone = false;
                    memberManagerActivityModle.checkUser(false);
                    titleRightText.setText("完成");
                }else{
                    isGone = true;
                    memberManagerActivityModle.checkUser(true);
                    titleRightText.setText("删除成员");
                }
                break;
            default:
                break;
        }
    }
}
