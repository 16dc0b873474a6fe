/*
 * Renders participants as avatar images in a RecyclerView and reports a tap on an avatar to a
 * listener as that participant's id. onBindViewHolder loads each JoinUserBean's head URL through
 * GlideTool with a rounded-corner radius, then attaches a click handler that calls the onClick
 * callback. The callback must be set through setOnClilckListener before the user taps, because the
 * handler calls it without a null check.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.utils.GlideTool;
import com.thirdgoddess.tnt.view.DipPx;

import java.util.List;

public class ActivityUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<JoinUserBean> data;
    private onClick onClick;

    public ActivityUserListAdapter(Context context, List<JoinUserBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_user, parent, false);
        return new Item1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // DipPx.dipGoPx converts 36 dp to pixels for the current screen density before the value
        // is passed as the radius.
        GlideTool.GlideRadius(context, data.get(position).getHeadUrl(), ((Item1) holder).head,
                DipPx.dipGoPx(context, 36));

        ((Item1) holder).head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up from data when the tap happens, using the position captured
                // at bind time.
                onClick.onClick(data.get(position).getId());
            }
        });
    }

    public void setOnClilckListener(onClick onClilckListener) {
        onClick = onClilckListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Item1 extends RecyclerView.ViewHolder {
        ImageView head;

        Item1(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
        }
    }

    public interface onClick {
        void onClick(String id);
    }
}
