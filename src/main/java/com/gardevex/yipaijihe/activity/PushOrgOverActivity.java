/*
 * A static screen whose only behaviour is closing when the back button is tapped and clickNext
 * returns true.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class PushOrgOverActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_org_over);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.backButton)
    public void onViewClicked() {
        if(clickNext()){
            removeActivity();
        }
    }
}
