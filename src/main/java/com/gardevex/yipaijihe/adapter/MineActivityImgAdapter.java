/*
 * Shows a list of image sources, loading each one by Glide as a bitmap into a square image view
 * from item_mine_img. A tap on an image is passed to the onClick callback with only the tapped
 * view, not its position. setItemOnClickListener must be called before the first tap.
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
import com.gardevex.yipaijihe.view.SquareRadiuImageView;

import java.util.List;

public class MineActivityImgAdapter extends RecyclerView.Adapter<MineActivityImgAdapter.ImgItem>{

    private Context context;
    private List<String> data;
    private onClick onClick;

    public MineActivityImgAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ImgItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_mine_img,parent,false);
        return new ImgItem(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgItem holder, int position) {

        // Each string in the list is passed to Glide's load as-is, so it can be any source Glide
        // accepts.
        Glide.with(context)
                .asBitmap()
                .load(data.get(position))
                .into(holder.image);

        // The callback gets only the view, so a receiver that needs the position must get it from
        // the view itself.
        holder.image.setOnClickListener(view -> {
            onClick.onClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the single image view found by id in item_mine_img.
     */
    public class ImgItem extends RecyclerView.ViewHolder {

        SquareRadiuImageView image;

        public ImgItem(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
        }
    }

    public void setItemOnClickListener(MineActivityImgAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void onClick(View view);
    }
}
