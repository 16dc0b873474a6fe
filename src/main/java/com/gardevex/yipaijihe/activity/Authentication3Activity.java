/*
 * Shows the final result screen of an authentication flow and routes the user onward. onCreate
 * reads the "status" and "isRecovery" extras and hides the step-indicator views in recovery mode.
 * initView then picks the success or failure layout and labels the shared action button.
 * onViewClicked closes screens through removeActivity, passing a count that is one lower in
 * recovery mode than in the normal flow, and posts EventBus messages for subscribers elsewhere.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

/**
 * 认证结果
 */
public class Authentication3Activity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.failedLayout)
    LinearLayout failedLayout;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.againOrConfirm)
    TextView againOrConfirm;
    @BindView(R.id.over)
    TextView over;
    @BindView(R.id.dotLayout)
    ImageView dotLayout;
    @BindView(R.id.dotLine)
    ImageView dotLine;
    @BindView(R.id.dotText)
    TextView dotText;
    @BindView(R.id.dotLine2)
    ImageView dotLine2;
    /**
     * Compared only with "success"; any other value, including null, takes the failure path.
     */
    private String status = ""; //success 认证成功，其他为认证失败
    private boolean isRecovery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication3);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        // getStringExtra returns null when the extra is absent, which replaces the "" default; the
        // constant-first equals checks in initView and onViewClicked keep that null from throwing.
        status = getIntent().getStringExtra("status");
        // Defaults to false, so a caller that omits the extra gets the full step indicator and the
        // larger close counts.
        isRecovery = getIntent().getBooleanExtra("isRecovery", false);
        Log.d("ihbsaudfaee", isRecovery + "");
        if (isRecovery) {  //恢复时隐藏步骤指示
            dotLayout.setVisibility(View.GONE);
            dotLine.setVisibility(View.GONE);
            dotText.setVisibility(View.GONE);
            dotLine2.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * Must run after ButterKnife.bind and the status read in onCreate, since it touches bound
     * views and branches on status.
     */
    private void initView() {
        if ("success".equals(status)) {  //认证成功
            successLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE hides the view on success but keeps its space in the
            // layout.
            over.setVisibility(View.INVISIBLE);
            againOrConfirm.setText("完成");
            // Posted from onCreate, so each new creation of this screen with a success status
            // posts it again.
            EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_SETTING_AUTH_SUCCESS, ""));
        } else {  //认证失败
            failedLayout.setVisibility(View.VISIBLE);
            againOrConfirm.setText("重新认证");
        }

    }

    @OnClick({R.id.backButton, R.id.againOrConfirm, R.id.over})
    public void onViewClicked(View view) {
        // Every branch is skipped when the base class's clickNext() returns false.
        if (clickNext()) {
            switch (view.getId()) {
                // Back and the "over" button share one path: they close screens and post message
                // 2049 whatever the status is.
                case R.id.backButton:
                case R.id.over:
                    if (isRecovery) {
                        removeActivity(2);
                    } else {
                        removeActivity(3);
                    }
                    EventBus.getDefault().post(new EventMessage(2049, ""));
                    break;
                // On success this closes screens like back but posts nothing. On failure it first
                // posts 841 with "again", then closes screens, and the recovery case calls the
                // no-argument removeActivity.
                case R.id.againOrConfirm:  //完成或重新认证
                    if ("success".equals(status)) {
                        if (isRecovery) {
                            removeActivity(2);
                        } else {
                            removeActivity(3);
                        }
                    } else {
                        EventBus.getDefault().post(new EventMessage(841, "again"));
                        if (isRecovery) {
                            removeActivity();
                        } else {
                            removeActivity(2);
                        }
                    }
                    break;
            }
        }
    }
}
