/*
 * Lists point packages as rows of point amount and price, and passes the tapped IntegralBean to
 * the onClick listener. Each tap is first checked through the hosting BaseActivity's clickNext, so
 * the context must be a BaseActivity. A tap reaches the listener only when clickNext returns true.
 * Rows are added only through addData.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.IntegralBean;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecyclerViewAdapter extends RecyclerView.Adapter<IntegralRecyclerViewAdapter.Holder> {

    private Context context;

    private List<IntegralBean> data;//数据源

    public IntegralRecyclerViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        IntegralBean integralBean = data.get(position);

        // For example, a bean with num 100 and money 6 shows "100积分" and "¥ 6".
        holder.message.setText(integralBean.getNum() + "积分");
        holder.money.setText("¥ " + integralBean.getMoney());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast happens at tap time, not at bind time, so rows display with any context
                // and the BaseActivity requirement applies only once a row is tapped.
                if (((BaseActivity) context).clickNext()) {
                    onClick.onClick(integralBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView message;
        TextView money;

        public Holder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.message);
            money = itemView.findViewById(R.id.money);
        }
    }

    public void setOnItemClickListener(IntegralRecyclerViewAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    private IntegralRecyclerViewAdapter.onClick onClick;

    public interface onClick {
        void onClick(IntegralBean integralBean);
    }

    public void addData(List<IntegralBean> integralBeanList) {
        // An empty list returns early without a rebind, and existing rows stay as they are.
        if (integralBeanList.size() == 0) {
            return;
        }

        data.addAll(integralBeanList);
        notifyDataSetChanged();
    }
}
