/*
 * Fetches the detail of one scene by posting its sequence id and timeline id, parses the JSON
 * reply with Gson, and passes the data section to the caller's callback on the main thread, but
 * only when the reply code is "200".
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.SceneIntroduceBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.Map;

public class SceneIntroduceActivityModle extends BaseModle {
    private Context context;

    public SceneIntroduceActivityModle(Context context) {
        this.context = context;
    }

    public void getSceneData(String id, String pid, final dataCallBack dataCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("sequenceId", id);
        map.put("timeLineId", pid);

        Http http = new Http(context, BaseUrl.searchSceneDetailById(), map);
        http.post(response -> {
            SceneIntroduceBean introduceBean = new Gson().fromJson(response, SceneIntroduceBean.class);
            // Any code other than "200" ends silently: the callback is never called, so the caller
            // gets no signal of failure.
            if ("200".equals(introduceBean.getCode()))
                new Handler(Looper.getMainLooper()).post(() -> {
                    dataCallBack.dataCall(introduceBean.getData());
                });
        });
    }


    public interface dataCallBack {
        void dataCall(SceneIntroduceBean.DataBean bean);
    }
}
