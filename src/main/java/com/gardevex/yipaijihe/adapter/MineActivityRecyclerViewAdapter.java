/*
 * Shows a single row inflated from item_mine_org_1, whose create button calls the host
 * BaseActivity's clickNext. The constructor logs the size of the given MyInforActivityBean list
 * and each entry's activity id under the tag "mylo-infso". The data list must be non-null because
 * the constructor calls size on it.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.MyInforActivityBean;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class MineActivityRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyInforActivityBean> data;

    public MineActivityRecyclerViewAdapter(Context context, List<MyInforActivityBean> data) {
        this.context = context;
        this.data = data;
        // Logs the list size, then each activity id in order, for debugging.
        Log.d("mylo-infso","size:::" + data.size());

        for(int i = 0;i < data.size();i++) {
            Log.d("mylo-infso","info:::" + data.get(i).getActivityId());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Both view types inflate the same layout; only Item1 looks up the create view.
        switch (viewType) {
            case 1: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_mine_org_1,parent,false);
                holder = new Item1(v);
                break;
            }
            case 2: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_mine_org_1,parent,false);
                holder = new Item2(v);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof check keeps the cast safe if a type-2 holder is ever bound.
        if(holder instanceof Item1){
            ((Item1)holder).create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result of clickNext is discarded here.
                    clickNext();
                }
            });
        }
    }

    /**
     * Casts the context on each call, so the adapter must be built with a BaseActivity.
     */
    private boolean clickNext() {
        return ((BaseActivity)context).clickNext();
    }

    @Override
    public int getItemCount() {
        // With a count of 1, only position 0 exists, so only type 1 (Item1) is requested.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 would give type 2; position 0 gives type 1.
        if(position != 0) return 2;
        return 1;
    }

    class Item1 extends RecyclerView.ViewHolder {
        TextView create;
        public Item1(View item) {
            super(item);
            create = item.findViewById(R.id.create);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        public Item2(View item) {
            super(item);
        }
    }
}
