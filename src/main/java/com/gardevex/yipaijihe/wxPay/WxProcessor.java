/*
 * Holds the WeChat Pay client as static state and routes a payment result back to the caller that
 * started it. init must first run with a non-empty app id, because wxPay does nothing while the
 * shared API is null. wxPay stores the callback on the singleton, and onWxResult later passes the
 * error code to that stored callback.
 */
package com.gardevex.yipaijihe.wxPay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.gardevex.yipaijihe.activity.DiamondsActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付相关
 */

public class WxProcessor {
    private PayCallback callback;
    private static WxProcessor instance;
    private static String WX_APPID;
    private static IWXAPI wxApi;
    private WxProcessor() {
    }

    /**
     * Lazily creates the single instance; because the callback lives on it, each wxPay call
     * replaces the previous caller's callback.
     */
    public static WxProcessor getInstance() {
        if (instance == null) {
            instance = new WxProcessor();
        }
        return instance;
    }

    /**
     * 初始化appid
     * @param context
     * @param appId
     */
    public static void init(Context context,String appId){
        // Only the first call with a non-empty id takes effect; later calls, even with a different
        // id, keep the existing API and id.
        if (!TextUtils.isEmpty(appId)&&wxApi==null){
            WX_APPID=appId;
            wxApi= WXAPIFactory.createWXAPI(context, WX_APPID, true);
            wxApi.registerApp(WX_APPID);
        }
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 微信支付
     */
    public void wxPay(DiamondsActivity.PayBean.DataBeanX.DataBean bean,PayCallback callback) {
        if (wxApi!=null){
            this.callback=callback;
            PayReq req = new PayReq();
            req.appId = WX_APPID;
            // If reading the bean throws, the error is only printed, and the request is still sent
            // with whichever fields were already filled.
            try {
                //填充支付请求参数
                req.partnerId=bean.getPartnerid();//商家id，
                req.prepayId=bean.getPrepayid();//预支付订单号
                req.nonceStr=bean.getNoncestr();//随机字符串
                req.timeStamp=bean.getTimestamp();//时间戳
                req.packageValue=bean.getPackageX();//商品动态参数
                req.sign=bean.getSign();//签名
            } catch (Exception e) {
                e.printStackTrace();
            }
            //唤起微信支付
            wxApi.sendReq(req);
            Log.d(WxProcessor.class.getSimpleName(),"发起微信支付申请");
        }
    }

    /**
     * 微信返回结果
     * @param errCode 错误码
     */
    public void onWxResult(int errCode){
        // Any code other than ERR_OK, a user cancel included, goes to onError; both paths pass an
        // empty JSONObject.
        if (errCode==BaseResp.ErrCode.ERR_OK){
            if (callback!=null){
                callback.onSuccess(errCode,new JSONObject());
            }
        }else if (callback!=null){
            callback.onError(errCode,new JSONObject());
        }
    }
    public interface PayCallback{
        /**
         * 微信支付结果
         */
        void onSuccess(int errCode,JSONObject payInfo);
        void onError(int errCode,JSONObject errInfo);
    }
}
