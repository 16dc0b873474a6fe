/*
 * Shows label strings in item_lable_select2 rows and reports a tapped row's label text to the
 * onClicks listener set through setOnClickListener. It has the same shape as
 * LableRecyclerViewAdapter, but it uses a different layout, keeps the listener private and makes
 * the whole row, not only the text, the click target. The listener must be set before any row is
 * tapped, because the click handler calls it directly.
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

public class LableRecyclerViewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String>  data;
    private onClicks onClicks;
    public LableRecyclerViewAdapter2(Context context, List<String>  data) {
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int p) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_lable_select2, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        Item i= (Item) holder;
        i.tableText.setText(data.get(p));
        // The whole row is the click target here. The reported string is read from tableText at
        // tap time, so it matches data.get(p) as set just above.
        i.itemView.setOnClickListener(new View.OnClickListener() {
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
    public void setOnClickListener(LableRecyclerViewAdapter2.onClicks onClicks) {
        this.onClicks=onClicks;
    }
    public interface onClicks{
        void onClick(String table);
    }
}
