/*
 * Lists PickerBean values as text rows, with two invisible blank rows before the values and two
 * after. The adapter owns its list, which starts empty and only grows through addData.
 * onBindViewHolder shifts each position back by two to find its bean.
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
import com.gardevex.yipaijihe.bean.PickerBean;

import java.util.ArrayList;
import java.util.List;

public class PickerRecyclerViewAdapter extends RecyclerView.Adapter<PickerRecyclerViewAdapter.Holder> {

    private Context context;
    private List<PickerBean> data;

    public PickerRecyclerViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();

    }

    @NonNull
    @Override
    public PickerRecyclerViewAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_picker, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PickerRecyclerViewAdapter.Holder holder, int position) {
        // The first two and the last two rows are empty padding
        if (position == 0 || position == 1 || position == data.size() + 3 || position == data.size() + 2) {
            // INVISIBLE rather than GONE keeps the blank row's height, and clearing the text stops
            // a recycled holder from showing an old value.
            holder.text.setVisibility(View.INVISIBLE);
            holder.text.setText("");
        } else {
            holder.text.setVisibility(View.VISIBLE);
            PickerBean bean = data.get(position - 2);
            holder.text.setText(bean.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // Adds the two leading and two trailing padding rows, so an empty list still yields four
        // blank rows.
        return data.size() + 4;
    }

    public void addData(List<PickerBean> list) {
        // Null or empty input returns before notifying. Otherwise the items are appended after the
        // existing ones and never replace them.
        if (list == null || list.size() == 0) {
            return;
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView text;

        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }

    }
}
