/*
 * Fetches the data for the scene screen: the scene list, two forms of tab labels, and banner
 * images. Each method posts a form map and parses the reply with Gson into its own bean type. Only
 * when the code is 200 does it post the data list to the caller's callback on the main looper; any
 * other code produces no callback.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.BannerBean;
import com.gardevex.yipaijihe.bean.DataBean;
import com.gardevex.yipaijihe.bean.OrgSceneTabBean;
import com.gardevex.yipaijihe.bean.SceneBean;
import com.gardevex.yipaijihe.bean.TreeLabelBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneActivityModle extends BaseModle {

    private Context context;

    public SceneActivityModle(Context context) {
        this.context = context;
    }

    /**
     * Requests the first page of seven scenes at offset 0, filtered by the city and city code
     * currently held in TimeetPublic.
     */
    public void getSceneData(sceneCallBack sceneCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "7");
        map.put("offset", "0");
        map.put("city", TimeetPublic.getCity());
        map.put("cityCode" , TimeetPublic.getCityCode());
        Http http = new Http(context, BaseUrl.getSceneInfoList(), map);
        http.post(response -> {
            SceneBean sceneBean = new Gson().fromJson(response, SceneBean.class);
            if ("200".equals(sceneBean.getCode())) {
                // Posting to the main looper lets the callback update views directly.
                new Handler(Looper.getMainLooper()).post(() -> {
                    List<SceneBean.DataBean> data = sceneBean.getData();
                    sceneCallBack.dataCall(data);
                });
            }
        });
    }

    public interface sceneCallBack {
        void dataCall(List<SceneBean.DataBean> value);
    }

    /**
     * Flat tab labels for place 2.
     */
    public void getTabData(tabDataCallBack back) {
        Map<String, String> map = new HashMap<>();
        map.put("place", "2");
        Http http = new Http(context, BaseUrl.getSystemLabelByScene(), map);
        http.post(response -> {
            OrgSceneTabBean orgSceneTabBean = new Gson().fromJson(response, OrgSceneTabBean.class);
            if ("200".equals(orgSceneTabBean.getCode())) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    back.tabDataCall(orgSceneTabBean.getData());
                });
            }
        });
    }

    public interface tabDataCallBack {
        void tabDataCall(List<OrgSceneTabBean.DataBean> data);
    }
    /**
     * Uses the same place 2 as getTabData but a different endpoint, with the reply parsed into
     * TreeLabelBean. The callback method is named OrgSceneTabBean even though it carries
     * TreeLabelBean data.
     */
    public void getTabDataNew(tabCalBack calBack) {
        Map<String, String> map = new HashMap<>();
        map.put("place", "2");
        Http http = new Http(context, BaseUrl.getSystemLabelBySceneNew(), map);
        http.post(response -> {
            TreeLabelBean treeLabelBean = new Gson().fromJson(response, TreeLabelBean.class);
            if ("200".equals(treeLabelBean.getCode())) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    List<TreeLabelBean.DataBean> data = treeLabelBean.getData();
                    calBack.OrgSceneTabBean(data);
                });
            }
        });
    }

    public interface tabCalBack {
        void OrgSceneTabBean(List<TreeLabelBean.DataBean> data);
    }

    /**
     * The caller's place value is passed through unchanged as the only request parameter.
     */
    public void getBannerData(String place,bannerDataCallBack bannerDataCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("place", place);
        Http http = new Http(context, BaseUrl.getCarouseChartList(), map);
        http.post(response -> {
            BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class);
            if ("200".equals(bannerBean.getCode())) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    bannerDataCallBack.bannerCall(bannerBean.getData());
                });
            }
        });
    }

    public interface bannerDataCallBack {
        void bannerCall(List<DataBean> data);
    }
}
