/*
 * Reads and changes the sign-up list of one activity on the server, using the id given at
 * construction for every request. getData and getPassData each post activityId with status "3" to
 * the sign-up list endpoint and parse the reply into ProApplicationBean2. Only when the code is
 * "200" do they hand the data list to a dataCall on the main thread. deleteUser posts the same id
 * plus a list of user ids as Gson-built JSON, reports the outcome by toast and, on success, gives
 * the ids back through deleteCallBack.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.ProApplicationBean2;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class OrgManagerActivityModle extends BaseModle {
    private Context context;
    /**
     * Sent under the key "activityId" in all three request bodies.
     */
    private String orgId;

    public OrgManagerActivityModle(Context context, String orgId) {
        this.context = context;
        this.orgId = orgId;
    }

    /**
     * When the reply code is not "200", nothing further happens and the callback is never called.
     */
    public void getData(final dataCall call) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("activityId", orgId);
        body.put("status", "3");
        new Http(context, BaseUrl.getSignUpUserByActivityList(), body).post(new Http.steing() {
            @Override
            public void getString(String string) {
                final ProApplicationBean2 proApplicationBean2 = new Gson().fromJson(string, ProApplicationBean2.class);
                if ("200".equals(proApplicationBean2.getCode())) {
                    // The list is delivered through a Handler on the main looper, so call may
                    // touch views directly whatever thread Http replies on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            List<ProApplicationBean2.DataBean> dataBeans = proApplicationBean2.getData();
                            call.call(dataBeans);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the same body as getData (activityId plus status "3") to the same endpoint and
     * delivers the list the same way, so both give the same list.
     */
    public void getPassData(final dataCall call) {
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("activityId", orgId);
        body.put("status", "3");
        new Http(context, BaseUrl.getSignUpUserByActivityList(), body).post(new Http.steing() {
            @Override
            public void getString(String string) {
                final ProApplicationBean2 applicationBean = new Gson().fromJson(string, ProApplicationBean2.class);
                if ("200".equals(applicationBean.getCode())) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            call.call(applicationBean.getData());

                        }
                    });
                }
            }
        });
    }

    public void deleteUser(final List<String> userId, final deleteCallBack back) {
        Body body = new Body();
        body.setActivityId(orgId);
        body.setUserIds(userId);
        // Gson serializes Body, so orgId "a1" with ids u1 and u2 is sent as
        // {"activityId":"a1","userIds":["u1","u2"]}.
        new Http(context, BaseUrl.delActivitySignInfo(), new Gson().toJson(body)).post(new Http.steing() {
            @Override
            public void getString(String string) {
                final DeleteBean deleteBean = new Gson().fromJson(string, DeleteBean.class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // On success the caller gets back the very list it passed in, so it can
                        // drop those rows locally without reloading. Any other code only shows the
                        // failure toast and leaves the callback uncalled.
                        if ("200".equals(deleteBean.getCode())) {
                            back.call(userId);
                            ToastUtils.toast(context, "删除成功");
                        } else {
                            ToastUtils.toast(context, "删除失败");
                        }
                    }
                });
            }
        });
    }

    public interface deleteCallBack {
        void call(List<String> userIds);
    }

    /**
     * Only code is read from the delete reply; the other fields give Gson a place for the rest of
     * the response.
     */
    class DeleteBean {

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

    /**
     * Request payload for deleteUser; Gson writes its two fields under their own names.
     */
    class Body {
        private String activityId;
        private List<String> userIds;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public List<String> getUserIds() {
            return userIds;
        }

        public void setUserIds(List<String> userIds) {
            this.userIds = userIds;
        }
    }

    /**
     * Receives the sign-up entries decoded from a "200" reply, always on the main thread.
     */
    public interface dataCall {
        void call(List<ProApplicationBean2.DataBean> list);
    }
}
