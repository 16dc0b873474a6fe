/*
 * Shows one level of label choices as tappable text chips. setTabData swaps in a new list and
 * redraws. Until setTabData is called, data is null and getItemCount reports 0, so nothing binds.
 * Each tap passes the view, the label bean and its position to the listener, if one has been set.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.TreeLabelBean;

import java.util.List;

public class CreateTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private onItemClickListener onItemClickListener;
    private List<TreeLabelBean.DataBean.ListBean> data;
    private Context context;

    public CreateTypeRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_create_label, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) holder;
        item.text.setText(data.get(position).getLabelName());
        // The background is set on every bind, so each row, including a recycled one, starts from
        // item_style_create_label1 when it is bound.
        item.text.setBackgroundResource(R.drawable.item_style_create_label1);
        item.text.setOnClickListener(v -> {
            // Without a listener, taps do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, data.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setTabData is called.
        return data == null ? 0 : data.size();
    }

    public void setTabData(List<TreeLabelBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CreateTypeRecyclerViewAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class Item extends RecyclerView.ViewHolder {
        TextView text;

        public Item(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, TreeLabelBean.DataBean.ListBean bean, int position);
    }
}
