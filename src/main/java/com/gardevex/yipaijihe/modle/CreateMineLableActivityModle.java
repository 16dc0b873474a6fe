/*
 * Fetches the current user's labels with a GET to getSystemLabelByUserLabel and parses the reply
 * into a CreateLableBean with Gson. On the main thread it then either passes the bean to the
 * callback when the code is "200" or shows the reply's message as a toast.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.CreateLableBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

/**
 * 自己的标签页面数据处理类
 * */
public class CreateMineLableActivityModle{

    private Context context;

    public CreateMineLableActivityModle(Context context) {
        this.context =  context;
    }

    /**
     * 获取自己的标签数据
     * */
    public void getLableData(dataCallBack dataCallBack){
        Http http = new Http(context, BaseUrl.getSystemLabelByUserLabel());
        http.get(s -> {
            Gson gson = new Gson();
            CreateLableBean createLableBean = gson.fromJson(s,CreateLableBean.class);
            // The code check itself runs in the main-thread post, so both the callback and the
            // toast happen on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                String code = createLableBean.getCode();
                if ("200".equals(code)) {
                    dataCallBack.callBack(createLableBean);
                }else {
                    ToastUtils.toast(context,createLableBean.getMessage());
                }
            });
        });
    }

    public interface dataCallBack{
        void callBack(CreateLableBean createLableBean);
    }
}
