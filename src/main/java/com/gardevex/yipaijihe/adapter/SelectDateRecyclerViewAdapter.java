/*
 * Produces a fixed list of one hundred identical rows from item_select_date. Nothing is bound per
 * position, so each row shows only what the layout itself defines.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

public class SelectDateRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public SelectDateRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_date, parent, false);
        return new Item1(view);
    }

    /**
     * Left empty, so rows carry no data or listeners.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }


    @Override
    public int getItemCount() {
        // The count is constant and independent of any data, so the list always has 100 rows.
        return 100;
    }

    class Item1 extends RecyclerView.ViewHolder {
        public Item1(View itemView) {
            super(itemView);
        }
    }
}
