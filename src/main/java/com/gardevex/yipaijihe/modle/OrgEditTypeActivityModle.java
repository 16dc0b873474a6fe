/*
 * Fetches the system labels for a place and hands them to the matching callback interface on the
 * main looper. The older endpoint returns a flat tab list, and the newer one returns a tree of
 * labels. Both calls drop null or non-"200" responses without calling back.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.OrgSceneTabBean;
import com.gardevex.yipaijihe.bean.TreeLabelBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgEditTypeActivityModle extends BaseModle {
    private Context context;
    public OrgEditTypeActivityModle(Context context) {
        this.context = context;
    }

    /**
     * Requests the older flat tab list; getTabDataNew sends the same place parameter to the tree
     * endpoint.
     */
    @Deprecated
    public void getTabData(String place, final callBackData callBackData) {
        Map<String,String> params=new HashMap<>();
        params.put("place",place);
        new Http(context, BaseUrl.getSystemLabelByScene(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                Gson gson=new Gson();
                final OrgSceneTabBean sceneTabBean = gson.fromJson(result, OrgSceneTabBean.class);
                // A null bean, as from an empty body, or a code other than "200" leaves the
                // callback uncalled.
                if (sceneTabBean != null && "200".equals(sceneTabBean.getCode())){
                    Handler handler=new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<OrgSceneTabBean.DataBean> data = sceneTabBean.getData();
                            callBackData.tabDataCall(data);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the place to the newer label endpoint and passes its TreeLabelBean data items to
     * tabData.
     */
    public void getTabDataNew(String place,final calBackTabData tabData){
        Map<String,String> params=new HashMap<>();
        params.put("place",place);
        new Http(context, BaseUrl.getSystemLabelBySceneNew(),params).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                Gson gson=new Gson();
                final TreeLabelBean bean = gson.fromJson(result, TreeLabelBean.class);
                if (bean != null && "200".equals(bean.getCode())){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            List<TreeLabelBean.DataBean> data = bean.getData();
                            tabData.call(data);
                        }
                    });
                }
            }
        });
    }

    /**
     * Callback for getTabData's flat tab list.
     */
    public interface callBackData{
        void tabDataCall(List<OrgSceneTabBean.DataBean> data);
    }

    /**
     * Callback for getTabDataNew's label tree items.
     */
    public interface calBackTabData{
        void call(List<TreeLabelBean.DataBean> dataBeans);
    }
}
