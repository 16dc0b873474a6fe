/*
 * Shares a web link to a WeChat chat through the WeChat open SDK. It builds a webpage message with
 * a title, a description and a thumbnail, then sends it as a request. If WeChat is not installed,
 * it shows a toast and returns without sending.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    public static void shareWeb(Context context, String appid, String url, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        //检测是否安装了微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.toast(context, "您还没有安装微信");
            return;
        }

        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        msg.setThumbImage(thumb);  //设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = String.valueOf("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //发送到聊天界面, WXSceneTimeline发送到朋友圈, WXSceneFavorite发送到收藏
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

}
