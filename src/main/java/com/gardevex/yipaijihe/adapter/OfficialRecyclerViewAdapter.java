/*
 * Renders official messages in three layouts chosen by their messageType string. getItemViewType
 * maps type "1" to a picture notice, types "2", "3", "8", "9", "10" and "11" to a review-result
 * notice, and any other type to an empty holder. onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it by checking the holder class. Messages arrive in pages through
 * addData, which appends to a list the adapter owns.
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
import com.gardevex.yipaijihe.bean.OfficialMessageBean;

import java.util.ArrayList;
import java.util.List;

public class OfficialRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor and changed only by addData, so it is never null.
     */
    private List<OfficialMessageBean.DataBean> data;

    public OfficialRecyclerViewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Example: "9" falls into the grouped cases and yields 2, while "4" yields 3. The type must
     * not be null, since a switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        switch (data.get(position).getMessageType()) {
            case "1": {
                return 1;
            }
            case "2":
            case "3":
            case "8":
            case "9":
            case "10":
            case "11": {
                return 2;
            }
            default: {
                return 3;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside 1 to 3, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_official1, parent, false);
                holder = new Item1(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_official2, parent, false);
                holder = new Item2(view);
                break;
            }
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_official3, parent, false);
                holder = new Item3(view);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OfficialMessageBean.DataBean bean = data.get(position);

        // Item3 holders match neither branch and have nothing bound.
        if (holder instanceof Item1) {
            Item1 item1 = (Item1) holder;
            Glide.with(context).load(bean.getImgUrl()).into(item1.topRadiusImageView);
            // Only a URL equal to "" hides the image view; any other value, null included, leaves
            // it visible.
            if ("".equals(bean.getImgUrl())) {
                item1.topRadiusImageView.setVisibility(View.GONE);
            } else {
                item1.topRadiusImageView.setVisibility(View.VISIBLE);
            }
            item1.title.setText(bean.getTitle());
            item1.info.setText(bean.getSubTitle());
        } else if (holder instanceof Item2) {
            Item2 item2 = (Item2) holder;

            // These empty defaults would apply only to a type outside the six cases, which
            // getItemViewType keeps out of Item2.
            String status = "";
            String item = "";
            // Types "2", "3" and "10" concern an activity (活动) and "8", "9" and "11" a scene (场景);
            // "2" and "8" are still under review, "3" and "9" passed, "10" and "11" failed, and
            // each state gets its own status icon.
            switch (bean.getMessageType()) {
                case "2": {
                    item = "活动";
                    status = "后台审核中";
                    item2.passStatusImg.setImageResource(R.mipmap.examine);
                    break;
                }
                case "8": {
                    item = "场景";
                    status = "后台审核中";
                    item2.passStatusImg.setImageResource(R.mipmap.examine);
                    break;
                }
                case "3": {
                    item = "活动";
                    status = "审核已经通过,快去寻找小伙伴吧";
                    item2.passStatusImg.setImageResource(R.mipmap.pass);
                    break;
                }
                case "9": {
                    item = "场景";
                    status = "审核已经通过,快去寻找小伙伴吧";
                    item2.passStatusImg.setImageResource(R.mipmap.pass);
                    break;
                }
                case "10": {
                    item = "活动";
                    status = "审核未通过,您可以修改后再次发起";
                    item2.passStatusImg.setImageResource(R.mipmap.nopass);
                    break;
                }
                case "11": {
                    item = "场景";
                    status = "审核未通过,您可以修改后再次发起";
                    item2.passStatusImg.setImageResource(R.mipmap.nopass);
                    break;
                }
            }

            item2.status.setText(status);
            // Example: type "3" gives the heading 活动审核通知 and the line 您提交的活动, with the message
            // title below.
            item2.title.setText(item + "审核通知");
            item2.title2.setText("您提交的" + item);
            item2.infor.setText(bean.getTitle());
            Glide.with(context).load(bean.getImgUrl()).into(item2.img);
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return 0;
        }
    }

    class Item1 extends RecyclerView.ViewHolder {
        ImageView topRadiusImageView;
        TextView title, info;

        public Item1(@NonNull View itemView) {
            super(itemView);
            topRadiusImageView = itemView.findViewById(R.id.topRadiusImageView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
        }
    }

    class Item2 extends RecyclerView.ViewHolder {
        TextView time, title, title2, infor, status;
        ImageView img, passStatusImg;

        public Item2(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
            title2 = itemView.findViewById(R.id.title2);
            infor = itemView.findViewById(R.id.infor);
            status = itemView.findViewById(R.id.status);
            passStatusImg = itemView.findViewById(R.id.passStatusImg);
        }
    }

    class Item3 extends RecyclerView.ViewHolder {
        public Item3(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Appends one page of messages and redraws the whole list; a null or empty page is ignored
     * with no redraw.
     */
    public void addData(List<OfficialMessageBean.DataBean> data) {
        if (data == null || data.size() == 0) {
            return;
        } else {
            this.data.addAll(data);

            notifyDataSetChanged();
        }
    }
}
