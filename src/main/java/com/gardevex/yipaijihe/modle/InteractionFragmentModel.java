/*
 * Fetches one messageType's user messages page by page for a fragment. The offset is kept between
 * calls, and the parsed InteractionBean goes to the caller.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.InteractionBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.Map;

public class InteractionFragmentModel extends BaseModle {
    private Context context;
    private String messageType;
    private int offset = 0;
    private int limit = 20;


    public InteractionFragmentModel(Context context, String messageType) {
        this.context = context;
        this.messageType = messageType;
    }

    public void getData(boolean loadData, dataCallBack dcb) {
        //首次加载从头开始，加载更多时翻到下一页
        if (!loadData) {
            offset = 0;
        } else {
            // Example: calls with false, true, true request offsets 0, 20 and 40.
            offset += limit;
        }
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userId", getUserId(context));
        bodyMap.put("type", "2");
        bodyMap.put("limit", limit + "");
        bodyMap.put("offset", offset + "");
        bodyMap.put("messageType", messageType);
        Http http = new Http(context, BaseUrl.getUserMessageByType(), bodyMap);
        http.post(response -> {
            // The reply reaches the callback with no code check and no switch to the main looper.
            dcb.call(new Gson().fromJson(response,InteractionBean.class));
        });
    }

    public interface dataCallBack{
        void call(InteractionBean interactionBean);
    }
}
