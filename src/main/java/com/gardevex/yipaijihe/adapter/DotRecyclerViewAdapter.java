/*
 * Draws a row of page-indicator dots, allNum in total, with the dot at index in the test_dot1
 * image and all others in test_dot2. setChange moves the highlight and rebinds every dot. Tapping
 * a dot reports its position to the onClick listener. A count of 1 shows no dots at all.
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

public class DotRecyclerViewAdapter extends RecyclerView.Adapter<DotRecyclerViewAdapter.Holder> {
    private Context context;
    /**
     * Total dot count; 1 is treated like 0 by getItemCount.
     */
    private int allNum = 1;
    /**
     * Position of the highlighted dot; a value outside 0 to allNum - 1 highlights none.
     */
    private int index = 0;

    public DotRecyclerViewAdapter(Context context, int allNum, int index) {
        this.context = context;
        this.allNum = allNum;
        this.index = index;
    }

    @NonNull
    @Override
    public DotRecyclerViewAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dot,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DotRecyclerViewAdapter.Holder holder, int pos) {
        if (index == pos) {
            Glide.with(context).asBitmap().load(R.mipmap.test_dot1).into(holder.image);
        } else {
            Glide.with(context).asBitmap().load(R.mipmap.test_dot2).into(holder.image);
        }
        holder.image.setOnClickListener(view -> {
            // The listener must be set before any dot is tapped, since it is called without a null
            // check.
            onClick.onClick(pos);
        });
    }

    /**
     * 点击监听
     */
    private onClick onClick;

    public void setOnClickListener(DotRecyclerViewAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public void setChange(int pos) {
        this.index = pos;
        // Rebinds every dot, not just the old and new ones, so each image is reloaded.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A single page needs no indicator: allNum 1 gives 0 items, 3 gives 3, and 0 gives 0.
        return allNum==1?0:allNum;
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * 点击
     */
    public interface onClick {
        void onClick(int pos);
    }
}
