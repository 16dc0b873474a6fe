/*
 * Loads activity feed cards for a label type in pages of 20. The city code is read from
 * ActivityFragmentModle2.fragmentCityCode and the time from TimeetPublic.selectTime, so both must
 * be set before calling. getData resets the offset and fetches the first page; getMoreData
 * advances the offset by the page size and fetches the next one. Both decode with Gson and call
 * back on the main looper only for code "200", showing a toast otherwise.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.OrgCardBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgCardFragmentModle extends BaseModle {
    private Context context;
    private int limit=20;
    /**
     * Shared by both requests: it is 0 after getData, then 20, 40 and so on after each
     * getMoreData.
     */
    private int offset=0;

    public OrgCardFragmentModle(Context context) {
        this.context = context;
    }

    public void getData(final dataCallBack callBack, String labelType, String cityCode) {
        offset=0;
        Map<String,String> params=new HashMap<>();
        params.put("limit", limit+"");
        params.put("offset",offset+"");
        params.put("cityCode",ActivityFragmentModle2.fragmentCityCode);
        params.put("labelType", labelType);
        params.put("curTime", TimeetPublic.selectTime);
        params.put("userId", getUserId(context));
        new Http(context, BaseUrl.getActivityFeeds(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                // Logs the raw response under the tag keylog before decoding it.
                LogUtils.dLog("keylog",result);
                Gson gson=new Gson();
                final OrgCardBean orgCardBean = gson.fromJson(result, OrgCardBean.class);
                Handler handler=new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Gson decodes an empty body to null, so this check must stay before the
                        // getCode call below.
                        if (result.equals("")){
                            return;
                        }
                        if ("200".equals(orgCardBean.getCode())){
                            List<OrgCardBean.DataBean> data = orgCardBean.getData();
                            callBack.dataCall(data);
                        }else {
                            ToastUtils.toast(context,"获取活动失败");
                        }
                    }
                });

            }
        });
    }

    /**
     * The offset is not moved back after a failed or empty response.
     */
    public void getMoreData(final dataCallBack callBack, String labelType, String cityCode) {
        // Moves to the next page before building the request: after getData, the first call sends
        // offset 20 and the second sends 40.
        offset+=limit;
        Map<String,String> params=new HashMap<>();
        params.put("limit", limit+"");
        params.put("offset",offset+"");
        params.put("cityCode",ActivityFragmentModle2.fragmentCityCode);
        params.put("labelType", labelType);
        params.put("curTime", TimeetPublic.selectTime);
        params.put("userId", getUserId(context));
        new Http(context, BaseUrl.getActivityFeeds(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                Gson gson=new Gson();
                final OrgCardBean orgCardBean = gson.fromJson(result, OrgCardBean.class);
                Handler handler=new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same empty-body guard as in getData; it is needed before getCode.
                        if (result.equals("")){
                            return;
                        }
                        if ("200".equals(orgCardBean.getCode())){
                            List<OrgCardBean.DataBean> data = orgCardBean.getData();
                            callBack.dataCall(data);
                        }else {
                            ToastUtils.toast(context,"获取活动失败");
                        }
                    }
                });

            }
        });
    }

    public interface  dataCallBack{
        void dataCall(List<OrgCardBean.DataBean> data);
    }
}
