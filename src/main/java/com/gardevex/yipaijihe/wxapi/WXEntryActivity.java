/*
 * Receives WeChat SDK callbacks sent to this activity, logs them, shows a toast when the user
 * cancels, and closes itself after every response. The intent is handed to the SDK both at
 * creation and on each new intent, so a reused instance still processes the latest delivery.
 */
package com.gardevex.yipaijihe.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    private IWXAPI wxapi;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at this new delivery instead of the intent that first
        // created the activity.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged; nothing is sent back.
        LogUtils.dLog("paypay","支付回调");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.dLog("paypay",baseResp.errCode+"0000");

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://支付成功
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                ToastUtils.toast(this, "取消支付");
                break;
            default://支付失败
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                }
                break;
        }
        // Runs for every response code, so the activity closes even when the switch did not call
        // finish.
        finish();
    }
}
