/*
 * Shows a grid of photo-wall images, sometimes followed by one "add" tile, and sends taps on
 * either kind to a single listener. The item count and the view type follow one rule. With eight
 * or more photos, or after isOther(true) marks the wall as someone else's, no add tile is counted;
 * otherwise one extra position is added after the photos. Photos come from the list constructor or
 * from addData, which appends and refreshes the whole list. Taps are dropped until
 * setOnClickListener provides a listener.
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
import com.gardevex.yipaijihe.bean.MyInforBean;

import java.util.ArrayList;
import java.util.List;

public class MineImageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list constructor keeps the given list itself; the other constructor starts with an empty
     * list so addData can append at once.
     */
    private List<MyInforBean.PhotoWall> data;
    /**
     * Set through isOther; when true, getItemCount never adds the trailing add tile.
     */
    private boolean isOtherWall = false;
    /**
     * View type of a photo cell; ITEMTWO is the add tile.
     */
    private final static int ITEMONE = 1;
    private final static int ITEMTWO = 2;

    public MineImageRecyclerViewAdapter(Context context, List<MyInforBean.PhotoWall> data) {
        this.context = context;
        this.data = data;
    }

    public MineImageRecyclerViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Left null only for a view type other than ITEMONE or ITEMTWO, and getItemViewType
        // returns only those two.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_image_wall, parent, false);
                holder = new ImageHolder(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_image_wall2, parent, false);
                holder = new AddHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            // The position is also the data index, because the photos come first and the add tile,
            // when present, is the last position.
            Glide.with(context).load(data.get(position).getImgUrl()).into(((ImageHolder) holder).imageView);
            ((ImageHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        // The whole list goes to the listener together with the tapped index.
                        onClick.imageOnClickListener(data, position);
                    }
                }
            });
        } else if (holder instanceof AddHolder) {

            ((AddHolder) holder).itemView.setOnClickListener(v -> {
                if (onClick != null) {
                    // Here the position equals data.size(), since the add tile only appears right
                    // after the last photo.
                    onClick.addOnClickListener(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Example: 8 photos give a count of 8, 3 photos on one's own wall give 4, and 3 photos on
        // another's wall give 3.
        if (data.size() >= 8) {
            return data.size();
        } else if (isOtherWall) {
            return data.size();
        } else {
            return data.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // At eight or more photos there is no extra position, so every index is a photo.
        if (data.size() >= 8) {
            return ITEMONE;
        } else if (position < data.size()) {
            return ITEMONE;
        } else {
            // Reached only at position data.size(), the add tile after the last photo.
            return ITEMTWO;
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public AddHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }


    /**
     * Rebinds everything so the add tile appears or disappears at once.
     */
    public void isOther(boolean isOther) {
        this.isOtherWall = isOther;
        notifyDataSetChanged();
    }

    public interface onClick {
        public void imageOnClickListener(List<MyInforBean.PhotoWall> data, int position);

        public void addOnClickListener(int position);
    }

    private onClick onClick;

    public void setOnClickListener(MineImageRecyclerViewAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    public void addData(List<MyInforBean.PhotoWall> data) {
        // Null or empty input is ignored, and no refresh happens.
        if (data == null || data.size() == 0) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
