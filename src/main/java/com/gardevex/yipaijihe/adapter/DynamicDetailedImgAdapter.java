/*
 * Shows a list of image URLs, each loaded as a bitmap into a plain ImageView. Tapping an image
 * passes the view, its position and the whole URL list to the listener set through
 * setOnClickListener. The listener's type is DynamicImgAdapter.onClick.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;

import java.util.List;

public class DynamicDetailedImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * The caller's list is used as given; its size is the item count.
     */
    private List<String> data;

    public DynamicDetailedImgAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detailed_img, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        //以Bitmap方式加载图片
        Glide.with(context).asBitmap().load(data.get(pos)).into(((Item) holder).image);
        ((Item) holder).image.setOnClickListener(view -> {
            // Called without a null check, so the listener must be set before an image is tapped.
            onClick.onClick(view, pos, data);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 点击监听
     */
    private DynamicImgAdapter.onClick onClick;

    /**
     * Accepts DynamicImgAdapter's listener type, so one implementation can serve both image
     * adapters.
     */
    public void setOnClickListener(DynamicImgAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * 点击
     */
    public interface onClick {
        void onClick(View view, int pos, List<String> data);
    }

    //将viewHolder类绑定view中（@onBindViewHolder）实现数据与UI控件展示
    class Item extends RecyclerView.ViewHolder {
        //生成所需UI控件
        ImageView image;

        public Item(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
