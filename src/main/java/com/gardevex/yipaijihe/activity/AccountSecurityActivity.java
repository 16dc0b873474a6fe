/*
 * Shows the account security page: the stored mobile number read under the key "nMobile", a row
 * that opens UpDatePasswordActivity, and a back button in an immersive title bar.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;

/**
 * 账号安全: shows the bound phone number and opens the password change.
 */
public class AccountSecurityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title));
        setTitle(findViewById(R.id.activityTitle), "账号安全", true);
        ImageView backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(v -> {
            if (clickNext()) {
                removeActivity();
            }
        });
        TextView phone = findViewById(R.id.phone);
        // The value is shown exactly as getAppKeyValue returns it, with no formatting or masking.
        phone.setText(getAppKeyValue("nMobile"));
        LinearLayout updatePassword = findViewById(R.id.updatePassword);
        // Like the back button, this row acts only when clickNext() returns true, so a rejected
        // click starts nothing.
        updatePassword.setOnClickListener(v -> {
            if (clickNext()) {
                startActivity(new Intent(this, UpDatePasswordActivity.class));//修改密码
            }
        });
    }
}
