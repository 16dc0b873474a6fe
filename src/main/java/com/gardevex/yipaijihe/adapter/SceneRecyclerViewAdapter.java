/*
 * Binds scene entries to cards showing a Glide-loaded image, a title and a subtitle, and reports
 * taps through onItemClickListener. A tap passes the view, the bound bean and its position. Every
 * row uses the single item_scene layout, so onCreateViewHolder ignores viewType and
 * onBindViewHolder casts every holder to Item.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.SceneBean;

import java.util.List;

public class SceneRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SceneBean.DataBean> data;
    private SceneRecyclerViewAdapter.onItemClickListener onItemClickListener;

    public SceneRecyclerViewAdapter(Context context, List<SceneBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_scene, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) holder;
        String imgUrl = data.get(position).getImgUrl();
        String title = data.get(position).getTitle();
        String subTitle = data.get(position).getSubTitle();
        // Glide loads the image asynchronously into the holder's ImageView.
        Glide.with(context).load(imgUrl).into(item.img);
        item.title.setText(title);
        item.subTitle.setText(subTitle);
        // The bean is looked up at tap time using the position captured at bind. The listener is
        // called without a null check, so it must be set before the first tap.
        item.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(v,data.get(position),position);
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title, subTitle;

        public Item(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View v, SceneBean.DataBean data,int position);
    }


    /**
     * One listener serves every row, and a later call replaces the earlier one.
     */
    public void setOnItemClickListener(SceneRecyclerViewAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
