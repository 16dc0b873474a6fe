/*
 * Inflates the same item_activity_img layout for a fixed count of items. onBindViewHolder sets
 * nothing, so every item shows the layout exactly as inflated, and the adapter holds no data
 * beyond the Context used for inflating.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;

public class OrgBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public OrgBannerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_img, parent, false);

        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at five, independent of any data.
        return 5;
    }

    class Item extends RecyclerView.ViewHolder {
        public Item(@NonNull View itemView) {
            super(itemView);
        }
    }
}
