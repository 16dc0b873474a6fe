/*
 * Loads the details of one activity, with up to 100 comments starting from sequence 0, and passes
 * the detail data to a callback on the main looper. The request body is the Body inner class
 * serialized by Gson. The response is read twice: first into reesultBean only for its code, then
 * into OrgIntroduceBean for the full data. A non-"200" code shows a toast instead of calling back.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.OrgIntroduceBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.ToastUtils;

public class OrgIntroduceActivityModle extends BaseModle {
    private Context context;

    public OrgIntroduceActivityModle(Context context) {
        this.context = context;
    }

    public void getOrgData(String activityID, final dataCall dataCall) {
        // Gson turns Body's fields into the keys activityId, commentSequenceID and commentLimit,
        // all with string values, so renaming a field changes the request.
        Body body=new Body();
        body.setActivityId(activityID);
        body.setCommentSequenceID("0");
        body.setCommentLimit("100");
        Gson gson=new Gson();
        final String tojson = gson.toJson(body);
        new Http(context, BaseUrl.getActivityDetail(),tojson).post(new Http.onResponse() {
            @Override
            public void OnResponse(final String result) {
                Gson gson1=new Gson();
                // This light first decoding reads only the code. A code other than "200" shows a
                // toast on the main looper and stops before the full decoding.
                final reesultBean reesultBean = gson1.fromJson(result, reesultBean.class);
                if (!"200".equals(reesultBean.getCode())){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast(context, "活动不存在");
                        }
                    });
                    return;
                }
                Gson gson=new Gson();
                // Full decoding of the same text, done only after the code check has passed.
                final OrgIntroduceBean orgIntroduceBean = gson.fromJson(result, OrgIntroduceBean.class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bean does nothing, and a code other than "200" shows a toast
                        // instead of calling back.
                        if (orgIntroduceBean != null) {
                            if ("200".equals(orgIntroduceBean.getCode())) {
                                dataCall.call(orgIntroduceBean.getData());
                            } else {
                                ToastUtils.toast(context, "请求失败");
                            }
                        }
                    }
                });

            }
        });
    }


    public interface dataCall{
        void call(OrgIntroduceBean.DataBean dataBean);
    }

    /**
     * Request body for the detail call. Gson reads the fields directly, so only their names and
     * values shape the JSON.
     */
    class Body{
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

    /**
     * Holds just the code and messsage keys of the response. Gson matches by field name, so a
     * field is filled only when the response has a key of exactly that name.
     */
    class reesultBean{
        private String code;
        private String messsage;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMesssage() {
            return messsage;
        }

        public void setMesssage(String messsage) {
            this.messsage = messsage;
        }
    }
}
