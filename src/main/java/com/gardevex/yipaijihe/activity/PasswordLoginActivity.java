/*
 * Password sign-in screen. Text listeners on the phone and password boxes copy their text into
 * user and password and recompute enterStatus, and toggling the agreement recomputes it too. A tap
 * on the confirm button runs goLogin(), which shows a toast for bad input through
 * determineStatus() but sends the request only when enterStatus is true. The request posts the
 * mobile number and the SHA-256 form of the password, and a normal reply goes to
 * DataFillingModel.nextApp(). Other taps clear a box, flip password visibility, open the agreement
 * or policy page, or close the screen.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.MainActivityModle;
import com.gardevex.yipaijihe.modle.VerificationActivityModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.thirdgoddess.tnt.encryption.SHA;
import com.thirdgoddess.tnt.input.EditTextListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码登录界面
 */
public class PasswordLoginActivity extends BaseActivity {

    @BindView(R.id.inputPhone)
    EditText inputPhone;
    @BindView(R.id.clearPhone)
    ImageView clearPhone;
    @BindView(R.id.inputPassword)
    EditText inputPassword;
    @BindView(R.id.clearPassword)
    ImageView clearPassword;
    @BindView(R.id.see)
    ImageView see;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.veLogin)
    TextView veLogin;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.policy)
    TextView policy;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Receives the raw login reply in nextApp(); it is created in onCreate, before any click can
     * reach goLogin().
     */
    private DataFillingModel dataFillingModel;

    /**
     * These mirror the two text boxes and are kept current by the listeners in setStyle(); they
     * start empty so the length checks never see null.
     */
    private String user = "";
    private String password = "";
    /**
     * Cached result of enterStatus(). goLogin() reads this field instead of calling the method
     * again, so every path that changes user, password or agreeStatus must reassign it.
     */
    private boolean enterStatus = false;

    /**
     * Starts unchecked, so login stays blocked until the user taps the xieyi row.
     */
    private boolean agreeStatus = false;

    MainActivityModle modle;

    private MineModel mineModel;

    private VerificationActivityModle verificationActivityModle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        StatusBarUtil.immersive(this);
        // The views must be bound before setStyle() attaches listeners to inputPhone and
        // inputPassword.
        ButterKnife.bind(this);
        dataFillingModel = new DataFillingModel(this);
        modle = new MainActivityModle(this);
        mineModel = new MineModel(this);
        verificationActivityModle = new VerificationActivityModle(this);
        setStyle();
    }

    private void setStyle() {
        // Hides the clear icon while the phone box is blank or holds only whitespace: "  " hides
        // it, "1" shows it.
        new EditTextListener(inputPhone).change((phone, length) -> {
            if (phone.trim().equals("")){
                clearPhone.setVisibility(View.GONE);
            } else {
                clearPhone.setVisibility(View.VISIBLE);
            }
            user = phone;
            enterStatus = enterStatus();
        });
        // Hidden at start, because the password listener only sets visibility once the text
        // changes.
        clearPassword.setVisibility(View.GONE);
        new EditTextListener(inputPassword).change((phone, length) -> {
            password = phone;
            enterStatus = enterStatus();
            if (phone.trim().equals("")){
                clearPassword.setVisibility(View.GONE);
            } else {
                clearPassword.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.clearPhone, R.id.clearPassword, R.id.see, R.id.determine, R.id.veLogin, R.id.agreement, R.id.policy, R.id.xieyi, R.id.back})
    public void onViewClicked(View view) {
        // Every tap is gated by clickNext() from BaseActivity; when it returns false the tap is
        // dropped.
        if (clickNext()){
            // Only the agreement and policy cases set intent, so the shared startActivity below
            // runs just for those two.
            Intent intent = null;
            switch (view.getId()) {
                case R.id.clearPhone:
                    inputPhone.setText("");
                    break;
                case R.id.clearPassword:
                    inputPassword.setText("");
                    break;
                case R.id.see:
                    passwordSee();
                    break;
                case R.id.determine:
                    goLogin();
                    break;
                case R.id.veLogin:
                    removeActivity();
                    break;
                case R.id.agreement:
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", BaseUrl.getUserAgreement());
                    intent.putExtra("name", "用户协议");
                    break;
                case R.id.policy:
                    intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", BaseUrl.getPrivacyPolicy());
                    intent.putExtra("name", "隐私政策");
                    break;
                // Flips agreeStatus and its icon, then recomputes enterStatus, since agreement is
                // one of its conditions.
                case R.id.xieyi:
                    if (agreeStatus){
                        agreeStatus = false;
                        agree.setImageResource(R.mipmap.check_un);
                    } else {
                        agreeStatus = true;
                        agree.setImageResource(R.mipmap.check_sel);
                    }
                    enterStatus = enterStatus();
                    break;
                case R.id.back:
                    finish();
                    break;
            }
            if (intent != null){
                startActivity(intent);
            }
        }
    }

    private void goLogin() {
        dismissKey();
        // The return value is not used here; the call shows the toast for the first failing check,
        // in the order agreement, phone length, leading digit, password length.
        determineStatus();
        if (enterStatus){
            showLoadingDialog("登录中", false);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", user);
            // The password is sent through SHA.toSHA256 rather than as typed.
            map.put("password", SHA.toSHA256(password));
            // Stores the entered number in OpenConstruction before the request, so it is already
            // set when the reply arrives.
            OpenConstruction.Companion.setPhoneTemp(user);
            // All four callbacks dismiss the loading dialog, and only OnResponse forwards the
            // reply to nextApp().
            new Http(this, BaseUrl.passwordLogin(), map).post(new Http.onResponse() {
                @Override
                public void OnResponse(String result) {
                    dismissLoadingDialog();
                    dataFillingModel.nextApp(result);
                }

                @Override
                public void successAndAbnormal(String stringBody) {
                    dismissLoadingDialog();
                }

                @Override
                public void serverError() {
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure() {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Accepts an 11-character phone starting with '1', a checked agreement and a password of 6 to
     * 16 characters. For example, "13800000000" with "abc123" passes, while "abc12", at 5
     * characters, fails.
     */
    private boolean enterStatus() {
        if (user.length() != 11){
            return false;
        }
        if (user.charAt(0) != '1'){
            return false;
        }
        if (!agreeStatus){
            return false;
        }
        if (password.length() < 6 || password.length() > 16){
            return false;
        }
        return true;
    }

    /**
     * Runs the same checks as enterStatus() but checks agreement first and toasts a message for
     * the first failure.
     */
    private boolean determineStatus() {
        if (!agreeStatus){
            ToastUtils.toast(this, "您需要勾选同意用户协议和隐私政策");
            return false;
        }
        if (user.length() != 11){
            ToastUtils.toast(this, "手机号码格式不正确");
            return false;
        }
        if (user.charAt(0) != '1'){
            ToastUtils.toast(this, "手机号码格式不正确");
            return false;
        }
        if (password.length() < 6 || password.length() > 16){
            ToastUtils.toast(this, "密码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Uses the selected state of inputPassword as the visibility flag: selected means shown with
     * the zhengyan icon, unselected means masked with the biyan icon.
     */
    private void passwordSee() {
        if (inputPassword.isSelected()){
            inputPassword.setSelected(false);
            inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            see.setImageResource(R.mipmap.biyan);
        } else {
            inputPassword.setSelected(true);
            inputPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            see.setImageResource(R.mipmap.zhengyan);
        }
    }
}
