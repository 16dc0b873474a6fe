/*
 * Shows a notification settings screen: onCreate inflates the layout, binds the fields below
 * through ButterKnife, pads the title bar for an immersive status bar and styles the title text.
 * Clicks on the back button and the four SwitchButton views all arrive at onViewClicked, which
 * first checks clickNext() and then closes the screen when the back button was pressed.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.view.SwitchButton;

public class NotificationSettingActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activity_title)
    TextView activityTitle;
    @BindView(R.id.lt_switch)
    SwitchButton LtSwitch;
    @BindView(R.id.hd_switch)
    SwitchButton HdSwitch;
    @BindView(R.id.yx_switch)
    SwitchButton YxSwitch;
    @BindView(R.id.zd_switch)
    SwitchButton ZdSwitch;
    @BindView(R.id.title)
    ConstraintLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. Until this call every @BindView field is null, and the status bar padding on the
        // next lines reads title.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        setStyle();

        intoBind();
    }

    private void intoBind() {

    }

    private void setStyle() {
        setTitle(activityTitle, "消息提醒");
        setBold(activityTitle);
    }

    @OnClick({R.id.backButton, R.id.lt_switch, R.id.hd_switch, R.id.yx_switch, R.id.zd_switch})
    public void onViewClicked(View view) {
        // When clickNext() returns false the click is dropped before any case is reached.
        if (!clickNext()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backButton:
                removeActivity();
                break;
        }
    }

}
