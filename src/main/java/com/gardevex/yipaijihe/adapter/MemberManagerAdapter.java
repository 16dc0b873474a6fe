/*
 * Lists members with avatars loaded by Glide from each JoinUserBean's head URL, and fixed
 * placeholder text for the name and info lines. The constructor copies the given list once into
 * ListBean wrappers, so later changes to the caller's list do not change the row count. checkUser
 * shows or hides the check icon on every row and redraws the list. The divider line is hidden on
 * the first row.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<JoinUserBean> data2;
    /**
     * These wrappers are built once in the constructor, and their size is the item count.
     */
    private List<ListBean> data;

    /**
     * True hides the check icons, so rows start with no check mark.
     */
    private boolean isGone = true;

    public MemberManagerAdapter(Context context, List<JoinUserBean> data) {
        this.context = context;
        this.data2 = data;
        this.data = new ArrayList<>();
        // Every member starts with status false; binding never reads this flag.
        for(int i =0;i < data.size();i++){
            this.data.add(new ListBean(false,data.get(i)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_member,parent,false);
        return new Item(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context)
                .asBitmap()
                .load(data.get(position).getJoinUserBean().getHeadUrl())
                .into(((Item)holder).head);
        ((Item)holder).name.setText("Not provided in the background");
        ((Item)holder).infor.setText("Not provided in the background");
        ((Item)holder).listItem.setOnClickListener(view -> {

        });

        // Visibility is set both ways on every bind, so recycled rows do not keep a stale check
        // icon.
        if(isGone) {
            ((Item)holder).checked.setVisibility(View.GONE);
        } else {
            ((Item)holder).checked.setVisibility(View.VISIBLE);
        }

        // The first row has no divider, so the list does not start with a separator line.
        if(position == 0) {
            ((Item)holder).line.setVisibility(View.GONE);
        } else {
            ((Item)holder).line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 管理
    public void checkUser(boolean isGone) {
        // For example, checkUser(false) shows the icons on all rows; notifyDataSetChanged rebinds
        // rows already on screen so they update too.
        this.isGone = isGone;
        notifyDataSetChanged();
    }

    class Item extends RecyclerView.ViewHolder {

        LinearLayout listItem;
        ImageView checked;
        CircleImageView head;
        TextView name;
        TextView infor;
        View line;

        public Item(View item) {
            super(item);
            listItem = item.findViewById(R.id.listItem);
            checked = item.findViewById(R.id.checked);

            head = item.findViewById(R.id.head);
            name = item.findViewById(R.id.name);
            infor = item.findViewById(R.id.infor);
            line = item.findViewById(R.id.line);
        }
    }


    /**
     * Pairs a member with a boolean status flag that starts false.
     */
    class ListBean {

        private boolean status;
        private JoinUserBean joinUserBean;

        ListBean(boolean status,JoinUserBean joinUserBean) {
            this.status = status;
            this.joinUserBean = joinUserBean;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        JoinUserBean getJoinUserBean() {
            return joinUserBean;
        }

        public void setJoinUserBean(JoinUserBean joinUserBean) {
            this.joinUserBean = joinUserBean;
        }
    }
}
