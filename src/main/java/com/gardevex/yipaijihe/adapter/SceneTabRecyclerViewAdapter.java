/*
 * Renders label tabs with one selected at a time. The selected tab fades its underline in and
 * scales its name up by multiple, in dark bold text. Other tabs hide the underline and reset to
 * normal size, grey colour and regular weight. showFlag moves the selection by rewriting each
 * bean's flag and refreshing all rows. A tap calls showFlag and then forwards the view and
 * position to onClickListener.
 */
package com.gardevex.yipaijihe.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.TreeLabelBean;

import java.util.List;

public class SceneTabRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TreeLabelBean.DataBean> data;
    /**
     * Holds only the most recently started animator, because each bind overwrites it.
     */
    private ObjectAnimator objectAnimator;
    private onClickListener onClickListener;
    /**
     * Scale factor for the selected tab's name: 1.2 grows it to 120% of its normal width and
     * height.
     */
    private float multiple = 1.2f;
    /**
     * Duration, in milliseconds, of the selected tab's fade and scale animations.
     */
    private int anaimatorTime = 300;

    public SceneTabRecyclerViewAdapter(Context context, List<TreeLabelBean.DataBean> data) {
        this.context = context;
        this.data = data;
        // Calling data.size() here requires the list to be non-null when the adapter is built.
        Log.d("mylig-tab", "ta" + data.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_scene_tab, parent, false);
        return new Item1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeLabelBean.DataBean dataBean = data.get(position);
        ((Item1) holder).name.setText(dataBean.getLabelName());
        // showFlag refreshes every row, so the selected tab replays its fade and scale each time
        // the list is notified.
        if (dataBean.isFlagStatus()) {
            ((Item1) holder).line.setVisibility(View.VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(((Item1) holder).line, "alpha", 0.0f, 1);
            objectAnimator.setDuration(anaimatorTime);
            objectAnimator.start();
            objectAnimator = ObjectAnimator.ofFloat(((Item1) holder).name, "scaleX", 1.0f, multiple);
            objectAnimator.setDuration(anaimatorTime);
            objectAnimator.start();
            objectAnimator = ObjectAnimator.ofFloat(((Item1) holder).name, "scaleY", 1.0f, multiple);
            objectAnimator.setDuration(anaimatorTime);
            objectAnimator.start();
            ((Item1) holder).name.setTextColor(context.getResources().getColor(R.color.color_2a2a2a));
            ((Item1) holder).name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((Item1) holder).line.setVisibility(View.INVISIBLE);
            ((Item1) holder).name.setTextColor(context.getResources().getColor(R.color.color_a2a2a2));
            // Zero-duration animators snap the scale back to 1.0, so a recycled holder that last
            // showed the selected tab does not stay enlarged.
            objectAnimator = ObjectAnimator.ofFloat(((Item1) holder).name, "scaleX", 1.0f, 1.0f);
            objectAnimator.setDuration(0);
            objectAnimator.start();
            objectAnimator = ObjectAnimator.ofFloat(((Item1) holder).name, "scaleY", 1.0f, 1.0f);
            objectAnimator.setDuration(0);
            objectAnimator.start();
            ((Item1) holder).name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        ((Item1) holder).itemView.setOnClickListener(v -> {
            // The selection is updated before the listener runs, so the callback sees the new
            // flags. The listener must already be set.
            showFlag(position);
            onClickListener.onClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item1 extends RecyclerView.ViewHolder {
        TextView name;
        View line;

        public Item1(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            line = itemView.findViewById(R.id.line);
        }
    }

    public void showFlag(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setFlagStatus(false);
        }
        data.get(position).setFlagStatus(true);
        notifyDataSetChanged();
    }

    public interface onClickListener {
        void onClick(View v, int position);
    }

    public void setOnClickListener(onClickListener click) {
        this.onClickListener = click;
    }
}
