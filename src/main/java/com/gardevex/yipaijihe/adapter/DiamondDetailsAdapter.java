/*
 * Lists diamond ledger entries, appended page by page through addData and emptied by clearData.
 * Each row maps the bizType code to a label and formats the timestamp. It shows the amount with "+
 * " for incOrExpType "1" or "- " for "2". Binding the last row calls methodCallBack.getMore so the
 * owner can load another page.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.DiamondDetailsBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class DiamondDetailsAdapter extends RecyclerView.Adapter<DiamondDetailsAdapter.Holder> {
    private Context context;
    private List<DiamondDetailsBean.DataBean> data;

    public DiamondDetailsAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public DiamondDetailsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diamond_details, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiamondDetailsAdapter.Holder holder, int pos) {
        DiamondDetailsBean.DataBean dataBean = data.get(pos);
        String type = "";
        // getBizType must not be null, because a switch on a null String throws
        // NullPointerException; codes outside "1" to "7" leave the title empty.
        switch (dataBean.getBizType()) {
            case "1":
                type = "钻石充值";
                break;
            case "2":
                type = "每日奖励";
                break;
            case "3":
                type = "文字聊天";
                break;
            case "4":
                type = "语音通话";
                break;
            case "5":
                type = "视频通话";
                break;
            case "6":
                type = "积分提现";
                break;
            case "7":
                type = "礼物";
                break;
        }
        holder.title.setText(type);
        holder.time.setText(TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", dataBean.getTimestamp()));
        // The same null rule holds for getIncOrExpType, and values other than "1" and "2" leave
        // num as it was set before.
        switch (dataBean.getIncOrExpType()){
            case "1":
                holder.num.setText("+ "+dataBean.getDiamondNum());
                break;

            case "2":
                holder.num.setText("- "+dataBean.getDiamondNum());
                break;
        }

        // With 20 entries, binding position 19 requests more; methodCallBack must be set before
        // any last row is bound.
        if(pos == data.size()-1){
            methodCallBack.getMore();
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Calls notifyDataSetChanged so the view shows the empty list at once.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<DiamondDetailsBean.DataBean> mData) {
        // An empty page is ignored and causes no rebind.
        if(mData.size()!=0) {
            data.addAll(mData);
            notifyDataSetChanged();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView time, title, num;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            num = itemView.findViewById(R.id.num);
        }
    }

    /**
     * Set through setMethodCallBack and read every time the last row binds.
     */
    private methodCallBack methodCallBack;

    public void setMethodCallBack(DiamondDetailsAdapter.methodCallBack methodCallBack) {
        this.methodCallBack = methodCallBack;
    }

    /**
     * Because getMore has a default body, this interface has no abstract method and cannot be a
     * lambda target; an anonymous class overriding getMore is needed to react.
     */
    public interface methodCallBack {
        default void getMore() {
        }
    }
}
