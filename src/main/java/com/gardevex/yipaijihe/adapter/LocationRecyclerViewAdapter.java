/*
 * Lists AMap input Tip suggestions, each row showing the tip name and, when present, its address.
 * Tapping a row passes the address to the callback set with setOnClick, or the name when the
 * address is empty. While a finger moves over a row it is painted gray, and it turns white again
 * on any other touch action.
 */
package com.gardevex.yipaijihe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class LocationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Tip> data;

    /**
     * Must be set through setOnClick before a row is tapped, otherwise the tap throws a
     * NullPointerException.
     */
    private onClick onClick;

    public LocationRecyclerViewAdapter(Context context, List<Tip> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_2, parent, false);
        return new LocationRecyclerViewAdapter.Item(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        Item item = (Item) holder;
        item.name.setText(data.get(i).getName());
        // An empty address hides the second line with GONE, so the row takes no space for it.
        if (!data.get(i).getAddress().equals("")) {
            item.infor.setText(data.get(i).getAddress());
            item.infor.setVisibility(View.VISIBLE);
        } else {
            item.infor.setVisibility(View.GONE);
        }
        // The lambda captures the position i from bind time; it is read again when the tap
        // happens.
        item.itemRoot.setOnClickListener(v -> {
            // Casts the context, so the adapter must be created with a BaseActivity; a tap goes on
            // only when clickNext() returns true.
            if (((BaseActivity) context).clickNext()) {
                if (!data.get(i).getAddress().equals("")) {
                    onClick.linsetne(data.get(i).getAddress());
                } else {
                    onClick.linsetne(data.get(i).getName());
                }
            }
        });


        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap.
        item.itemRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                ((Item) holder).itemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
            } else {
                ((Item) holder).itemRoot.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list without notifying; the caller has to refresh the adapter.
     */
    public void setData(List<Tip> data) {
        this.data = data;
    }


    public void setOnClick(LocationRecyclerViewAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    class Item extends RecyclerView.ViewHolder {

        TextView name, infor;
        ConstraintLayout itemRoot;

        Item(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            infor = itemView.findViewById(R.id.infor);
            itemRoot = itemView.findViewById(R.id.item_root);

        }
    }

    public interface onClick {
        void linsetne(String address);
    }
}
