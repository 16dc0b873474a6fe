/*
 * Confirms a diamond purchase and starts a WeChat payment for it. The product id, diamond count
 * and price arrive as intent extras and are shown on screen. Tapping pay sets the payment state on
 * WXPayEntryActivity, shows a cancellable loading dialog and posts an order to the server. The
 * reply is parsed into the fields of a PayReq that is sent through the WeChat API, and the screen
 * closes when it receives an EventMessage with code 2049.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.view.MLoadDialog;
import com.gardevex.yipaijihe.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imkit.R;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    @BindView(com.gardevex.yipaijihe.R.id.back)
    ImageView back;
    /**
     * message is looked up through the R class imported from io.rong.imkit, while the other views
     * use the app's own R.
     */
    @BindView(R.id.message)
    TextView message;
    @BindView(com.gardevex.yipaijihe.R.id.price)
    TextView priceText;
    @BindView(com.gardevex.yipaijihe.R.id.pay)
    TextView pay;

    private String price;
    /**
     * Defaults to 0 when the extra is missing; it is copied to TimeetPublic.rechargeNumTemp when
     * the order is placed.
     */
    private int number;
    /**
     * Created again on each pay tap; the request callback dismisses whichever dialog the field
     * holds at that moment.
     */
    private MLoadDialog loadDialog;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gardevex.yipaijihe.R.layout.activity_recharge);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        number = intent.getIntExtra("number",0);
        price = intent.getStringExtra("price");

        message.setText(number+"钻石");
        priceText.setText("¥ "+price);
    }

    private void initData() {

    }

    @OnClick({com.gardevex.yipaijihe.R.id.back, com.gardevex.yipaijihe.R.id.pay})
    public void onViewClicked(View view) {
        if (clickNext()) {
            switch (view.getId()) {
                case com.gardevex.yipaijihe.R.id.back:
                    removeActivity();
                    break;
                case com.gardevex.yipaijihe.R.id.pay:
                    //支付中状态
                    WXPayEntryActivity.type = 2;
                    //显示加载条
                    loadDialog = new MLoadDialog(this);
                    loadDialog.setCancelable(true);
                    loadDialog.setText("支付中...");
                    loadDialog.setTextGone(false);
                    loadDialog.show();
                    requestWX();
                    break;
            }
        }
    }


    private void requestWX() {
        // Stored in a static field before the request, so the count outlives this activity.
        TimeetPublic.rechargeNumTemp = number;
        Map<String, String> params = new HashMap<>();
        params.put("productId", id);
        params.put("userId", getUserId_2());

        new Http(this, BaseUrl.placeOrder(), params).post(str -> {
            // The response is first moved to the main looper, then held back a further 1000 ms
            // before the dialog closes and WeChat is called.
            new Handler(Looper.getMainLooper()).post(() -> new Handler().postDelayed(() -> {
                loadDialog.dismiss();
                //解析
                DiamondsActivity.PayBean.DataBeanX.DataBean payBean = new Gson().fromJson(str, DiamondsActivity.PayBean.class).getData().getData();

                //注册此应用
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");

                //调用微信支付
                PayReq payReq = new PayReq();

                // Every PayReq field, the sign included, is copied from the server reply, so the
                // app does not compute any of them itself.
                payReq.appId = payBean.getAppid();
                payReq.partnerId = payBean.getPartnerid();
                payReq.prepayId = payBean.getPrepayid();
                payReq.packageValue = payBean.getPackageX();
                payReq.nonceStr = payBean.getNoncestr();
                payReq.timeStamp = payBean.getTimestamp();
                payReq.sign = payBean.getSign();

                iwxapi.sendReq(payReq);
            }, 1000));
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    public void onEvent(EventMessage eventMessage) {
        // Only code 2049 closes the screen; any other event is ignored.
        if(2049==eventMessage.getCode()){
            removeActivity();
        }
    }

}
