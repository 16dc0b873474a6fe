/*
 * Loads the sign-up users of an activity and sends approve or reject decisions for them. getData
 * posts the activity id and parses the reply into ProApplicationBean2 with Gson. It hands the data
 * list to the caller on the main thread only when the code is 200. requestPass sends a review body
 * built by doReviewActivityJson.
 */
package com.gardevex.yipaijihe.modle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.bean.ProApplicationBean2;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*项目申请*/
public class ProApplicationActivity2Modle extends BaseModle {

    private Context context;

    public ProApplicationActivity2Modle(Context context) {
        this.context = context;
    }

    /**
     * A reply whose code is not 200 leaves dataCall uncalled, so callers get no callback rather
     * than an empty list.
     */
    public void getData(String activityId, dataCall dataCall) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        Http http = new Http(context, BaseUrl.getSignUpUserByActivityList(), map);
        http.post(response -> {
            ProApplicationBean2 proApplicationBean2 = new Gson().fromJson(response, ProApplicationBean2.class);
            if ("200".equals(proApplicationBean2.getCode())) {
                // Delivery is posted to the main looper so dataCall runs on the UI thread,
                // whatever thread the response arrives on.
                new Handler(Looper.getMainLooper()).post(() -> {
                    List<ProApplicationBean2.DataBean> data = proApplicationBean2.getData();
                    dataCall.call(data);
                });
            }
        });
    }

    public interface dataCall {
        void call(List<ProApplicationBean2.DataBean> data);
    }

    /**
     * context is cast to Activity here, so this needs an Activity; the response itself is not
     * inspected.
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

    /**
     * signupInfo is serialized with fastjson and embedded as an object, not a quoted string.
     * Example: activityId a1 and isPermitted 1 give {"activityId":"a1", "signupInfo":{...},
     * "opt":"reviewActivity", "isPermitted":"1"}.
     */
    public String doReviewActivityJson(String activityId, JoinUserBean signupInfo, String isPermitted) {
        return "{" +
                "\"activityId\":\"" + activityId + "\", " +
                "\"signupInfo\":" + JSONObject.toJSON(signupInfo).toString() + ", " +
                "\"opt\":\"reviewActivity\", " +
                "\"isPermitted\":\"" + isPermitted + "\"" +
                "}";
    }


    /**
     * Plain holder for the activity id and the comment paging values, all as strings.
     */
    class Body {
        private String activityId;
        private String commentSequenceID;
        private String commentLimit;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getCommentSequenceID() {
            return commentSequenceID;
        }

        public void setCommentSequenceID(String commentSequenceID) {
            this.commentSequenceID = commentSequenceID;
        }

        public String getCommentLimit() {
            return commentLimit;
        }

        public void setCommentLimit(String commentLimit) {
            this.commentLimit = commentLimit;
        }
    }
}
