/*
 * Feeds a scene list. Position 0 is a header whose create control shows only when isMine is set,
 * and each later position p shows scene p - 1 from data. data stays null until addData receives a
 * non-empty page, and while it is null or empty a placeholder row follows the header. Taps on the
 * header and on scenes both call clickNext on the hosting BaseActivity, so the context must be
 * one.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.MineSceneBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.GpsUtil;
import com.gardevex.yipaijihe.utils.TimeetPublic;

import java.util.ArrayList;
import java.util.List;

public class MineSceneRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Null until the first non-empty addData; getItemCount and getItemViewType treat null as
     * empty.
     */
    private List<MineSceneBean.DataBean> data;

    private boolean isMine;

    public MineSceneRecyclerViewAdapter(Context context, boolean isMine) {
        this.context = context;
        this.isMine = isMine;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_org_2, parent, false);
                viewHolder = new Item1(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_scene2, parent, false);
                viewHolder = new Item2(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.empty_scene, parent, false);
                viewHolder = new Item3(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position1) {
        if (holder instanceof Item1) {
            ((Item1) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).clickNext();
                }
            });
            // The create control shows only for the owner's own list.
            if (isMine) {
                ((Item1) holder).create.setVisibility(View.VISIBLE);
            } else {
                ((Item1) holder).create.setVisibility(View.GONE);
            }

        } else if (holder instanceof Item2) {

            // The index is shifted past the header, so position 1 shows data index 0.
            MineSceneBean.DataBean resultsBean = data.get(position1 - 1);
            ((Item2) holder).name.setText(resultsBean.getTitle());
            ((Item2) holder).infor.setText(resultsBean.getSubTitle());
            ((Item2) holder).address.setText(resultsBean.getAddress());
            Glide.with(context).asBitmap().load(resultsBean.getImgUrl()).into(((Item2) holder).img);
            ((Item2) holder).type.setText(resultsBean.getLabelName());

            // The first part of lliinfo is passed where the current latitude goes and the second
            // where the longitude goes. A value without a comma or with a non-numeric part throws.
            String[] lli = resultsBean.getLliinfo().split(",");
            double distance = GpsUtil.calculateDistance(TimeetPublic.getLatitude(), TimeetPublic.getLongitude(), Double.parseDouble(lli[0]), Double.parseDouble(lli[1]));
            // Below 1000 the distance is shown in meters, truncated, so 850.7 gives 850m. From
            // 1000 up it is shown in kilometers with one decimal, so 2345 gives 2.3km, formatted
            // in the default locale.
            if (distance < 1000) {
                ((Item2) holder).distance.setText((int) distance + "m");
            } else {
                ((Item2) holder).distance.setText(String.format("%.1f", distance / 1000) + "km");
            }
            ((Item2) holder).itemView.setOnClickListener(v -> {
                ((BaseActivity) context).clickNext();
            });

        } else if (holder instanceof Item3) {


        }
    }

    @Override
    public int getItemCount() {
        // Null data still counts the header plus the placeholder.
        if (data == null) {
            return 2;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the placeholder only when there is no data; every other position after the
        // header is a scene.
        if (position == 0) {
            return 1;
        } else if (position == 1 && (data == null || data.size() == 0)) {
            return 3;
        } else {
            return 2;
        }
    }

    public void addData(List<MineSceneBean.DataBean> data) {
        // An empty page changes nothing, so addData never leaves data as an empty non-null list; a
        // null page throws.
        if (data.size() == 0) return;
        if (this.data == null) this.data = new ArrayList<>();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Header holder that exposes only the create control.
     */
    class Item1 extends RecyclerView.ViewHolder {
        TextView create;

        public Item1(View view) {
            super(view);
            create = view.findViewById(R.id.create);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView infor;
        TextView address;
        TextView distance;
        TextView type;

        public Item2(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            infor = view.findViewById(R.id.infor);
            address = view.findViewById(R.id.address);
            distance = view.findViewById(R.id.distance);
            type = view.findViewById(R.id.type);
        }
    }

    /**
     * Placeholder holder with no bound views.
     */
    class Item3 extends RecyclerView.ViewHolder {
        public Item3(View view) {
            super(view);
        }
    }
}
