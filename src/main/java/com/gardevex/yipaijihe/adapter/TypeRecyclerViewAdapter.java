/*
 * Shows a column of labels from TreeLabelBean entries, styles the selected one, and reports the
 * child list of any tapped label. The list starts as null and is filled only by addData, which
 * also marks the first entry selected. Binding gives the selected row a visible line, a white
 * background and bold 15sp text, and gives the other rows a grey background and normal 13sp text.
 * A tap clears all flags, selects the tapped row, redraws and hands that row's getList() to the
 * listener. The listener must be set before the first tap.
 */
package com.gardevex.yipaijihe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.TreeLabelBean;

import java.util.ArrayList;
import java.util.List;

public class TypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Stays null until the first addData call; getItemCount treats null as an empty list.
     */
    private List<TreeLabelBean.DataBean> data;
    private itemOnClick itemOnClick;


    public TypeRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_org_type, parent, false);
        return new Item(root);
    }

    /**
     * Appends to any entries already present instead of replacing them.
     */
    public void addData(List<TreeLabelBean.DataBean> datas) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(datas);
        // Selects the first entry so a row is highlighted before any tap; when the list is still
        // empty, the incoming list must hold at least one entry or get(0) throws.
        data.get(0).setSelectStatus(true);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ((Item) holder).text.setText(data.get(position).getLabelName());
        // setTextSize with a bare float uses sp, so selected text is 15sp and other text is 13sp.
        if (data.get(position).isSelectStatus()) {
            ((Item) holder).line.setVisibility(View.VISIBLE);
            ((Item) holder).root.setBackgroundResource(R.color.color_ffffff);
            ((Item) holder).text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((Item) holder).text.setTextSize(15);
        } else {
            ((Item) holder).line.setVisibility(View.GONE);
            ((Item) holder).root.setBackgroundResource(R.color.color_e6e6e6);
            ((Item) holder).text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((Item) holder).text.setTextSize(13);
        }
        ((Item) holder).itemView.setOnClickListener((view) -> {
            // Resetting every flag keeps at most one label highlighted after a tap.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelectStatus(false);
            }
            data.get(position).setSelectStatus(true);
            notifyDataSetChanged();
            // Hands over only the tapped entry's child list, not the entry itself.
            itemOnClick.click(data.get(position).getList());
        });
    }

    public interface itemOnClick {
        void click(List<TreeLabelBean.DataBean.ListBean> data);
    }

    public void setItemOnClickListener(TypeRecyclerViewAdapter.itemOnClick itemOnClickListener) {
        this.itemOnClick = itemOnClickListener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 before addData has run, so the RecyclerView draws no rows and never calls
        // onBindViewHolder on a null list.
        return data == null ? 0 : data.size();
    }

    class Item extends RecyclerView.ViewHolder {
        View line;
        FrameLayout root;
        TextView text;

        public Item(@NonNull View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            root = itemView.findViewById(R.id.root);
            text = itemView.findViewById(R.id.text);

        }
    }
}
