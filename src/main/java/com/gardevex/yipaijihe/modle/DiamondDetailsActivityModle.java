/*
 * Fetches the current user's diamond records in pages of 20 and hands each page to a
 * caller-supplied callback on the main thread. The methods share the offset field: getData resets
 * it to 0 for the first page, and getMoreData advances it by limit before asking for the next
 * page, so a list must be opened with getData before any getMoreData call. Both send the same form
 * body of limit, offset, the user id from BaseModle and the caller's metaType, and parse the reply
 * with Gson.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.DiamondDetailsBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiamondDetailsActivityModle extends BaseModle {

    private Context context;
    private DiamondDetailsActivityModle.dataCallBack dataCallBack;
    /**
     * Page size sent as "limit" and also the step by which getMoreData moves offset.
     */
    private int limit = 20;
    /**
     * Index of the first record of the page last requested; 0 means the first page.
     */
    private int offset = 0;

    public DiamondDetailsActivityModle(Context context) {
        this.context = context;
    }

    public void getData(String metaType,dataCallBack dataCallBack) {
        // Restarting at 0 lets a refresh replace the list, even after getMoreData has moved the
        // offset.
        offset = 0;
        Map<String, String> body = new HashMap<>();
        body.put("limit", "" + limit);
        body.put("offset", "" + offset);
        body.put("userId", getUserId(context));
        body.put("metaType", metaType);
        new Http(context, BaseUrl.getUserDiamondList(), body)
                .post(response -> {
                    LogUtils.dLog("mylog-resp",response);
                    DiamondDetailsBean diamondDetailsBean = new Gson().fromJson(response, DiamondDetailsBean.class);
                    // The response arrives from Http's callback, so the result is posted to the
                    // main looper before the callback, which may touch views, runs.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // If the reply has no data field, Gson leaves it null and the callback
                            // receives null.
                            List<DiamondDetailsBean.DataBean> list = diamondDetailsBean.getData();
                            dataCallBack.dataCall(list);
                        }
                    });
                });
    }

    public void getMoreData(String metaType,dataCallBack dataCallBack) {
        // Raised before the request is sent: after getData the offset is 0, the first getMoreData
        // asks from 20, the second from 40.
        offset += limit;
        Map<String, String> body = new HashMap<>();
        body.put("limit", "" + limit);
        body.put("offset", "" + offset);
        body.put("userId", getUserId(context));
        body.put("metaType", metaType);
        new Http(context, BaseUrl.getUserDiamondList(), body)
                .post(response -> {
                    DiamondDetailsBean diamondDetailsBean = new Gson().fromJson(response, DiamondDetailsBean.class);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            List<DiamondDetailsBean.DataBean> list = diamondDetailsBean.getData();
                            dataCallBack.dataCall(list);
                        }
                    });
                });
    }

    public interface dataCallBack {
        public void dataCall(List<DiamondDetailsBean.DataBean> list);
    }
}
