/*
 * Shows another user's home page in a RecyclerView and sends follow, unfollow and relation
 * requests for that user. setListData posts a visitor/visited body and decodes the reply in
 * stages: Gson for the whole reply, fastjson to pull out the nested "mainPageInfo" text, and Gson
 * again for each string in the dynamics and activities lists. It then builds a
 * MineRecyclerViewAdapter and reports the profile through inforCall. The three relation calls each
 * build a small JSON body by hand with quote() and pass the raw reply string straight to their
 * listener. The context is cast to BaseActivity, so it must be one.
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

public class OthersActivityModle extends BaseModle {
    private Context context;
    /**
     * Page size sent with the home-page request. offset stays 0 in this class, so each call asks
     * for the first 20 items.
     */
    private int limit = 20;
    private int offset = 0;
    /**
     * Replaced by a fresh adapter on every setListData call.
     */
    private MineRecyclerViewAdapter recyclerViewAdapter;

    public OthersActivityModle(Context context) {
        this.context = context;
    }

    public void setListData(final RecyclerView recyclerView, final String userId, final inforCall call, final MineRecyclerViewAdapter.itemOnclick onclick) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // visitor is the current user and visited is the userId passed in.
        final Http http = new Http(context, BaseUrl.getMainPage(), getMyInforBody(offset, userId));
        http.post(new Http.steing() {
            @Override
            public void getString(final String string) {
                // All parsing and adapter work run on the main looper, so the Gson steps also
                // happen on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MyInforBean myInforBean;
                        // A reply Gson cannot map to MyInforBean stops here with a toast, and
                        // neither the adapter nor call is touched.
                        try {
                            myInforBean = new Gson().fromJson(string, MyInforBean.class);
                        } catch (Exception e) {
                            ToastUtils.toast(context, "信息错误");
                            return;
                        }
                        // The profile comes from the raw string, not from myInforBean. getMyInfor
                        // extracts "mainPageInfo" as text and decodes it separately.
                        final MyInforMessageBean inforMessageBean = getMyInfor(string);
                        final List<MyInforDynamiBean> dynamiBeans = getDynamiBeans(myInforBean);
                        final List<MyInforActivityBean> activityBeans = getActivityBeans(myInforBean.getActivities());
                        ((BaseActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerViewAdapter = new MineRecyclerViewAdapter(context, userId, inforMessageBean, dynamiBeans, activityBeans);
                                recyclerViewAdapter.setOnClickListener(onclick);
                                recyclerView.setAdapter(recyclerViewAdapter);
                            }
                        });
                        call.call(inforMessageBean);
                    }
                });
            }
        });
    }

    /**
     * The reply string is passed on unparsed, on whatever thread Http calls back. Unlike
     * setListData, there is no switch to the main looper here or in the two relation methods
     * below.
     */
    public void addFollow(String userId, final addFollowListener addFollowListener) {
        Http http = new Http(context, BaseUrl.saveUserRelation(), getFollowBody(userId));
        http.post(new Http.steing() {
            @Override
            public void getString(String string) {
                addFollowListener.addFollowListener(string);
            }
        });
    }

    public void getRelation(String userId, final followRelation relation) {
        Http http = new Http(context, BaseUrl.getRelation(), getRelationBody(userId));
        http.post(new Http.steing() {
            @Override
            public void getString(String string) {
                relation.followRelationListener(string);
            }
        });
    }

    public void deleteUserRelation(final String userId, final deleteRelation relation) {
        Http http = new Http(context, BaseUrl.deleteUserRelation(), deleteUserRelationBody(userId));
        http.post(new Http.steing() {
            @Override
            public void getString(String string) {
                relation.deleteRelationListener(string);
            }
        });
    }


    public interface followRelation {
        void followRelationListener(String string);
    }

    public interface inforCall {
        void call(MyInforMessageBean messageBean);
    }

    /**
     * Gson encodes String.valueOf(value) as a JSON string literal, adding the surrounding quotes
     * and escaping inner quotes and backslashes. For example, 5 becomes "5", and a null value
     * becomes the quoted text null.
     */
    private static String quote(Object value) {
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * The viewed user goes under userId and the current user under followerUserId; when u1 follows
     * u2 this gives {"userId":"u2", "followerUserId":"u1"}.
     */
    private String getFollowBody(String userId) {
        StringBuilder body = new StringBuilder();
        body.append("{");
        body.append("\"userId");
        body.append("\":");
        body.append(quote(userId) + ", ");
        body.append("\"followerUserId");
        body.append("\":");
        body.append(quote(getUserId(context)));
        body.append("}");
        return body.toString();
    }

    /**
     * Each element is a separate JSON document in string form, decoded one at a time; an empty
     * list gives an empty result.
     */
    private List<MyInforActivityBean> getActivityBeans(List<String> str) {
        List<MyInforActivityBean> list = new ArrayList<>();
        for (int i = 0; i < str.size(); i++) {
            MyInforActivityBean messageBean = new Gson().fromJson(str.get(i), MyInforActivityBean.class);
            list.add(messageBean);
        }
        return list;
    }

    /**
     * fastjson's getString returns the "mainPageInfo" value as JSON text, which Gson then maps to
     * MyInforMessageBean.
     */
    private MyInforMessageBean getMyInfor(String str) {
        JSONObject jsonObject = JSON.parseObject(str);
        String mainPageInfo = jsonObject.getString("mainPageInfo");

        return new Gson().fromJson(mainPageInfo, MyInforMessageBean.class);
    }

    private List<MyInforDynamiBean> getDynamiBeans(MyInforBean myInforBean) {
        List<MyInforDynamiBean> dynamiBeans = new ArrayList<MyInforDynamiBean>();
        List<String> dynamics = myInforBean.getDynamics();
        for (int i = 0; i < dynamics.size(); i++) {
            MyInforDynamiBean dynamiBean = new Gson().fromJson(dynamics.get(i), MyInforDynamiBean.class);
            dynamiBeans.add(dynamiBean);
        }
        return dynamiBeans;
    }

    /**
     * For viewer u1 on user u2 this yields {"limit":"20", "offset":"0", "visitor":"u1",
     * "visited":"u2"}; limit and offset are sent as strings, not numbers.
     */
    private String getMyInforBody(int offset, String userId) {
        StringBuilder body = new StringBuilder();
        body.append("{");
        body.append("\"limit");
        body.append("\":");
        body.append("\"" + limit + "\", ");
        body.append("\"offset");
        body.append("\":");
        body.append("\"" + offset + "\", ");
        body.append("\"visitor");
        body.append("\":");
        body.append(quote(getUserId(context)) + ", ");
        body.append("\"visited");
        body.append("\":");
        body.append(quote(userId));
        body.append("}");
        return body.toString();
    }

    /**
     * The roles are the reverse of getFollowBody: the current user is userId and the viewed user
     * is followerUserId.
     */
    private String getRelationBody(String userId) {
        StringBuilder body = new StringBuilder();
        body.append("{");
        body.append("\"userId");
        body.append("\":");
        body.append(quote(getUserId(context)) + ", ");
        body.append("\"followerUserId");
        body.append("\":");
        body.append(quote(userId));
        body.append("}");
        return body.toString();
    }

    /**
     * Same layout as getFollowBody: the viewed user is userId and the current user is
     * followerUserId.
     */
    private String deleteUserRelationBody(String userId) {
        StringBuilder body = new StringBuilder();
        body.append("{");
        body.append("\"userId");
        body.append("\":");
        body.append(quote(userId) + ", ");
        body.append("\"followerUserId");
        body.append("\":");
        body.append(quote(getUserId(context)));
        body.append("}");
        return body.toString();
    }


    public interface addFollowListener {
        void addFollowListener(String string);
    }

    public interface deleteRelation {
        void deleteRelationListener(String string);
    }
}
