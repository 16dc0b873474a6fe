/*
 * Shows report images followed by one "add" slot. Positions below data.size() bind an image with a
 * remove button. The position equal to data.size() binds the add button. getItemCount caps the
 * rows at four, so the add slot appears only while there are three or fewer images. Taps are
 * forwarded to the onClick listener, which must be set through setOnClickListener before any tap.
 * addData and deleteImg change the shared list and refresh the rows.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.ReportActivityModle;

import java.util.List;

public class ReportImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list itself, and addData, deleteImg and getData all work on it
     * directly.
     */
    private List<ReportActivityModle.ReportImg> data;
    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;
    private onClick onClickListener;

    public ReportImgAdapter(Context context, List<ReportActivityModle.ReportImg> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.itme_report_1, parent, false);
                viewHolder = new Item1(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.itme_report_2, parent, false);
                viewHolder = new Item2(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item1 is the add slot and Item2 is an image row; the lambdas pass on the position
        // captured at bind time.
        if (holder instanceof Item1) {
            ((Item1) holder).add.setOnClickListener(v -> onClickListener.addOnClick(v, position));
        } else if (holder instanceof Item2) {
            String imgUrl = data.get(position).getImgUrl();
            Glide.with(context).asBitmap().load(imgUrl).into(((Item2) holder).img);
            ((Item2) holder).remove.setOnClickListener(v -> onClickListener.delImgOnClick(v, data, position));
            ((Item2) holder).img.setOnClickListener(v -> onClickListener.imgOnClick(v, data, position));
        }
    }

    // The slot after the last image is the "add" button
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == data.size()) {
            type = ITEMONE;
        } else {
            type = ITEMTWO;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Example: two images give 3 rows, with add at position 2. Three images give 4 rows, with
        // add at position 3. Four or more images give 4 rows that are all images, so no add slot
        // is shown.
        if (data.size() <= 3) {
            return data.size() + 1;
        }
        return 4;
    }

    class Item1 extends RecyclerView.ViewHolder {
        ImageView add;

        public Item1(View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.add);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        ImageView img, remove;

        public Item2(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            remove = itemView.findViewById(R.id.remove);
        }
    }

    public interface onClick {
        void addOnClick(View v, int position);

        void delImgOnClick(View v, List<ReportActivityModle.ReportImg> data, int position);

        void imgOnClick(View v, List<ReportActivityModle.ReportImg> data, int position);
    }

    public void setOnClickListener(onClick click) {
        this.onClickListener = click;
    }

    /**
     * Wraps each URL in a ReportImg and appends it without checking the count; entries past the
     * fourth stay in the list but fall outside getItemCount.
     */
    public void addData(List<String> imgs) {
        for (int i = 0; i < imgs.size(); i++) {
            data.add(new ReportActivityModle.ReportImg(imgs.get(i)));
        }
        notifyDataSetChanged();
    }

    public void deleteImg(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one keep the position captured by their click lambdas until they
        // are rebound. The full refresh 500 ms later rebinds them after the removal animation has
        // had time to run.
        new Handler().postDelayed(() -> {
            notifyDataSetChanged();
        }, 500);
    }

    public List<ReportActivityModle.ReportImg> getData() {
        return data;
    }
}
