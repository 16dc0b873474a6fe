/*
 * Lists label entries as tappable text chips and reports which ones the user picked. A tap flips
 * the selectStatus flag stored on that bean and redraws the whole list, and binding reads the same
 * flag to choose the background, so the beans are the only record of selection. getSelectData and
 * getSelectDataString read the flags back as ids or as label names, in list order.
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
import com.gardevex.yipaijihe.bean.ObjectBean;

import java.util.ArrayList;
import java.util.List;

public class ObjectRecyclerViewAdapter extends RecyclerView.Adapter<ObjectRecyclerViewAdapter.Holder> {
    private Context context;
    /**
     * The caller's list, held by reference; selection flags are written straight into its beans,
     * so the caller sees them too.
     */
    private List<ObjectBean.DataBean> data;

    public ObjectRecyclerViewAdapter(Context context, List<ObjectBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_object, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(data.get(position).getLabelName());

        holder.text.setOnClickListener(v -> {
            if (data.get(position).isSelectStatus()) {
                data.get(position).setSelectStatus(false);
            } else {
                data.get(position).setSelectStatus(true);
            }

            notifyDataSetChanged();

        });

        // The background is set on every bind, not only for selected items, because a recycled
        // holder may still show the other state.
        if (data.get(position).isSelectStatus()) {
            holder.text.setBackgroundResource(R.drawable.button_login3);
        } else {
            holder.text.setBackgroundResource(R.color.color_ffffff);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView text;

        Holder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    /**
     * Ids of the selected entries turned into strings with + "", in list order; the result is
     * empty when nothing is selected.
     */
    public List<String> getSelectData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelectStatus()) {
                list.add(data.get(i).getId() + "");
            }
        }

        return list;
    }

    public List<String> getSelectDataString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelectStatus()) {
                list.add(data.get(i).getLabelName() + "");
            }
        }

        return list;
    }
}
