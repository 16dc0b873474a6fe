/*
 * Shows event cards in a paged list and asks for the next page when the last card is bound.
 * addData appends a page and, when that page has fewer than 20 items, stops further requests;
 * clearDara empties the list and turns requests back on. Each card shows its time range, its
 * distance from the location held in OpenConstruction, and an in-progress, upcoming or ended badge
 * judged against the moment the adapter was built. Tapping a card calls clickNext on the hosting
 * BaseActivity, so the Context must be one.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.OrgCardBean;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.GpsUtil;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrgCardRecyclerVewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrgCardBean.DataBean> data;
    private boolean isEmpty = false;
    private moreListener moreListener;
    /**
     * Set once at construction; badges compare against this moment, not the current time, so a
     * long-lived adapter keeps judging by its creation time.
     */
    private long theTime = 0;
    /**
     * True while more pages may exist; cleared by a short page in addData and set again by
     * clearDara.
     */
    private boolean addStatus = true;

    public OrgCardRecyclerVewAdapter(Context context) {
        this.context = context;
        theTime = System.currentTimeMillis();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty) {
            return 2;
        } else {
            return 1;
        }
    }

    public void setMoreListener(moreListener moreListener) {
        this.moreListener = moreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_org_card, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) holder;
        OrgCardBean.DataBean bean = data.get(position);

        // The cover is the first entry of activityImgUrl, so each bean needs at least one image
        // URL.
        Glide.with(context).load(bean.getActivityImgUrl().get(0)).into(item.head);
        item.title.setText(bean.getActivityTitle());
        item.address.setText(bean.getAddress());
        Glide.with(context).load(bean.getHeadUrl()).into(item.authorFace);
        item.author.setText(bean.getNickName());
        item.see.setText(bean.getSeeNum() + "");
        // Both ends are formatted as month-day hour:minute in the device's default time zone and
        // joined by "~".
        item.time.setText(convertTimestamp2Date(bean.getStartTime(), "MM-dd HH:mm") + "~" + convertTimestamp2Date(bean.getEndTime(), "MM-dd HH:mm"));
        item.labelText.setText(bean.getLabelName());

        LogUtils.dLog("locations2", "" + bean.getLlinfo());
        //设置距离

        if (bean.getLlinfo() != null) {
            item.distance.setVisibility(View.VISIBLE);
            // The first part is passed next to getLa and the second next to getLo, so llinfo must
            // list its two numbers in that order.
            String[] s = bean.getLlinfo().split(",");
            double distance = GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(s[0]), Double.parseDouble(s[1]));


            // Example: 850.7 shows "850m" because the cast truncates, and 2345 shows "2.3km"
            // through one-decimal formatting.
            if (distance < 1000) {
                item.distance.setText((int) distance + "m");
            } else if (distance > 1000) {
                item.distance.setText(String.format("%.1f", (distance / 1000)) + "km");
            }
        } else {
            item.distance.setVisibility(View.GONE);
        }

        long startTime = bean.getStartTime();
        // Example: a creation time between start and end gives org_3; one before start gives
        // org_1; every other case, including a time exactly equal to start, gives org_2.
        if (theTime > startTime && theTime < bean.getEndTime()) {
            //进行中
            item.orgStatus.setImageResource(R.mipmap.org_3);
        } else if (theTime < startTime) {
            //未开始
            item.orgStatus.setImageResource(R.mipmap.org_1);
        } else {
            //已结束
            item.orgStatus.setImageResource(R.mipmap.org_2);
        }

        item.itemView.setOnClickListener(v -> {
            ((BaseActivity) context).clickNext();
        });

        // Binding the last item is what triggers loading more; once a short page has cleared
        // addStatus, reaching the end asks for nothing.
        if (addStatus) {
            if (position == data.size() - 1) {
                moreListener.moreListener();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    class Item extends RecyclerView.ViewHolder {
        ImageView head, orgStatus;
        TextView title, time, address, author, see, labelText, distance;
        CircleImageView authorFace;


        public Item(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            address = itemView.findViewById(R.id.address);
            authorFace = itemView.findViewById(R.id.authorFace);
            author = itemView.findViewById(R.id.author);
            see = itemView.findViewById(R.id.see);
            labelText = itemView.findViewById(R.id.labelText);
            orgStatus = itemView.findViewById(R.id.orgStatus);
            distance = itemView.findViewById(R.id.distance);
        }
    }

    public interface moreListener {
        void moreListener();
    }

    public void addData(List<OrgCardBean.DataBean> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        // A page under 20 items is taken as the last one; a full page of exactly 20 keeps requests
        // on, and an empty page that follows then turns them off.
        if (data.size() < 20){
            addStatus = false;
        }

        this.data.addAll(data);

        notifyDataSetChanged();
    }

    /**
     * Clears the items but keeps the list object, and turns load-more back on so a reload can
     * start again from the first page.
     */
    public void clearDara() {
        if (data != null) {
            data.clear();
        }
        addStatus = true;

        notifyDataSetChanged();
    }

    /**
     * Builds a new SimpleDateFormat for each call with the default locale and time zone; a null
     * timestamp throws when it is unboxed.
     */
    public static String convertTimestamp2Date(Long timestamp, String pattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);//小写的mm表示的是分钟

        return sdf.format(new Date(timestamp));

    }
}
