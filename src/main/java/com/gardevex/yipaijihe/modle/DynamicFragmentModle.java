/*
 * Fetches the recommended dynamic list for the current user and wires it into a RecyclerView.
 * setAdapter creates the adapter and stores it in a field, so it must run before setListOnClick,
 * which calls a method on that field.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.DynamicBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态列表模块处理类
 * */
public class DynamicFragmentModle extends BaseModle {
    private Context context;
    private DynamicRecyclerViewAdapter dynamicRecyclerViewAdapter;

    public DynamicFragmentModle(Context context) {
        this.context = context;
    }

    /**
     * 获取动态列表
     * */
    public void getData(getDataBack getDataBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId(context));
        Http http = new Http(context, BaseUrl.getDynamicRecommendUrl(), map);
        http.post(response -> {
            // The reply is parsed twice: fastjson pulls out the "data" member as a string, then
            // Gson turns that string into a list of DynamicBean.
            List<DynamicBean> list = new Gson().fromJson(JSONObject.parseObject(response).getString("data"),
                    new TypeToken<List<DynamicBean>>() { }.getType());
            // A missing or null data member becomes an empty list, so the callback never receives
            // null.
            getDataBack.onback(list == null ? new ArrayList<>() : list);
        });
    }

    /**
     * 设置列表
     * */
    public void setAdapter(RecyclerView recyclerView, List<DynamicBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each call replaces the stored adapter with a new one built from the current user id and
        // head url, so setListOnClick must be called again for the new adapter.
        dynamicRecyclerViewAdapter = new DynamicRecyclerViewAdapter(context, list, getUserId(context), getHeadUrl(context));
        recyclerView.setAdapter(dynamicRecyclerViewAdapter);
    }

    /**
     * 设置列表点击监听
     * */
    public void setListOnClick(DynamicRecyclerViewAdapter.adapterOnClick adapterOnClick) {
        dynamicRecyclerViewAdapter.setOnClick(adapterOnClick);
    }

    public interface getDataBack {
        void onback(List<DynamicBean> list);
    }
}
