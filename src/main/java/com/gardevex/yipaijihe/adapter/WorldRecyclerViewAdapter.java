/*
 * A RecyclerView adapter that shows nearby-people records as rows with avatar, name, a
 * sex-coloured age badge, zodiac sign, height and weight, up to three labels, distance from the
 * current position, how recently the user was online, verification and VIP badges, and city. Pages
 * arrive through addData, which appends to one growing list, and binding the last row calls the
 * registered moreLoadListener so the host can fetch and append the next page. The listener should
 * be set before rows are bound. The time captured when the adapter is built is the "now" used for
 * ages and online status.
 */
package com.gardevex.yipaijihe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.NearPeopleBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class WorldRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Captured once in the constructor, so ages and online labels are measured against adapter
     * creation time and do not advance while the adapter lives.
     */
    private long theTime;
    /**
     * Stays null until the first addData; getItemCount treats null as zero rows.
     */
    private List<NearPeopleBean.DataBean> data;
    private Context context;
    private moreLoadListener moreLoadListener;

    public WorldRecyclerViewAdapter(Context context) {
        this.context = context;
        theTime = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach=false applies the parent's layout params without adding
        // the view; RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.world_item, parent, false);
        return new Holder(inflate);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            Holder myHolder = (Holder) holder;

            // Everything below runs inside one try, so a malformed field (a birthday that is not a
            // number) stops binding at that point and leaves the remaining views as they were from
            // the previous row. A missing (null) field binds as an empty one.
            NearPeopleBean.DataBean dataBean = data.get(position);

            Glide.with(context).load(dataBean.getHeadImg()).into(myHolder.face);

            myHolder.name.setText(dataBean.getName());
            // Comparing from the constant side means a null sex takes the else branch and gets the
            // female styling.
            if ("男".equals(dataBean.getSex())) {
                myHolder.ageLayout.setBackgroundResource(R.drawable.mine_sex_nan);
                myHolder.sex.setImageResource(R.mipmap.world_item_nan);
            } else {
                myHolder.ageLayout.setBackgroundResource(R.drawable.mine_sex_nv);
                myHolder.sex.setImageResource(R.mipmap.world_item_nv);
            }
            // A null birthday becomes "", which convert turns into "未知"; a non-numeric birthday
            // throws and ends binding here.
            myHolder.age.setText(convert(Objects.toString(dataBean.getBirthday(), "")));
            myHolder.constellation.setText(TextUtils.isEmpty(dataBean.getBirthday()) ? "" : getConstellation(dataBean.getBirthday()));
            // If either value is missing, both are joined with no separator and null reads as
            // empty, e.g. height "170" with no weight shows "170"; with both present it shows "170
            // | 60".
            if (TextUtils.isEmpty(dataBean.getHeight())||TextUtils.isEmpty(dataBean.getWeight())){

                myHolder.autograph.setText(Objects.toString(dataBean.getHeight(), "")+Objects.toString(dataBean.getWeight(), ""));
            }else {
                myHolder.autograph.setText(dataBean.getHeight()+" | "+dataBean.getWeight());

            }

            List<NearPeopleBean.DataBean.LabelsBean> labels = dataBean.getLabels();
            // At most three labels are shown, joined with " | "; an empty or missing list gives an
            // empty text.
            int maxSize = labels == null ? 0 : labels.size() > 3 ? 3 : labels.size();

            String labelString = "";
            // The separator is added only between items, e.g. labels A, B, C, D give "A | B | C".
            for (int i = 0; i < maxSize; i++) {
                labelString += labels.get(i).getLabelName();
                if (i < maxSize - 1) {
                    labelString = labelString + " | ";
                }
            }
            myHolder.label.setText(labelString);
            String latlng = dataBean.getLlinfo();
            // "0" means the user keeps the location private
            if ("0".equals(latlng)) {
                myHolder.status.setText("保密");
            } else {
                LatLng from = null;
                try {
                    // Expects "lat,lng" such as "30.5,114.3"; a null value, a missing comma or a
                    // non-number is caught here and the fixed fallback coordinate is used instead.
                    from = new LatLng(Double.parseDouble(latlng.split(",")[0]), Double.parseDouble(latlng.split(",")[1]));
                } catch (Exception e) {
                    from = new LatLng(39.56, 116.20);
                }
                LatLng to = new LatLng(TimeetPublic.getLatitude(), TimeetPublic.getLongitude());
                // AMap returns the straight-line distance in metres between the two points.
                float dis = AMapUtils.calculateLineDistance(to, from);
                String distance = "";
                // Under 1000 m the metres are truncated, e.g. 532.8 gives "532m"; above that, one
                // decimal of kilometres, e.g. 2345 gives "2.3km".
                if (dis < 1000) {
                    distance = (int) dis + "m";
                } else if (dis > 1000) {
                    distance = String.format("%.1f", dis / 1000) + "km";
                }
                myHolder.status.setText(distance);
            }
                // Zero means the last-active time is hidden, so the text says private and the dot
                // is removed.
                if (0 == dataBean.getLastImUpdateTime()) {
                    myHolder.lineText.setText("保密");
                    myHolder.lineDot.setVisibility(View.GONE);
                } else {
                    long time = dataBean.getLastImUpdateTime();
                    // Within 24 hours of theTime counts as online; 24–48 h shows one day ago,
                    // 48–72 h two days ago, anything older three days ago. The largest product,
                    // 72*60*60*1000 = 259,200,000, still fits in an int.
                    if (time > theTime - 24*60*60*1000) {
                        myHolder.lineDot.setVisibility(View.VISIBLE);
                        myHolder.lineText.setText("在线");
                    }else {
                        myHolder.lineDot.setVisibility(View.GONE);
                        if (time < theTime - 24*60*60*1000  && time > theTime - 48 *60*60*1000){
                            myHolder.lineText.setText("1天前");
                        } else if (time < theTime - 48*60*60*1000  && time > theTime -72 *60*60*1000){
                            myHolder.lineText.setText("2天前");
                        }else {
                            myHolder.lineText.setText("3天前");
                        }
                    }

                }

            if ("1".equals(dataBean.getAuthFlag())){
                myHolder.zhenRen.setVisibility(View.VISIBLE);
            }else {
                myHolder.zhenRen.setVisibility(View.GONE);
            }
            if ("1".equals(dataBean.getVipFlag())){
                myHolder.vipStatus.setVisibility(View.VISIBLE);
            }else {
                myHolder.vipStatus.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dataBean.getLiveAddress())){
                myHolder.worldLocation.setVisibility(View.GONE);
            }else {
                myHolder.worldLocation.setVisibility(View.VISIBLE);
                // Only the first space-separated part of the address is shown, e.g. "A B" shows
                // "A".
                myHolder.worldLocation.setText(dataBean.getLiveAddress().split(" ")[0]);
            }

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  ((BaseActivity)context).clickNext();
                }
            });

            // Fires every time the last position is bound, including rebinds when scrolling back,
            // so the listener may be called more than once for the same end.
            if (position == data.size() - 1) {
                moreLoadListener.moreListener();
            }

        } catch (Exception e) {
            // incomplete item data leaves the rest of the row unbound
        }

    }

    /**
     * Builds a relative label from the gap to theTime: under 10 minutes "刚刚", under an hour whole
     * minutes (e.g. 25 min → "25分钟前"), under 24 hours either "昨天 HH:mm" when the time falls in the
     * previous calendar day or whole hours, then yesterday within two days, "MM-dd HH:mm" within a
     * year, and a full date beyond that.
     */
    private String getTime(long publishTime) {
        long val = theTime - publishTime;
        if (val < 10 * 60 * 1000) {
            return "刚刚";
        } else if (val < 60 * 60 * 1000) {
            return val / (60 * 1000) + "分钟前";
        } else if (val < 24 * 60 * 60 * 1000) {
            try {
                String s = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", theTime - 24 * 60 * 60 * 1000);
                // Keeps "yyyy-MM-dd " from yesterday's timestamp and appends midnight, giving the
                // start of the previous calendar day.
                s = s.substring(0, 11) + "00:00:00";
                long dd = Long.parseLong(TimeUtils.toTimeStamp(s));
                if (publishTime > dd && publishTime < dd + 24 * 60 * 60 * 1000) {
                    return "昨天 " + TimeUtils.toTime("HH:mm", publishTime);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return val / (60 * 60 * 1000) + "小时前";
        } else if (val < 2 * 24 * 60 * 60 * 1000 && TimeUtils.isDayBefore(publishTime, theTime)) {
            return "昨天 " + TimeUtils.toTime("HH:mm", publishTime);
        } else if (val < 365 * 24 * 60 * 60 * 1000L) {
            return TimeUtils.toTime("MM-dd HH:mm", publishTime);
        }
        return TimeUtils.toTime("yyyy-MM-dd HH:mm", publishTime);
    }

    public void setMoreLoadListener(WorldRecyclerViewAdapter.moreLoadListener moreLoadListener) {
        this.moreLoadListener = moreLoadListener;
    }

    /**
     * Age is the difference of calendar years only, ignoring month and day; e.g. born 2000-12-31
     * with theTime in early 2024 gives 24. The input is epoch milliseconds as text, and a
     * non-numeric value throws to the caller.
     */
    public String convert(String input) {
        String value = "";
        long result;
        if (!input.equals("")) {
            long birthMillis = Long.parseLong(input);
            long time = theTime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String birthYearText = sdf.format(new Date(birthMillis));
            String thisYearText = sdf.format(new Date(time));
            int birthYear = Integer.parseInt(birthYearText);
            int thisYear = Integer.parseInt(thisYearText);
            result = (thisYear - birthYear);
            value = result + "";
        } else {
            value = "未知";
        }
        return value;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Elements are appended to the adapter's own list; an empty page returns before notifying, and
     * the list is created even then.
     */
    public void addData(List<NearPeopleBean.DataBean> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        if (data.size() == 0) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does nothing before the first addData, since there is no list yet.
     */
    public void clearData() {
        if (this.data != null) {
            this.data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding can reuse them.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView face;
        TextView name;
        TextView age;
        TextView constellation;
        TextView autograph;
        TextView label;
        TextView status;
        LinearLayout ageLayout;
        ImageView sex;
        TextView lineDot;
        TextView lineText;
        LinearLayout onlineLayout;
        ImageView vipStatus;
        ImageView zhenRen;
        TextView worldLocation;



        public Holder(@NonNull View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            name = itemView.findViewById(R.id.name);
            age = itemView.findViewById(R.id.age);
            constellation = itemView.findViewById(R.id.constellation);
            autograph = itemView.findViewById(R.id.autograph);
            label = itemView.findViewById(R.id.label);
            status = itemView.findViewById(R.id.status);
            ageLayout = itemView.findViewById(R.id.age_layout);
            sex = itemView.findViewById(R.id.sex);
            lineDot = itemView.findViewById(R.id.lineDot);
            lineText = itemView.findViewById(R.id.lineText);
            onlineLayout = itemView.findViewById(R.id.onlineLayout);
            vipStatus = itemView.findViewById(R.id.vipStatus);
            zhenRen = itemView.findViewById(R.id.zhenRen);
            worldLocation = itemView.findViewById(R.id.worldLocation);
        }
    }

    public String getConstellation(String birthDay) {
        // Formats the birthday as month without padding plus two-digit day, e.g. March 5 → 305 and
        // December 25 → 1225, then matches the number against date ranges; 1222–1231 and 101–120
        // fall through to the last branch.
        int m = Integer.parseInt(new SimpleDateFormat("Mdd").format(new Date(Long.parseLong(birthDay))));
        if (m >= 121 && m <= 219) {
            return "水瓶座";
        } else if(m >= 220 && m <= 320) {
            return "双鱼座";
        } else if(m >= 321 && m <= 420) {
            return "白羊座";
        } else if(m >= 421 && m <= 521) {
            return "金牛座";
        } else if(m >= 522 && m <= 621) {
            return "双子座";
        } else if(m >= 622 && m <= 722) {
            return "巨蟹座";
        } else if(m >= 723 && m <= 823) {
            return "狮子座";
        } else if(m >= 824 && m <= 923) {
            return "处女座";
        } else if(m >= 924 && m <= 1023) {
            return "天秤座";
        } else if(m >= 1024 && m <= 1122) {
            return "天蝎座";
        } else if(m >= 1123 && m <= 1221) {
            return "射手座";
        } else {
            return "魔蝎座";
        }
    }

    /**
     * Called with no arguments when the last row binds; the host is expected to load the next page
     * and pass it to addData.
     */
    public interface moreLoadListener {
        void moreListener();
    }
}
