/*
 * Loads the signed-in user's own main page and shows it in a RecyclerView, in pages of 20
 * dynamics. setRecyclerViewAdapter must run first: it resets the offset, fetches page one, builds
 * the MineRecyclerViewAdapter on the UI thread and keeps it in a field that loadMore and
 * deleteItem then use. Each response is decoded with Gson into MyInforBean, whose dynamics and
 * activities are lists of JSON strings decoded one by one. The profile part is pulled out of the
 * raw text with fastjson. The caller learns through dataLoadCalBack how many dynamics each page
 * brought.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.adapter.MineRecyclerViewAdapter;
import com.gardevex.yipaijihe.bean.MyInforActivityBean;
import com.gardevex.yipaijihe.bean.MyInforBean;
import com.gardevex.yipaijihe.bean.MyInforDynamiBean;
import com.gardevex.yipaijihe.bean.MyInforMessageBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentModle extends BaseModle {
    /**
     * Page size sent in every request body; loadMore also advances the offset by this amount.
     */
    private int limit=20;
    /**
     * Start of the next page to request; setRecyclerViewAdapter resets it to 0 and loadMore moves
     * it.
     */
    private int offset=0;
    /**
     * Must be a BaseActivity, because the response handlers cast it to one to reach runOnUiThread.
     */
    private Context context;
    /**
     * Created only in setRecyclerViewAdapter's response handler, so it stays null until the first
     * page arrives; loadMore and deleteItem dereference it.
     */
    private MineRecyclerViewAdapter recyclerViewAdapter;

    public MineFragmentModle(Context context) {
        this.context = context;
    }

    /**
     * Attaches a vertical LinearLayoutManager and then requests the first page. The adapter is
     * replaced rather than appended to, so calling this again reloads the list from the top.
     */
    public void setRecyclerViewAdapter(RecyclerView recyclerView, MineRecyclerViewAdapter.itemOnclick mItemOnclick, final dataLoadCalBack callBack) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        offset=0;
        new Http(context, BaseUrl.getMainPage(),getMyInforBody(offset)).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                MyInforBean bean=null;
                try {
                    Gson gson=new Gson();
                    bean = gson.fromJson(result, MyInforBean.class);
                }catch (Exception e){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast(context, "信息解析错误");
                        }
                    });
                    return;
                }
                final MyInforMessageBean myInfor = getMyInfor(result);
                List<MyInforDynamiBean> myInforDynamiBeans;
                // If the dynamics can't be decoded, the page still shows the profile and
                // activities, with an empty dynamics list.
                try {
                    myInforDynamiBeans = getDynamiBeans(bean);
                }catch (Exception e){
                    myInforDynamiBeans=new ArrayList<>();
                }
                // getActivityBeans gives an empty list when the response has no activities.
                final List<MyInforActivityBean> myInforActivityBeans = getActivityBeans(bean.getActivities());
                final List<MyInforDynamiBean> finalMyInforDynamiBeans = myInforDynamiBeans;
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter and the RecyclerView are touched only inside this UI-thread
                        // task.
                        recyclerViewAdapter = new MineRecyclerViewAdapter(context, getUserId(context), myInfor, finalMyInforDynamiBeans, myInforActivityBeans);
                        recyclerViewAdapter.setOnClickListener(mItemOnclick);
                        recyclerView.setAdapter(recyclerViewAdapter);
                        // Reports how many dynamics the first page held; this is 0 when none could
                        // be decoded.
                        callBack.callBack(finalMyInforDynamiBeans.size());
                    }
                });
            }
        });
    }

    /**
     * Requests the page after the current offset and appends it to the adapter built by
     * setRecyclerViewAdapter, which must already exist.
     */
    public void loadMore(final dataLoadCalBack callBack) {
        offset += limit;
        new Http(context, BaseUrl.getMainPage(),getMyInforBody(offset)).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                MyInforBean bean=null;
                try {
                    Gson gson=new Gson();
                    bean = gson.fromJson(result, MyInforBean.class);
                }catch (Exception e){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast(context, "信息解析错误");
                        }
                    });
                    return;
                }
                getMyInfor(result);
                List<MyInforDynamiBean> myInforDynamiBeans = getDynamiBeans(bean);
                List<MyInforActivityBean> myInforActivityBeans = getActivityBeans(bean.getActivities());
                // An empty page moves the offset back, so the next call asks for the same range
                // again. For example, from offset 20 loadMore requests 40, gets nothing and leaves
                // the offset at 20.
                if (myInforDynamiBeans.size() == 0) {
                    offset -= limit;
                }
                // The page is added to the adapter and reported on the main thread.
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewAdapter.addData(myInforDynamiBeans, myInforActivityBeans);
                        callBack.callBack(myInforDynamiBeans.size());
                    }
                });
            }
        });
    }

    /**
     * Removes the entry with this message id from the adapter; setRecyclerViewAdapter must have
     * completed first.
     */
    public void deleteItem(String msgId) {
        recyclerViewAdapter.removeItem(msgId);
    }


    /**
     * Reads the mainPageInfo value as a string with fastjson, then decodes that string with Gson
     * into the profile bean.
     */
    private MyInforMessageBean getMyInfor(String str){
        JSONObject jsonObject = JSON.parseObject(str);
        String mainPageInfo = jsonObject.getString("mainPageInfo");
        Gson gson=new Gson();
        return gson.fromJson(mainPageInfo, MyInforMessageBean.class);
    }

    /**
     * Each entry of dynamics is itself a JSON string and is decoded on its own, keeping server
     * order. A null dynamics list throws, and setRecyclerViewAdapter catches that.
     */
    private List<MyInforDynamiBean> getDynamiBeans(MyInforBean myInforBean) {
        Gson gson;
        List<String> dynamics = myInforBean.getDynamics();
        List<MyInforDynamiBean> myInforDynamiBeans = new ArrayList<>();
        for (int i = 0; i < dynamics.size(); i++) {
            gson=new Gson();
            MyInforDynamiBean dynamiBean = gson.fromJson(dynamics.get(i), MyInforDynamiBean.class);
            myInforDynamiBeans.add(dynamiBean);
        }
        return myInforDynamiBeans;
    }

    private List<MyInforActivityBean> getActivityBeans(List<String> activities) {
        List<MyInforActivityBean> myInforActivityBeans = new ArrayList<>();
        if (activities!=null) {
            for (int i = 0; i < activities.size(); i++) {
                Gson gson = new Gson();
                MyInforActivityBean myInforActivityBean = gson.fromJson(activities.get(i), MyInforActivityBean.class);
                myInforActivityBeans.add(myInforActivityBean);
            }
        }
        return myInforActivityBeans;
    }

    /**
     * Builds the JSON body by hand, quoting limit and offset as strings and sending the current
     * user id as both visitor and visited. Offset 40 gives "limit":"20" and "offset":"40".
     */
    private String getMyInforBody(int offset){
        return "{\"limit\":\""+limit+"\", \"offset\":\""+offset+"\", \"visitor\":\""+getUserId(context)+"\", \"visited\":\""+getUserId(context)+"\"}";
    }

    /**
     * Receives the number of dynamics in the page just loaded.
     */
    public interface dataLoadCalBack{
        void callBack(int size);
    }
}
