/*
 * Lists products as rows that show a diamond count and a price, and reports a tapped product to
 * one listener. The adapter owns its list, which starts empty and only grows through addData. A
 * tap reaches the listener only when the hosting BaseActivity's clickNext() returns true.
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
import com.gardevex.yipaijihe.bean.ProductBean;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecyclerViewAdapter extends RecyclerView.Adapter<RechargeRecyclerViewAdapter.Holder> {

    private Context context;
    private List<ProductBean.DataBean> data;

    public RechargeRecyclerViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diamonds, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The first text is the diamond count followed by a fixed suffix, and the price gets a "¥
        // " prefix; both come from the same position's bean.
        holder.message.setText(data.get(position).getDiamondNum()+"钻石");
        holder.consumption.setText("¥ "+data.get(position).getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast runs on each tap, so a context that is not a BaseActivity throws
                // ClassCastException at that moment rather than at construction.
                // setOnItemClickListener must have been called before any tap.
                if(((BaseActivity)context).clickNext()){
                    onClick.onClick(data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView message;
        TextView consumption;

        public Holder(View view) {
            super(view);
            message = view.findViewById(R.id.message);
            consumption = view.findViewById(R.id.consumption);
        }
    }

    public void addData(List<ProductBean.DataBean> data) {
        // Null is ignored. An empty list appends nothing but still triggers a full redraw.
        if (data == null) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    private onClick onClick;

    public void setOnItemClickListener(onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void onClick(ProductBean.DataBean dataBean);
    }

}
