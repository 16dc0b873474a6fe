/*
 * Shows a list of interaction notifications in a RecyclerView, using one of two row layouts
 * depending on whether the origin text starts with "img_". Image rows parse the stripped origin
 * text as a JSON array and load the first entry's thumbnail; text rows show the stripped text as
 * is. Binding maps message type codes "1" to "8" to an action label and a target phrase, renders
 * them with getHtmlText, and attaches click handlers that open a user home, a dynamic detail or a
 * program detail. Rows arrive through addData and are removed by clearData, and binding the last
 * row calls the listener's onMore so the caller can append the next page.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.InteractionBean;
import com.gardevex.yipaijihe.new_ui.DynamicDetailActivity;
import com.gardevex.yipaijihe.new_ui.ProgramDetailActivity;
import com.gardevex.yipaijihe.new_ui.bean.NewDynamicDetailBean;
import com.gardevex.yipaijihe.new_ui.model.DynamicModel;
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class InteractionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * goProgram and goDynamicDetail cast this to BaseActivity, so whenever those handlers run it
     * must be a BaseActivity.
     */
    private Context context;
    /**
     * Starts empty, grows only through addData and empties only through clearData; adapter
     * positions index straight into it.
     */
    private List<InteractionBean.DataBean> data;

    public InteractionAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Returns 1 for an origin text starting with "img_" and 2 for anything else, e.g. "img_[...]"
     * gives 1 and "text_hi" gives 2; the same test decides Holder1 or Holder2 in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        InteractionBean.DataBean dataBean = data.get(position);
        if (dataBean.getOriginText().startsWith("img_")) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Only view types 1 and 2 come from getItemViewType, so one of the two cases always sets
     * holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_interaction1, parent, false);
                holder = new Holder1(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_interaction2, parent, false);
                holder = new Holder2(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final InteractionBean.DataBean dataBean = data.get(position);

        // Filled by the message type switch and passed to getHtmlText as the orange action label
        // and the white target phrase.
        String type = "", me = "";
        if (holder instanceof Holder1) {
            Holder1 holder1 = (Holder1) holder;
            Glide.with(context).load(dataBean.getOriginHearUrl()).into(holder1.face);
            // Tapping the avatar always opens the sender's home, whatever the message type.
            holder1.face.setOnClickListener(v -> goOther(dataBean));

            // Each code picks a label, a target phrase and a row click action; unknown codes leave
            // the label empty, set the target to "了" and attach no click handler.
            switch (dataBean.getMessageType()) {
                case "1"://点击关注
                    type = "关注";
                    me = "你";
                    holder1.itemView.setOnClickListener(v -> goOther(dataBean));
                    break;
                case "2"://评论动态
                    type = "评论";
                    me = "你的动态";
                    holder1.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "3"://回复
                    type = "回复";
                    me = "你的评论";
                    holder1.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "4"://点击喜欢 活动
                    type = "赞";
                    me = "你的活动";
                    holder1.itemView.setOnClickListener(v -> {

                    });
                    break;
                case "5"://点击喜欢 动态
                    type = "赞";
                    me = "你的动态";
                    holder1.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "6"://点击喜欢 评论
                    type = "赞";
                    me = "你的回复";
                    holder1.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "7"://点击喜欢 节目
                    type = "赞";
                    me = "你的节目";
                    break;
                case "8"://报名节目
                    type = "报名";
                    me = "你的节目";
                    holder1.itemView.setOnClickListener(v -> goProgram(dataBean));
                    break;
                default:
                    type = "";
                    me = "了";
                    break;
            }

            // Removes every occurrence of the three prefixes, not just a leading one, e.g.
            // "img_[{...}]" becomes "[{...}]"; replaceAll takes a regex, but these prefixes
            // contain no special characters.
            String str = dataBean.getOriginText().replaceAll("text_", "").replaceAll("fol_", "").replaceAll("img_", "");
            try {
                // Only the first array element is used, converted back to a JSON string and mapped
                // onto Image by Gson; a JSONException is only logged and leaves the image view as
                // it was.
                JSONArray jsonArray = new JSONArray(str);
                String image = jsonArray.get(0).toString();
                Gson gson = new Gson();
                Image images = gson.fromJson(image, Image.class);
                Glide.with(context).load(images.getThumbnail().getUrl()).into(holder1.infoImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The comment type shows the user name alone in info and the comment text, after a
            // fixed prefix, in infoAdd; every other type hides infoAdd and puts the combined HTML
            // line in info.
            if (type.equals("评论")) {
                holder1.infoAdd.setVisibility(View.VISIBLE);
                holder1.info.setText(dataBean.getOriginUserName());
                holder1.infoAdd.setText("评论你：" + dataBean.getText());
            } else {
                holder1.infoAdd.setVisibility(View.GONE);
                holder1.info.setText(getHtmlText(dataBean.getOriginUserName(), type, me));
            }
        } else {
            // Text rows run the same type mapping, except that code "7" also opens the program
            // detail here.
            Holder2 holder2 = (Holder2) holder;
            Glide.with(context).load(dataBean.getOriginHearUrl()).into(holder2.face);
            holder2.face.setOnClickListener(v -> goOther(dataBean));
            switch (dataBean.getMessageType()) {
                case "1"://点击关注
                    type = "关注";
                    me = "你";
                    holder2.itemView.setOnClickListener(v -> goOther(dataBean));
                    break;
                case "2"://评论动态
                    type = "评论";
                    me = "你的动态";
                    holder2.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "3"://回复
                    type = "回复";
                    me = "你的评论";
                    holder2.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "4"://点击喜欢 活动
                    type = "赞";
                    me = "你的活动";
                    holder2.itemView.setOnClickListener(v -> {

                    });
                    break;
                case "5"://点击喜欢 动态
                    type = "赞";
                    me = "你的动态";
                    holder2.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "6"://点击喜欢 评论
                    type = "赞";
                    me = "你的回复";
                    holder2.itemView.setOnClickListener(v -> goDynamicDetail(dataBean));
                    break;
                case "7"://点击喜欢 节目
                    type = "赞";
                    me = "你的节目";
                    holder2.itemView.setOnClickListener(v -> goProgram(dataBean));
                    break;
                case "8"://报名节目
                    type = "报名";
                    me = "你的节目";
                    holder2.itemView.setOnClickListener(v -> goProgram(dataBean));
                    break;
                default:
                    type = "";
                    me = "了";
                    break;
            }

            // infoAdd is shown only for codes "2" and "5", the two cases whose target phrase is
            // the dynamic one; its text is not set anywhere in this adapter.
            if (me.equals("你的动态")) {
                holder2.infoAdd.setVisibility(View.VISIBLE);
            } else {
                holder2.infoAdd.setVisibility(View.GONE);
            }
            holder2.info.setText(getHtmlText(dataBean.getOriginUserName(), type, me));

            String str = dataBean.getOriginText().replaceAll("text_", "").replaceAll("fol_", "").replaceAll("img_", "");
            // The text row shows the origin text with the prefixes removed, without any JSON
            // parsing.
            holder2.infoText.setText(str);
        }
        // Paging trigger: runs each time the last position is bound, so it can fire again for the
        // same row after a full refresh.
        if (onMoreListener != null) {
            if (data.size() != 0 && position == data.size() - 1) {
                onMoreListener.onMore();
            }
        }
    }

    /**
     * Opens the home page of the notification's userId through ToActivityUtils, passing null as
     * the second argument.
     */
    private void goOther(InteractionBean.DataBean dataBean) {
        ToActivityUtils utils = new ToActivityUtils(context);
        utils.toOtherHome(dataBean.getUserId(), null);
    }

    /**
     * Proceeds only when clickNext returns true; programId comes from the origin type id and
     * timelineId from the current activity's getUserId_2.
     */
    private void goProgram(InteractionBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, ProgramDetailActivity.class);
            intent.putExtra("programId", dataBean.getOriginTypeId());
            intent.putExtra("timelineId", ((BaseActivity) context).getUserId_2());
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the dynamic detail first and starts DynamicDetailActivity only from the success
     * callback, passing the ids rather than the fetched bean; a deleted dynamic instead routes its
     * message to onMoreListener.onToast.
     */
    private void goDynamicDetail(InteractionBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            new DynamicModel(context).getDynamicDetailData(dataBean.getDynamicId(), dataBean.getUserId(), new DynamicModel.DynamicDetailedCallback() {

                @Override
                public void dynamicDetailedCall(NewDynamicDetailBean.DataBean dataBean1) {
                    Intent intent = new Intent(context, DynamicDetailActivity.class);
                    intent.putExtra("dynamicId", dataBean.getDynamicId());
                    intent.putExtra("publisher_id", dataBean.getUserId());
                    context.startActivity(intent);
                }

                @Override
                public void dynamicDel(String msg) {
                    onMoreListener.onToast(msg);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null or empty list is ignored; otherwise rows are appended after the existing ones and the
     * whole list is refreshed.
     */
    public void addData(List<InteractionBean.DataBean> effect_data) {
        if (effect_data == null || effect_data.size() == 0) {
            return;
        }
        this.data.addAll(effect_data);
        notifyDataSetChanged();
    }

    /**
     * Used before reloading from the first page; the full refresh removes every row.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Text row holder from item_interaction2, with views looked up once per created view.
     */
    class Holder2 extends RecyclerView.ViewHolder {
        CircleImageView face;
        TextView info;
        TextView infoText;
        TextView infoAdd;

        public Holder2(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            info = itemView.findViewById(R.id.info);
            infoText = itemView.findViewById(R.id.infoText);
            infoAdd = itemView.findViewById(R.id.infoAdd);
        }
    }

    /**
     * Image row holder from item_interaction1; infoImage receives the parsed thumbnail.
     */
    class Holder1 extends RecyclerView.ViewHolder {
        CircleImageView face;
        TextView info;
        ImageView infoImage;
        TextView infoAdd;

        public Holder1(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            info = itemView.findViewById(R.id.info);
            infoImage = itemView.findViewById(R.id.infoImage);
            infoAdd = itemView.findViewById(R.id.infoAdd);
        }
    }

    /**
     * Builds three font spans: name in white, the action label in orange with a space on each
     * side, and the target phrase in white, e.g. name "A", label L and target T read "A L T";
     * parameter names aside, the second argument is the label and the third the target.
     */
    public Spanned getHtmlText(String name, String public_dt, String paid_uid) {
        return Html.fromHtml("<font color = \"#FFFFFF\">" + name + "</font>" + "<font color = \"#FF9900\"> " + public_dt + " </font>" + "<font color = \"#FFFFFF\">" + paid_uid + "</font>");
    }

    /**
     * Null until setOnMoreListener is called; onBindViewHolder checks it before paging,
     * goDynamicDetail calls it directly.
     */
    private onMoreListener onMoreListener;

    /**
     * onMore asks the caller for more rows when the end is reached; onToast shows the message
     * reported for a deleted dynamic.
     */
    public interface onMoreListener {
        void onMore();

        void onToast(String msg);
    }

    public void setOnMoreListener(onMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    /**
     * Gson target for one element of the image array; it holds the thumbnail and original sizes
     * and URLs, and only the thumbnail URL is read here.
     */
    static class Image {

        private ThumbnailBean thumbnail;
        private OriginalBean original;

        public ThumbnailBean getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(ThumbnailBean thumbnail) {
            this.thumbnail = thumbnail;
        }

        public OriginalBean getOriginal() {
            return original;
        }

        public void setOriginal(OriginalBean original) {
            this.original = original;
        }

        /**
         * Fields are filled by Gson from the matching JSON keys; width and height default to 0
         * when absent.
         */
        public static class ThumbnailBean {

            private int width;
            private String url;
            private int height;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }

        /**
         * Same shape as ThumbnailBean for the full-size image; nothing in this adapter reads it.
         */
        public static class OriginalBean {

            private int width;
            private String url;
            private int height;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }
}
