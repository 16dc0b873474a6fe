/*
 * Loads a paged list of type "2" user messages and marks messages as read. getListData restarts at
 * offset 0 and computes the page total from the reply's count. loadMoreData then moves offset
 * forward by limit for each further page, so it depends on getListData having reset it first. Both
 * deliver data on the main looper, and only for a "200" reply. The read-flag calls ignore their
 * replies.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.UsereMessageTypeBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractionActivityModle extends BaseModle {
    private Context context;
    private int limit = 30;
    private int offset = 0;
    private int maxOffset = 0;
    private int page = 0;       //总页数

    public InteractionActivityModle(Context context) {
        this.context = context;
    }

    /**
     * 获取默认数据
     */
    public void getListData(dataCallBack dataCallBack) {
        offset = 0;
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userId", getUserId(context));
        bodyMap.put("type", "2");
        bodyMap.put("limit", limit + "");
        bodyMap.put("offset", offset + "");

        Http http = new Http(context, BaseUrl.getUserMessageByType(), bodyMap);
        http.post(response -> {
            UsereMessageTypeBean usereMessageTypeBean = new Gson().fromJson(response, UsereMessageTypeBean.class);
            String code = usereMessageTypeBean.getCode();
            // Ceiling division: count 65 with limit 30 gives 2, plus 1 for the remainder of 5, so
            // 3 pages; count 60 stays at 2. This runs before the code check.
            page = usereMessageTypeBean.getCount() / limit;
            if (usereMessageTypeBean.getCount() % limit != 0) {
                page++;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                // Other codes leave the callback uncalled.
                if ("200".equals(code)) {
                    int count = usereMessageTypeBean.getCount();
                     dataCallBack.dataCall(usereMessageTypeBean.getData());
                }
            });
        });
    }

    /**
     * 全部已读
     * @param s 阅读类型
     */
    public void allRead(String s) {
        Map<String, String> bodyMap = new HashMap<>();
        // The context must be a BaseActivity, because this user id comes from getUserId_2 rather
        // than getUserId.
        bodyMap.put("userId", ((BaseActivity) context).getUserId_2());
        bodyMap.put("readType", s);
        Http http = new Http(context, BaseUrl.updateUserMessageReadFlag(), bodyMap);
        http.post(response -> {
        });
    }

    public void readItem(String s) {
        //标记单个阅读
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("sequenceId", s);
        bodyMap.put("userId", ((BaseActivity) context).getUserId_2());
        bodyMap.put("readType", "");
        Http http = new Http(context, BaseUrl.updateUserMessageReadFlag(), bodyMap);
        http.post(response -> {
        });
    }

    /**
     * 加载下一页数据
     * @param dataCallBack
     */
    public void loadMoreData(dataCallBack dataCallBack) {
        // offset advances before the reply, so a failed request still moves it on.
        offset += limit;
        // Example: after getListData, the first call asks for offset 30 and the second for 60.
        // Offset is never compared with page.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userId", getUserId(context));
        bodyMap.put("type", "2");
        bodyMap.put("limit", limit + "");
        bodyMap.put("offset", offset + "");
        Http http = new Http(context, BaseUrl.getUserMessageByType(), bodyMap);
        http.post(response -> {
            UsereMessageTypeBean usereMessageTypeBean = new Gson().fromJson(response, UsereMessageTypeBean.class);
            String code = usereMessageTypeBean.getCode();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                if ("200".equals(code)) {
                    int count = usereMessageTypeBean.getCount();
                    dataCallBack.dataCall(usereMessageTypeBean.getData());
                }
            });
        });
    }

    public interface dataCallBack {
        void dataCall(List<UsereMessageTypeBean.DataBean> dataBeans);
    }
}
