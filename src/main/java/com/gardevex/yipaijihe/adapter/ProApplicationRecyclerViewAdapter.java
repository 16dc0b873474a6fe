/*
 * Shows sign-up requests for an activity and lets a pending one be approved through a network
 * call. Entries with status "1" get the ITEMONE layout with pass and refuse buttons, and every
 * other status gets ITEMTWO, which shows a result label chosen by whether the status is "2".
 * Approving serializes a Body with Gson and posts it through Http to the URL from
 * BaseUrl.doReviewActivity(). On the result it marks the entry "3" on the main thread and redraws,
 * which moves that row to the ITEMTWO layout. orgId, given at construction, is sent as the
 * activity id.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.ProApplicationBean2;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProApplicationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for status "1" rows; ITEMTWO covers every other status.
     */
    private static final int ITEMONE = 1;
    /**
     * The caller's list, held by reference. The approve callback writes status back into its
     * entries.
     */
    private List<ProApplicationBean2.DataBean> data;
    private Context context;
    private static final int ITEMTWO = 2;

    /**
     * orgId is stored to be sent as activityId in review requests, and data is kept as passed.
     */
    public ProApplicationRecyclerViewAdapter(Context context, String orgId, List<ProApplicationBean2.DataBean> data) {
        this.context = context;
        this.orgId = orgId;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEMONE:
                viewHolder = new Item1(LayoutInflater.from(context).inflate(R.layout.item_proapplication1, parent, false));
                break;
            case ITEMTWO:
                viewHolder = new Item2(LayoutInflater.from(context).inflate(R.layout.item_proapplication2, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Both layouts share the avatar, time, reason and name binding. Only the buttons or the
        // result label differ.
        ProApplicationBean2.DataBean bean = data.get(position);
        if (holder instanceof Item1) {
            Glide.with(context).load(bean.getHeadUrl()).into(((Item1) holder).head);
            ((Item1) holder).time.setText(fromDate("" + bean.getTimestamp()));
            // A null reason shows just the label, because concatenating null would print the word
            // null.
            if (bean.getReason() == null) {
                ((Item1) holder).infor.setText("申请理由：");
            } else {
                ((Item1) holder).infor.setText("申请理由：" + bean.getReason());
            }
            ((Item1) holder).name.setText(bean.getUserName());
            ((Item1) holder).pass.setOnClickListener(view -> {
                // Gson serializes Body under its Java field names (opt, activityId, signupInfo,
                // isPermitted), so renaming a field changes the JSON that is sent.
                Body body = new Body();
                body.setActivityId(orgId);
                Body.SignupInfoBean signupInfoBean = new Body.SignupInfoBean();
                signupInfoBean.setId(bean.getUserId());
                signupInfoBean.setHeadUrl(bean.getHeadUrl());
                // Concatenating with "" turns a null reason into the string "null" in the request,
                // whereas the label above hides a null reason.
                signupInfoBean.setReason(bean.getReason() + "");
                body.setSignupInfo(signupInfoBean);
                body.setOpt("reviewActivity");
                // The flag is a string, so Gson writes it as a quoted "true" rather than a JSON
                // boolean.
                body.setIsPermitted("true");
                // The callback does not read result. Whatever comes back, the entry is marked "3".
                new Http(context, BaseUrl.doReviewActivity(), new Gson().toJson(body))
                        .post(result -> new Handler(Looper.getMainLooper()).post(() -> {
                            // position was captured at bind time. Because "3" is not "1",
                            // getItemViewType now returns ITEMTWO, and the redrawn row shows the
                            // label used for any status other than "2".
                            data.get(position).setStatus("3");
                            notifyDataSetChanged();
                        }));
            });

            ((Item1) holder).refuse.setOnClickListener(view -> {
                Body body = new Body();
                body.setActivityId(orgId);
                Body.SignupInfoBean signupInfoBean = new Body.SignupInfoBean();
                signupInfoBean.setId(bean.getUserId());
                signupInfoBean.setHeadUrl(bean.getHeadUrl());
                signupInfoBean.setReason(bean.getReason() + "");
                body.setOpt("reviewActivity");
                body.setIsPermitted("false");
            });
        } else if (holder instanceof Item2) {
            Glide.with(context).load(bean.getHeadUrl()).into(((Item2) holder).head);
            ((Item2) holder).time.setText(fromDate("" + bean.getTimestamp()));
            if (bean.getReason() == null) {
                ((Item2) holder).infor.setText("申请理由：");
            } else {
                ((Item2) holder).infor.setText("申请理由：" + bean.getReason());
            }
            ((Item2) holder).name.setText(bean.getUserName());
            // Status "2" selects one label, and every other status, including the "3" set after
            // approving, selects the other.
            if ("2".equals(bean.getStatus())) {
                ((Item2) holder).status.setText("已拒绝申请");
            } else {
                ((Item2) holder).status.setText("已同意申请");
            }
        }
    }

    /**
     * millis must be decimal epoch milliseconds, or Long.parseLong throws NumberFormatException. The
     * result uses the default time zone; for example, "3600000" gives "01:00" when that zone is
     * UTC. A new formatter is made on each call.
     */
    public static String fromDate(String millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date = new Date(Long.parseLong(millis));
        return formatter.format(date);
    }

    class Data {
        private String userId;
        private String status;
        private String face;
        private String name, infor, timestamp;

        public Data(String userId, String status, String face, String name, String infor, String timestamp) {
            this.userId = userId;
            this.status = status;
            this.face = face;
            this.name = name;
            this.infor = infor;
            this.timestamp = timestamp;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfor() {
            return infor;
        }

        public void setInfor(String infor) {
            this.infor = infor;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal means a null status cannot throw; a null status falls
        // through to ITEMTWO.
        if ("1".equals(data.get(position).getStatus())) {
            return ITEMONE;
        } else {
            return ITEMTWO;
        }
    }

    /**
     * Holder for pending rows, including the pass and refuse buttons.
     */
    class Item1 extends RecyclerView.ViewHolder {
        TextView pass;
        TextView refuse;
        ImageView head;
        TextView name, time, infor;

        public Item1(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            infor = view.findViewById(R.id.infor);
            pass = view.findViewById(R.id.pass);
            refuse = view.findViewById(R.id.refuse);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        TextView status;
        ImageView head;
        TextView name, time, infor;

        public Item2(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            infor = view.findViewById(R.id.infor);
            status = view.findViewById(R.id.status);
        }
    }

    /**
     * Activity id sent as activityId in every approval request, set once in the constructor.
     */
    private String orgId;

    /**
     * Request payload for the review call, built fresh for each tap and converted to JSON by Gson.
     * opt names the operation, and isPermitted carries the decision as a string.
     */
    static class Body {

        private String opt;
        private String activityId;
        private SignupInfoBean signupInfo;
        private String isPermitted;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }


        public Body.SignupInfoBean getSignupInfo() {
            return signupInfo;
        }

        public void setSignupInfo(Body.SignupInfoBean signupInfo) {
            this.signupInfo = signupInfo;
        }


        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        public String getIsPermitted() {
            return isPermitted;
        }

        public void setIsPermitted(String isPermitted) {
            this.isPermitted = isPermitted;
        }

        /**
         * Nested signupInfo object carrying the requester's id, avatar URL and reason.
         */
        public static class SignupInfoBean {
            private String id;
            private String headUrl;
            private String reason;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
