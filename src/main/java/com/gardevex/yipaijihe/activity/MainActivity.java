/*
 * Phone-number and SMS-code login screen: the user enters a mobile number, requests a code, ticks
 * the agreement box and submits, while other buttons open the user agreement, the privacy policy
 * or password login, or close the screen. onCreate binds the views, then installs a layout
 * listener and a text watcher. Every click arrives at onViewClicked, which checks the input in a
 * fixed order before posting to the login or SMS endpoint through Http. A successful SMS request
 * starts a countdown that flips isFinish and blocks repeat requests until it ends, and onDestroy
 * cancels that timer. The login response is handed to DataFillingModel, which decides what happens
 * next.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.MainActivityModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;
import com.thirdgoddess.tnt.input.EditTextListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @BindView(R.id.inputPhone)
    EditText input;

    @BindView(R.id.clearPhone)
    ImageView clearPhone;

    @BindView(R.id.get_code)
    TextView get_code;

    @BindView(R.id.determine)
    TextView determine;

    @BindView(R.id.agree)
    ImageView agree;

    @BindView(R.id.agreement)
    TextView agreement;

    @BindView(R.id.policy)
    TextView policy;

    @BindView(R.id.passwordLogin)
    TextView passwordLogin;

    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.back)
    ImageView back;

    /**
     * Toggled by the xieyi row and false on every new instance; login is refused while it is
     * false.
     */
    private boolean agreeStatus = false;

    /**
     * Latest raw text of the phone field, refreshed by the watcher set up in intoData on every
     * change.
     */
    private String inputTextTemp = "";

    /**
     * Total countdown after a successful SMS request, in milliseconds.
     */
    private long millisinfuture = 60000;
    /**
     * Tick period in milliseconds; each tick rewrites the get_code label.
     */
    private long countdowninterva = 1000;

    /**
     * Holds the most recent countdown; replaced on each successful SMS request and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer ;

    /**
     * True while no countdown is running; the get_code branch returns early when it is false, so
     * taps are ignored until the countdown finishes.
     */
    private boolean isFinish = true;

    @BindView(R.id.inputCode)
    TextView inputCode;

    @BindView(R.id.xieyi)
    LinearLayout xieyi;

    private MainActivityModle modle;

    private DataFillingModel dataFillingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before createKey and intoData, which read root and input.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        modle = new MainActivityModle(this);
        dataFillingModel = new DataFillingModel(this);

        // Set before createKey because its layout listener measures against this view's root.
        myLayout = getWindow().getDecorView();

        createKey();
        intoData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further onTick and onFinish calls from writing to the
        // label of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Turns a comma-separated list of decimal code points into a string, one char per token; for
     * example "65,66" gives "AB". An empty or non-numeric token makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static String asciiToString(String value) {
        StringBuffer sbu = new StringBuffer();
        String[] chars = value.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    View myLayout;
    private int statusBarHeight;

    /**
     * Registers a listener that runs on every global layout pass of root: it compares the root
     * view height with the visible window frame, then reads the platform status bar height through
     * reflection on the internal dimension class; a failed lookup is only printed.
     */
    private void createKey() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // Height hidden from the visible frame; for example, a 2000 px root with a 1200 px
                // visible frame gives 800.
                int heightDiff = myLayout.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) {
                    statusBarHeight = 0;
                }
                try {
                    // The reflected field holds a resource id, which getDimensionPixelSize
                    // converts to pixels.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(x);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Watches the phone field: the clear button is shown only when the trimmed text is non-empty,
     * so a field of spaces keeps it hidden.
     */
    private void intoData() {
        ButterKnife.bind(this);

        EditTextListener editTextListener = new EditTextListener(input);
        editTextListener.change((s, start) -> {
            if (s.trim().equals("")){
                clearPhone.setVisibility(View.GONE);
            }else{
                clearPhone.setVisibility(View.VISIBLE);
            }
            inputTextTemp = s;
        });
    }

    /**
     * Single handler for all eight clickable views. clickNext from the base class can veto the
     * click before any branch runs, and only the branches that set intent start an activity after
     * the switch.
     */
    @OnClick({R.id.clearPhone, R.id.determine, R.id.get_code, R.id.xieyi, R.id.agreement, R.id.policy, R.id.passwordLogin, R.id.back})
    public void onViewClicked(View view) {
        if (!clickNext()) return;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.clearPhone:
                input.setText("");
                break;
            case R.id.determine:
                // Checks run in this order and stop at the first failure: empty phone, bad phone
                // format, empty code, unticked agreement (which also shakes the agreement row),
                // then a code length other than 6. Each failure shows a toast and hides the
                // keyboard.
                if (input.getText().toString().equals("")) {
                    ToastUtils.toast(this, "请输入手机号");
                    dismissKey();
                    return;
                }
                if (!getPhontStatus(input.getText().toString())) {
                    ToastUtils.toast(this, "手机号格式不正确");
                    dismissKey();
                    return;
                }
                if (inputCode.getText().toString().equals("")){
                    ToastUtils.toast(this, "请输入验证码");
                    dismissKey();
                    return;
                }

                if (!agreeStatus) {
                    ToastUtils.toastCenter(this, "您需要勾选同意用户协议和隐私政策");
                    dismissKey();
                    // 设定按钮动画
                    xieyi.startAnimation(shakeAnimation(5));
                    return;
                }

                if (inputCode.getText().toString().length() != 6) {
                    ToastUtils.toastCenter(this, "验证码格式不正确");
                    dismissKey();
                    return;
                }

                // Not cancelable, so it stays until one of the callbacks below dismisses it.
                showLoadingDialog("登录中",false);

                Map<String,String> map = new HashMap<>();
                map.put("mobile",input.getText().toString());
                map.put("smscode",inputCode.getText().toString());
                // The phone number is stored in OpenConstruction before the request returns.
                OpenConstruction.Companion.setPhoneTemp(input.getText().toString());

                new Http(MainActivity.this,BaseUrl.getLoginUrl(),map).post(new Http.onResponse() {
                    @Override
                    public void OnResponse(String response) {
                        // Any exception thrown while handing the response to nextApp is treated as
                        // a wrong code: the code field is cleared and a toast is shown on the main
                        // thread through a new Handler.
                        try {
                            dismissLoadingDialog();
                            dataFillingModel.nextApp(response);
                            dismissKey();
                        }catch (Exception e){
                            new Handler(Looper.getMainLooper()).post(()->{
                                inputCode.setText("");
                                ToastUtils.toast(MainActivity.this,"验证码不正确");
                            });
                        }
                    }

                    // Only the loading dialog is closed here; the code field keeps what was typed.
                    @Override
                    public void successAndAbnormal(String msg) {
                        dismissLoadingDialog();
                    }
                });

                break;
            case R.id.get_code:
                if (input.getText().toString().equals("")) {
                    ToastUtils.toast(this, "请输入手机号");
                    dismissKey();
                    return;
                }
                if (!getPhontStatus(input.getText().toString())) {
                    ToastUtils.toast(this, "手机号格式不正确");
                    dismissKey();
                    return;
                }
                // Ignores the tap while a countdown is running.
                if (!isFinish) {
                    return;
                }
                getVeCode();
                break;
            case R.id.xieyi:
                // Flips the agreement flag and swaps the checkbox image to match.
                if (agreeStatus) {
                    agreeStatus = false;
                    agree.setImageResource(R.mipmap.check_un);
                } else {
                    agreeStatus = true;
                    agree.setImageResource(R.mipmap.check_sel);
                }
                break;
            case R.id.agreement:
                // WebActivity receives the page address under "url" and its title under "name".
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", BaseUrl.getUserAgreement());
                intent.putExtra("name", "用户协议");
                break;
            case R.id.policy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", BaseUrl.getPrivacyPolicy());
                intent.putExtra("name", "隐私政策");
                break;
            case R.id.passwordLogin:
                intent = new Intent(MainActivity.this, PasswordLoginActivity.class);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Requests an SMS code for the current phone number. On success it records the send time,
     * saves the trimmed number under "nMobile" and starts a 60 s countdown on get_code; every
     * failure callback shows a toast and closes the loading dialog.
     */
    private void getVeCode(){

        showLoadingDialog("正在获取验证码",false);

        Map<String,String> map = new HashMap<>();
        map.put("mobile",input.getText().toString());

        new Http(this,BaseUrl.newSendSmsCode(),input.getText().toString()).post(new Http.onResponse() {
            @Override
            public void OnResponse(String response) {
                dismissLoadingDialog();
                OpenConstruction.Companion.setVcCodeLastTime(System.currentTimeMillis());
                ToastUtils.toast(MainActivity.this,"验证码发送成功");
                setAppKeyValue("nMobile",input.getText().toString().trim());
                // A new timer is created on each success, and the field then points at it, so
                // onDestroy cancels the latest one.
                countDownTimer = new CountDownTimer(millisinfuture, countdowninterva) {
                    @Override
                    public void onTick(long l) {
                        // isFinish goes false on the first tick rather than when the request is
                        // sent, so it stays true until the timer's first callback.
                        isFinish = false;
                        // The label shows the seconds left minus one: at l = 59990 ms,
                        // round(59.99) = 60, so it reads "59s"; at l = 990, round(0.99) - 1 gives
                        // "0s".
                        get_code.setText(Math.round(l / 1000.0) - 1 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables code requests and resets the label.
                        isFinish = true;
                        get_code.setText("重新获取");
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onFailure() {
                ToastUtils.toast(MainActivity.this,"验证码发送失败");
                dismissLoadingDialog();
            }

            @Override
            public void successAndAbnormal(String msg) {
                ToastUtils.toast(MainActivity.this,"验证码发送失败");
                dismissLoadingDialog();
            }

            @Override
            public void serverError() {
                ToastUtils.toast(MainActivity.this,"验证码划块异常");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Accepts a number only when it has exactly 11 characters and starts with '1': "13800000000"
     * passes, while "1380000000" (10 chars) and "23800000000" fail. The other characters are not
     * checked, and a null input throws inside the try and yields false.
     */
    private boolean getPhontStatus(String input) {
        boolean status = false;
        try {
            char[] chars = input.toCharArray();
            if (chars.length != 11) return false;
            if (chars[0] == '1') status = true;
        } catch (Exception e) {

        }
        return status;
    }

    /**
     * Wraps the phone in a one-field JSON object; for example, "13800000000" becomes
     * {"mobile":"13800000000"}. The value is inserted without escaping.
     */
    private String getSmsBody(String phone) {
        return "{\"mobile\":\"" + phone +"\"}";
    }

    /**
     * Horizontal shake: the view moves up to 10 px along x, and CycleInterpolator repeats the sine
     * cycle CycleTimes times within 800 ms, so shakeAnimation(5) gives five swings.
     */
    public Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

    /**
     * Mutable holder pairing a phone number with a verification code; as an inner class, each
     * instance keeps a reference to the activity.
     */
    class V2GetVeBean{
        private String mobile;
        private String vrifyCode;

        public V2GetVeBean(String mobile, String vrifyCode) {
            this.mobile = mobile;
            this.vrifyCode = vrifyCode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVrifyCode() {
            return vrifyCode;
        }

        public void setVrifyCode(String vrifyCode) {
            this.vrifyCode = vrifyCode;
        }
    }

    private BoxDialog imageVeDialog;
    /**
     * Shows a centered dialog with an image verification picture fetched for the current number.
     * The URL carries the current time and both Glide caches are skipped, so each load, including
     * the one after a tap on imageVe, downloads a new picture. The check button only applies the
     * clickNext gate.
     */
    private void showImageVeDialog(){
        View inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.n_dialog_image_ve, null, false);
        ImageView veImageView = inflate.findViewById(R.id.veImageView);
        Glide.with(MainActivity.this).load(BaseUrl.getImageVeUrl()+"?mobile="+input.getText().toString().trim()+"&t="+System.currentTimeMillis()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(veImageView);

        LinearLayout imageVe = inflate.findViewById(R.id.imageVe);
        imageVe.setOnClickListener(view -> {
            if (clickNext()) {
                Glide.with(MainActivity.this).load(BaseUrl.getImageVeUrl()+"?mobile="+input.getText().toString().trim()+"&t="+System.currentTimeMillis()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(veImageView);
            }
        });

        EditText veImageEdit = inflate.findViewById(R.id.veImageEdit);

        TextView check = inflate.findViewById(R.id.veImageButton);
        check.setOnClickListener(v -> {
            if (!clickNext()){
                return;
            }
        });

        imageVeDialog = new BoxDialog(MainActivity.this,inflate,true,true, BoxDialog.LocationView.CENTER);
        imageVeDialog.show();
    }

    AlertDialog dialog;
}
