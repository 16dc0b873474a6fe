/*
 * Shows a fixed list of image strings as tiles. Tapping a tile opens PhotoViewPagerActivity at
 * that image. The adapter keeps the caller's list as given and reads it on each bind. The context
 * must be a BaseActivity, because the click handler casts it to one.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.PhotoViewPagerActivity;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DatingImgRecyclerViewAdapter extends RecyclerView.Adapter<DatingImgRecyclerViewAdapter.ImgHolder> {

    private Context context;
    private List<String> data;

    public DatingImgRecyclerViewAdapter(Context context, List<String> data) {
        this.context = context;
        // Stores the caller's list reference, so later changes to that list show up only after the
        // caller notifies the adapter.
        this.data = data;
    }

    @NonNull
    @Override
    public ImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dating_img, parent, false);
        return new ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgHolder holder, int position) {
        Glide.with(context).load(data.get(position)).into(holder.image);
        holder.image.setOnClickListener(v -> {
            // The viewer opens only when BaseActivity.clickNext() returns true; otherwise the tap
            // is ignored.
            if (((BaseActivity) context).clickNext()) {
                Intent intent = new Intent(context, PhotoViewPagerActivity.class);
                // Passes a fresh ArrayList copy, because putExtra needs a Serializable list. The
                // viewer also gets a snapshot that later changes here will not touch.
                intent.putExtra("imgList", new ArrayList<>(data));
                // The index is the bound position, so the viewer starts on the tapped image.
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ImgHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImgHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
