/*
 * Shows exactly five fixed rows, each inflated from its own layout, item_message1 through
 * item_message5. There is no data list, and binding sets nothing, so the rows show their layouts
 * as inflated. getItemViewType returns position plus one, so each position gets a distinct layout.
 * The five holder classes are plain wrappers with no view lookups.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

public class MessageInteractionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 五种类型item

    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;
    private static final int ITEMTHREE = 3;
    private static final int ITEMFOUR = 4;
    private static final int ITEMFIVE = 5;
    private Context context;

    public MessageInteractionRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder is left null only for a type outside 1 to 5, which the fixed count and type
        // mapping never produce.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ITEMONE: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message1,parent,false);
                holder = new Item1(v);
                break;
            }
            case ITEMTWO: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message2,parent,false);
                holder = new Item2(v);
                break;
            }
            case ITEMTHREE: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message3,parent,false);
                holder = new Item3(v);
                break;
            }
            case ITEMFOUR: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message4,parent,false);
                holder = new Item4(v);
                break;
            }
            case ITEMFIVE: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_message5,parent,false);
                holder = new Item5(v);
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
        // The count must match the number of cases in the switch; raising it above five would
        // produce a view type with no layout.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: position 0 gives ITEMONE (item_message1), and position 4 gives ITEMFIVE
        // (item_message5).
        return position + 1;
    }

    /**
     * Item1 to Item5 only wrap their inflated views and keep no child references.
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

    class Item3 extends RecyclerView.ViewHolder {

        public Item3(View item) {
            super(item);

        }
    }

    class Item4 extends RecyclerView.ViewHolder {

        public Item4(View item) {
            super(item);

        }
    }

    class Item5 extends RecyclerView.ViewHolder {

        public Item5(View item) {
            super(item);

        }
    }
}
