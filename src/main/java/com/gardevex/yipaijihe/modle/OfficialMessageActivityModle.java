/*
 * Loads the current user's system-type messages as a single page of up to 100. It decodes the
 * response with Gson and hands the list to a callback on the main looper.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.OfficialMessageBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficialMessageActivityModle extends BaseModle {
    private Context context;
    /**
     * getData always sends offset 0 with this limit, so only one fixed page is ever fetched.
     */
    private int limit=100;
    private int offset = 0;

    public OfficialMessageActivityModle(Context context) {
        this.context = context;
    }

    public void getData(final dataCallBack callBack) {
        Map<String,String> params=new HashMap<>();
        params.put("userId",getUserId(context));
        params.put("limit",limit+"");
        params.put("offset",offset+"");
        new Http(context, BaseUrl.getUserMessageBySystemType(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(String result) {
                Gson gson=new Gson();
                final OfficialMessageBean bean = gson.fromJson(result, OfficialMessageBean.class);
                // A null bean, such as Gson returns for an empty body, or any code other than
                // "200" ends the handler here with no callback.
                if (bean != null && "200".equals(bean.getCode())){
                    Handler handler=new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<OfficialMessageBean.DataBean> data = bean.getData();
                            callBack.dataCall(data);
                        }
                    });

                }
            }
        });
    }


    public interface dataCallBack {
        void dataCall(List<OfficialMessageBean.DataBean> data);
    }
}
