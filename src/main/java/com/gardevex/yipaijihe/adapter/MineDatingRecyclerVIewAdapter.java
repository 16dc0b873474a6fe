/*
 * Lists dating posts with the author's avatar, name, relative publish time, label, hope types
 * joined with "/", and start date. A post can also have an optional horizontal strip of images.
 * Each row shows a delete button once showDelete has been called, and otherwise a cooperation
 * button. The list starts empty and grows through addDatingData; deleteDating removes the first
 * entry with a matching id. Relative times are measured from theTime, which is captured once when
 * the adapter is built, so labels do not advance while the adapter lives.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.DatingBean;
import com.gardevex.yipaijihe.holder.DatingHolder;
import com.gardevex.yipaijihe.holder.DatingTitleHolder;
import com.gardevex.yipaijihe.modle.DatingFragmentModle;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的约聊
 */
public class MineDatingRecyclerVIewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DatingBean.DataBean> data;
    private deleteClickListener deleteClickListener;
    /**
     * Stored by addTitleIcon; binding does not read it.
     */
    private List<DatingFragmentModle.IconBean.DataBean> iconData;
    /**
     * The reference moment that every getTime result is measured from, fixed at construction.
     */
    private long theTime = 0;
    /**
     * Read on every bind to choose between the delete and cooperation buttons.
     */
    private boolean isShowDelete = false;

    public MineDatingRecyclerVIewAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        theTime = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_dating_title,parent,false);
                holder = new DatingTitleHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_dating,parent,false);
                holder = new DatingHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only DatingHolder rows are bound here, because getItemViewType always returns 2.
        if (holder instanceof DatingHolder){
            DatingHolder h = (DatingHolder) holder;
            DatingBean.DataBean datingBean = data.get(position);

            Glide.with(context)
                    .load(datingBean.getHeadImg())
                    .into(h.face);

            h.face.setOnClickListener(v -> {
                ((BaseActivity)context).clickNext();
            });

            h.name.setText(datingBean.getName());
            h.time.setText(getTime(datingBean.getPublishTime()));
            h.tStyle.setText(datingBean.getLabelName());

            // Worked example: ["a","b","c"] gives "a/b/c" and ["a"] gives "a". An empty list gives
            // "", and dObject is hidden below.
            List<String> hopeTypes = datingBean.getHopeTypes();
            String hopeTypeString = "";
            for(int i = 0;i < hopeTypes.size();i++) {
                if(i != hopeTypes.size() - 1) {
                    hopeTypeString += (hopeTypes.get(i) + "/");
                } else {
                    hopeTypeString += hopeTypes.get(i);
                }
            }
            h.tObject.setText(hopeTypeString);
            h.tTime.setText(TimeUtils.toTime("yyyy-MM-dd",datingBean.getStartTime()));
            // setDeleteClckListener must be called before a delete tap, because the listener is
            // called directly.
            h.delete.setOnClickListener(v -> {
                deleteClickListener.deleteClick(datingBean);
            });

            // 单独添加图片
            if(datingBean.getImgs() == null || datingBean.getImgs().size() <= 0) {
                h.imgRecyclerView.setVisibility(View.GONE);
            } else {
                h.imgRecyclerView.setVisibility(View.VISIBLE);
                h.imgRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                h.imgRecyclerView.setAdapter(new DatingImgRecyclerViewAdapter(context, datingBean.getImgs()));
            }

            // 时间、期望类型
            if(datingBean.getStartTime() == 0) {
                h.dTime.setVisibility(View.GONE);
            } else {
                h.dTime.setVisibility(View.VISIBLE);
            }
            if(datingBean.getHopeTypes().size() == 0) {
                h.dObject.setVisibility(View.GONE);
            } else {
                h.dObject.setVisibility(View.VISIBLE);
            }

            // showDelete does not notify, so only rows bound after it is called switch to the
            // delete button.
            if(isShowDelete) {
                // 删除
                h.delete.setVisibility(View.VISIBLE);
                h.cooperation.setVisibility(View.GONE);
            } else {
                // 合作
                h.delete.setVisibility(View.GONE);
                h.cooperation.setVisibility(View.VISIBLE);
            }

            h.cooperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)context).clickNext();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 删除接口
     */
    public interface deleteClickListener {
        void deleteClick(DatingBean.DataBean bean);
    }


    public void setDeleteClckListener(MineDatingRecyclerVIewAdapter.deleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Does a linear scan and removes only the first matching id. If no id matches, nothing is
     * removed, but the list is still redrawn.
     */
    public void deleteDating(long id) {
        for(int i = 0;i < data.size();i++) {
            if(data.get(i).getId() == id) {
                data.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void addTitleIcon(List<DatingFragmentModle.IconBean.DataBean> titleData) {
        this.iconData = titleData;
        notifyDataSetChanged();
    }

    public void addDatingData(List<DatingBean.DataBean> dataBeans) {
        // Guards against a null list before appending, then refreshes all rows.
        if(data == null) this.data = new ArrayList<>();
        data.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Chooses a label by age: under 10 minutes gives "刚刚" (a future time also lands here), and
     * under 1 hour gives whole minutes, for example 25 minutes gives "25分钟前". Under 24 hours gives
     * "昨天 HH:mm" if the time fell on the previous calendar day, otherwise whole hours. Under 48
     * hours and on the day before, as checked by isDayBefore, gives "昨天 HH:mm".
     */
    private String getTime(long time) {
        long outTime;
        if((outTime = theTime - time) < 10 * 60 * 1000) {
            // 10分钟内
            return "刚刚";
        } else if( outTime < 60 * 60 * 1000) {
            // 1小时内
            return (outTime / (60 * 1000)) + "分钟前";
        } else if( (outTime) < 24 * 60 * 60 * 1000) {
            // 1天内
            //00：00：00
            long time24 = 24 * 60 * 60 * 1000;
            // Formats theTime minus one day, keeps the first 11 characters ("yyyy-MM-dd "), and
            // appends midnight to get the start of the previous day.
            String now = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss",theTime - time24).substring(0,11) + "00:00:00";
            try {
                long theDay = Long.parseLong(TimeUtils.toTimeStamp(now));
                //昨天
                if(time > theDay && time < (theDay + time24)) {
                    return "昨天 " + TimeUtils.toTime("HH:mm",time);
                }
            } catch (ParseException e) {
                // If parsing fails, the code falls through to the hour count below.
                e.printStackTrace();
            }
            return (outTime / (60 * 60 * 1000)) + "小时前";
        } else if(outTime < 2 * 24 * 60 * 60 * 1000 && TimeUtils.isDayBefore(time, theTime)) {
            // 2天内
            return "昨天 " + TimeUtils.toTime("HH:mm",time);
        } else if(outTime < 365L * 24 * 60 * 60 * 1000) {
            // Ages under a year show month, day and time. The L suffix keeps the product in long,
            // because 365 days in milliseconds is 31,536,000,000, which is larger than the int
            // maximum of 2,147,483,647.
            return TimeUtils.toTime("MM-dd HH:mm",time);
        }else {
            // A year or more includes the year in the label.
            return TimeUtils.toTime("yyyy-MM-dd HH:mm",time);
        }
    }

    /**
     * 显示删除按钮
     */
    public void showDelete(){
        // Only sets the flag; call it before the rows bind, or redraw the list afterwards.
        isShowDelete = true;
    }
}
