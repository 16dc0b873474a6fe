/*
 * Renders friend rows with a circular header image loaded through Glide, the friend's name and an
 * activity text. A tap on a row's layout is reported to an onClick listener with that friend's id
 * and name. The list given to the constructor is held by reference and has no setter, so rows
 * change only when the caller edits that list and notifies the adapter.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.FriendListBean;
import com.gardevex.yipaijihe.view.CircleImageView;

import java.util.List;

public class FriendListRrecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<FriendListBean> data;

    public FriendListRrecyclerviewAdapter(Context context, List<FriendListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friends, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // asBitmap makes Glide decode the header as a still bitmap, so an animated image shows a
        // single frame.
        Glide.with(context).asBitmap().load(data.get(position).getHeader()).into(((Item) holder).friendHeader);

        ((Item) holder).friendName.setText(data.get(position).getName());
        ((Item) holder).aboutActivity.setText(data.get(position).getAboutActivity());

        ((Item) holder).friendsLayout.setOnClickListener(v -> onClick.onClick(data.get(position).getId(), data.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item extends RecyclerView.ViewHolder {

        CircleImageView friendHeader;

        TextView friendName, aboutActivity;

        LinearLayout friendsLayout;

        Item(View view) {
            super(view);
            friendHeader = view.findViewById(R.id.friendHeader);
            friendName = view.findViewById(R.id.friendName);
            aboutActivity = view.findViewById(R.id.aboutActivity);
            friendsLayout = view.findViewById(R.id.friendsLayout);
        }
    }


    /**
     * This field is read when a row is tapped, not when it is bound, so the listener can be set
     * after rows are already shown.
     */
    private FriendListRrecyclerviewAdapter.onClick onClick;

    public void setOnClickListener(FriendListRrecyclerviewAdapter.onClick onclick) {
        onClick = onclick;
    }

    public interface onClick {
        void onClick(String friendId, String friendName);
    }
}
