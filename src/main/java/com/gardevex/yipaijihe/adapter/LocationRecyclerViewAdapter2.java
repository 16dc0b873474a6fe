/*
 * Shows each CreateLocationBean as a single-line row from item_location_2, with the detail text
 * hidden. A tap reaches the onClick callback's linsetne only when the host BaseActivity's
 * clickNext returns true. When isOpenDefault is set, a synthetic row is placed at position 0 and
 * every list row shifts down by one. That synthetic row reports a bean named "无明确要求" with empty
 * strings and 0.0 coordinates. The context must be a BaseActivity because taps cast it, and
 * setOnClick must be called before the first tap.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.CreateLocationBean;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class LocationRecyclerViewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CreateLocationBean> data;
    private onClick onClick;

    /**
     * Both getItemCount and onBindViewHolder read this flag, so it must not change while the
     * RecyclerView still holds a count taken with the other value.
     */
    private boolean isOpenDefault = false;

    public LocationRecyclerViewAdapter2(Context context, List<CreateLocationBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_location_2,parent,false);
        return new Item(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Worked example: with 3 beans and the flag on, the count is 4 and position 2 binds
        // data.get(1); with the flag off, position 2 binds data.get(2).
        if(isOpenDefault) {
            // 开启默认不限
            if(position == 0) {
                Item item = (Item) holder;
                item.name.setText("无明确要求");
                item.infor.setVisibility(View.GONE);
                // Each tap on the default row builds a new bean rather than reusing one from the
                // list.
                item.itemRoot.setOnClickListener(view -> {
                    if(((BaseActivity)context).clickNext()) {
                        onClick.linsetne(new CreateLocationBean("无明确要求","","","",0.0,0.0));
                    }
                });
            } else {
                // The minus one undoes the shift caused by the synthetic first row.
                CreateLocationBean bean = data.get(position - 1);
                Item item = (Item) holder;
                item.name.setText(bean.getName());
                item.infor.setVisibility(View.GONE);
                item.itemRoot.setOnClickListener(view -> {
                    if(((BaseActivity)context).clickNext()) {
                        onClick.linsetne(bean);
                    }
                });
                // Action 2 is MotionEvent.ACTION_MOVE, so the row turns grey only while a finger
                // moves and returns to white on down, up or cancel. Returning false leaves the
                // event to the click listener.
                item.itemRoot.setOnTouchListener((view, motionEvent) -> {
                    if(motionEvent.getAction() == 2) {
                        ((Item)holder).itemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
                    } else {
                        ((Item)holder).itemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                    }
                    return false;
                });
            }
        } else {
            CreateLocationBean bean = data.get(position);
            Item item = (Item) holder;
            item.name.setText(bean.getName());
            item.infor.setVisibility(View.GONE);
            item.itemRoot.setOnClickListener(view -> {
                if(((BaseActivity)context).clickNext()) {
                    onClick.linsetne(bean);
                }
            });
            item.itemRoot.setOnTouchListener((view, motionEvent) -> {
                if(motionEvent.getAction() == 2) {
                    ((Item)holder).itemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
                } else {
                    ((Item)holder).itemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
                }
                return false;
            });
        }
    }

    /**
     * Sets the flag without calling notify, so call it before the adapter is attached or follow it
     * with notifyDataSetChanged.
     */
    public void setIsOpenDefault(boolean is) {
        this.isOpenDefault = is;
    }

    @Override
    public int getItemCount() {
        if(isOpenDefault) return data.size() + 1;
        return data.size();
    }

    /**
     * Caches the name, detail and root views found in item_location_2 so binding does not look
     * them up again.
     */
    class Item extends RecyclerView.ViewHolder {

        TextView name;
        TextView infor;
        ConstraintLayout itemRoot;

        Item(View item) {
            super(item);
            name = item.findViewById(R.id.name);
            infor = item.findViewById(R.id.infor);
            itemRoot = item.findViewById(R.id.itemRoot);
        }
    }

    public void setOnClick(LocationRecyclerViewAdapter2.onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        void linsetne(CreateLocationBean bean);
    }
}
