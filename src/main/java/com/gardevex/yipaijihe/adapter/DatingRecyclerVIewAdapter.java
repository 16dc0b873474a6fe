/*
 * Shows a dating feed in which adapter position 0 is a header holding a four-column grid of
 * category icons and every later position shows one entry from data, offset by one. Icons arrive
 * through addTitleIcon, entries are appended page by page through addDatingData, and clear empties
 * the list. Binding an entry row fills its labels, badges and nested image strip. It also wires
 * clicks that either open the detail screen or run a sign-up flow; that flow branches on the
 * current user's id, sex and VIP flag. Binding near the end of the list asks addMoreListener for
 * the next page.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DatingInfoActivity;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.holder.DatingHolder;
import com.gardevex.yipaijihe.holder.DatingTitleHolder;
import com.gardevex.yipaijihe.modle.DatingFragmentModle;
import com.gardevex.yipaijihe.new_ui.VipMealActivity;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.DatingTemp;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DatingRecyclerVIewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Reference "now" for every relative time label, captured once in the constructor and never
     * refreshed, so labels stay relative to when the adapter was built.
     */
    private long theTime = 0;
    private List<DatingFragmentModle.IconBean.DataBean> iconData;
    private List<DatingBean.DataBean> data;
    /**
     * Current user's id, compared with each entry's publisher id to block signing up for one's own
     * entry.
     */
    private String myId;

    public DatingRecyclerVIewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        theTime = System.currentTimeMillis();
        // The context must be a BaseActivity; any other Context throws ClassCastException here,
        // and the click handlers rely on the same cast.
        myId = ((BaseActivity) context).getUserId_2();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // View types come from getItemViewType: 1 for the header at position 0, 2 for every entry
        // row; any other value would return a null holder.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_dating_title, parent, false);
                viewHolder = new DatingTitleHolder(view);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_dating, parent, false);
                viewHolder = new DatingHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof DatingTitleHolder) {
            // The header stays empty until addTitleIcon supplies icons; each bind then builds a
            // fresh grid manager and inner adapter over the same list.
            if (iconData != null) {

                DatingTitleHolder titleHolder = (DatingTitleHolder) holder;
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                titleHolder.titleRecyclerView.setLayoutManager(layoutManager);
                DatingTitleRecyclerVIewAdapter adapter = new DatingTitleRecyclerVIewAdapter(context, iconData);
                titleHolder.titleRecyclerView.setAdapter(adapter);
            }
        } else if (holder instanceof DatingHolder) {
            DatingHolder datingHolder = (DatingHolder) holder;
            // Subtract one because position 0 is the header, so position 1 shows data index 0.
            DatingBean.DataBean dataBean = data.get(pos - 1);
            // Any non-null flag other than "0" counts as set, so both badges are shown for values
            // such as "1" or "2".
            if (dataBean.getVipFlag() != null && !dataBean.getVipFlag().equals("0")) {
                datingHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                datingHolder.vipImage.setVisibility(View.GONE);
            }
            if (dataBean.getAuthFlag() != null && !dataBean.getAuthFlag().equals("0")) {
                datingHolder.zhenRenImage.setVisibility(View.VISIBLE);
            } else {
                datingHolder.zhenRenImage.setVisibility(View.GONE);
            }
            datingHolder.cooperationText.setText("报名(" + dataBean.getSignCount() + ")");
            Glide.with(context).load(dataBean.getHeadImg()).into(datingHolder.face);
            datingHolder.face.setOnClickListener(view -> {
                if (((BaseActivity) context).clickNext()) {

                }
            });
            datingHolder.name.setText(dataBean.getName());
            datingHolder.time.setText(getTime(dataBean.getPublishTime()));
            datingHolder.tStyle.setText(dataBean.getLabelName());
            // getHopeTypes must not be null here, since size() is called on it directly both in
            // this loop and in the visibility check below.
            List<String> hopeType = dataBean.getHopeTypes();
            String hopeTypeString = "";
            // Joins the types with "/" and no trailing separator: ["a", "b", "c"] gives "a/b/c",
            // and an empty list gives "".
            for (int i = 0; i < hopeType.size(); i++) {
                if (i != hopeType.size() - 1) {
                    hopeTypeString += hopeType.get(i) + "/";
                } else {
                    hopeTypeString += hopeType.get(i);
                }
            }
            datingHolder.tObject.setText(hopeTypeString);
            datingHolder.tTime.setText(TimeUtils.toTime("yyyy-MM-dd", dataBean.getStartTime()));
            // The nested horizontal strip is rebuilt on every bind and hidden when the entry has
            // no images, so a recycled row never keeps a previous entry's pictures.
            if (dataBean.getImgs() != null && dataBean.getImgs().size() > 0) {
                datingHolder.imgRecyclerView.setVisibility(View.VISIBLE);
                datingHolder.imgRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                DatingImgRecyclerViewAdapter datingImgRecyclerViewAdapter = new DatingImgRecyclerViewAdapter(context, dataBean.getImgs());
                datingHolder.imgRecyclerView.setAdapter(datingImgRecyclerViewAdapter);
            } else {
                datingHolder.imgRecyclerView.setVisibility(View.GONE);
            }
            // A start time of 0 is treated as unset and hides the whole time row.
            if (dataBean.getStartTime() == 0) {
                datingHolder.dTime.setVisibility(View.GONE);
            } else {
                datingHolder.dTime.setVisibility(View.VISIBLE);
            }
            if (dataBean.getHopeTypes().size() == 0) {
                datingHolder.dObject.setVisibility(View.GONE);
            } else {
                datingHolder.dObject.setVisibility(View.VISIBLE);
            }
            // The detail screen receives the publisher's user id as "timelineId" and the entry id
            // converted to a string as "id".
            datingHolder.itemView.setOnClickListener(view -> {
                if (((BaseActivity) context).clickNext()) {
                    Intent intent = new Intent(context, DatingInfoActivity.class);
                    intent.putExtra("timelineId", dataBean.getUserId());
                    intent.putExtra("id", dataBean.getId() + "");
                    context.startActivity(intent);
                }
            });
            // Sign-up flow: on one's own entry only a toast is shown. When the user's sex equals
            // "男" and their VIP flag is "0", the open-VIP dialog is shown. In every other case the
            // choose-photo dialog is shown.
            datingHolder.cooperation.setOnClickListener(view -> {
                if (((BaseActivity) context).clickNext()) {
                    if (!dataBean.getUserId().equals((myId))) {
                        if (((BaseActivity) context).getUserInformation().getMainPageInfo().getSex().equals("男")) {
                            if (((BaseActivity) context).getUserInformation().getVipFlag().equals("0")) {
                                // The dialog layout is inflated with no parent because
                                // BaseActivity.showDialog hosts it.
                                View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, null, false);
                                TextView dialogInfo = view1.findViewById(R.id.dialogInfo);
                                dialogInfo.setText("开通VIP后即可报名");
                                TextView dialogButton = view1.findViewById(R.id.dialogButton);
                                dialogButton.setText("开通VIP");
                                dialogButton.setOnClickListener(view2 -> {
                                    if (((BaseActivity) context).clickNext()) {
                                        Intent intent = new Intent(context, VipMealActivity.class);
                                        context.startActivity(intent);
                                        ((BaseActivity) context).dismissDialog();
                                    }
                                });
                                ((BaseActivity) context).showDialog(view1);
                            }else {
                                View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, null, false);
                                TextView dialogInfo = view1.findViewById(R.id.dialogInfo);
                                dialogInfo.setText("报名节目需提供给对方一张你的照片");
                                TextView dialogButton = view1.findViewById(R.id.dialogButton);
                                dialogButton.setText("选择照片");
                                dialogButton.setOnClickListener(view2 -> {
                                    if (((BaseActivity) context).clickNext()) {
                                        // The target entry's ids go into static DatingTemp fields
                                        // before the gallery opens, so the code handling the
                                        // result with request code 843 can tell which entry the
                                        // chosen picture belongs to.
                                        DatingTemp.tempTimelineId = dataBean.getUserId();
                                        DatingTemp.tempId = dataBean.getId();
                                        // Opens the gallery for a single image with cropping,
                                        // compression and rotation turned off.
                                        PictureSelector.create(((BaseActivity) context)).openGallery (PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).enableCrop(false).compress(false).showCropGrid(false).rotateEnabled(false).forResult(843);
                                    }
                                });
                                ((BaseActivity) context).showDialog(view1);
                            }
                        } else {
                            View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_open_vip, null, false);
                            TextView dialogInfo = view1.findViewById(R.id.dialogInfo);
                            dialogInfo.setText("报名节目需提供给对方一张你的照片");
                            TextView dialogButton = view1.findViewById(R.id.dialogButton);
                            dialogButton.setText("选择照片");
                            dialogButton.setOnClickListener(view2 -> {
                                if (((BaseActivity) context).clickNext()) {
                                    DatingTemp.tempTimelineId = dataBean.getUserId();
                                    DatingTemp.tempId = dataBean.getId();
                                    PictureSelector.create(((BaseActivity) context)).openGallery (PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).enableCrop(false).compress(false).showCropGrid(false).rotateEnabled(false).forResult(843);
                                }
                            });

                            ((BaseActivity) context).showDialog(view1);
                        }
                    } else {
                        ToastUtils.toast(context, "不能报名自己的节目哦！");
                    }
                }
            });
            // Asks for the next page when position data.size() - 1 is bound. With 10 entries the
            // rows are positions 1 to 10, so the call fires at position 9. With exactly one entry
            // that position is the header, so it never fires.
            if (data.size() != 0) {
                if (pos == (data.size() - 1)) {
                    if (addMoreListener != null) {
                        addMoreListener.addMore();
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows one row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    /**
     * 设置圈圈数据
     */
    public void addTitleIcon(List<DatingFragmentModle.IconBean.DataBean> titleIcon) {
        // Keeps the caller's list reference and rebinds everything so the header picks up the
        // icons.
        iconData = titleIcon;
        notifyDataSetChanged();
    }

    public void addDatingData(List<DatingBean.DataBean> list) {
        // Guards the list even though the constructor already creates it.
        if (data == null) {
            data = new ArrayList<>();
        }
        // An empty page changes nothing and triggers no rebind.
        if(list.size()!=0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Turns a publish time into a label: under 10 minutes "刚刚", under an hour whole minutes (25
     * minutes gives "25分钟前"), under 24 hours whole hours or "昨天 HH:mm", under 48 hours "昨天 HH:mm"
     * if published yesterday and otherwise "MM-dd HH:mm",
     * under 365 days "MM-dd HH:mm", otherwise the full date. A publish time after theTime also
     * gives "刚刚".
     */
    private String getTime(long publishTime) {
        String time = "刚刚";
        long elapsed = theTime - publishTime;
        if (elapsed < 10 * 60 * 1000) {
            return "刚刚";
        } else if (elapsed < 60 * 60 * 1000) {
            return (elapsed / (60 * 1000)) + "分钟前";
        } else if (elapsed < 24 * 60 * 60 * 1000) {
            time = (elapsed / (60 * 60 * 1000)) + "小时前";
            try {
                // Formats theTime minus 24 hours, keeps the first 11 characters ("yyyy-MM-dd "),
                // appends "00:00:00" and parses the result back, giving the millisecond start of
                // the previous calendar day. If theTime is 09:00, an item published 20 hours
                // earlier at 13:00 the previous day shows "昨天 13:00". One published 5 hours
                // earlier at 04:00 the same day keeps "5小时前".
                long yesterdayStart = Long.parseLong(TimeUtils.toTimeStamp(TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", theTime - (24 * 60 * 60 * 1000)).substring(0, 11) + "00:00:00"));
                if (publishTime > yesterdayStart && publishTime < yesterdayStart + (24 * 60 * 60 * 1000)) {
                    time = "昨天 " + TimeUtils.toTime("HH:mm", publishTime);
                }

            } catch (ParseException e) {
                // On a parse failure the "小时前" label built above is returned unchanged.
                e.printStackTrace();
            }
        } else if (elapsed < 48 * 60 * 60 * 1000 && TimeUtils.isDayBefore(publishTime, theTime)) {
            time = "昨天 " + TimeUtils.toTime("HH:mm", publishTime);
        } else if (elapsed < 365L * 24 * 60 * 60 * 1000) {
            time = TimeUtils.toTime("MM-dd HH:mm", publishTime);
        } else {
            time = TimeUtils.toTime("yyyy-MM-dd HH:mm", publishTime);
        }
        return time;
    }

    /**
     * Empties the entries but keeps the icons, so the header row still shows after clearing.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 加载下一页
     */
    public interface addMoreListener {
        void addMore();
    }

    /**
     * 加载下一页
     */
    private addMoreListener addMoreListener;

    /**
     * 加载下一页
     */
    public void addMoreListener(addMoreListener addMoreListener) {
        // May be left unset; the bind step checks for null before calling it.
        this.addMoreListener = addMoreListener;
    }
}
