/*
 * Sends the current user id to the account cancellation endpoint and, separately, wipes the local
 * "paipai" preferences; the two calls are independent, so the caller picks their order.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号安全页面模块处理类：注销账号
 * */
public class AccountSecurityActivityModle extends BaseModle {

    private Context context;

    public AccountSecurityActivityModle(Context context) {
        this.context = context;
    }

    /**
     * 注销账号，成功后回调
     * */
    public void destructionUser(destructionCallBack destructionCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        Http http = new Http(context, BaseUrl.cancellationUser(), map);
        // The response body is ignored: success() runs for every response the Http callback
        // delivers.
        http.post(response -> destructionCallBack.success());
    }

    /**
     * 清除本地保存的用户信息
     * */
    public void clearSp() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("paipai", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in the file, not only user fields, and commit writes
        // synchronously before returning.
        editor.clear();
        editor.commit();
    }

    public interface destructionCallBack {
        void success();
    }
}
