/*
 * Lets the user request a cash-out of points. The screen shows the points and amount passed in the
 * intent and reads a payout account from an EditText. On commit it posts the account and user id
 * to BaseUrl.cashOutIntegral(). When the request's callback runs, it shows a success toast and
 * closes the screen on the main thread.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegralExchangeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(io.rong.imkit.R.id.message)
    TextView message;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.aliPayNumber)
    EditText aliPayNumber;
    @BindView(R.id.commit)
    TextView commit;
    /**
     * Both strings are copied from the "message" and "money" intent extras in initView and are
     * only used for display.
     */
    private String messageStr;
    private String moneyStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_exchange);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        messageStr = intent.getStringExtra("message");
        moneyStr = intent.getStringExtra("money");
        // A missing extra yields null, which string concatenation renders as "null".
        message.setText(messageStr + "积分");
        money.setText("¥ " + moneyStr);
    }

    @OnClick({R.id.back, R.id.commit})
    public void onViewClicked(View view) {
        if (!clickNext())
            return;
        switch (view.getId()) {
            case R.id.back:
                removeActivity();
                break;
            case R.id.commit:
                //点击申请提现
                String aliPayNumberStr = aliPayNumber.getText().toString().trim();
                // Only input that is empty after trimming is rejected; any other text is sent as
                // entered.
                if (aliPayNumberStr.equals("")) {
                    ToastUtils.toast(this, "请输入提现账号");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("aliPayNo", aliPayNumberStr);
                params.put("userId", getUserId_2());
                // The points count sent is the fixed string "100". The displayed messageStr is not
                // part of the request.
                params.put("integralNum", "100");
                new Http(this, BaseUrl.cashOutIntegral(), params).post(h -> {
                    // The toast and removeActivity are posted to the main looper, so they run on
                    // the UI thread whichever thread invokes the Http callback.
                    new Handler(Looper.getMainLooper()).post(()->{
                        ToastUtils.toast(this, "提现申请成功");
                        removeActivity();
                    });
                });

                break;
        }
    }
}
