/*
 * Changes the password of the account whose mobile number is stored under nMobile, using an SMS
 * code. Text listeners keep the code and both passwords in fields and restyle the confirm button
 * as input changes. Tapping getVe opens VerifyWebActivity, and its returned token, sessionId and
 * sig start a 60-second countdown and then request the SMS. Confirm re-validates, checks that both
 * passwords match, and posts the mobile, code and SHA-256 hash of the password; a 200 reply closes
 * the screen. The isFinish flag, shared with the countdown, blocks a new code request while it
 * runs.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.VerifyWebActivity;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.thirdgoddess.tnt.encryption.SHA;
import com.thirdgoddess.tnt.input.EditTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UpDatePasswordActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.getVe)
    TextView getVe;
    @BindView(R.id.veEdit)
    EditText veEdit;
    @BindView(R.id.pass1)
    EditText pass1;
    @BindView(R.id.pass2)
    EditText pass2;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.include6)
    ConstraintLayout title;
    @BindView(R.id.determine)
    TextView determine;


    @BindView(R.id.clearVe)
    ImageView clearVe;
    @BindView(R.id.clearPass1)
    ImageView clearPass1;
    @BindView(R.id.clearPass2)
    ImageView clearPass2;
    @BindView(R.id.seePass1)
    ImageView seePass1;
    @BindView(R.id.seePass2)
    ImageView seePass2;

    /**
     * Created anew by each getVeWait() call, and cancelled in onDestroy() and when the SMS request
     * fails.
     */
    private CountDownTimer countDownTimer; //倒计时器
    private long countdowninterva;//刷新间隔  毫秒
    private long millisinfuture;//总共刷新时间 毫秒数
    /**
     * False from the first tick until onFinish(); while false, taps on getVe do nothing.
     */
    private boolean isFinish = true;  //是否可以开始倒计时



    /**
     * These three mirror the edit texts and are updated by the listeners in setStyle(), so
     * validation reads them rather than the views.
     */
    private String pass1text = "";
    private String pass2text = "";
    private String veCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_date_password);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        setStyle();
    }

    private void setStyle() {
        // 60000 ms total with 1000 ms ticks gives the 60-second countdown.
        millisinfuture = 1 * 60 * 1000;
        countdowninterva = 1000;
        setTitle(activityTitle,"修改密码");
        phone.setText(getAppKeyValue("nMobile"));
        clearVe.setVisibility(View.GONE);
        clearPass1.setVisibility(View.GONE);
        clearPass2.setVisibility(View.GONE);



        //输入监听 验证码
        new EditTextListener(veEdit).change((s, textEvent) -> {
            veCode=s;
            if(!s.trim().equals("")){
                clearVe.setVisibility(View.VISIBLE);
            }else {
                clearVe.setVisibility(View.GONE);
            }
            // Every edit in any of the three fields re-evaluates the button style, so it always
            // reflects all three inputs together.
            enterStatus();
        });
        //输入监听 密码
        new EditTextListener(pass1).change((s, textEvent) -> {
            pass1text=s;
            if(!s.trim().equals("")){
                clearPass1.setVisibility(View.VISIBLE);
            }else {
                clearPass1.setVisibility(View.GONE);
            }
            enterStatus();
        });
        //输入监听 密码
        new EditTextListener(pass2).change((s, textEvent) -> {
            pass2text=s;
            if(!s.trim().equals("")){
                clearPass2.setVisibility(View.VISIBLE);
            }else {
                clearPass2.setVisibility(View.GONE);
            }
            enterStatus();
        });
    }

    /**
     * 进入判断
     */
    private boolean enterStatus() {
        // Only styles the confirm button. It turns gold with white text when the code has exactly
        // 6 characters and both passwords are 6 to 16 characters; otherwise it is grey. It does
        // not compare the passwords; clickOverStatus() does that. Example: code 12345 fails the
        // first check and returns false before the passwords are looked at.
        if(Objects.equals(veCode.length(),6)){

        }else {
            determine.setBackgroundResource(R.drawable.vip_button_an);
            return false;
        }

        if(pass1text.length()<=16&&pass1text.length()>=6){

        }else {
            determine.setBackgroundResource(R.drawable.vip_button_an);
            return false;
        }

        if(pass2text.length()<=16&&pass2text.length()>=6){

        }else {
            determine.setBackgroundResource(R.drawable.vip_button_an);
            return false;
        }

        determine.setBackgroundResource(R.drawable.vip_button_gold_r25);
        determine.setTextColor(getResources().getColor(R.color.color_ffffff));
        return true;
    }

    /**
     * 点击检查
     */
    private boolean clickOverStatus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard before any validation toast is shown.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);  //强制隐藏键盘

        // Checks run in the same order as enterStatus(), and the first failure shows its toast and
        // stops. Example: code 123456 with passwords abc123 and abc124 passes every length check
        // and fails only at the match test, with the mismatch toast.
        if(Objects.equals(veCode.length(),6)){

        }else {
            ToastUtils.toast(this,"验证码格式不正确");
            return false;
        }

        if(pass1text.length()<=16&&pass1text.length()>=6){

        }else {
            ToastUtils.toast(this,"密码格式不正确");
            return false;
        }

        if(pass2text.length()<=16&&pass2text.length()>=6){

        }else {
            ToastUtils.toast(this,"密码格式不正确");
            return false;
        }

        if(!pass1text.equals(pass2text)){
            ToastUtils.toast(this,"两次密码输入不一致");
            return false;
        }

        return true;
    }

    /**
     * 倒计时 60s
     */
    private void getVeWait() {
        countDownTimer = new CountDownTimer(millisinfuture, countdowninterva) {
            @Override
            public void onTick(long millisUntilFinished) {
                isFinish = false;
                // Shows the rounded remaining seconds minus one. Example: the first tick fires at
                // start with about 60000 ms left, rounds to 60 and shows 59; a tick with about
                // 1000 ms left shows 0.
                getVe.setText("重新获取 " + (((Math.round(millisUntilFinished/1000.0))) - 1) + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the code button; getVeFunction() also calls this directly when
                // sending fails.
                isFinish = true;
                getVe.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to getVe after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.backButton, R.id.getVe, R.id.clearVe, R.id.clearPass1,R.id.clearPass2,R.id.seePass1,R.id.seePass2, R.id.determine})
    public void onViewClicked(View view) {
        if(clickNext()){
            switch (view.getId()) {
                case R.id.backButton:
                    removeActivity();
                    break;

                case R.id.clearVe:
                    veEdit.setText("");
                    break;

                case R.id.clearPass1:
                    pass1.setText("");
                    break;

                case R.id.clearPass2:
                    pass2.setText("");
                    break;

                case R.id.seePass1:
                    passwordSee(pass1, seePass1);
                    break;


                case R.id.seePass2:
                    passwordSee(pass2, seePass2);
                    break;

                case R.id.getVe:
                    // Request code 1011 must match the one checked in onActivityResult().
                    if (isFinish) {
                        //获取验证码
                        startActivityForResult(new Intent(this,VerifyWebActivity.class),1011);
                    }
                    break;

                case R.id.determine:  //完成
                    // goUpdatePass() runs only when all field checks and the password match pass.
                    if(clickOverStatus()){
                        goUpdatePass();
                    }
                    break;
            }
        }
    }

    private void goUpdatePass() {
        Map<String,String> body=new HashMap<>();
        body.put("mobile",getAppKeyValue("nMobile"));
        body.put("smscode",veCode);
        // Only the SHA-256 hash of the new password is sent; pass2text serves only the match
        // check.
        body.put("password",SHA.toSHA256(pass1text));
        Http http = new Http(this, BaseUrl.updatePass(), new Gson().toJson(body));
        // The reply handling is posted to the main looper, so the toast and removeActivity() run
        // on the UI thread whichever thread delivers the response.
        http.post(response -> new Handler(Looper.getMainLooper()).post(() -> {
            new ArrayList<>();
            Http.MessageBean messageBean=new Gson().fromJson(response,Http.MessageBean.class);
            // A code of exactly 200 closes the screen. Any other code shows the server's message
            // and keeps the entered values.
            if("200".equals(messageBean.getCode())){
                ToastUtils.toast(this,"密码修改成功");
                removeActivity();
            }else {
                ToastUtils.toast(this,messageBean.getMessage());
            }
        }));

    }
    //获取验证码方法
    private void getVeFunction(String token, String sessionId, String sig){
        // Sends the verification result with type 1 to request the SMS code for the stored mobile
        // number.
        Map<String,String> map=new HashMap();
        map.put("mobile",getAppKeyValue("nMobile"));
        map.put("token",token);
        map.put("sessionId",sessionId);
        map.put("sig",sig);
        map.put("type","1");
        Http http = new Http(this, BaseUrl.newSendSmsCode(),new Gson().toJson(map));
        http.post(new Http.onResponse() {
            @Override
            public void OnResponse(String response) {
                ToastUtils.toast(UpDatePasswordActivity.this,"验证码发送成功");
            }

            @Override
            public void successAndAbnormal(String response) {
                Http.MessageBean messageBean=new Gson().fromJson(response,Http.MessageBean.class);
                // The timer field is set at this point because onActivityResult() calls
                // getVeWait() before this request is made.
                ToastUtils.toast(UpDatePasswordActivity.this,messageBean.getMessage());
                // The countdown started before the send; it ends now, as at its last tick.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned data Intent for request 1011 proceeds. A return
        // with no Intent leaves the countdown idle.
        if(requestCode==1011 && data!=null){
            String token=data.getStringExtra("token");
            String sessionId=data.getStringExtra("sessionId");
            String sig=data.getStringExtra("sig");
            //开始倒计时
            getVeWait();
           // Starting the countdown first locks the code button while the SMS request is in
           // flight.
           getVeFunction(token,sessionId,sig);
        }

    }

    /**
     * 密码显示或隐藏
     *
     * @param editText
     */

    private void passwordSee(EditText editText, ImageView imageView) {
        // The selected state records whether the password is shown. Fields start unselected, so
        // the first tap reveals the text and swaps the icon to zhengyan, and the next tap masks it
        // again with biyan.
        if (editText.isSelected()) {
            editText.setSelected(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            imageView.setImageResource(R.mipmap.biyan);
        } else {
            editText.setSelected(true);
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            imageView.setImageResource(R.mipmap.zhengyan);
        }
    }
}
