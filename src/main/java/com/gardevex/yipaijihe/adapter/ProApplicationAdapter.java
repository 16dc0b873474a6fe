/*
 * Shows join requests, choosing a row layout from each entry's status and binding the requester's
 * avatar and a bolded reason label into it. getItemViewType maps "wait" to ITEMONE, "pass" to
 * ITEMTWO and anything else to ITEMTHREE, and onCreateViewHolder inflates the matching layout.
 * Only the ITEMONE row wires pass and refuse buttons. Each tap is reported to the listener set
 * through setOnClickListener, together with the entry's JoinUserBean and position.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.JoinUserBean;
import com.gardevex.yipaijihe.bean.ProApplicationBean;
import com.gardevex.yipaijihe.utils.GlideTool;
import com.thirdgoddess.tnt.view.DipPx;

import java.util.List;

public class ProApplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;
    private static final int ITEMTHREE = 3;
    private Context context;
    /**
     * Held by reference, and its indexes equal adapter positions.
     */
    private List<ProApplicationBean> data;
    /**
     * Must be set before any tap, since every click lambda calls it directly.
     */
    private onClick onClickListener;

    public ProApplicationAdapter(Context context, List<ProApplicationBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // ITEMTHREE inflates its own layout but wraps it in Item2 as well, so those rows bind
        // through the Item2 branch and need the view ids that Item2 looks up.
        switch (viewType) {
            case ITEMONE:
                holder = new Item1(LayoutInflater.from(context).inflate(R.layout.item_proapplication1, parent, false));
                break;
            case ITEMTWO:
                holder = new Item2(LayoutInflater.from(context).inflate(R.layout.item_proapplication2, parent, false));
                break;
            case ITEMTHREE:
                holder = new Item2(LayoutInflater.from(context).inflate(R.layout.item_proapplication3, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1) {
            // GlideRadius receives the avatar URL, the target view, and 36 dp converted to pixels
            // for this device.
            GlideTool.GlideRadius(context, data.get(position).getJoinUserBean().getHeadUrl(), ((Item1) holder).head, DipPx.dipGoPx(context, 36));
            SpannableString s = new SpannableString("申请理由：" + data.get(position).getJoinUserBean().getReason());
            // The bold span covers characters 0 to 5, which is exactly the five-character label in
            // front of the reason. EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text
            // inserted at either edge.
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Item1) holder).infor.setText(s);
            ((Item1) holder).name.setText("Name");
            ((Item1) holder).time.setText("Time");
            ((Item1) holder).head.setOnClickListener(view -> onClickListener.onClickHead(data.get(position).getJoinUserBean(),position));
            ((Item1) holder).pass.setOnClickListener(view -> onClickListener.onClickPass(data.get(position).getJoinUserBean(),position));
            ((Item1) holder).refuse.setOnClickListener(view -> onClickListener.onClickRefuse(data.get(position).getJoinUserBean(),position));
        } else if (holder instanceof Item2) {
            // Same avatar, reason, name and time binding as the ITEMONE row, but only the avatar
            // is clickable.
            GlideTool.GlideRadius(context, data.get(position).getJoinUserBean().getHeadUrl(), ((Item2) holder).head, DipPx.dipGoPx(context, 36));
            SpannableString s = new SpannableString("申请理由：" + data.get(position).getJoinUserBean().getReason());
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Item2) holder).infor.setText(s);
            ((Item2) holder).name.setText("Name");
            ((Item2) holder).time.setText("Time");
            ((Item2) holder).head.setOnClickListener(view -> onClickListener.onClickHead(data.get(position).getJoinUserBean(),position));


        } else if (holder instanceof Item3) {
            GlideTool.GlideRadius(context, data.get(position).getJoinUserBean().getHeadUrl(), ((Item3) holder).head, DipPx.dipGoPx(context, 36));
            SpannableString s = new SpannableString("申请理由：" + data.get(position).getJoinUserBean().getReason());
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Item3) holder).infor.setText(s);
            ((Item3) holder).name.setText("Name");
            ((Item3) holder).time.setText("Time");
            ((Item3) holder).head.setOnClickListener(view -> onClickListener.onClickHead(data.get(position).getJoinUserBean(),position));
        }
    }

    public void setOnClickListener(onClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Tap callbacks. Each one receives the entry's JoinUserBean and the adapter position captured
     * when the row was bound.
     */
    public interface onClick {
        void onClickHead(JoinUserBean joinUserBean, int i);
        void onClickPass(JoinUserBean joinUserBean, int i);
        void onClickRefuse(JoinUserBean joinUserBean, int i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry needs a non-null status, because equals is called on it directly.
        if (data.get(position).getStatus().equals("pass")) {
            return ITEMTWO;
        } else if (data.get(position).getStatus().equals("wait")) {
            return ITEMONE;
        }
        return ITEMTHREE;
    }

    /**
     * Holder for "wait" rows, including the pass and refuse buttons.
     */
    class Item1 extends RecyclerView.ViewHolder {
        TextView pass;
        TextView refuse;
        ImageView head;
        TextView name, time, infor;

        Item1(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            infor = view.findViewById(R.id.infor);
            pass = view.findViewById(R.id.pass);
            refuse = view.findViewById(R.id.refuse);
        }
    }

    /**
     * Holder built for every status other than "wait".
     */
    class Item2 extends RecyclerView.ViewHolder {
        TextView status;
        ImageView head;
        TextView name, time, infor;

        Item2(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            infor = view.findViewById(R.id.infor);
            status = view.findViewById(R.id.status);
        }
    }

    class Item3 extends RecyclerView.ViewHolder {
        TextView status;
        ImageView head;
        TextView name, time, infor;

        Item3(View view) {
            super(view);
            head = view.findViewById(R.id.head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            infor = view.findViewById(R.id.infor);
            status = view.findViewById(R.id.status);
        }
    }
}
