/*
 * Shows exactly two fixed rows, inflated from item_message6 and item_message7. It takes no data
 * list, and binding sets nothing, so each row shows its layout exactly as inflated. The view type
 * is position plus one, which selects the layout for each row.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

public class MessageActivityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 两种类型item

    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;

    private Context context;

    public MessageActivityRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder stays null only for a view type outside 1 and 2, which getItemViewType cannot
        // return while the count is 2.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ITEMONE: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message6,parent,false);
                holder = new Item1(v);
                break;
            }
            case ITEMTWO: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message7,parent,false);
                holder = new Item2(v);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count of 2 keeps every position within the two types handled by the switch.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to ITEMONE and position 1 to ITEMTWO.
        return position + 1;
    }

    /**
     * The holder keeps no view references because binding fills nothing.
     */
    class Item1 extends RecyclerView.ViewHolder {

        public Item1(View item) {
            super(item);

        }
    }

    class Item2 extends RecyclerView.ViewHolder {

        public Item2(View item) {
            super(item);

        }
    }
}
