/*
 * Shows special entries as image-and-title cards. The last entry uses item_special2 and all others
 * use item_special1, and both holders look up the same two view ids and bind the same fields.
 * getItemViewType picks the layout, onCreateViewHolder inflates it, and onBindViewHolder tells the
 * two holders apart with instanceof. Taps send the bound SpecialBean to the Click callback
 * registered through onClick.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.SpecialBean;
import com.gardevex.yipaijihe.view.PeripheryImageView;

import java.util.List;

public class SpecialRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SpecialBean> data;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int ITEM1 = 1;
    private static final int ITEM2 = 2;
    private Click click;

    public SpecialRecyclerViewAdapter(Context context, List<SpecialBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewHolder would stay null only for a viewType other than ITEM1 or ITEM2, and
        // getItemViewType never returns one.
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM1:
                view = LayoutInflater.from(context).inflate(R.layout.item_special1, parent, false);
                viewHolder = new Item1(view);
                break;
            case ITEM2:
                view = LayoutInflater.from(context).inflate(R.layout.item_special2, parent, false);
                viewHolder = new Item2(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two branches differ only in holder type, so any change to what is bound must be made
        // in both.
        if (holder instanceof Item1) {
            Glide.with(context).asBitmap().load(data.get(position).getImgUrl()).into(((Item1) holder).imageSpecialImg);
            ((Item1) holder).specialText.setText(data.get(position).getTitle());
            ((Item1) holder).itemView.setOnClickListener(v -> {
                // The bean is fetched at tap time using the bound position, so click must be
                // registered beforehand.
                click.onClick(data.get(position));
            });
        } else if (holder instanceof Item2) {
            Glide.with(context).asBitmap().load(data.get(position).getImgUrl()).into(((Item2) holder).imageSpecialImg);
            ((Item2) holder).specialText.setText(data.get(position).getTitle());
            ((Item2) holder).itemView.setOnClickListener(v -> {
                click.onClick(data.get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // The last item uses its own layout
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Example: with three entries, positions 0 and 1 get ITEM1 and position 2 gets ITEM2. With
        // a single entry, that entry gets ITEM2.
        if (position != data.size() - 1) {
            type = ITEM1;
        } else {
            type = ITEM2;
        }
        return type;
    }

    class Item1 extends RecyclerView.ViewHolder {
        PeripheryImageView imageSpecialImg;
        TextView specialText;

        Item1(View itemView) {
            super(itemView);
            imageSpecialImg = itemView.findViewById(R.id.imageSpecialImg);
            specialText = itemView.findViewById(R.id.specialText);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        PeripheryImageView imageSpecialImg;
        TextView specialText;

        Item2(View itemView) {
            super(itemView);
            imageSpecialImg = itemView.findViewById(R.id.imageSpecialImg);
            specialText = itemView.findViewById(R.id.specialText);
        }
    }

    public interface Click {
        void onClick(SpecialBean specialBean);
    }

    /**
     * Registers the callback used by every row rather than performing a click; a later call
     * replaces it.
     */
    public void onClick(Click click) {
        this.click = click;
    }
}
