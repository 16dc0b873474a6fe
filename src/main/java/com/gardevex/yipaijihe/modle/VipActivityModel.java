/*
 * Requests the VIP product list with type "2", parses the reply into a VipProductListBean, and
 * passes the whole bean to getSuccess when its code is "200".
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.VipProductListBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.Map;

public class VipActivityModel extends BaseModle {

    private Context context;

    public VipActivityModel(Context context) {
        this.context = context;
    }


    public void getVipProductList(dataCall dataCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        Http http = new Http(context, BaseUrl.getVipProductList(), map);
        http.post(response -> {
            VipProductListBean vipProductListBean = new Gson().fromJson(response, VipProductListBean.class);
            // There is no main-looper post here, so getSuccess runs on whatever thread Http uses
            // for its callback; a code other than "200" produces no call at all.
            if (vipProductListBean.getCode().equals("200")) {
                dataCallBack.getSuccess(vipProductListBean);
            }
        });
    }


    public interface dataCall {
        void getSuccess(VipProductListBean data);

        void onError();
    }
}
