/*
 * Loads the nearby-user list one page at a time, filtered by sex, online type and age range, with
 * the current latitude and longitude as the location. getWorldData resets paging to the first page
 * and getMoreWorldData moves to the next one; both use the shared offset field, so getWorldData
 * must be called first and called again whenever the filters change. Both methods parse the reply
 * with Gson and call back on the main thread only when the code is "200".
 */
package com.gardevex.yipaijihe.modle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.NearPeopleBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldFragmentModle3 extends BaseModle {
    private Context context;
    private int limit = 50;
    /**
     * Counts the users skipped: 0 after getWorldData, then 50, 100 and 150 after each later
     * getMoreWorldData, since it grows by limit each time.
     */
    private int offset = 0;

    public WorldFragmentModle3(Context context) {
        this.context = context;
    }

    public void getWorldData(String sex, String onLineType, int minAge, int maxAge, final dataCallBack dataCallBack) {
        offset = 0;
        Map<String, String> map = new HashMap<>();
        // The location is sent as "latitude,longitude", joined by a comma with no space.
        map.put("LLInfo", TimeetPublic.getLatitude() + "," + TimeetPublic.getLongitude());
        map.put("sex", sex);
        map.put("onLineType", onLineType);
        map.put("limit", limit + "");
        map.put("offset", offset + "");
        map.put("maxAge", maxAge + "");
        map.put("minAge", minAge + "");


        Http http = new Http(context, BaseUrl.getNearByUserList(), map);
        http.post(response -> {
            Log.d("aaaassss",response);
            // A reply that fails to parse is caught here and nothing is called back;
            // getMoreWorldData has no such catch.
            try {
                NearPeopleBean data = new Gson().fromJson(response, NearPeopleBean.class);

                new Handler(Looper.getMainLooper()).post(() -> {
                    if ("200".equals(data.getCode())) {
                        dataCallBack.callBack(data.getData());
                    }
                });

            } catch (Exception e) {

            }
        });
    }



    public void getMoreWorldData(String sex, String onLineType, int minAge, int maxAge, final dataCallBack dataCallBack) {
        // The offset moves forward before the request is sent and is never moved back, whatever
        // the reply.
        offset += limit;
        Map<String, String> map = new HashMap<>();
        map.put("LLInfo", TimeetPublic.getLatitude() + "," + TimeetPublic.getLongitude());
        map.put("sex", sex);
        map.put("onLineType", onLineType);
        map.put("limit", limit + "");
        map.put("offset", offset + "");
        map.put("maxAge", maxAge + "");
        map.put("minAge", minAge + "");


        Http http = new Http(context, BaseUrl.getNearByUserList(), map);
        http.post(response -> {
            NearPeopleBean data = new Gson().fromJson(response, NearPeopleBean.class);
            new Handler(Looper.getMainLooper()).post(() -> {
                if ("200".equals(data.getCode())) {
                    dataCallBack.callBack(data.getData());
                }
            });
        });
    }


    public interface dataCallBack {
        void callBack(List<NearPeopleBean.DataBean> list);
    }
}
