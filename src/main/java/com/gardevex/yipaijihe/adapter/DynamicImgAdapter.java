/*
 * Shows a list of image URLs in SquareImageView cells, each loaded as a bitmap with Glide. Tapping
 * a cell passes the view, its position and the full list to the registered onClick listener. With
 * no listener set, taps are ignored.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.view.SquareImageView;

import java.util.List;

public class DynamicImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * The caller's list is used as given; its size is the item count.
     */
    private List<String> data;

    public DynamicImgAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_img, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        //以Bitmap方式加载图片
        Glide.with(context).asBitmap().load(data.get(pos)).into(((Item) holder).image);
        ((Item) holder).image.setOnClickListener(view -> {
            // Without a listener a tap does nothing, so setting one is optional.
            if (onClick != null) {
                onClick.onClick(view, pos, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 点击监听
     */
    private onClick onClick;

    /**
     * Replaces any earlier listener; existing rows read the field when tapped, so they use the new
     * one.
     */
    public void setOnClickListener(onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * 点击
     */
    public interface onClick {
        /**
         * Also the listener type DynamicDetailedImgAdapter accepts, so the same callback fits both
         * adapters.
         */
        void onClick(View view, int pos, List<String> data);
    }

    //将viewHolder类绑定view中（@onBindViewHolder）实现数据与UI控件展示
    class Item extends RecyclerView.ViewHolder {
        //生成所需UI控件
        SquareImageView image;

        public Item(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
