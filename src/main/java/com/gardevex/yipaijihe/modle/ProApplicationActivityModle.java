/*
 * Builds the applicant list for one activity and sends review decisions. setList turns a JSON
 * string with joinUserIds and signupUserIds arrays into ProApplicationBean rows tagged pass or
 * wait. It then reverses the rows and binds them with the caller's click listener. requestPass
 * posts the review body, and getResponses fetches the activity detail whose reply the caller
 * handles.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.adapter.ProApplicationAdapter;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.bean.ProApplicationBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.ArrayList;
import java.util.List;

/*活动申请*/
public class ProApplicationActivityModle extends BaseModle {

    private Context context;
    /**
     * Kept from the last setList call; each call replaces it.
     */
    private ProApplicationAdapter proApplicationAdapter;

    public ProApplicationActivityModle(Context context) {
        this.context = context;
    }

    /**
     * Expects both arrays to be present in value; each element is itself parsed by Gson into a
     * JoinUserBean.
     */
    public void setList(RecyclerView recyclerView, String value, ProApplicationAdapter.onClick onClick) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        JSONObject jsonObject = JSONObject.parseObject(value);
        Object[] joinUserIds = jsonObject.getJSONArray("joinUserIds").toArray();
        Object[] signupUserIds = jsonObject.getJSONArray("signupUserIds").toArray();
        List<ProApplicationBean> list = new ArrayList<>();
        // Joined users go in first, then pending sign-ups, before the whole list is reversed.
        for (Object joinUserId : joinUserIds) {
            ProApplicationBean proApplicationBean = new ProApplicationBean("pass", new Gson().fromJson(joinUserId.toString(), JoinUserBean.class));
            list.add(proApplicationBean);
        }
        for (Object signupUserId : signupUserIds) {
            ProApplicationBean proApplicationBean = new ProApplicationBean("wait", new Gson().fromJson(signupUserId.toString(), JoinUserBean.class));
            list.add(proApplicationBean);
        }
        // Reversal puts pending sign-ups on top: joins [A,B] and sign-ups [C] build [A,B,C], which
        // is shown as [C,B,A].
        proApplicationAdapter = new ProApplicationAdapter(context, reversalList(list));
        proApplicationAdapter.setOnClickListener(onClick);
        recyclerView.setAdapter(proApplicationAdapter);
    }

    /**
     * Requires context to be an Activity because of the cast; the UI-thread runnable does nothing
     * with the result.
     */
    public void requestPass(String activityId, JoinUserBean signupInfo, String isPermitted) {
        Http http = new Http(context, BaseUrl.doReviewActivity(), doReviewActivityJson(activityId, signupInfo, isPermitted));
        http.post(result -> {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        });
    }

    public String doReviewActivityJson(String activityId, JoinUserBean signupInfo, String isPermitted) {
        return "{" +
                "\"activityId\":\"" + activityId + "\", " +
                "\"signupInfo\":" + JSONObject.toJSON(signupInfo).toString() + ", " +
                "\"opt\":\"reviewActivity\", " +
                "\"isPermitted\":\"" + isPermitted + "\"" +
                "}";
    }

    /**
     * Returns a new list in reverse order and leaves the input unchanged; an empty input gives an
     * empty list.
     */
    private List<ProApplicationBean> reversalList(List<ProApplicationBean> list) {
        List<ProApplicationBean> newList = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            newList.add(list.get(i));
        }
        return newList;
    }

    /**
     * Asks for up to 100 comments starting at sequence 0. The raw response goes straight to
     * onResponse, on whatever thread Http calls it.
     */
    public void getResponses(String activityId, Http.onResponse onResponse) {
        Http http = new Http(context, BaseUrl.getActivityDetail(), httpBody(activityId, "0", "100"));
        http.post(onResponse);
    }

    /**
     * Example: arguments a1, 0 and 100 give {"activityId":"a1", "commentSequenceID":"0",
     * "commentLimit":"100"}.
     */
    private String httpBody(String activityId, String commentSequenceID, String commentLimit) {
        return "{" +
                "\"activityId\":\"" + activityId + "\", " +
                "\"commentSequenceID\":\"" + commentSequenceID + "\", " +
                "\"commentLimit\":\"" + commentLimit + "\"" +
                "}";
    }
}
