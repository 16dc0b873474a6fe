/*
 * Settings screen: back closes it, most rows open their own settings activity, and the destruction
 * row runs a two-step account deletion. The first dialog sits at the bottom and lets the user
 * continue or go to privacy settings. Continuing dismisses it and opens a centered confirm dialog,
 * whose confirm calls destructionUser on AccountSecurityActivityModle; its callback clears stored
 * data and opens LoginActivity. Both dialogs are stored in the one dialog field, so each listener
 * dismisses whichever dialog was shown last. An EventBus message marks authStatus as "1".
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.AccountSecurityActivityModle;
import com.gardevex.yipaijihe.new_ui.BlackListActivity;
import com.gardevex.yipaijihe.new_ui.EditingMaterials;
import com.gardevex.yipaijihe.new_ui.LoginActivity;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.privacySetting)
    LinearLayout privacySetting;
    @BindView(R.id.messageNotification)
    LinearLayout messageNotification;
    @BindView(R.id.editData)
    LinearLayout editData;
    @BindView(R.id.security)
    LinearLayout security;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.title)

    ConstraintLayout title;
    @BindView(R.id.bugFeedback)
    LinearLayout bugFeedback;
    /**
     * Stays "-1" until onEvent receives the auth-success code.
     */
    private String authStatus = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        // Created in onCreate, so it exists before any click can reach againDestructionDialog.
        accountSecurityActivityModle = new AccountSecurityActivityModle(this);
        setStyle();
        intoData();
    }

    private void setStyle() {
        setTitle(activityTitle, "设置", true);
        setBold(activityTitle);
    }

    private void intoData() {

    }

    /**
     * R.id.blacklist and R.id.destruction have no bound fields, but clicks on them still arrive
     * here through the listed ids.
     */
    @OnClick({R.id.backButton, R.id.privacySetting, R.id.blacklist, R.id.destruction, R.id.messageNotification, R.id.editData, R.id.security, R.id.about, R.id.bugFeedback})
    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        // Stays null for back, destruction and unknown ids, so only the navigation cases start an
        // activity below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.backButton:
                removeActivity();
                break;
            case R.id.blacklist:
                intent = new Intent(this, BlackListActivity.class);//黑名单
                break;
            case R.id.privacySetting:
                intent = new Intent(this, PrivacySettingsActivity.class);//隐私设置
                break;
            case R.id.editData:
                intent = new Intent(this, EditingMaterials.class);//资料编辑
                break;

            case R.id.destruction:
                destructionDialog();
                break;

            case R.id.messageNotification:
                intent = new Intent(this, NotificationSettingActivity.class);//消息通知
                break;
            case R.id.security:
                intent = new Intent(this, AccountSecurityActivity.class);//账号安全
                break;
            case R.id.about:
                intent = new Intent(this, AboutUsActivity.class);//关于我们
                break;
            case R.id.bugFeedback:
                intent = new Intent(this, BugCommitActivity.class);//反馈
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Reassigned by both dialog methods and read by the listeners when clicked, so it always
     * points at the most recently created dialog.
     */
    BoxDialog dialog;

    private void destructionDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_destruction, null, false);
        TextView destructionButton = inflate.findViewById(R.id.destructionButton);
        TextView goSetting = inflate.findViewById(R.id.go_setting);
        destructionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickNext()) {
                    // The first dialog is dismissed before againDestructionDialog replaces the
                    // field; swapping the two would dismiss the new dialog instead.
                    dialog.dismiss();

                    againDestructionDialog();
                }
            }
        });
        goSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the destruction button, this path has no clickNext guard.
                dialog.dismiss();
                Intent intent = new Intent(SettingActivity.this, PrivacySettingsActivity.class);//隐私设置
                startActivity(intent);
            }
        });
        dialog = new BoxDialog(this, inflate, true, true, BoxDialog.LocationView.CENTER);
        dialog.show();
        // The window is read after show() and changed through its current attributes. For example,
        // a 1080 px wide screen gives (int)(1080 * 0.95) = 1026 px, anchored at the bottom.
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
    }

    private AccountSecurityActivityModle accountSecurityActivityModle;

    private void againDestructionDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_destruction2, null, false);
        TextView cancel = inflate.findViewById(R.id.cancel_dialog);
        TextView confirm_tv = inflate.findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickNext()) {
                    // Nothing is cleared until the model's callback runs. It then dismisses the
                    // dialog, clears the model's stored values and the app-wide values, and only
                    // then starts LoginActivity.
                    accountSecurityActivityModle.destructionUser(() -> {
                        dialog.dismiss();
                        accountSecurityActivityModle.clearSp();
                        clearAppAllValue();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ToastUtils.toast(SettingActivity.this, "注销成功");
                    });
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the confirm dialog; no request is made.
                dialog.dismiss();
            }
        });
        dialog = new BoxDialog(this, inflate, true, true, BoxDialog.LocationView.CENTER);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage message) {
        // Any other event code is ignored; the subscription delivers on the main thread.
        if (message.getCode() == OpenConstruction.EVENT_SETTING_AUTH_SUCCESS) {
            authStatus = "1";
        }
    }
}
