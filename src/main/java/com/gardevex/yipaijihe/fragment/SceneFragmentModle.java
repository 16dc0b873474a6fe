/*
 * Fetches pages of scene entries from the scene list endpoint, filtered by the city code from
 * TimeetPublic and by the label type given at construction. getData resets the offset to 0 and
 * records the server's total count. getMoreData moves the offset forward and requests the next
 * page, so getData must run first to start from the beginning. Each response is parsed with Gson,
 * and only a code of "200" leads to the callback, which is posted to the main thread.
 */
package com.gardevex.yipaijihe.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.SceneBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneFragmentModle {

    private Context   context;
    /**
     * limit is the page size sent with each request. getMoreData steps the offset by a literal 20,
     * which equals limit only while limit stays 20.
     */
    private int       limit      = 20;
    private int       offset     = 0;
    /**
     * count holds the total from the last getData response; getMoreData leaves it unchanged.
     */
    private int       count      = 0;
    private String    labelType;

    public SceneFragmentModle(Context context, String labelType) {
        this.context = context;
        this.labelType = labelType;
    }

    public void getData(sceneCallBack sceneCallBack) {
        offset = 0;
        Map map = new HashMap();
        map.put("limit", "" + limit);
        map.put("offset", "" + offset);
        map.put("cityCode", TimeetPublic.getCityCode());
        map.put("labelType", labelType);
        Http http = new Http(context, BaseUrl.getSceneInfoList(), map);
        http.post(response -> {
            SceneBean sceneBean = new Gson().fromJson(response, SceneBean.class);
            // A response with any other code is dropped, and the callback is never called for it.
            if ("200".equals(sceneBean.getCode())) {
                // Posting to the main looper makes dataCall run on the UI thread, whichever thread
                // delivered the response.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        List<SceneBean.DataBean> data = sceneBean.getData();
                        count = sceneBean.getCount();
                        sceneCallBack.dataCall(data);
                    }
                });
            }
        });
    }


    public void getMoreData(sceneCallBack sceneCallBack) {
        // The offset moves before the request is sent. After getData sets it to 0, two calls
        // request offsets 20 and then 40, and a failed or non-200 response still leaves the offset
        // advanced.
        offset += 20;
        Map map = new HashMap();
        map.put("limit", "" + limit);
        map.put("offset", "" + offset);
        map.put("cityCode", TimeetPublic.getCityCode());
        map.put("labelType", labelType);
        Http http = new Http(context, BaseUrl.getSceneInfoList(), map);
        http.post(response -> {
            SceneBean sceneBean = new Gson().fromJson(response, SceneBean.class);
            if ("200".equals(sceneBean.getCode())) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        List<SceneBean.DataBean> data = sceneBean.getData();
                        sceneCallBack.dataCall(data);
                    }
                });
            }
        });
    }

    public interface sceneMoreCallBack {
        void dataCall(List<SceneBean.DataBean> data);
    }

    public interface sceneCallBack {
        void dataCall(List<SceneBean.DataBean> dataBeans);
    }
}
