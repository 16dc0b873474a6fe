/*
 * Loads the product list and the user's balance for the diamonds screen, each with a POST whose
 * JSON reply is parsed with Gson and passed to dataCallBack on the main thread. The two requests
 * are independent of each other. The callback interface gives both methods empty default bodies,
 * so a caller overrides only the one it uses.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.BalanceBean;
import com.gardevex.yipaijihe.bean.ProductBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钻石活动
 */
public class DiamondsActivityModle extends BaseModle {

    private Context context;

    public DiamondsActivityModle(Context context) {
        this.context = context;
    }

    /**
     * 获取商品数据
     * @param dataCallBack  回调
     */
    public void getProductData(DiamondsActivityModle.dataCallBack dataCallBack) {
        // The product list takes no parameters, so the body is the literal empty JSON object.
        new Http(context, BaseUrl.getProductList(), "{}")
                .post(new Http.onResponse() {
                    @Override
                    public void OnResponse(String response) {
                        ProductBean productBean = new Gson().fromJson(response, ProductBean.class);
                        // Posting to the main looper lets the callback update views directly.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dataCallBack.getProductDataCall(productBean.getData());
                            }
                        });
                    }
                });
    }

    /**
     * 获取余额数据
     * @param dataCallBack  回调
     */
    public void getBalance(DiamondsActivityModle.dataCallBack dataCallBack) {
        Map<String, String> body = new HashMap<>();
        // The user id comes from BaseModle.getUserId with the context stored at construction.
        body.put("userId", getUserId(context));
        new Http(context, BaseUrl.getUserOtherInfo(), body)
                .post(response -> {
                    BalanceBean balanceBean = new Gson().fromJson(response, BalanceBean.class);
                    // Unlike the product call, the whole parsed bean is delivered, not just its
                    // data list.
                    new Handler(Looper.getMainLooper()).post(() -> dataCallBack.getBalanceDataCall(balanceBean));
                });
    }

    public interface dataCallBack {
        /**
         * Empty defaults mean an unhandled result is dropped without error.
         */
        default void getProductDataCall(List<ProductBean.DataBean> list) {
        }

        default void getBalanceDataCall(BalanceBean balanceBean) {
        }
    }
}
