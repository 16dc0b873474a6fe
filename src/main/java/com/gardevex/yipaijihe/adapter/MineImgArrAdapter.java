/*
 * Lists image URLs as tiles, loading each one as a bitmap with Glide. A tap on a tile goes to the
 * listener with the tile's position and the full list. The adapter uses the caller's list as it
 * is, so after changing that list the caller has to notify the adapter.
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

public class MineImgArrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data;
    private Context context;

    public MineImgArrAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_img, parent, false);
        return new Item(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is the list index directly; there are no header or extra cells.
        Glide.with(context).asBitmap().load(data.get(position)).into(((Item) holder).image);
        ((Item) holder).image.setOnClickListener(v -> {
            // This call has no null check, so setOnClickListener has to be called before any tile
            // can be tapped.
            onClick.onClick(v, position, data);
        });
    }

    @Override
    public int getItemCount() {
        // One tile per URL; an empty list shows nothing.
        return data.size();
    }

    class Item extends RecyclerView.ViewHolder {
        ImageView image;

        public Item(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    private onClick onClick;

    public void setOnClickListener(onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void onClick(View v, int position, List<String> list);
    }
}
