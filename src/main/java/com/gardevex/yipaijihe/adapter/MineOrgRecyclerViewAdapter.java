/*
 * Shows a header card at position 0, followed by activity cards or, while there is no data yet, a
 * single empty placeholder. The data starts null and is filled by addData, which creates the list
 * on first use, appends and refreshes. Because of the header, the card at position p binds
 * data.get(p - 1). Each card formats day, month and time range from millisecond timestamps held as
 * strings and loads its images with Glide. Taps on the header's create button and on any card call
 * clickNext on the context, which must be a BaseActivity.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.MineOrgBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.view.CircleImageView;
import com.gardevex.yipaijihe.view.RadiusImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineOrgRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only through the constructor; when false, the header's create button is hidden.
     */
    private boolean isMine = true;
    private Context context;
    /**
     * Stays null until the first non-empty addData call; getItemCount and getItemViewType treat
     * null as no data.
     */
    private List<MineOrgBean.DataBean> data;

    public MineOrgRecyclerViewAdapter(Context context, boolean isMine) {
        this.context = context;
        this.isMine = isMine;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 to 3 cover every value getItemViewType returns.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_org_card_1, parent, false);
                holder = new Item1(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_org_card_2, parent, false);
                holder = new Item2(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.empty_org, parent, false);
                holder = new Item3(view);
                break;
        }
        return holder;
    }

    int idfss = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1) {
            ((Item1) holder).create.setOnClickListener(new View.OnClickListener() {
                // Casting the context means the adapter must be created with a BaseActivity,
                // otherwise this tap throws ClassCastException.
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).clickNext();
                }
            });
            // Only the owner's view shows the create button.
            if (isMine) {
                ((Item1) holder).create.setVisibility(View.VISIBLE);
            } else {
                ((Item1) holder).create.setVisibility(View.GONE);
            }
        } else if (holder instanceof Item2) {
            MineOrgBean.DataBean bean;
            // Minus one skips the header at position 0; for example, position 1 binds the first
            // element.
            bean = data.get(position - 1);
            Item2 item2 = (Item2) holder;
            // The timestamp string is parsed as epoch milliseconds; a value that is not a number
            // makes Long.valueOf throw NumberFormatException.
            item2.day.setText(convertTimestamp2Date(Long.valueOf(bean.getTimestamp()), "dd"));
            item2.month.setText(convertTimestamp2Date(Long.valueOf(bean.getTimestamp()), "MM") + "月");
            // A flag of "1" picks the first status text and any other value the second; equals is
            // called on the flag, so it must not be null.
            if (data.get(position - 1).getFlagByUser().equals("1")) {
                item2.flagStatus.setText("发起的活动");
            } else {
                item2.flagStatus.setText("参与的活动");
            }
            // Only the first activity image is shown, so the image list must hold at least one
            // entry.
            Glide.with(context).load(bean.getActivityImgUrl().get(0)).into(item2.head);
            item2.title.setText(bean.getActivityTitle());
            // Start and end are formatted as month-day hour:minute and joined by a tilde, using
            // the device's default time zone.
            item2.time.setText(convertTimestamp2Date(Long.valueOf(bean.getStartTime()), "MM-dd HH:mm")
                    + "~" + convertTimestamp2Date(Long.valueOf(bean.getEndTime()), "MM-dd HH:mm"));
            item2.address.setText(bean.getAddress());
            Glide.with(context).load(bean.getHeadUrl()).into(item2.authorFace);
            // Joining with an empty string makes the value a String, so setText never takes a
            // number as a resource id.
            item2.see.setText(bean.getSeeNum() + "");
            item2.labelText.setText(bean.getLabelName());
            item2.author.setText(bean.getNickName());

            item2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).clickNext();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Example: null data gives 2 positions, the header plus the empty placeholder; three
        // activities give 4.
        if (data == null) {
            return 2;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            if (data == null) {
                return 3;
            } else {
                // addData ignores empty lists, so through this class the data is either null or
                // non-empty, and this branch matches the null case.
                if (data.size() == 0) {
                    return 3;
                } else {
                    return 2;
                }
            }
        }
    }

    public void addData(List<MineOrgBean.DataBean> list) {
        // An empty list returns before the backing list is created, so the placeholder keeps
        // showing; the argument must not be null, since size() is called on it.
        if (list.size() == 0) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    class Item1 extends RecyclerView.ViewHolder {
        TextView create;

        public Item1(@NonNull View itemView) {
            super(itemView);
            create = itemView.findViewById(R.id.create);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {

        private TextView day;
        private TextView month;
        private LinearLayout dateLayout;
        private TextView flagStatus;
        private RadiusImageView head;
        private TextView title;
        private TextView time;
        private TextView address;
        private CircleImageView authorFace;
        private TextView author;
        private TextView see;
        private TextView labelText;

        public Item2(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            dateLayout = itemView.findViewById(R.id.dateLayout);
            flagStatus = itemView.findViewById(R.id.flagStatus);
            head = itemView.findViewById(R.id.head);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            address = itemView.findViewById(R.id.address);
            authorFace = itemView.findViewById(R.id.authorFace);
            author = itemView.findViewById(R.id.author);
            see = itemView.findViewById(R.id.see);
            labelText = itemView.findViewById(R.id.labelText);
        }
    }

    class Item3 extends RecyclerView.ViewHolder {

        public Item3(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call with the default locale and time zone. The
     * timestamp is in milliseconds since the epoch; for example, the pattern "MM" gives a
     * two-digit month such as 03.
     */
    public static String convertTimestamp2Date(Long timestamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }
}
