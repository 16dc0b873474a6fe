/*
 * Shows the photos of one PhotoBean, each image forced to the width given at construction and
 * loaded with 10-pixel-radius corners through GlideUtil. A tap that passes BaseActivity.clickNext
 * serializes the whole PhotoBean to JSON. It then opens PhotoActivity with that JSON under
 * "photoData" and the tapped position under "index".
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

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.PhotoActivity;
import com.gardevex.yipaijihe.new_ui.bean.PhotoBean;
import com.gardevex.yipaijihe.new_ui.util.GlideUtil;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class DynamicItem7Adapter extends RecyclerView.Adapter<DynamicItem7Adapter.Holder> {
    private Context context;
    private PhotoBean data;
    /**
     * Width applied to every image's layout params; height is left as the layout defines it.
     */
    private int width;

    public DynamicItem7Adapter(Context context, PhotoBean data, int width) {
        this.context = context;
        this.data = data;
        this.width = width;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.n_item_dynamic7_img, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int pos) {
        // The width is reassigned on each bind, so recycled holders always get the constructor
        // width.
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        layoutParams.width = width;
        holder.image.setLayoutParams(layoutParams);
        // The URL comes from the entry at pos in data.getData(), loaded with a corner radius of
        // 10.
        GlideUtil.INSTANCE.loadRadius(context, data.getData().get(pos).getImageUrl(), holder.image, 10f);
        holder.itemView.setOnClickListener(view -> {
            if (((BaseActivity) context).clickNext()) {
                Intent intent = new Intent(context, PhotoActivity.class);
                // Every photo is sent, not just the tapped one, and "index" points at the tapped
                // entry within that list.
                intent.putExtra("photoData", new Gson().toJson(data));
                intent.putExtra("index", pos);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // data.getData() must not be null, since its size is read directly.
        return data.getData().size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        public Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
