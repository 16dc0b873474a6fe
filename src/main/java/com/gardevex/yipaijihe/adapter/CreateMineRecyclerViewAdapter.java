/*
 * Holds the labels a user has chosen and shows each one as a chip with a remove button. Tapping a
 * chip's lableX reports the label to the callback set through setOnClickCallBack, then deletes it
 * from the list and redraws. addData, addAllData and removeData let outside code change the same
 * list, and getData returns that live list. Every change triggers a full notifyDataSetChanged.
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

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.CreateLableBean;

import java.util.List;

public class CreateMineRecyclerViewAdapter extends RecyclerView.Adapter<CreateMineRecyclerViewAdapter.MyHolder> {
    private Context context;
    private List<CreateLableBean.DataBean> data;
    private onClickCallBack onClickCallBack;

    public CreateMineRecyclerViewAdapter(Context context, List<CreateLableBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_lable, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.lable.setText(data.get(position).getLabelName());
        holder.lableX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time,
                // because earlier removals shift rows. A holder with no position, or one past the
                // end, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= data.size()) {
                    return;
                }
                // The callback receives the label before it leaves the list.
                onClickCallBack.onClick(data.get(pos));
                data.remove(pos);
                notifyDataSetChanged();
            }
        });
    }


    public void setOnClickCallBack(onClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    public List<CreateLableBean.DataBean> getData() {
        return data;
    }

    public void addData(CreateLableBean.DataBean bean) {
        data.add(bean);
        notifyDataSetChanged();
    }

    public void addAllData(List<CreateLableBean.DataBean> bean) {
        data.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first label whose id matches. If none matches, the list is unchanged but
     * the rows still redraw.
     */
    public void removeData(CreateLableBean.DataBean bean) {
        int labelId = bean.getId();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == labelId) {
                data.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView lable;
        ImageView lableX;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            lable = itemView.findViewById(R.id.lable);
            lableX = itemView.findViewById(R.id.lableX);
        }
    }

    public interface onClickCallBack {
        void onClick(CreateLableBean.DataBean bean);
    }
}
