/*
 * Lists JobSelectBean names in a RecyclerView in which the first row uses the item_job1 layout and
 * every later row uses item_job2, with both bound the same way. getItemViewType returns ITEMONE
 * only for position 0, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * writes the name and attaches a listener that reports the name and position to the onClick
 * callback set through setOnClick.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.JobSelectBean;

import java.util.List;

public class JobSelectRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<JobSelectBean> data;

    /**
     * View-type codes from getItemViewType; any other value would leave the holder in
     * onCreateViewHolder null, but getItemViewType returns only these two.
     */
    private final static int ITEMONE = 1;
    private final static int ITEMTWO = 2;

    private onClick onClick;

    public JobSelectRecyclerViewAdapter(Context context, List<JobSelectBean> data) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_job1, parent, false);
                holder = new JobSelectRecyclerViewAdapter.Item1(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_job2, parent, false);
                holder = new JobSelectRecyclerViewAdapter.Item2(view);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the first layout; for example, three jobs give the types 1, 2 and
        // 2.
        if (position == 0) {
            return ITEMONE;
        } else {
            return ITEMTWO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches do the same work. The listener keeps the position from bind time and reads
        // the name from data again when tapped.
        if (holder instanceof Item1) {
            Item1 item1 = (Item1) holder;
            item1.text.setText(data.get(position).getName());
            item1.itemView.setOnClickListener((v) -> {
                onClick.click(data.get(position).getName(), position);
            });
        } else if (holder instanceof Item2) {
            Item2 item2 = (Item2) holder;
            item2.text.setText(data.get(position).getName());
            item2.itemView.setOnClickListener((v) -> {
                onClick.click(data.get(position).getName(), position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Must be set before any row is tapped, because the listeners call it directly.
     */
    public void setOnClick(JobSelectRecyclerViewAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    class Item1 extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;
        LinearLayout root;

        Item1(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            icon = view.findViewById(R.id.icon);
            root = view.findViewById(R.id.root);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView text;
        LinearLayout root;

        Item2(View view) {
            super(view);
            text = view.findViewById(R.id.text);
            icon = view.findViewById(R.id.icon);
            root = view.findViewById(R.id.root);
        }
    }

    /**
     * Receives the tapped row's name and the adapter position it was bound at.
     */
    public interface onClick {
        void click(String keyword, int position);
    }
}
