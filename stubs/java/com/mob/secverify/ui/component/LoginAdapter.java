// Stand-in for Mob SecVerify's com.mob.secverify.ui.component.LoginAdapter; the one-tap login page that fills it is not rebuilt, so its views stay null.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoginAdapter {
    private Activity activity;
    private ViewGroup bodyView;
    private ViewGroup containerView;
    private RelativeLayout titlelayout;
    private Button loginBtn;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;
    private String operatorName;

    /** Called by the login page once its views exist. */
    public void onCreate() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public RelativeLayout getTitlelayout() {
        return titlelayout;
    }

    public Button getLoginBtn() {
        return loginBtn;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
