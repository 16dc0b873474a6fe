/*
 * Shows selectable background images. Each row loads its URL with Glide and shows both selection
 * marks when the bean's selectStatus is true. Tapping an image makes it the only selected bean,
 * redraws all rows, and then passes the view and bean to the onCLick callback. addData appends
 * further beans to the same list.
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
import com.gardevex.yipaijihe.modle.ChatRoomBackSelectActivityModle;

import java.util.List;

public class SystemImgRecyclreViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ChatRoomBackSelectActivityModle.ImgBean.DataBean> data;
    private onCLick onCLick;

    public SystemImgRecyclreViewAdapter(Context context, List<ChatRoomBackSelectActivityModle.ImgBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_img, parent, false);
        return new Item1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).asBitmap().load(data.get(position).getUrl()).into(((Item1) holder).images);
        // Both marks are set on every bind, because a recycled holder would otherwise keep the
        // marks of a previously selected image.
        if (data.get(position).isSelectStatus()) {
            ((Item1) holder).selected1.setVisibility(View.VISIBLE);
            ((Item1) holder).selected2.setVisibility(View.VISIBLE);
        } else {
            ((Item1) holder).selected1.setVisibility(View.GONE);
            ((Item1) holder).selected2.setVisibility(View.GONE);
        }
        ((Item1) holder).images.setOnClickListener(v -> {
            // Clearing all flags before setting the tapped one leaves at most one bean selected.
            // The callback runs after the refresh is requested and must already be set.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelectStatus(false);
            }
            data.get(position).setSelectStatus(true);
            notifyDataSetChanged();
            onCLick.viewOnClick(v, data.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item1 extends RecyclerView.ViewHolder {
        ImageView images;
        ImageView selected1, selected2;

        public Item1(View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.images);
            selected1 = itemView.findViewById(R.id.selected1);
            selected2 = itemView.findViewById(R.id.selected2);
        }
    }

    public interface onCLick {
        void viewOnClick(View v, ChatRoomBackSelectActivityModle.ImgBean.DataBean data);
    }

    public void setOnClickListener(onCLick onCLick) {
        this.onCLick = onCLick;
    }

    /**
     * Appends to the list given at construction and redraws every row; existing selection flags
     * are kept.
     */
    public void addData(List<ChatRoomBackSelectActivityModle.ImgBean.DataBean> more) {
        data.addAll(more);
        notifyDataSetChanged();
    }
}
