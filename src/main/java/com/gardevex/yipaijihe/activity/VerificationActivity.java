/*
 * Verifies the six-digit SMS code sent to the phone number passed in the intent extra "number",
 * then logs the user in. onCreate binds the views, starts a 60-second resend countdown and
 * attaches a listener that calls goNext once six characters are typed. goNext posts mobile and
 * smscode to the login URL and passes the response to DataFillingModel.nextApp; an exception there
 * is treated as a wrong code. The countdown and the click handler share isFinish, which keeps
 * resends blocked until the countdown ends, and agreeStatus keeps login blocked until the
 * agreement box is checked.
 */
package com.gardevex.yipaijihe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.PwdEditText;
import com.thirdgoddess.tnt.input.EditTextListener;

import java.util.HashMap;
import java.util.Map;

public class VerificationActivity extends BaseActivity {

    @BindView(R.id.determine)
    ImageView determine;
    @BindView(R.id.agree)
    ImageView agree;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.policy)
    TextView policy;
    /**
     * Starts checked; the agree image toggles it, and goNext shows a warning instead of logging in
     * while it is false.
     */
    private boolean agreeStatus = true;

    @BindView(R.id.code)
    PwdEditText code;

    @BindView(R.id.sendPhones)
    TextView sendPhones;

    private String phoneNumber;

    private MineModel model;
    private DataFillingModel dataFillingModel;

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.again)
    TextView again;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length of 60,000 ms with one tick every 1,000 ms.
     */
    private long millisinfuture = 1000 * 60;
    private long countdowninterva = 1000 * 1;
    /**
     * True before any countdown exists and after one ends, false while ticking; the again and
     * determine clicks resend only while it is true.
     */
    private boolean isFinish = true;


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        model = new MineModel(this);
        dataFillingModel = new DataFillingModel(this);
        setEnterStatus(3);
        phoneNumber = getIntent().getStringExtra("number");
        setStyle();
        intoData();
        showSoftKeyboard(code);
        code.requestFocus();
    }

    private void getVeWait() {
        // Each call builds and starts a new timer and overwrites the field, so cancel calls
        // elsewhere reach only the latest one.
        countDownTimer = new CountDownTimer(millisinfuture, countdowninterva) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;
                // Rounds the remaining seconds and subtracts one, e.g. 59,600 ms rounds to 60 and
                // shows "59s后可重新发送".
                again.setText((Math.round((double) millisUntilFinished / 1000) - 1) + "s后可重新发送");
            }


            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                isFinish = true;
                again.setText("重新获取");

            }
        };
        countDownTimer.start();
    }

    private void goNext() {
        if (agreeStatus) {
            // Goes on only when BaseActivity.clickNext() returns true, then requires exactly six
            // characters.
            if (clickNext()) {
                if (code.getText().toString().length() != 6) {
                    ToastUtils.toast(VerificationActivity.this, "验证码格式不正确");
                    return;
                }
                showLoadingDialog("登录中", false);
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phoneNumber);
                map.put("smscode", code.getText().toString());
                new Http(this, BaseUrl.getLoginUrl(), map).post(new Http.onResponse() {
                    @Override
                    public void OnResponse(String response) {
                        try {
                            // The dialog is dismissed before parsing, so it closes even when
                            // nextApp throws.
                            dismissLoadingDialog();

                            dataFillingModel.nextApp(response);
                            dismissKey();
                        } catch (Exception e) {
                            // The reset and toast are posted to the main looper so they touch the
                            // views on the UI thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                code.setText("");
                                ToastUtils.toast(VerificationActivity.this, "验证码不正确");
                            });
                        }

                    }

                    @Override
                    public void successAndAbnormal(String massage) {
                        dismissLoadingDialog();
                    }
                });
            }
        } else {
            ToastUtils.toast(VerificationActivity.this, "您需要勾选同意用户协议和隐私政策");
        }


    }

    private void intoData() {
        sendPhones.setText("已发送至号码：" + phoneNumber);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setStyle() {
        getVeWait();
        // Runs on every text change; reaching exactly six characters starts login with no button
        // press.
        new EditTextListener(code).change((s, i) -> {
            Log.d("asdhbfaere", s.length() + "");
            if (s.length() == 6)
                goNext();
        });
    }

    private void changeButtonStyle() {

    }

    @OnClick({R.id.back, R.id.again, R.id.agree, R.id.agreement, R.id.determine, R.id.policy})
    @SuppressLint("ApplySharedPref")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                removeActivity();
                break;
            case R.id.again:
            // Both buttons act only after the previous countdown has finished. They send the code
            // again, restart the countdown and rewrite the sent-to label.
            case R.id.determine:
                if (isFinish) {
                    // The body is JSON from getSmsBody.
                    new Http(this, BaseUrl.putSms(), getSmsBody(phoneNumber)).post(new Http.onResponse() {
                        @Override
                        public void OnResponse(String response) {
                        }

                        @Override
                        public void successAndAbnormal(String response) {
                            // Parses the response as Http.MessageBean and shows its message, then
                            // cancels the countdown and calls onFinish directly so resending is
                            // allowed again at once.
                            ToastUtils.toast(VerificationActivity.this, new Gson().fromJson(response, Http.MessageBean.class).getMessage());
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                    });
                    // The countdown and label restart as soon as the request is sent, without
                    // waiting for a response.
                    getVeWait();
                    intoData();
                }
                break;

            case R.id.agree:
                // Flips the flag and swaps the checkbox image: option_button when unchecked,
                // option_button_2 when checked.
                if (agreeStatus) {
                    agreeStatus = false;
                    Glide.with(this).asBitmap().load(R.mipmap.option_button).into(agree);
                } else {
                    agreeStatus = true;
                    Glide.with(this).asBitmap().load(R.mipmap.option_button_2).into(agree);
                }
                changeButtonStyle();
                break;
            case R.id.agreement:


                break;
            case R.id.policy:

                break;
        }
    }


    private String getSmsBody(String phone) {
        // Builds the body by concatenation, e.g. phone "123" gives {"mobile":"123"}.
        return "{\"mobile\":\"" + phone + "\"}";
    }

    private String getMyInforBody(String user_id) {
        return "{\"limit\":\"0\", \"offset\":\"0\", \"visitor\":\"" + user_id + "\", \"visited\":\"" + user_id + "\"}";
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from writing to the label after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        setEnterStatus(2);
    }

    private int enterStatus;

    private void setEnterStatus(int enterStatus) {
        this.enterStatus = enterStatus;
    }


    public void showSoftKeyboard(final View view) {
        // Waits 300 ms, then shows the keyboard for the code field; any exception thrown inside is
        // caught and ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(code, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch (Exception e) {

                }

            }
        }, 300);
    }
}
