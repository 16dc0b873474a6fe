/*
 * Shows the category icons of the dating header as a grid of image-and-label cells. Each cell
 * loads its icon URL with Glide and shows its label name. A tap that passes BaseActivity.clickNext
 * goes to clickCallBack when one is set. Otherwise it opens DatingActivity with the category id
 * and label as extras.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DatingActivity;
import com.gardevex.yipaijihe.modle.DatingFragmentModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;

public class DatingTitleRecyclerVIewAdapter extends RecyclerView.Adapter<DatingTitleRecyclerVIewAdapter.Holder> {
    private Context context;
    /**
     * The caller's list is held as given, so its size decides getItemCount directly.
     */
    private List<DatingFragmentModle.IconBean.DataBean> iconData;

    public DatingTitleRecyclerVIewAdapter(Context context, List<DatingFragmentModle.IconBean.DataBean> iconData) {
        this.context = context;
        this.iconData = iconData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dating_title_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int pos) {
        Glide.with(context).load(iconData.get(pos).getIconUrl()).into(holder.icon);
        holder.title.setText(iconData.get(pos).getLabelName());
        // The click handler captures pos at bind time and reads iconData at that index when
        // tapped.
        holder.itemView.setOnClickListener(view -> {
            if (((BaseActivity) context).clickNext()) {
                // Setting a callback replaces the default navigation entirely rather than adding
                // to it.
                if (clickCallBack != null) {
                    clickCallBack.clickCallBack(view, iconData.get(pos), pos);
                }else {
                    Intent intent = new Intent(context, DatingActivity.class);
                    // The category id is sent as a string under "typeId", and the label under
                    // "title".
                    intent.putExtra("typeId", iconData.get(pos).getId() + "");
                    intent.putExtra("title", iconData.get(pos).getLabelName());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Stays null unless setItemOnClickListener is called; null selects the default navigation.
     */
    private clickCallBack clickCallBack;

    public void setItemOnClickListener(clickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface clickCallBack {
        /**
         * Receives the tapped view, its icon entry and its position.
         */
        void clickCallBack(View view, DatingFragmentModle.IconBean.DataBean dataBean, int pos);
    }
}
