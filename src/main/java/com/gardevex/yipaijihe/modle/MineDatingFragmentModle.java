/*
 * Lists a user's dating entries and deletes them one at a time. The user is either the signed-in
 * one, read through getUserId, or one passed to the constructor, and both getData and deleteDating
 * send that id. Callbacks run on the main looper and only after a "200" reply; other replies are
 * dropped.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineDatingFragmentModle extends BaseModle {
    private Context context;
    private String userId;
    private int offset = 0;
    private int limit = 20;

    public MineDatingFragmentModle(Context context) {
        this.context = context;
        // Uses the stored id of the signed-in user.
        userId = getUserId(context);
    }

    public MineDatingFragmentModle(Context context, String userId) {
        this.context = context;
        // Lets the same requests run for another user's id.
        this.userId = userId;
    }

    public void getData(dataCallBack dataCallBack) {
        // Offset is reset to 0 on each call and no method changes it otherwise, so only the first
        // 20 entries are ever requested.
        offset = 0;
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userId", userId);
        bodyMap.put("limit", limit + "");
        bodyMap.put("offset", offset + "");
        Http http = new Http(context, BaseUrl.getAppointmentByUserId(),bodyMap);
        http.post(response -> {
            DatingBean datingBean = new Gson().fromJson(response, DatingBean.class);
            if ("200".equals(datingBean.getCode())){
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(()->{
                    List<DatingBean.DataBean> data = datingBean.getData();
                    dataCallBack.datingDataBack(data);
                });
            }
        });
    }

    //删除约会
    public void deleteDating(DatingBean.DataBean dataBean,deleteCallBack deleteCallBack){
        Map<String, String> bodyMap = new HashMap<>();
        // Example: entry id 15 is sent as "15", and the owner's id goes under the key timelineId.
        bodyMap.put("id",dataBean.getId()+"");
        bodyMap.put("timelineId",userId);
        Http http = new Http(context, BaseUrl.delAppointmentById(),bodyMap);
        http.post(response -> {
            DeleteBean deleteBean = new Gson().fromJson(response, DeleteBean.class);
            if ("200".equals(deleteBean.getCode())){
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(()->{
                    deleteCallBack.delete();
                });
            }
        });
    }

     /**
      * Gson target for the delete reply; only code is read.
      */
     class DeleteBean{

         private String code;
         private String message;
         private String userMessage;
         private Object data;
         private int count;

         public String getCode() {
             return code;
         }

         public void setCode(String code) {
             this.code = code;
         }

         public String getMessage() {
             return message;
         }

         public void setMessage(String message) {
             this.message = message;
         }

         public String getUserMessage() {
             return userMessage;
         }

         public void setUserMessage(String userMessage) {
             this.userMessage = userMessage;
         }

         public Object getData() {
             return data;
         }

         public void setData(Object data) {
             this.data = data;
         }

         public int getCount() {
             return count;
         }

         public void setCount(int count) {
             this.count = count;
         }
     }


    public interface dataCallBack {
        void datingDataBack(List<DatingBean.DataBean> dataBeans);
    }

    public interface deleteCallBack{
        void delete();
    }
}
