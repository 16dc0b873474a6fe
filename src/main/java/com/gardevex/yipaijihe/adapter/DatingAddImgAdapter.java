/*
 * Shows up to three picked images in a RecyclerView, followed by an "add" tile while fewer than
 * three are held. getItemCount and getItemViewType together decide whether the last row is the add
 * tile (view type 1, Item1) or an image (view type 2, Item2). onCreateViewHolder and
 * onBindViewHolder switch on that type. The add tile forwards its clicks to the listener given to
 * setAddClickListener. Each image row loads its string with Glide and removes itself from the list
 * when its delete icon is tapped.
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

import java.util.ArrayList;
import java.util.List;

public class DatingAddImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Image strings in display order. The add tile is not stored here; it is the virtual row at
     * index data.size().
     */
    private List<String> data;

    private onItemClickListenerCall onItemClickListenerCall;
    public DatingAddImgAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_dating_addimg1, parent, false);
                holder = new Item1(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_dating_addimg2, parent, false);
                holder = new Item2(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1) {
            Item1 item = (Item1) holder;
            // The listener is called without a null check, so setAddClickListener must be called
            // before the add tile can be tapped.
            item.itemView.setOnClickListener(v -> onItemClickListenerCall.addImgClickListener());
        } else {
            Item2 item = (Item2) holder;
            Glide.with(context).load(data.get(position)).into(item.image);
            item.del.setOnClickListener(v -> {
                // Removes by the position captured at bind time, then rebinds every row so that
                // positions and the add tile match the shorter list.
                data.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    public List<String> getData() {
        // Returns the live list, not a copy, so edits made through it change what the adapter
        // shows but trigger no refresh.
        return data;
    }

    @Override
    public int getItemCount() {
        // 最多三张图，满了就不再显示添加按钮
        if (3 == data.size())
            return 3;
        // For example, 2 images give 3 rows: images at 0 and 1, and the add tile at 2. With 3
        // images the early return keeps the count at 3, so position 3 never exists and no add tile
        // appears.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last image is the add tile. Every other position maps to
        // data.get(position) in onBindViewHolder.
        if (position == data.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    public void addImage(List<String> list) {
        // Appends every entry without checking the total, then refreshes all rows.
        data.addAll(list);
        notifyDataSetChanged();
    }

    class Item1 extends RecyclerView.ViewHolder {

        public Item1(@NonNull View itemView) {
            super(itemView);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView del;

        public Item2(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            del = itemView.findViewById(R.id.del);
        }
    }

    public void setAddClickListener(onItemClickListenerCall listener) {
        onItemClickListenerCall = listener;
    }

    public interface onItemClickListenerCall {
        void addImgClickListener();
    }
}
