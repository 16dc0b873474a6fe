/*
 * Loads dating type icons and pages through the dating list, optionally filtered by a type id.
 * Paging state is the offset field: getData resets it to 0 and getMoreData advances it by the page
 * size, and both then share postData. Each response is parsed with Gson and handed to the matching
 * callback method only when its code is the string "200"; otherwise the callback is never called.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约会列表模块处理类：约会类型图标和约会列表
 * */
public class DatingFragmentModle extends BaseModle {
    private Context context;
    /**
     * Null when built with the one-argument constructor, which leaves out the labelId parameter.
     */
    private String typeId;
    private int offset = 0;
    /**
     * Page size, sent as limit and used as the offset step.
     */
    private int limit = 20;

    public DatingFragmentModle(Context context) {
        this.context = context;
    }

    /**
     * typeId 为约会类型，只取该类型的约会
     * */
    public DatingFragmentModle(Context context, String typeId) {
        this.context = context;
        this.typeId = typeId;
    }

    /**
     * 约会类型图标
     * */
    public void getIconData(dataCallBack dataCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("place", "5");
        Http http = new Http(context, BaseUrl.getSystemLable(), map);
        http.post(response -> {
            IconBean iconBean = new Gson().fromJson(response, IconBean.class);
            if ("200".equals(iconBean.getCode())) {
                dataCallBack.iconDataBack(iconBean.getData());
            }
        });
    }

    /**
     * 第一页约会
     * */
    public void getData(dataCallBack dataCallBack) {
        offset = 0;
        postData(dataCallBack);
    }

    /**
     * 下一页约会
     * */
    public void getMoreData(dataCallBack dataCallBack) {
        // With limit 20, getData followed by two getMoreData calls sends offsets 0, 20 and 40; the
        // offset moves forward before the request, whatever its result.
        offset += limit;
        postData(dataCallBack);
    }

    private void postData(dataCallBack dataCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        // Numbers are sent as strings because the request map holds only strings.
        map.put("limit", limit + "");
        map.put("offset", offset + "");
        if (typeId != null) {
            map.put("labelId", typeId);
        }
        Http http = new Http(context, BaseUrl.getAppointmentFeed(), map);
        http.post(response -> {
            DatingBean datingBean = new Gson().fromJson(response, DatingBean.class);
            // Comparing from the literal avoids a NullPointerException when code is missing from
            // the reply.
            if ("200".equals(datingBean.getCode())) {
                dataCallBack.datingDataBack(datingBean.getData());
            }
        });
    }

    public static class IconBean {

        private String code;
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            private String labelName;
            private String iconUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }
    }

    /**
     * 每个回调只处理自己需要的数据
     * */
    public interface dataCallBack {
        /**
         * Both methods have empty default bodies, so a caller overrides only the one it needs and
         * the other result is dropped.
         */
        default void iconDataBack(List<IconBean.DataBean> data) {
        }

        default void datingDataBack(List<DatingBean.DataBean> data) {
        }
    }
}
