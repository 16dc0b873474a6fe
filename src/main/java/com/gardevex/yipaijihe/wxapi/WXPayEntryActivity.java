/*
 * Receives the WeChat Pay result, forwards a success to WxProcessor, then acts on the static type
 * set by the screen that started the payment. Success posts event 2049 tagged Diamonds or vip, or
 * stores a ticket status. Every branch resets type to 0 and removes this activity, so type must be
 * set again before each payment. Only the success branch calls WxProcessor, so a stored
 * PayCallback hears nothing on a cancel or a failure.
 */
package com.gardevex.yipaijihe.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.utils.TopDialog;
import com.gardevex.yipaijihe.wxPay.WxProcessor;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    private IWXAPI wxapi;
    /**
     * Chosen before paying: -1 and 2 post the Diamonds event, 1 posts vip, and 3 stores a ticket
     * status; any other value, 0 included, gets only the generic handling.
     */
    public static int type=0;
    public static long vipAddTime=0;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        LogUtils.dLog("paypay","支付回调");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtils.dLog("paypay",baseResp.errCode+"00001");

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://支付成功
                WxProcessor.getInstance().onWxResult(baseResp.errCode);
                if (type==-1){
                    // Clears the pending recharge count kept in TimeetPublic; type 2 posts the
                    // same event but leaves this count untouched.
                    TimeetPublic.rechargeNumTemp=0;
                    ToastUtils.toast(this, "充值成功");

                    EventBus.getDefault().post(new EventMessage(2049, "Diamonds"));
                    removeActivity();
                }

                if (type==1){
                    EventBus.getDefault().post(new EventMessage(2049, "vip"));
                }

                if (2==type){
                    ToastUtils.toast(this, "充值成功");
                    EventBus.getDefault().post(new EventMessage(2049, "Diamonds"));

                }
                if (3==type){
                    Log.d("ticket-status","微信支付成功");
                    // Ticket status "1" marks success and "2" marks cancel; a failure leaves the
                    // stored value unchanged.
                    setAppKeyValue("nTicketStatus","1");


                }
                type=0;
                removeActivity();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://支付取消
                // The cancel dialog appears only for types 1 and 2; type -1 gets just the toast.
                if (1==type||2==type){
                    new TopDialog(getStackActivity(1)).showCancelVipPayDialog();
                }


                if (type==3){
                    Log.d("ticket-status","微信支付取消");
                    setAppKeyValue("nTicketStatus","2");
                }

                ToastUtils.toast(this, "取消支付");
                removeActivity();
                type=0;
                break;
            default://支付失败
                type=0;
                // Both branches remove the activity; the failure toast appears only when the
                // response type is not SENDMESSAGE_TO_WX.
                if (baseResp.getType()== ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    removeActivity();
                } else {
                    ToastUtils.toast(this, "支付失败");
                    removeActivity();
                }
                break;
        }
    }
}
