/*
 * Lists members with avatar and name and offers a selection mode for removing some of them. Until
 * openManager is called, tapping a row calls clickNext on the hosting BaseActivity; after it, the
 * select icon shows and taps toggle each bean's select flag. getSelectedData collects the selected
 * user ids, and deleteUser takes such ids and removes the matching rows before a single redraw.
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
import com.gardevex.yipaijihe.bean.ProApplicationBean2;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrgManagerRecyclerViewAdapter extends RecyclerView.Adapter<OrgManagerRecyclerViewAdapter.MyHolder> {
    private Context context;
    private List<ProApplicationBean2.DataBean> data;
    /**
     * Switched on by openManager; nothing in the adapter switches it off again.
     */
    private boolean isOpenSelect = false;

    public OrgManagerRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_org_manager, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Glide.with(context).load(data.get(position).getHeadUrl()).into(holder.face);
        holder.name.setText(data.get(position).getUserName());

        if (!isOpenSelect) {
            holder.selectView.setVisibility(View.GONE);
        } else {
            holder.selectView.setVisibility(View.VISIBLE);

        }
        // The icon is chosen even while hidden, so it is already correct when openManager reveals
        // it.
        if (data.get(position).isSelect()) {
            holder.selectView.setImageResource(R.mipmap.org_manager_d);
        } else {
            holder.selectView.setImageResource(R.mipmap.org_manager_n);
        }

        holder.itemView.setOnClickListener(v -> {
            if (!isOpenSelect) {
                ((BaseActivity)context).clickNext();
            } else {
                if (data.get(position).isSelect()) {
                    data.get(position).setSelect(false);
                } else {
                    data.get(position).setSelect(true);
                }

                notifyDataSetChanged();
            }
        });
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView selectView, face;
        TextView name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.selectView);
            face = itemView.findViewById(R.id.face);
            name = itemView.findViewById(R.id.name);
        }
    }
    public List<String> getSelectedData() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                list.add(data.get(i).getUserId());
            }
        }

        return list;
    }
    /**
     * Removes each id in turn and redraws once after all removals; an id with no matching row is
     * skipped.
     */
    public void deleteUser(List<String> data) {

        for (int i = 0; i < data.size(); i++) {
            removeData(data.get(i));
        }

        notifyDataSetChanged();
    }

    /**
     * Deletes only the first row whose user id matches and returns at once, before later indexes
     * shift, so duplicates of an id need one call each.
     */
    public void removeData(String userId) {
        for (int i = 0; i < this.data.size(); i++) {
            if (userId.equals(this.data.get(i).getUserId())) {
                this.data.remove(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    public void openManager() {
        isOpenSelect = true;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use, appends the page and redraws; the page itself must not be
     * null.
     */
    public void addData(List<ProApplicationBean2.DataBean> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        this.data.addAll(data);

        notifyDataSetChanged();

    }
}
