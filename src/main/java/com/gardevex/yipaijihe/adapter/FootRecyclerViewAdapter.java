/*
 * Binds visitor records to rows showing avatar, name, city, age, star sign and badges, with a
 * load-more hook at the end of long lists. Records build up through addData, clearData empties
 * them, and both trigger a full rebind. The type string given at construction picks the display
 * mode. In mode "1" the visit-time line is shown, and a viewer whose own VIP flag is "0" sees
 * blurred avatars. Row taps pass the visitor id to the FootItemClick listener, and binding the
 * last row of a list longer than 20 asks the moreListener for more.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.FootBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BitmapUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FootRecyclerViewAdapter extends RecyclerView.Adapter<FootRecyclerViewAdapter.Holder> {

    private List<FootBean.DataBean.VisitorsBean> data;
    private Context context;
    private moreListener moreListener;
    private String type;//"1" 时显示来访时间，普通用户看到模糊头像

    private FootItemClick itemClick;

    public void setFootItemClick(FootItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public FootRecyclerViewAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        data = new ArrayList<>();
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_like_me, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FootBean.DataBean.VisitorsBean visitorsBean = data.get(position);
        // The cast runs on every bind, before the mode check, so the adapter needs a BaseActivity
        // context to read the viewer's own profile.
        BaseActivity baseActivity = (BaseActivity) context;
        if (type.equals("1")) {
            holder.visitorTime.setVisibility(View.VISIBLE);
            holder.visitorCount.setVisibility(View.GONE);

            if (baseActivity.getUserInformation().getVipFlag().equals("0")) {
                //是否会员 普通用户
                MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                        //高斯模糊,半径25,采样2
                        new BlurTransformation(25, 2),
                        new CenterCrop()
                );
                // MultiTransformation applies its transformations in order, so the avatar is
                // blurred first and then center-cropped to the view.
                Glide.with(context).load(visitorsBean.getHeadUrl()).apply(RequestOptions.bitmapTransform(multi)).into(holder.face);
            } else {
                //vip用户
                BitmapUtil.showImage(context, visitorsBean.getHeadUrl(), holder.face);
            }
            
        } else {
            // Outside mode "1", neither visit line is shown and avatars always load unblurred.
            holder.visitorTime.setVisibility(View.GONE);
            holder.visitorCount.setVisibility(View.GONE);
            BitmapUtil.showImage(context, visitorsBean.getHeadUrl(), holder.face);
        }
        // With a null flag the badge is hidden.
        if (visitorsBean.getVipFlag() != null) {
            if (visitorsBean.getVipFlag().equals("1")) {
                holder.vip_img.setVisibility(View.VISIBLE);
            } else {
                holder.vip_img.setVisibility(View.GONE);
            }
        } else {
            holder.vip_img.setVisibility(View.GONE);
        }



        // visitorCount is hidden in both branches above, so this text is set but not shown.
        // visitorTime joins the formatted visit time with the visit count.
        holder.visitorCount.setText("第" + visitorsBean.getVisitorCount() + "次来访");
        //最近来访时间 18:00前来访3次
        holder.visitorTime.setText(TimeUtils.formatToHereTimeOfDynamic(visitorsBean.getVisitorTime()) + "前来访" + visitorsBean.getVisitorCount() + "次");

        holder.name.setText(visitorsBean.getName());
        holder.city.setText(visitorsBean.getCity());
        // convert and getConstellation both parse the birthday as epoch milliseconds, and both
        // return "未知" for an empty string.
        holder.age_tv.setText(convert(visitorsBean.getBirthday()));
        holder.tv_xingzuo.setText(getConstellation(visitorsBean.getBirthday()));//星座

        // Any exception in the flag checks below hides the real-person badge, for example a null
        // sex or flag. The backgrounds then fall back to the plain bottom and the sex-based age one.
        try {
            // Only an exact "女" gets the girl background; any other non-null sex value gets the
            // boy background.
            if (visitorsBean.getSex().equals("女")) {
                holder.age_tv.setBackgroundResource(R.mipmap.age_girl_bg_icon);
            } else {
                holder.age_tv.setBackgroundResource(R.mipmap.age_boy_bg_icon);
            }


            // A flag of "1" shows the hot badge and a sex-specific bottom background. Otherwise
            // the plain bottom and the real-person icon are used, and the icon is visible unless
            // authFlag is "0".
            if (visitorsBean.getTangquanFlag().equals("1")) {
                holder.zhenren.setVisibility(View.VISIBLE);
                if (visitorsBean.getSex().equals("女")) {
                    holder.zhenren.setImageResource(R.mipmap.ic_hot_flag);
                    holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_nv_bg);

                } else {
                    holder.zhenren.setImageResource(R.mipmap.ic_hot_flag);
                    holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_nan_bg);
                }
            } else {
                holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_bg);
                holder.zhenren.setImageResource(R.mipmap.n_zhenren_n);
                if (visitorsBean.getAuthFlag().equals("0")) {
                    holder.zhenren.setVisibility(View.GONE);
                } else {
                    holder.zhenren.setVisibility(View.VISIBLE);
                }

            }
            
            
            
        } catch (Exception e) {
            holder.zhenren.setVisibility(View.GONE);
            // Putting the constant first lets this fallback run without throwing again on a null
            // sex, which then gets the boy background.
            holder.age_tv.setBackgroundResource("女".equals(visitorsBean.getSex()) ? R.mipmap.age_girl_bg_icon : R.mipmap.age_boy_bg_icon);
            holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_bg);
        }

        // The lambda captures this bind's visitorsBean, so the id sent is the one from the row's
        // most recent bind.
        holder.itemView.setOnClickListener(v -> itemClick.onfootItemClick(visitorsBean.getId()));

        // Load-more fires only when more than 20 records are held and the last row is bound. For
        // example, with 21 records, binding position 20 calls getMore, while a list of 20 or fewer
        // never asks for more.
        if (data.size() > 20) {
            // 绑定到最后一个Item时，加载更多的数据填充 RecyclerView
            if (position == (data.size() - 1) && moreListener != null) {
                // 调用加载更多数据的方法
                moreListener.getMore();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once at inflation, so binding only fills in their content.
     */
    public class Holder extends RecyclerView.ViewHolder {

        RoundedImageView face;
        TextView name, city, age_tv, visitorTime, visitorCount, tv_xingzuo;
        ImageView zhenren;
        LinearLayout item_bottom_ll;
        ImageView vip_img;

        public Holder(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            name = itemView.findViewById(R.id.name);
            zhenren = itemView.findViewById(R.id.zhenren);
            vip_img = itemView.findViewById(R.id.vip_img);
            city = itemView.findViewById(R.id.city);
            age_tv = itemView.findViewById(R.id.age_tv);
            visitorTime = itemView.findViewById(R.id.visitorTime);
            visitorCount = itemView.findViewById(R.id.visitorCount);
            item_bottom_ll = itemView.findViewById(R.id.item_bottom_ll);
            tv_xingzuo = itemView.findViewById(R.id.tv_xingzuo);
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Null or empty input returns before notifying, so an empty page leaves the list and the
     * display unchanged.
     */
    public void addData(List<FootBean.DataBean.VisitorsBean> footList) {
        if (footList == null || footList.size() == 0) {
            return;
        }
        data.addAll(footList);
        notifyDataSetChanged();
    }

    public void setMoreListener(FootRecyclerViewAdapter.moreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Fetches the next page. It is called again each time the last row is rebound while the list
     * holds more than 20 records.
     */
    public interface moreListener {
        void getMore();
    }

    private String timeFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }


    /**
     * 计算年纪
     */
    public String convert(String date) {
        // Age is the difference of calendar years only, so a birthday not yet reached this year
        // still counts. For example, birth year Y and current year Y+30 give "30岁". Non-numeric
        // text throws NumberFormatException from Long.parseLong.
        if (date.equals("")) {
            return "未知";
        }
        long birthTimeString = Long.parseLong(date);
        long nowTime = System.currentTimeMillis();
        // Both years are formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String birthTime = sdf.format(new Date(birthTimeString));
        String nowTimeS = sdf.format(new Date(nowTime));
        int birthTime_add = Integer.parseInt(birthTime);
        int nowTime_add = Integer.parseInt(nowTimeS);
        return nowTime_add - birthTime_add + "岁";
    }


    /**
     * 根据出生日期计算星座
     *
     * @return 返回星座
     */
    public String getConstellation(String str) {
        if (str.equals("")) {
            return "未知";
        }
        //month 3   day  1
        int newTime;
        // The "Mdd" pattern packs month and day into one number with no month padding. March 1
        // gives 301 and November 30 gives 1130, so the ranges below compare month-day pairs in
        // calendar order.
        SimpleDateFormat sdf = new SimpleDateFormat("Mdd");
        newTime = Integer.parseInt(sdf.format(new Date(Long.parseLong(str))));
        if (newTime >= 121 && newTime <= 219) {
            return "水瓶座";
        } else if (newTime >= 220 && newTime <= 320) {
            return "双鱼座";
        } else if (newTime >= 321 && newTime <= 420) {
            return "白羊座";
        } else if (newTime >= 421 && newTime <= 521) {
            return "金牛座";
        } else if (newTime >= 522 && newTime <= 621) {
            return "双子座";
        } else if (newTime >= 622 && newTime <= 722) {
            return "巨蟹座";
        } else if (newTime >= 723 && newTime <= 823) {
            return "狮子座";
        } else if (newTime >= 824 && newTime <= 923) {
            return "处女座";
        } else if (newTime >= 924 && newTime <= 1023) {
            return "天秤座";
        } else if (newTime >= 1024 && newTime <= 1122) {
            return "天蝎座";
        } else if (newTime >= 1123 && newTime <= 1221) {
            return "射手座";
        } else {
            // This branch covers both ends of the year, from December 22 (1222) through January 20
            // (120), because the numbering wraps at the year boundary.
            return "魔蝎座";
        }
    }

    public interface FootItemClick {
        void onfootItemClick(String userId);
    }
}
