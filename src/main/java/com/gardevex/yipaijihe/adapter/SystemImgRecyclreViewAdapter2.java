/*
 * Shows image thumbnails from a caller-supplied list and lets the user pick one. Binding loads
 * each entry's URL through Glide and shows two overlay views when that entry's select flag is set.
 * A tap clears every flag, sets the tapped entry's flag, redraws all rows and then passes the
 * entry to the listener. The constructor keeps the caller's list reference, so flag changes are
 * visible to the caller. A listener must be registered through setOnClickListener before the first
 * tap, because the click handler calls it without a check.
 */
package com.gardevex.yipaijihe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.UserBackSelectActivityModle;

import java.util.List;

public class SystemImgRecyclreViewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; the click handler writes select flags straight into these
     * entries.
     */
    private List<UserBackSelectActivityModle.ImgBean.DataBean> data;
    private onCLick onCLick;

    public SystemImgRecyclreViewAdapter2(Context context, List<UserBackSelectActivityModle.ImgBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_system_img, parent, false);
        return new Item1(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // load a 200px wide thumbnail
        Glide.with(context).asBitmap().load(data.get(position).getUrl() + "?imageView2/1/w/200").into(((Item1) holder).images);
        // Both overlays follow the same flag, so a row shows either both marks or neither.
        if (data.get(position).isSelectStatus()) {
            ((Item1) holder).selected1.setVisibility(View.VISIBLE);
            ((Item1) holder).selected2.setVisibility(View.VISIBLE);

        } else {
            ((Item1) holder).selected1.setVisibility(View.GONE);
            ((Item1) holder).selected2.setVisibility(View.GONE);

        }
        ((Item1) holder).images.setOnClickListener(view -> {
            // Clearing every entry first means that after a tap exactly one entry, the tapped one,
            // is selected.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelectStatus(false);
            }
            data.get(position).setSelectStatus(true);
            // A full refresh is needed because the previously selected row can be anywhere in the
            // list and must lose its overlays.
            this.notifyDataSetChanged();
            // Runs after the flags change, so the listener sees the tapped entry already marked
            // selected.
            this.onCLick.viewOnClick(view, data.get(position));
        });
    }

    public void setOnClickListener(onCLick onCLick) {
        this.onCLick = onCLick;
    }

    public interface onCLick {
        void viewOnClick(View view, UserBackSelectActivityModle.ImgBean.DataBean data);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the thumbnail view and the two overlay views so binding does not look them up again.
     */
    class Item1 extends RecyclerView.ViewHolder {
        ImageView images;
        ImageView selected1;
        ImageView selected2;


        public Item1(@NonNull View itemView) {
            super(itemView);
            images = itemView.findViewById(R.id.images);
            selected1 = itemView.findViewById(R.id.selected1);
            selected2 = itemView.findViewById(R.id.selected2);
        }
    }
}
