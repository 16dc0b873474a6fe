/*
 * Shows the chosen photos or videos as thumbnail tiles and removes a tile when it is tapped. The
 * type string given at construction decides, for every row, whether the path comes from the bean's
 * photo or its video; Glide loads that path as a bitmap into the tile. A tap first hands the bean
 * to the callback set through setOnDeletOnClickListner, then drops the bean from the shared list
 * and redraws all rows.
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
import com.gardevex.yipaijihe.bean.CreateSreBean;

import java.util.List;

public class CreateDynamicImgAdapter extends RecyclerView.Adapter<CreateDynamicImgAdapter.MyHolder> {
    private Context context;
    private List<CreateSreBean> data;
    private String type;
    private onClickCallBack onClickCallBack;

    public CreateDynamicImgAdapter(Context context, List<CreateSreBean> data, String type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_image, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Any type other than "image" is treated as video, so a null type also takes the video
        // branch.
        if ("image".equals(type)) {
            Glide.with(context).asBitmap().load(data.get(position).getPhotoBean().getPath())
                    .into(holder.image);
        } else {
            Glide.with(context).asBitmap().load(data.get(position).getVideoBean().getPath())
                    .into(holder.image);
        }


        holder.image.setOnClickListener(v -> {
            // The callback runs before the removal, so the listener receives the bean before the
            // list shrinks and later positions shift.
            onClickCallBack.onCLick(data.get(position));
            data.remove(position);
            notifyDataSetChanged();
        });

    }

    public void setOnDeletOnClickListner(onClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView image, del;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            del = itemView.findViewById(R.id.del);
        }
    }

    public interface onClickCallBack {
        void onCLick(CreateSreBean bean);
    }
}
