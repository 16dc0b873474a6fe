/*
 * Declares a RecyclerView adapter whose getItemCount returns 0, so a RecyclerView using it lays
 * out no rows and has nothing to create or bind; its Item1 holder wraps a view without looking up
 * any children.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityWaterfallRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class Item1 extends RecyclerView.ViewHolder {

        public Item1(@NonNull View itemView) {
            super(itemView);
        }
    }
}
