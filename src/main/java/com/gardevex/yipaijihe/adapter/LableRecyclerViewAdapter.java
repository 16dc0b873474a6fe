/*
 * Shows label strings in item_lable_select rows, with each label's TextView reporting its own text
 * when tapped. The listener lives in the public onClicks field and is set through
 * setOnClickListener; it must be set before a label is tapped, because the click handler calls it
 * directly. The data list is only read here, and getItemCount follows its size.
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

public class LableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String>  data;
    /**
     * Public and also assignable through setOnClickListener; whichever assignment comes last is
     * the one called on tap.
     */
    public onClicks onClicks;
    public LableRecyclerViewAdapter(Context context,List<String>  data) {
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int p) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_lable_select, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        Item i= (Item) holder;
        i.tableText.setText(data.get(p));
        // Only the text view is the click target, not the whole row. The string passed on is read
        // back from the TextView at tap time, so it equals data.get(p) as set just above.
        i.tableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicks.onClick(((Item) holder).tableText.getText().toString());
            }
        });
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
    public void setOnClickListener(onClicks onClicks) {
        this.onClicks=onClicks;
    }
    public interface onClicks{
        void onClick(String table);
    }
}
