/*
 * Shows a list of text labels, one per row, where tapping a row deletes that label. The list
 * passed to the constructor or to setData is kept by reference, so a removal changes the caller's
 * list. After each removal the listener receives that same list, and the whole view is rebound.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

import java.util.List;

public class DynamicLableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data;
    private Context context;
    private onClicks onClicks;

    public void setOnClickListener(DynamicLableAdapter.onClicks onclicks) {
        onClicks = onclicks;
    }

    public DynamicLableAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lable_select2, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = (Item) holder;
        item.tableText.setText(data.get(position));
        item.itemView.setOnClickListener(view -> {
            // The label is removed before the callback, so the listener sees the list without it.
            // For example, tapping index 1 of [a, b, c] passes [a, c].
            data.remove(position);
            onClicks.onClick(data);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item extends RecyclerView.ViewHolder {

        TextView tableText;

        Item(View itemView) {
            super(itemView);
            tableText = itemView.findViewById(R.id.tableText);
        }
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface onClicks {
        void onClick(List<String> lists);
    }
}
