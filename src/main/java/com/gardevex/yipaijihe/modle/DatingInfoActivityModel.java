/*
 * Loads one appointment's detail and its list of sign-ups. Both methods post the ids to their
 * endpoint, parse the reply with Gson and call one method of getDataCallBack straight from the
 * Http reply. Neither method checks the reply code or moves to the main thread, so the callback
 * runs on whichever thread Http delivers on. getSignUpData resets offset to 0 and asks for the
 * first 20 entries.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.DatingInfoBean;
import com.gardevex.yipaijihe.bean.DatingSignUpBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 约拍详情页面处理类
 * */
public class DatingInfoActivityModel extends BaseModle {

    private Context context;
    private int limit = 20;
    private int offset = 0;

    public DatingInfoActivityModel(Context context) {
        this.context = context;

    }
    /**
     * 获取约拍信息
     * */
    public void getInfoData(String timelineId, String id, String user_Id, getDataCallBack getDataCallBack) {
        Map<String,String> map = new HashMap<>();
        // Joining with "" turns a null id into the text "null", whereas getSignUpData puts nulls
        // into its map as they are.
        map.put("timelineId",""+timelineId);
        map.put("id",""+id);
        map.put("userId",""+user_Id);

        Http http = new Http(context, BaseUrl.getAppointmentDetail(),map);
        http.post(s -> {
            Gson gson = new Gson();
            DatingInfoBean bean = gson.fromJson(s, DatingInfoBean.class);
            // Whatever getData returns, null included, is passed on without a check.
            getDataCallBack.dataCallBack(bean.getData());
        });
    }
    /**
     * 获取报名信息
     * */
    public void getSignUpData(String timelineId, String id, String userId, getDataCallBack getDataCallBack) {
        // Each call asks for the first page; limit stays at 20 and offset returns to 0.
        offset = 0;
        Map<String,String> map = new HashMap<>();
        map.put("timelineId",timelineId);
        map.put("id",id);
        map.put("userId",userId);
        map.put("limit",""+limit);
        map.put("offset",""+offset);
        Http http = new Http(context,BaseUrl.getAppointmentSignDetail(),map);
        http.post(s -> {
            Gson gson = new Gson();
            DatingSignUpBean signUpBean = gson.fromJson(s, DatingSignUpBean.class);
            getDataCallBack.listDataCallBack(signUpBean.getData());
        });
    }

    /**
     * Both methods have empty defaults, so a caller overrides only the one it needs.
     */
    public interface getDataCallBack{
        default void dataCallBack(DatingInfoBean.DataBean data) {

        }

        default void listDataCallBack(List<DatingSignUpBean.DataBean> data) {

        }
    }
}
