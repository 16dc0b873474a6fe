/*
 * Shows a list of arbitrary objects as text labels in a RecyclerView. Each row inflates
 * item_activity_lable, and its text comes from the element's toString(). The adapter keeps the
 * caller's list reference, so the list's contents at bind time decide what is drawn.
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

public class ActivityLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Object> data;

    public ActivityLableAdapter(Context context, List<Object> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_lable, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) holder;
        // The cast holds because onCreateViewHolder creates only Item holders. A null element
        // would throw here, since toString() is called on it.
        item.lable.setText(data.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item extends RecyclerView.ViewHolder {
        TextView lable;

        Item(@NonNull View itemView) {
            super(itemView);
            lable = itemView.findViewById(R.id.lable);
        }
    }
}
