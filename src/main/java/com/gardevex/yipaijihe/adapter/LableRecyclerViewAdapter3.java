/*
 * Displays label strings in item_dynamic_lable rows, each shown with a leading "#", and attaches
 * no click handling. Rows come straight from the list given to the constructor, and getItemCount
 * follows its size.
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

public class LableRecyclerViewAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String>  data;

    public LableRecyclerViewAdapter3(Context context, List<String>  data) {
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int p) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_lable, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        Item i= (Item) holder;
        // The "#" is added only for display and not stored in data; for example, "travel" shows as
        // "#travel", and an empty string shows just "#".
        i.tableText.setText("#"+data.get(p));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    class Item extends RecyclerView.ViewHolder{
        TextView tableText;

        Item(@NonNull View itemView) {
            super(itemView);
            tableText=itemView.findViewById(R.id.table_text);

        }
    }

}
