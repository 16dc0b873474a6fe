/*
 * Shows a caller-supplied list of entries, each as an image loaded through Glide plus a title. The
 * list is held by reference and its size is read on each getItemCount call, so later changes to it
 * appear only after the caller notifies the adapter.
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
import com.gardevex.yipaijihe.bean.PeripheryTitleBean;

import java.util.List;

public class PeripheryTitleRecyclerViewAdapter extends RecyclerView.Adapter<PeripheryTitleRecyclerViewAdapter.ItemHolder> {
    private Context context;
    private List<PeripheryTitleBean> data;

    public PeripheryTitleRecyclerViewAdapter(Context context, List<PeripheryTitleBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_periphery_title, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder viewHolder, final int i) {
        // asBitmap decodes the image as a still bitmap, so an animated GIF shows a single frame.
        Glide.with(context).asBitmap().load(data.get(i).getItemImg()).into(viewHolder.itemImg);
        viewHolder.itemTitle.setText(data.get(i).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView itemImg;
        TextView itemTitle;

        ItemHolder(View view) {
            super(view);

            itemImg = view.findViewById(R.id.itemImg);
            itemTitle = view.findViewById(R.id.itemTitle);
        }
    }
}
