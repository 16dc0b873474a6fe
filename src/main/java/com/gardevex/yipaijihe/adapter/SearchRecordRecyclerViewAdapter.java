/*
 * Lists search record strings, one text row each, and forwards a tap to clickCallBack as the
 * tapped view plus that row's string.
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

public class SearchRecordRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecordRecyclerViewAdapter.MyHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, so changes to it appear only after the adapter is
     * notified.
     */
    private List<String> data;
    private clickCallBack clickCallBack;

    public SearchRecordRecyclerViewAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_record, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.text.setText(data.get(position));
        // The string is read at tap time using the bound position. setItemClickListener must have
        // been called first, because the callback is used without a null check.
        holder.itemView.setOnClickListener(v -> {
            clickCallBack.dataCall(v, data.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    public interface clickCallBack {
        void dataCall(View view, String message);
    }

    /**
     * Only one callback is kept, and a later call replaces it.
     */
    public void setItemClickListener(clickCallBack callBack) {
        this.clickCallBack = callBack;
    }
}
