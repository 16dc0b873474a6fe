/*
 * Feeds a profile screen's RecyclerView. Adapter position 0 is a header bound from myInfor, and
 * every later position p shows entry p - 1 of data. data is a merged list of SortBean wrappers,
 * each holding either a dynamic bean or an activity bean. getItemViewType picks a layout for each
 * entry from its block type and media type, and onBindViewHolder fills the matching holder and
 * passes clicks to the itemOnclick listener. addData appends pages and removeItem deletes a
 * dynamic by feed id; with no entries the list shows the header plus one placeholder row.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.gardevex.yipaijihe.bean.MyInforActivityBean;
import com.gardevex.yipaijihe.bean.MyInforDynamiBean;
import com.gardevex.yipaijihe.bean.MyInforMessageBean;
import com.gardevex.yipaijihe.bean.SortBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.GlideTool;
import com.gardevex.yipaijihe.utils.Http;
import com.thirdgoddess.tnt.view.DipPx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyInforMessageBean myInfor;
    private List<MyInforDynamiBean> dynamiBeans;
    private List<MyInforActivityBean> activityBeans;

    /**
     * Click receiver, set through setOnClickListener. It must be set before any row is clicked,
     * because the bound click lambdas call it without a null check.
     */
    private itemOnclick itemOnclick;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each must
     * stay distinct.
     */
    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;
    private static final int ITEMTHREE = 3;
    private static final int ITEMFOUR = 4;
    private static final int ITEMFIVE = 5;
    private static final int IITEMSIX = 6;


    private Context context;
    /**
     * Merged rows shown after the header: index i is adapter position i + 1. addData fills it and
     * removeItem shrinks it.
     */
    private List<SortBean> data;

    /**
     * Id of the profile owner. It is compared with BaseActivity.getUserId_2 to decide own-profile
     * behaviour: the edit control and the placeholder wording.
     */
    private String userId;

    public MineRecyclerViewAdapter(Context context, String userId, MyInforMessageBean myInfor, List<MyInforDynamiBean> dynamiBeans,
                                   List<MyInforActivityBean> activityBeans) {
        this.context = context;
        this.userId = userId;
        this.myInfor = myInfor;
        this.dynamiBeans = dynamiBeans;
        this.activityBeans = activityBeans;
        this.data = new ArrayList<>();
        // The first page goes through the same path as later pages, so data is filled before the
        // first layout pass.
        addData(dynamiBeans, activityBeans);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the six codes, and getItemViewType returns only
        // those codes.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine1, parent, false);
                viewHolder = new Item1(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine2, parent, false);
                viewHolder = new Item2(view);
                break;
            case ITEMTHREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine3, parent, false);
                viewHolder = new Item3(view);
                break;
            case ITEMFOUR:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine4, parent, false);
                viewHolder = new Item4(view);
                break;
            case ITEMFIVE:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine5, parent, false);
                viewHolder = new Item5(view);
                break;
            case IITEMSIX:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty_dynamic, parent, false);
                viewHolder = new Item6(view);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {
        // Shifts past the header, so adapter position 3 binds data index 2. The header row gets -1
        // but never reads data.
        int position = position1 - 1;
        if (holder instanceof Item1) {
            // Without profile data the header keeps the values its layout was inflated with.
            if (myInfor == null) return;
            GlideTool.GlideRadius(context, myInfor.getHeadImg(), ((Item1) holder).headImg, DipPx.dipGoPx(context, 88));

            ((Item1) holder).nameText.setText(myInfor.getName());
            // The edit control shows only when the viewer owns the profile. The cast requires the
            // adapter's context to be a BaseActivity.
            if (!userId.equals(((BaseActivity) context).getUserId_2())) {
                ((Item1) holder).upDate.setVisibility(View.GONE);
            } else {
                ((Item1) holder).upDate.setVisibility(View.VISIBLE);
                ((Item1) holder).upDate.setOnClickListener(v -> {
                    ((BaseActivity) context).clickNext();
                });
            }
            // The same head image also fills the mineBack view.
            Glide.with(context).asBitmap().load(myInfor.getHeadImg()).into(((Item1) holder).mineBack);
            // Birthday is a millisecond timestamp string. An empty value skips parsing and a parse
            // failure is swallowed, so both leave age 0 and birthdayLong 0.
            String birthday = myInfor.getBirthday();
            int age = 0;
            long birthdayLong = 0;
            if (!birthday.equals("")) {
                try {
                    birthdayLong = Long.parseLong(birthday);
                    age = convert(birthdayLong, System.currentTimeMillis());
                } catch (Exception e) {

                }
            }

            String livingAddress = myInfor.getLiveAddress();
            String profession = myInfor.getOccupation();
            String constellation = constellation(birthdayLong);
            // Age 0 drops the age and the sign from the line. This also covers a birth year equal
            // to the current year, because convert counts only the difference in years.
            if (age == 0) {
                ((Item1) holder).infor.setText(livingAddress + " " + profession);
            } else {
                ((Item1) holder).infor.setText(age + "岁 " + livingAddress + " " + profession + " " + constellation);
            }
            ((Item1) holder).introduction.setText(myInfor.getIntroduction());
            // Only an exact match of this sex string selects me_sex_nan; every other value, empty
            // included, shows the woman icon.
            if (myInfor.getSex().equals("男")) {
                ((Item1) holder).sex.setImageResource(R.mipmap.me_sex_nan);
            } else {
                ((Item1) holder).sex.setImageResource(R.mipmap.woman);
            }

        } else if (holder instanceof Item2) {

            String city = data.get(position).getMyInforActivityBean().getCity();
            // Label text is the city, then " | ", then each activity label followed by a space,
            // with every '#' turned into a space. For example, city A with labels #x and #y
            // becomes "A |  x  y ".
            StringBuilder lables = new StringBuilder(city + " | ");
            List<String> activityLables = data.get(position).getMyInforActivityBean().getActivityLabels();
            for (int i = 0; i < activityLables.size(); i++) {
                lables.append(activityLables.get(i)).append(" ");
            }
            String lable = lables.toString().replace("#", " ");
            ((Item2) holder).text1.setText(lable);
            ((Item2) holder).text2.setText("2020-01-15 13:20" + " " + city);

            // A new layout manager is made on each bind, since a LayoutManager can be attached to
            // only one RecyclerView. The override makes inner rows match the parent's width and
            // wrap their height.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            linearLayoutManager.setReverseLayout(false);
            ((Item2) holder).imgRecyclerView.setLayoutManager(linearLayoutManager);
            MineActivityImgAdapter mineActivityImgAdapter = new MineActivityImgAdapter(context, data.get(position).getMyInforActivityBean().getActivityImgUrl());
            ((Item2) holder).imgRecyclerView.setAdapter(mineActivityImgAdapter);
            // A tap on an inner image and a tap on the row itself report the same activity id,
            // image list and city.
            mineActivityImgAdapter.setItemOnClickListener(v -> {
                itemOnclick.activityClick(data.get(position).getMyInforActivityBean().getActivityId(), data.get(position).getMyInforActivityBean().getActivityImgUrl(), data.get(position).getMyInforActivityBean().getCity());
            });
            ((Item2) holder).itemView.setOnClickListener(v -> {
                itemOnclick.activityClick(data.get(position).getMyInforActivityBean().getActivityId(), data.get(position).getMyInforActivityBean().getActivityImgUrl(), data.get(position).getMyInforActivityBean().getCity());
            });

        } else if (holder instanceof Item3) {

            String city = data.get(position).getMyInforDynamiBean().getCity();
            // The header line text1 shows the timestamp formatted by stampToDate as yyyy-MM-dd
            // HH:mm in the device's default time zone.
            String publish_time = data.get(position).getMyInforDynamiBean().getPublish_time();

            ((Item3) holder).text1.setText(stampToDate(data.get(position).getMyInforDynamiBean().getTimestamp() + ""));
            // A feeling that is blank after trimming hides the title; otherwise the untrimmed text
            // is shown.
            if ("".equals(data.get(position).getMyInforDynamiBean().getFeeling().trim())) {
                ((Item3) holder).dynamicTitle.setVisibility(View.GONE);
            } else {
                ((Item3) holder).dynamicTitle.setVisibility(View.VISIBLE);
                ((Item3) holder).dynamicTitle.setText(data.get(position).getMyInforDynamiBean().getFeeling());
            }

            // Type none hides the image list. Entries of empty type and image type also reach this
            // holder and show the thumbnails of all their urls.
            if ("none".equals(data.get(position).getMyInforDynamiBean().getImage_urls().getType())) {
                ((Item3) holder).imgRecyclerView.setVisibility(View.GONE);
            } else {
                ((Item3) holder).imgRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
                List<String> urls = new ArrayList<>();
                // Only each url's thumbnail goes to the inner adapter, in the original order, so
                // position2 in the click maps back to the same index.
                for (int i = 0; i < data.get(position).getMyInforDynamiBean().getImage_urls().getUrls().size(); i++) {
                    urls.add(data.get(position).getMyInforDynamiBean().getImage_urls().getUrls().get(i).getThumbnail().getUrl());
                }
                MineImgArrAdapter mineActivityImgAdapter = new MineImgArrAdapter(context, urls);
                ((Item3) holder).imgRecyclerView.setLayoutManager(linearLayoutManager);
                ((Item3) holder).imgRecyclerView.setAdapter(mineActivityImgAdapter);

                // position2 is the tapped image's index inside this entry, not the adapter
                // position.
                mineActivityImgAdapter.setOnClickListener((view, position2, urls1) -> {
                    itemOnclick.dynamicImageOnClick(view, data.get(position), position2);
                });
            }

            ((Item3) holder).dynamicTitle.setOnClickListener(v -> {
                itemOnclick.dynamicTextOnClick(v, data.get(position));
            });
            ((Item3) holder).itemView.setOnClickListener(v -> {
                itemOnclick.dynamicItemOnClick(v, data.get(position));
            });

        } else if (holder instanceof Item4) {
            String city = data.get(position).getMyInforDynamiBean().getCity();
            ((Item4) holder).text1.setText(city + getLableString(data.get(position).getMyInforDynamiBean().getDynamic_labels()));
            ((Item4) holder).text2.setText("2020-01-15 13:20" + " " + city);
            ((Item4) holder).dynamicTitle.setText(data.get(position).getMyInforDynamiBean().getFeeling());
            // Video rows need at least one url, whose thumbnail is used as the preview; an empty
            // url list throws here.
            String url = data.get(position).getMyInforDynamiBean().getImage_urls().getUrls().get(0).getThumbnail().getUrl();
            Glide.with(context).asBitmap().load(url).into(((Item4) holder).playImage);

            ((Item4) holder).playImage.setOnClickListener(v -> {
                itemOnclick.dynamicVideoOnclick(v, data.get(position));
            });

            ((Item4) holder).dynamicTitle.setOnClickListener(v -> {
                itemOnclick.dynamicTextOnClick(v, data.get(position));
            });
            ((Item4) holder).itemView.setOnClickListener(v -> {
                itemOnclick.dynamicItemOnClick(v, data.get(position));
            });

        } else if (holder instanceof Item5) {
            String city = data.get(position).getMyInforDynamiBean().getCity();
            ((Item5) holder).text1.setText(city + getLableString(data.get(position).getMyInforDynamiBean().getDynamic_labels()));
            ((Item5) holder).text2.setText("2020-01-15 13:20" + " " + city);

            ((Item5) holder).dynamicTitle.setText(data.get(position).getMyInforDynamiBean().getFeeling());
            ((Item5) holder).radiowaves.setOnClickListener(v -> {
                // The whole radiowaves container takes the voice tap, not only its icon.
                itemOnclick.dynamicVoiceOnCilck(v, data.get(position));
            });
            ((Item5) holder).dynamicTitle.setOnClickListener(v -> {
                itemOnclick.dynamicTextOnClick(v, data.get(position));
            });
            ((Item5) holder).itemView.setOnClickListener(v -> {
                itemOnclick.dynamicItemOnClick(v, data.get(position));
            });

        } else if (holder instanceof Item6) {
            // The placeholder wording differs for the owner and for other viewers, using the same
            // id comparison as the header.
            if (userId.equals(((BaseActivity) context).getUserId_2())) {
                ((Item6) holder).emptyText.setText("你还没有发布过动态");
            } else {
                ((Item6) holder).emptyText.setText("ta还没有发布过动态");
            }
        }
    }


    /**
     * Adds a page, dynamic entries first, then activity entries; the constructor adds the first.
     */
    public void addData(List<MyInforDynamiBean> dynamiBeans, List<MyInforActivityBean> activityBeans) {
        // Dynamic entries keep their publish time in the SortBean, while activity entries get the
        // fixed marker nulltime. Order inside each list is kept, and a null list throws.
        for (int i = 0; i < dynamiBeans.size(); i++) {
            data.add(new SortBean("dynamic", dynamiBeans.get(i).getPublish_time(), dynamiBeans.get(i), null));
        }
        for (int i = 0; i < activityBeans.size(); i++) {
            data.add(new SortBean("activity", "nulltime", null, activityBeans.get(i)));
        }
        // A full refresh, so appending to an empty list also replaces the placeholder row with
        // real entries.
        notifyDataSetChanged();
    }

    /**
     * 删除指定动态
     */
    public void removeItem(String feed_id1) {
        // The list index i is adapter position i + 1 because of the header. Only the first
        // matching dynamic entry is removed; activity entries carry no dynamic and are skipped.
        for (int i = 0; i < data.size(); i++) {
            // feed_id1 must be non-null, since equals is called on it.
            if (data.get(i).getMyInforDynamiBean() != null && feed_id1.equals(data.get(i).getMyInforDynamiBean().getFeed_id())) {

                data.remove(i);
                notifyItemRemoved(i + 1);

                // After the removal animation starts, rebinding every row 500 ms later makes the
                // positions captured by the click lambdas match the shorter list. Handler() binds
                // to the calling thread's looper, so this must run on a thread that has one.
                new Handler().postDelayed(() -> {
                    notifyDataSetChanged();
                }, 500);
                break;
            }
        }
    }


    public void setOnClickListener(MineRecyclerViewAdapter.itemOnclick l) {
        itemOnclick = l;
    }

    /**
     * Click callbacks for feed rows; the SortBean passed is the entry at the row's bound position.
     */
    public interface itemOnclick {
        void headClick(String userId);

        void activityClick(String activityId, List<String> imgUrlArr, String city);

        void dynamicItemOnClick(View v, SortBean sortBean);

        void dynamicTextOnClick(View v, SortBean sortBean);

        /**
         * position is the image's index within the entry's image list.
         */
        void dynamicImageOnClick(View v, SortBean sortBean, int position);

        void dynamicVideoOnclick(View v, SortBean sortBean);

        void dynamicVoiceOnCilck(View v, SortBean sortBean);
    }


    /**
     * 时间戳的换算
     */
    private int convert(long time1, long time2) {
        // Age is only the difference between calendar years, read in the default time zone. Month
        // and day are ignored, so any birthday in the year before the current one yields 1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String date = formatter.format(new Date(time1));
        String date2 = formatter.format(new Date(time2));
        int birthday = Integer.parseInt(date);
        int today = Integer.parseInt(date2);

        int age = today - birthday;
        return age;
    }

    /**
     * 根据时间戳确定星座
     */
    private String constellation(long timeStamp) {
        // Mdd gives the month without padding and the day with two digits, so month 3 day 5
        // becomes 305 and month 11 day 30 becomes 1130; the ranges compare these values as
        // numbers.
        SimpleDateFormat formatter = new SimpleDateFormat("Mdd");
        String date = formatter.format(new Date(timeStamp));
        int dateInt = Integer.parseInt(date);
        // Ranges are checked in calendar order, and values below 121 or above 1221 reach the final
        // else.
        if (dateInt >= 121 && dateInt <= 219)
            return "水瓶座";
        else if (dateInt >= 220 && dateInt <= 320)
            return "双鱼座";
        else if (dateInt >= 321 && dateInt <= 420)
            return "白羊座";
        else if (dateInt >= 421 && dateInt <= 521)
            return "金牛座";
        else if (dateInt >= 522 && dateInt <= 621)
            return "双子座";
        else if (dateInt >= 622 && dateInt <= 722)
            return "巨蟹座";
        else if (dateInt >= 723 && dateInt <= 823)
            return "狮子座";
        else if (dateInt >= 824 && dateInt <= 923)
            return "处女座";
        else if (dateInt >= 924 && dateInt <= 1023)
            return "天秤座";
        else if (dateInt >= 1024 && dateInt <= 1122)
            return "天蝎座";
        else if (dateInt >= 1123 && dateInt <= 1221)
            return "射手座";
        else
            return "魔蝎座";
    }

    private String getLableString(List<String> dynamic_labels1) {
        // Starts with " | " and appends each label plus a space: labels a and b give " | a b ",
        // and an empty list gives " | ".
        StringBuilder dynamic_labels = new StringBuilder(" | ");
        for (int i = 0; i < dynamic_labels1.size(); i++) {
            dynamic_labels.append(dynamic_labels1.get(i)).append(" ");
        }
        return dynamic_labels.toString();
    }

    @Override
    public int getItemViewType(int position1) {
        // position 0 is the header; data index is position - 1
        if (data.size() == 0 && position1 != 0) {
            // An empty list gives the header at position 0 and the placeholder at position 1.
            return IITEMSIX;
        } else if (position1 == 0) {
            return ITEMONE;
        }
        int position = position1 - 1;
        // Activity entries are matched by block type. Every other entry is treated as a dynamic
        // and classified by its media type, and an unrecognised type falls to ITEMFIVE.
        if ("activity".equals(data.get(position).getBlockType())) {
            return ITEMTWO;
        } else if ("none".equals(data.get(position).getMyInforDynamiBean().getImage_urls().getType()) ||
                "".equals(data.get(position).getMyInforDynamiBean().getImage_urls().getType()) ||
                "image".equals(data.get(position).getMyInforDynamiBean().getImage_urls().getType())) {
            return ITEMTHREE;
        } else if ("video".equals(data.get(position).getMyInforDynamiBean().getImage_urls().getType())) {
            return ITEMFOUR;
        }
        return ITEMFIVE;
    }

    @Override
    public int getItemCount() {
        // Empty data still counts two rows, the header and the placeholder. Otherwise the count is
        // one header plus each entry, so three entries give 4.
        if (data.size() == 0) {
            return 2;
        }
        return data.size() + 1;
    }


    // 获取网络videoView图片
    private void getVideoImg(String url, ImageView img) {
        // Posts a request built from BaseUrl.getDownLoadToken and the JSON body. The returned url
        // is loaded on the main looper because views may only be touched there.
        Http http = new Http(context, BaseUrl.getDownLoadToken(), videoImgBody(url));
        http.post(imgUrl -> new Handler(Looper.getMainLooper()).post(() -> {
            Glide.with(context).asBitmap().load(imgUrl).into(img);
        }));
    }

    //请求下载凭证
    private String videoImgBody(String url) {
        // Everything from the first '?' is cut off before the frame suffix is appended, so the
        // body carries only one query string.
        if (url.contains("?")) {
            return "{\"imageUrl\":\"" + url.substring(0, url.indexOf("?")) + "?vframe/jpg/offset/1\"}";
        } else {
            return "{\"imageUrl\":\"" + url + "?vframe/jpg/offset/1\"}";
        }
    }


    /**
     * 根据时间戳格式化日期
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // s must parse as a long count of milliseconds, or a NumberFormatException is thrown; the
        // output uses the default time zone.
        Long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * Header holder. Its views are looked up once at creation and reused on every bind.
     */
    class Item1 extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView headImg;
        ImageView mineBack;
        ImageView sex;
        TextView infor;
        TextView introduction;
        ImageView upDate;

        Item1(View view) {
            super(view);
            nameText = view.findViewById(R.id.nameText);
            headImg = view.findViewById(R.id.headImg);
            mineBack = view.findViewById(R.id.mineBack);
            sex = view.findViewById(R.id.sex);
            infor = view.findViewById(R.id.infor);
            introduction = view.findViewById(R.id.introduction);
            upDate = view.findViewById(R.id.upDate);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        TextView text1;
        TextView text2;
        RecyclerView imgRecyclerView;

        Item2(View view) {
            super(view);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            imgRecyclerView = view.findViewById(R.id.imgRecyclerView);
        }
    }

    class Item3 extends RecyclerView.ViewHolder {
        TextView text1;
        TextView text2;
        TextView dynamicTitle;
        RecyclerView imgRecyclerView;

        Item3(View view) {
            super(view);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            dynamicTitle = view.findViewById(R.id.dynamicTitle);
            imgRecyclerView = view.findViewById(R.id.imgRecyclerView);
        }
    }

    class Item4 extends RecyclerView.ViewHolder {

        TextView text1;
        TextView text2;
        TextView dynamicTitle;
        ImageView playImage;

        Item4(View view) {
            super(view);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            dynamicTitle = view.findViewById(R.id.dynamicTitle);
            playImage = view.findViewById(R.id.playImage);
        }
    }

    class Item5 extends RecyclerView.ViewHolder {

        TextView text1;
        TextView text2;
        TextView dynamicTitle;
        ImageView radiowavesImg;
        LinearLayout radiowaves;

        Item5(View view) {
            super(view);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            dynamicTitle = view.findViewById(R.id.dynamicTitle);
            radiowavesImg = view.findViewById(R.id.radiowavesImg);
            radiowaves = view.findViewById(R.id.radiowaves);

        }
    }


    /**
     * Placeholder holder, shown when data is empty.
     */
    class Item6 extends RecyclerView.ViewHolder {
        TextView emptyText;

        Item6(View view) {
            super(view);
            emptyText = view.findViewById(R.id.emptyText);
        }
    }

}
