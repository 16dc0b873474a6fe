/*
 * Shows text labels and, for one's own profile, an add tile at the end. The isMine flag drives
 * both getItemCount and getItemViewType. When it is set, the count is data.size() + 1 and the
 * position equal to data.size() gets type 2, the add tile; otherwise every position is a label of
 * type 1. A tap on the add tile goes to the listener given through setOnClickListener, together
 * with the list and the position.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

import java.util.List;

public class MineLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> data;

    /**
     * Defaults to true, so the two-argument constructor always shows the add tile; only the
     * three-argument constructor can clear it.
     */
    private boolean isMine = true;

    public MineLableAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public MineLableAdapter(Context context, List<String> data, boolean isMine) {
        this.context = context;
        this.data = data;
        this.isMine = isMine;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, so one of the cases below always sets the holder.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_lable, parent, false);
                holder = new Item1(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_lable_add, parent, false);
                holder = new Item2(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Label cells read data.get(position) directly; the add tile's position is never used as
        // an index here.
        if (holder instanceof Item1) {
            ((Item1) holder).lableText.setText(data.get(position));
        } else if (holder instanceof Item2) {

            ((Item2) holder).itemView.setOnClickListener(v -> {
                // The add tile is the last position, so position equals data.size() here; the
                // listener is called without a null check and has to be set before the tile is
                // tapped.
                lableClickListener.onClick(data, position);
            });

        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isMine) {
            // Example: with labels [a, b] and isMine true, positions 0 and 1 are labels and
            // position 2 is the add tile.
            if (data.size() != position) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 1;
        }

    }

    @Override
    public int getItemCount() {
        if (isMine) {
            // This extra slot matches the type-2 position in getItemViewType, so the two methods
            // have to change together.
            return data.size() + 1;
        } else {
            return data.size();
        }

    }

    class Item1 extends RecyclerView.ViewHolder {

        TextView lableText;

        public Item1(@NonNull View itemView) {
            super(itemView);
            lableText = itemView.findViewById(R.id.lableText);
        }
    }

    /**
     * Holds no views because the add tile only needs a click listener on its root.
     */
    class Item2 extends RecyclerView.ViewHolder {

        public Item2(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface lableClickListener {
        void onClick(List<String> data, int position);
    }

    private lableClickListener lableClickListener;

    public void setOnClickListener(lableClickListener l) {
        lableClickListener = l;
    }
}
