/*
 * Shows entries whose overTime is still ahead of the time taken at construction. Each row has a
 * face image, a name, a rough remaining-time label and a termination button. Expired entries are
 * removed from the caller's list in the constructor. A tap on termination hands the position and
 * entry to clickCallBack, and removeItem deletes an entry and redraws all rows.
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
import com.gardevex.yipaijihe.modle.SilentListActivityModle;

import java.util.List;

public class SilentRecyclerViewAdapter extends RecyclerView.Adapter<SilentRecyclerViewAdapter.MyHodler> {
    private Context context;
    private List<SilentListActivityModle.SilendData> data;
    private clickCallBack clickCallBack;
    /**
     * Current time in seconds, fixed when the adapter is built. The expiry filter and every
     * remaining-time label both use it, so labels do not count down on rebind.
     */
    private long nowTime;

    public SilentRecyclerViewAdapter(Context context, List<SilentListActivityModle.SilendData> data) {
        this.context = context;
        this.data = data;
        nowTime = System.currentTimeMillis() / 1000;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOverTime() < nowTime) {
                // Removing shifts the next entry into index i, so i steps back to check that entry
                // too. Example: with the entries expired, expired, live, index 0 is removed twice
                // before the live entry is kept.
                this.data.remove(i);
                i = i - 1;
            }
        }
    }


    @NonNull
    @Override
    public MyHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_silent, parent, false);
        return new MyHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHodler hodler, final int position) {
        //封装数据
        Glide.with(context).asBitmap().load(data.get(position).getFace()).into(hodler.face);
        hodler.name.setText(data.get(position).getName());

        // Whole minutes left, truncated. Example: 3000 seconds left gives 50, shown in minutes.
        // 7500 seconds gives 125, shown as 2 hours because 125 / 60 truncates.
        long l = (data.get(position).getOverTime() - nowTime) / 60;
        if (l < 60) {
            hodler.time.setText("剩余时间约" + l + "分钟");
        } else {
            hodler.time.setText("剩余时间约" + (l / 60) + "小时");
        }

        hodler.termination.setOnClickListener(v -> {
            clickCallBack.click(position, data.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHodler extends RecyclerView.ViewHolder {
        ImageView face;
        TextView name;
        TextView time;
        TextView termination;

        public MyHodler(@NonNull View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            termination = itemView.findViewById(R.id.termination);
        }
    }

    public interface clickCallBack {
        void click(int position, SilentListActivityModle.SilendData data);
    }

    //方便其他类设置
    public void setOnItemClickListener(clickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * The full refresh rebinds every row, so each termination listener captures its new position.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }
}
