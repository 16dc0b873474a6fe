/*
 * Lists report reasons as single-choice rows. Each row shows its text and a checked or unchecked
 * icon taken from the entry's status flag, with the divider hidden under the last row. Tapping a
 * row clears every status flag, sets the tapped one, refreshes all rows and then calls the onclick
 * callback. That callback carries no arguments, so the selection is recorded only in the status
 * flags of the list getData returns.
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
import com.gardevex.yipaijihe.modle.ReportActivityModle;

import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.Holder> {
    private Context context;
    private List<ReportActivityModle.ReportText> data;
    private onClickListener onClickListener;

    public ReportListAdapter(Context context, List<ReportActivityModle.ReportText> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_text, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The divider is set in both branches because holders are recycled, and a holder that last
        // showed the final row would otherwise keep its divider hidden.
        if (position == data.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.text.setText(data.get(position).getText());
        if (data.get(position).isStatus()) {
            holder.select.setImageResource(R.mipmap.checked_t);
        } else {
            holder.select.setImageResource(R.mipmap.checked);
        }
        // changeSelect runs first so the flags are already updated when the callback fires; the
        // listener is used without a null check, so it must be set before a tap.
        holder.itemView.setOnClickListener(v -> {
            changeSelect(position);
            onClickListener.onclick();
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView select;
        TextView text;
        View line;

        Holder(View itemView) {
            super(itemView);
            select = itemView.findViewById(R.id.select);
            text = itemView.findViewById(R.id.text);
            line = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clearing before setting leaves exactly one entry with status true. The full refresh is
     * needed because the previously checked row must redraw too.
     */
    private void changeSelect(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setStatus(false);
        }
        data.get(position).setStatus(true);
        notifyDataSetChanged();
    }

    public interface onClickListener {
        void onclick();
    }

    public void setOnClickListener(onClickListener click) {
        this.onClickListener = click;
    }

    public List<ReportActivityModle.ReportText> getData() {
        return data;
    }
}
