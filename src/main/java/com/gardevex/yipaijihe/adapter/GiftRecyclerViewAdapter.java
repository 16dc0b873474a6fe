/*
 * Shows gifts as a single-choice list, each row with picture, price, name and a check mark for the
 * chosen gift. The checked state lives in each GiftBean.DataBean. Tapping a row clears every flag,
 * sets the tapped one, hands that bean to the listener and rebinds all rows to move the mark. Data
 * only grows, through addData.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

public class GiftRecyclerViewAdapter extends RecyclerView.Adapter<GiftRecyclerViewAdapter.Holder> {

    private List<GiftBean.DataBean> data;
    private Context context;

    public GiftRecyclerViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GiftBean.DataBean data1 = data.get(position);

        Glide.with(context).load(data1.getPicUrl()).into(holder.giftImage);
        holder.price.setText("" + data1.getPrice());
        holder.giftName.setText(data1.getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is updated before the callback, so the listener already sees the
                // tapped bean checked and all others cleared.
                changeSelect(position);
                onClick.onClick(data1);
                notifyDataSetChanged();
            }
        });

        // INVISIBLE rather than GONE keeps the check mark's space, so a row keeps the same size
        // whether it is selected or not.
        if (data1.isChecked()) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 改变选择栏目
     */
    private void changeSelect(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(false);
        }
        data.get(position).setChecked(true);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView giftImage, select;

        private TextView giftName, price;

        public Holder(View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.giftImage);
            giftName = itemView.findViewById(R.id.giftName);
            price = itemView.findViewById(R.id.price);
            select = itemView.findViewById(R.id.select);
        }
    }

    public void setOnClickListener(GiftRecyclerViewAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    private GiftRecyclerViewAdapter.onClick onClick;

    public interface onClick {
        void onClick(GiftBean.DataBean dataBean);
    }

    public void addData(List<GiftBean.DataBean> list) {
        // A null list is ignored, but an empty list still triggers a full rebind.
        if (list == null) {
            return;
        }
        data.addAll(list);
        notifyDataSetChanged();

    }

}
