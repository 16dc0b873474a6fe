/*
 * Renders a detail screen for one dating post as a RecyclerView. Position 0 is the post header
 * (Holder1). Position 1 is a fixed section row (Holder2), and positions from 2 on are sign-up
 * entries (Holder3) taken from listData at position - 2. setData must supply the post before any
 * rows appear, and addListData appends sign-ups. Relative publish times are measured against
 * theTime, which is captured once at construction. Every bind fires the moreListener callback once
 * sign-ups exist. The context must be a BaseActivity, because the constructor and the click
 * handlers cast it.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.DatingInfoBean;
import com.gardevex.yipaijihe.bean.DatingSignUpBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.DatingTemp;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DatingInfoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_ONE = 1;
    private static final int ITEM_TWO = 2;
    private static final int ITEM_THREE = 3;

    private Context context;
    /**
     * The post being shown. It stays null until the first non-null setData, and while it is null
     * getItemCount reports no rows.
     */
    private DatingInfoBean.DataBean data;
    /**
     * Sign-up entries in arrival order. Row n (n >= 2) shows listData.get(n - 2).
     */
    private List<DatingSignUpBean.DataBean> listData;
    /**
     * The reference instant for getTime. It is set once in the constructor and not refreshed on
     * rebind, so labels such as "刚刚" keep counting from when the adapter was created.
     */
    private long theTime;
    private moreListener moreListener;
    private String myId;

    public DatingInfoRecyclerViewAdapter(Context context) {
        this.context = context;
        listData = new ArrayList<>();
        theTime = System.currentTimeMillis();
        myId = ((BaseActivity) context).getUserId_2();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The cases match the values returned by getItemViewType: 1 for the header, 2 for the
        // section row, 3 for a sign-up row.
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_dating_info1, parent, false);
                holder = new Holder1(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_dating_info2, parent, false);
                holder = new Holder2(view2);
                break;
            case 3:
                View view3 = LayoutInflater.from(context).inflate(R.layout.item_dating_info3, parent, false);
                holder = new Holder3(view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder1) {
            Holder1 holder1 = (Holder1) holder;
            Glide.with(context).load(data.getHeadImg()).into(holder1.face);
            holder1.face.setOnClickListener(v -> ((BaseActivity) context).clickNext());
            holder1.name.setText(data.getName());
            holder1.time.setText(getTime(data.getPublishTime()));
            holder1.tStyle.setText(data.getLabelName());
            holder1.signUp.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    // Stores the post's user id and post id in static DatingTemp fields. These
                    // outlive this adapter and are read elsewhere.
                    DatingTemp.tempTimelineId = data.getUserId();
                    DatingTemp.tempId=data.getId();
                    Log.d("asdfghjID",data.toString());
                    Log.d("asdfghjID", "" + data.getId());

                }
            });
            List<String> hopeTypes = data.getHopeTypes();
            String s = "";
            // Joins the hope types with "/", with no trailing separator. ["A","B","C"] becomes
            // "A/B/C", and an empty list yields "" (the row is then hidden below).
            for (int i = 0; i < hopeTypes.size(); i++) {
                if (i != hopeTypes.size() - 1) {
                    s += hopeTypes.get(i) + "/";
                } else {
                    s += hopeTypes.get(i);
                }
            }
            holder1.tObject.setText(s);
            holder1.tTime.setText(TimeUtils.toTime("yyyy-MM-dd", data.getStartTime()));
            // A null or empty image list hides the nested gallery. Otherwise a new horizontal
            // layout manager and a DatingImgRecyclerViewAdapter are attached on every bind.
            if (data.getImgs() == null || data.getImgs().size() <= 0) {
                holder1.imgRecyclerView.setVisibility(View.GONE);
            } else {
                holder1.imgRecyclerView.setVisibility(View.VISIBLE);
                holder1.imgRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder1.imgRecyclerView.setAdapter(new DatingImgRecyclerViewAdapter(context, data.getImgs()));
            }
            // A start time of 0 means no date was set, so its row is hidden.
            if (data.getStartTime() == 0) {
                holder1.dTime.setVisibility(View.GONE);
            } else {
                holder1.dTime.setVisibility(View.VISIBLE);
            }
            if (data.getHopeTypes().size() == 0) {
                holder1.dObject.setVisibility(View.GONE);
            } else {
                holder1.dObject.setVisibility(View.VISIBLE);
            }
            // The count comes from the post's signCount, not from listData.size(), so it can
            // differ from the number of rows loaded so far.
            holder1.count.setText("报名列表(" + data.getSignCount() + ")");
        } else if (holder instanceof Holder3) {
            // Subtracting 2 skips the header and the section row. Position 2 maps to
            // listData.get(0).
            DatingSignUpBean.DataBean dataBean = listData.get(position - 2);
            Holder3 holder3 = (Holder3) holder;
            Glide.with(context).load(dataBean.getHeadImg()).into(holder3.face);
            holder3.face.setOnClickListener(v -> ((BaseActivity) context).clickNext());
            holder3.name.setText(dataBean.getName());
            holder3.time.setText(TimeUtils.toTime("yyyy-MM-dd HH:mm", dataBean.getSignTime()));
            // Only the first image of the entry is shown. The code reads index 0 without a size
            // check.
            Glide.with(context).load(dataBean.getImgs().get(0)).into(holder3.image);
            holder3.contactTA.setOnClickListener(v -> {
                if (((BaseActivity) context).clickNext()) {
                    Conversation.ConversationType convType = Conversation.ConversationType.PRIVATE;
                    // The conversation target is the sign-up entry's id.
                    String targetId = dataBean.getId();
                    String title = dataBean.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("targetId", targetId);
                    bundle.putString("im_type", "1");
                    bundle.putString("avatar", dataBean.getHeadImg());
                    // Opens a private RongIM conversation with that id. The bundle carries the
                    // title, the target id, the avatar and an im_type of "1".
                    RouteUtils.routeToConversationActivity(context, convType, targetId, bundle);
                    UserInfo userInfo = new UserInfo(targetId, title, Uri.parse(dataBean.getHeadImg()));
                    // Refreshes the RongIM user-info cache with the entry's id, name and avatar,
                    // so the chat shows this person's name and picture.
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            });
        }
        // Runs after every bind, whatever the row type, so more() can fire many times per scroll.
        // It stays silent until at least one sign-up has been added.
        if (moreListener != null) {
            if (listData.size() > 0) {
                moreListener.more();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // With the post loaded but no sign-ups, only the header row is shown, so the section row
        // needs at least one entry.
        if (listData.size() == 0) {
            return 1;
        }
        // Counts the header, the section row and one row per entry. For example, 4 entries give 6
        // rows.
        return listData.size() + 2;
    }

    public void setData(DatingInfoBean.DataBean data) {
        // A null argument is ignored and the previous post stays on screen.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    public void addListData(List<DatingSignUpBean.DataBean> list) {
        // Null or empty lists are skipped without a refresh. Entries are not checked for
        // duplicates, so reloading the same page shows its rows twice.
        if (list != null && list.size() > 0) {
            listData.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setMoreListener(moreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Thresholds: under 10 min gives "刚刚", and under 1 h gives whole minutes (25.5 min shows
     * "25分钟前"). Under 24 h gives "昨天 HH:mm" if the time fell on the previous calendar day, else
     * whole hours. Under 48 h gives "昨天 HH:mm" if the time fell on the previous calendar day, under 365 days "MM-dd HH:mm", and beyond that the full
     * date. A negative difference, i.e. a time after theTime, also lands in "刚刚".
     */
    private String getTime(long time) {
        // elapsed is in milliseconds. For example, a time 25.5 minutes before theTime gives
        // 1,530,000, which falls in the minutes branch as 25.
        long elapsed = theTime - time;
        String s = "";
        if (elapsed < 10 * 60 * 1000) {
            //10分钟
            s = "刚刚";
        } else if (elapsed < 60 * 60 * 1000) {
            //显示"xxx分钟前"
            long a = elapsed / (60 * 1000);
            s = a + "分钟前";
        } else if (elapsed < 24 * 60 * 60 * 1000) {
            //24小时内：取昨天零点的时间戳，落在昨天范围内则显示"昨天"
            try {
                long dayMillis = 24 * 60 * 60 * 1000;
                // Formats the moment 24 h before theTime as "yyyy-MM-dd HH:mm:ss" and splits it on
                // "-". This gives year, month and "dd HH:mm:ss", and the first two characters of
                // the third part are the day.
                String[] split = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", theTime - dayMillis).split("-");
                // Rebuilds that day at 00:00:00 and converts it back to a timestamp, which marks
                // the start of the previous calendar day. The ParseException caught below comes
                // from this conversion.
                String toTimeStamp = TimeUtils.toTimeStamp(split[0] + "-" + split[1] + "-" + split[2].substring(0, 2) + " 00:00:00");
                long toTs = Long.parseLong(toTimeStamp);
                // Both ends are exclusive, so a time exactly at midnight of yesterday falls
                // through to the hours label.
                if (time > toTs && time < toTs + dayMillis) {
                    s = "昨天 " + TimeUtils.toTime("HH:mm", time);
                } else {
                    long a = elapsed / (60 * 60 * 1000);
                    s = a + "小时前";

                }
            } catch (ParseException e) {
                e.printStackTrace();
                // If the midnight stamp cannot be parsed, the whole-hours label is used.
                s = elapsed / (60 * 60 * 1000) + "小时前";
            }
        } else if (elapsed < 2 * 24 * 60 * 60 * 1000 && TimeUtils.isDayBefore(time, theTime)) {
            //48小时内
            s = "昨天 " + TimeUtils.toTime("HH:mm", time);

        } else if (elapsed < 365L * 24 * 60 * 60 * 1000) {
            // Times older than 48 h, or 24–48 h old but not on the previous calendar day, get
            // month-day and clock time.
            s = TimeUtils.toTime("MM-dd HH:mm", time);
        } else {
            s = TimeUtils.toTime("yyyy-MM-dd HH:mm", time);
        }
        return s;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions are fixed. Every later position is a sign-up row.
        if (position == 0) {
            return ITEM_ONE;
        } else if (position == 1) {
            return ITEM_TWO;
        } else {
            return ITEM_THREE;
        }
    }

    class Holder1 extends RecyclerView.ViewHolder {
        private ImageView face;
        private TextView name;
        private TextView time;
        private TextView tStyle;
        private TextView tObject;
        private TextView tCity;
        private TextView tTime;
        private RecyclerView imgRecyclerView;
        private LinearLayout dStyle;
        private LinearLayout dObject;
        private LinearLayout dTime;
        private TextView count;
        private ImageView signUp;

        public Holder1(@NonNull View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            tStyle = itemView.findViewById(R.id.tStyle);
            tObject = itemView.findViewById(R.id.tObject);
            tCity = itemView.findViewById(R.id.tCity);
            tTime = itemView.findViewById(R.id.tTime);
            count = itemView.findViewById(R.id.count);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            dStyle = itemView.findViewById(R.id.dStyle);
            dObject = itemView.findViewById(R.id.dObject);
            dTime = itemView.findViewById(R.id.dTime);
            signUp = itemView.findViewById(R.id.signUp);
        }
    }

    /**
     * The section row between the header and the sign-ups. It binds no data; its layout is
     * inflated as is.
     */
    class Holder2 extends RecyclerView.ViewHolder {

        public Holder2(@NonNull View itemView) {
            super(itemView);
        }
    }

    class Holder3 extends RecyclerView.ViewHolder {

        private TextView contactTA;
        private ImageView image;
        private ImageView face;
        private TextView name;
        private TextView time;

        public Holder3(@NonNull View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            contactTA = itemView.findViewById(R.id.contactTA);
            image = itemView.findViewById(R.id.image);
        }
    }

    public interface moreListener {
        void more();
    }
}
