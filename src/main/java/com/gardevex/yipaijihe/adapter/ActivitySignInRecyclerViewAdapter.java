/*
 * Displays a list of strings as sign-in labels in a RecyclerView. onCreateViewHolder inflates
 * item_signin_lable for every row, and onBindViewHolder writes the string at that position into
 * the row's lable TextView. The row count follows the size of the list passed to the constructor,
 * which the adapter keeps by reference.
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

public class ActivitySignInRecyclerViewAdapter extends RecyclerView.Adapter<ActivitySignInRecyclerViewAdapter.ItemHolder> {
    private Context context;
    private List<String> data;

    public ActivitySignInRecyclerViewAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_signin_lable, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Each position maps straight to the same index in data, with no header or offset rows.
        holder.lable.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView lable;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            lable = itemView.findViewById(R.id.lable);
        }
    }
}
