/*
 * Feeds a RecyclerView of interaction messages, choosing one of four row layouts from the prefix
 * of each entry's origin text. "img_" rows show a thumbnail parsed from JSON, "text_" rows show
 * the text after the prefix, "fol_" rows show one line of markup, and any other entry gets the
 * bare item_interaction_0 layout with nothing bound. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it with HTML colour
 * markup from the get*Follow, get*Like and get*Comment helpers, using the darker or lighter
 * palette according to the read flag. Row taps go through itemClick, which may open
 * DynamicDetailedActivity, and then through the registered onClickCallBack; avatar taps go through
 * headClick. readAll and addData change the list the adapter was given and then redraw every row.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DynamicDetailedActivity;
import com.gardevex.yipaijihe.bean.UsereMessageTypeBean;
import com.gardevex.yipaijihe.utils.BaseActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InteractionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<UsereMessageTypeBean.DataBean> data;
    /**
     * Set through setOnItemClick; every bound row's click listener calls it after itemClick, so it
     * must be set before the first tap.
     */
    private onClickCallBack onClickCallBack;
    /**
     * Same object as context, cast once in the constructor; itemClick and headClick both go
     * through its clickNext().
     */
    private BaseActivity baseActivity;
    private final String readKeywordColor = "<font color=\"#2A2A2A\">";
    private final String unReadKeywordColor = "<font color=\"#979797\">";
    private final String readNameColor = "<font color=\"#6D7278\">";
    private final String unReadNameColor = "<font color=\"##A2A2A2\">";
    private final String fontString = "</font>";

    public InteractionRecyclerViewAdapter(Context context, List<UsereMessageTypeBean.DataBean> data) {
        this.context = context;
        this.data = data;
        // Because of this cast, the adapter can only be built with a BaseActivity; any other
        // Context throws ClassCastException here, at construction, rather than later on a click.
        baseActivity = (BaseActivity) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside 0..3, and getItemViewType returns only those four
        // values.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            // Type 0 is the fallback for origin text with none of the known prefixes; Item0 holds
            // no views, so nothing is bound into it.
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_interaction_0, parent, false);
                holder = new Item0(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_interaction_1, parent, false);
                holder = new Item1(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_interaction_2, parent, false);
                holder = new Item2(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_interaction_3, parent, false);
                holder = new Item3(view);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        int position = p;
        // The bean is captured by the listeners set below, so each tap acts on the bean that was
        // bound when the listener was attached.
        UsereMessageTypeBean.DataBean dataBean = data.get(position);
        String readFlag = dataBean.getReadFlag();
        String messageType = dataBean.getMessageType();
        // Applied to every row type, including Item0 rows, which receive nothing else.
        holder.itemView.setBackgroundResource(R.drawable.list_item);
        if (holder instanceof Item1) {
            Item1 item1 = (Item1) holder;

            // Holds the markup for message types "4" to "6"; it stays empty when readFlag is
            // neither "0" nor "1", and title2 is then set to blank text.
            String s = "";
            // itemClick runs first, and it may start DynamicDetailedActivity; the callback runs
            // afterwards whatever clickNext returned inside itemClick.
            item1.itemView.setOnClickListener(v -> {
                itemClick(dataBean);
                onClickCallBack.onClick(dataBean);
            });
            Glide.with(context)
                    .load(dataBean.getOriginHearUrl())

                    .into(item1.face);
            item1.face.setOnClickListener((v) -> {
                headClick(dataBean);
            });
            // Types "2" and "3" put the sender's name in title1 and labelled message text in
            // title2. Types "4" to "6" hide title1 and put the name inside the title2 markup
            // instead, and they differ only in the noun they pass. Any other type changes no text
            // or visibility, so the recycled holder keeps what it last showed.
            switch (messageType) {
                case "2":
                    item1.title1.setText(dataBean.getOriginUserName());
                    if ("0".equals(readFlag)) {
                        // Only readFlag "0" takes the dark variant. For example,
                        // getUnComment("nice shot", "评论你") gives <font color = "#2A2A2A">评论你:nice
                        // shot</font>.
                        item1.title2.setText(Html.fromHtml(getUnComment(dataBean.getText(), "评论你")));
                    } else {
                        item1.title2.setText(Html.fromHtml(getComment(dataBean.getText(), "评论你")));
                    }
                    item1.title1.setVisibility(View.VISIBLE);
                    item1.title2.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    item1.title1.setText(dataBean.getOriginUserName());
                    if ("0".equals(readFlag)) {
                        item1.title2.setText(Html.fromHtml(getUnComment(dataBean.getText(), "回复你")));
                    } else {
                        item1.title2.setText(Html.fromHtml(getComment(dataBean.getText(), "回复你")));
                    }
                    item1.title1.setVisibility(View.VISIBLE);
                    item1.title2.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    if ("0".equals(readFlag)) {
                        // For example, getUnReadLike("user1", "活动") gives the name in #6D7278, a
                        // bold 赞 in #2A2A2A, then 了你的活动 in #6D7278.
                        s = getUnReadLike(dataBean.getOriginUserName(), "活动");
                    } else if ("1".equals(readFlag)) {
                        s = getReadLike(dataBean.getOriginUserName(), "活动");
                    }
                    item1.title1.setText(dataBean.getOriginUserName());
                    item1.title2.setText(Html.fromHtml(s));
                    // title1 still receives the name but is GONE, so it takes no space and title2
                    // moves up into its place.
                    item1.title1.setVisibility(View.GONE);
                    item1.title2.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    if ("0".equals(readFlag)) {
                        s = getUnReadLike(dataBean.getOriginUserName(), "动态");
                    } else if ("1".equals(readFlag)) {
                        s = getReadLike(dataBean.getOriginUserName(), "动态");
                    }
                    item1.title1.setText(dataBean.getOriginUserName());
                    item1.title2.setText(Html.fromHtml(s));
                    item1.title1.setVisibility(View.GONE);
                    item1.title2.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    if ("0".equals(readFlag)) {
                        s = getUnReadLike(dataBean.getOriginUserName(), "评论");
                    } else if ("1".equals(readFlag)) {
                        s = getReadLike(dataBean.getOriginUserName(), "评论");
                    }
                    item1.title1.setText(dataBean.getOriginUserName());
                    item1.title2.setText(Html.fromHtml(s));
                    item1.title1.setVisibility(View.GONE);
                    item1.title2.setVisibility(View.VISIBLE);
                    break;
            }
            // Strips any leading run of the characters i, m, g and _, in any case, so
            // "img_[{...}]" becomes "[{...}]".
            String s1 = StringStartTrim(dataBean.getOriginText(), "img_");
            // The payload is expected to be a JSON array whose first element is an object with
            // thumbnail.url; only that first image is shown.
            JSONArray jsonArray = JSONArray.parseArray(s1);
            Object o = jsonArray.get(0);
            Gson gson = new Gson();
            // The fastjson element is turned back into a JSON string and read again by Gson, which
            // fills ImageData by field name.
            ImageData imageData = gson.fromJson(o.toString(), ImageData.class);
            Glide.with(context)

                    .load(imageData.getThumbnail().getUrl())
                    .into(item1.img);

        } else if (holder instanceof Item2) {
            Item2 item2 = (Item2) holder;
            String s = "";
            item2.itemView.setOnClickListener(v -> {
                itemClick(dataBean);
                onClickCallBack.onClick(dataBean);
            });
            Glide.with(context)
                    .load(dataBean.getOriginHearUrl())

                    .into(item2.face);
            item2.face.setOnClickListener((v) -> {
                headClick(dataBean);
            });
            // Only the literal "text_" prefix is removed. For example, "text_Excellent" becomes
            // "Excellent" and "text_text hi" becomes "text hi".
            String text = dataBean.getOriginText().substring("text_".length());
            // infor shows the text after the prefix; title1 and title2 are then filled by type, in
            // the same way as the image rows.
            item2.infor.setText(text);
            // Reset to 14 on every bind; setTextSize(float) takes scaled pixels.
            item2.title2.setTextSize(14);
            // Same per-type and read-flag rules as in the Item1 branch.
            switch (messageType) {
                case "2":
                    item2.title1.setText(dataBean.getOriginUserName());
                    if ("0".equals(readFlag)) {
                        item2.title2.setText(Html.fromHtml(getUnComment(dataBean.getText(), "评论你")));
                    } else {
                        item2.title2.setText(Html.fromHtml(getComment(dataBean.getText(), "评论你")));
                    }
                    item2.title1.setVisibility(View.VISIBLE);
                    item2.title2.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    item2.title1.setText(dataBean.getOriginUserName());
                    if ("0".equals(readFlag)) {
                        item2.title2.setText(Html.fromHtml(getUnComment(dataBean.getText(), "回复你")));
                    } else {
                        item2.title2.setText(Html.fromHtml(getComment(dataBean.getText(), "回复你")));
                    }
                    item2.title1.setVisibility(View.VISIBLE);
                    item2.title2.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    if ("0".equals(readFlag)) {
                        s = getUnReadLike(dataBean.getOriginUserName(), "活动");
                    } else if ("1".equals(readFlag)) {
                        s = getReadLike(dataBean.getOriginUserName(), "活动");
                    }
                    item2.title1.setText(dataBean.getOriginUserName());
                    item2.title2.setText(Html.fromHtml(s));
                    item2.title1.setVisibility(View.GONE);
                    item2.title2.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    if ("0".equals(readFlag)) {
                        s = getUnReadLike(dataBean.getOriginUserName(), "动态");
                    } else if ("1".equals(readFlag)) {
                        s = getReadLike(dataBean.getOriginUserName(), "动态");
                    }
                    item2.title1.setText(dataBean.getOriginUserName());
                    item2.title2.setText(Html.fromHtml(s));
                    item2.title1.setVisibility(View.GONE);
                    item2.title2.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    if ("0".equals(readFlag)) {
                        s = getUnReadLike(dataBean.getOriginUserName(), "评论");
                    } else if ("1".equals(readFlag)) {
                        s = getReadLike(dataBean.getOriginUserName(), "评论");
                    }
                    item2.title1.setText(dataBean.getOriginUserName());
                    item2.title2.setText(Html.fromHtml(s));
                    item2.title1.setVisibility(View.GONE);
                    item2.title2.setVisibility(View.VISIBLE);
                    break;
            }

        } else if (holder instanceof Item3) {
            Item3 item3 = (Item3) holder;
            String s = "";
            Glide.with(context)
                    .load(dataBean.getOriginHearUrl())
                    .into(item3.face);
            item3.face.setOnClickListener((v) -> {
                headClick(dataBean);
            });
            // Unlike the other rows, all of the markup, including the name, goes into title1; any
            // readFlag other than "0" or "1" leaves it blank.
            if ("0".equals(readFlag)) {
                s = getUnReadFollow(dataBean.getOriginUserName());
            } else if ("1".equals(readFlag)) {
                s = getReadFollow(dataBean.getOriginUserName());
            }
            item3.title1.setText(Html.fromHtml(s));
            // Same order as the other rows: itemClick first, then the registered callback.
            item3.itemView.setOnClickListener(v -> {
                itemClick(dataBean);
                onClickCallBack.onClick(dataBean);
            });
        }
    }

    /**
     * Calls clickNext and discards its result, unlike itemClick, which returns early on false.
     */
    public void headClick(UsereMessageTypeBean.DataBean dataBean) {
        baseActivity.clickNext();
    }

    /**
     * Returns at once when clickNext() is false, so a blocked tap opens nothing. Rows whose origin
     * text starts with "fol_" open nothing either; every other row starts DynamicDetailedActivity
     * and passes the bean's dynamic id under the "dynamicId" extra.
     */
    public void itemClick(UsereMessageTypeBean.DataBean dataBean) {
        boolean b = baseActivity.clickNext();
        if (!b) {
            return;
        }
        String originText = dataBean.getOriginText();
        if (!originText.startsWith("fol_")) {
            //非关注
            Intent intent = new Intent(context, DynamicDetailedActivity.class);
            intent.putExtra("dynamicId",dataBean.getDynamicId());
            context.startActivity(intent);
        }

    }

    /**
     * Name, then a bold keyword, then trailing text. The read variant uses the lighter greys
     * #B3B3B3 and #979797, and getUnReadFollow uses the darker #6D7278 and #2A2A2A.
     */
    private String getReadFollow(String messageUserName) {
        return "<font color = \"#B3B3B3\">" + messageUserName + fontString + " <b>" + "<font color = \"#979797\">" + "关注" + fontString + "</b>" + " <font color = \"#B3B3B3\">了你</font>";
    }

    private String getUnReadFollow(String messageUserName) {
        return "<font color = \"#6D7278\">" + messageUserName + fontString + " <b>" + "<font color = \"#2A2A2A\">" + "关注" + fontString + "</b>" + " <font color = \"#6D7278\">了你</font>";
    }

    /**
     * Like getReadFollow, but with the keyword 赞 and the trailing text 了你的 followed by
     * dynamicText; for example, dynamicText "动态" ends the line with 了你的动态.
     */
    private String getReadLike(String messageUserName, String dynamicText) {
        return "<font color = \"#B3B3B3\">" + messageUserName + "</font>" + " <b>" + "<font color = \"#979797\">" + "赞" + fontString + "</b>" + " <font color = \"#B3B3B3\">了你的" + dynamicText + "</font>";
    }

    private String getUnReadLike(String messageUserName, String dynamicText) {
        return "<font color = \"#6D7278\">" + messageUserName + "</font>" + " <b>" + "<font color = \"#2A2A2A\">" + "赞" + fontString + "</b>" + " <font color = \"#6D7278\">了你的" + dynamicText + "</font>";
    }


    /**
     * One colour for the whole line, label + ":" + comment: #A2A2A2 here, and #2A2A2A in
     * getUnComment.
     */
    private String getComment(String comment, String operationText) {
        return "<font color = \"#A2A2A2\">" + operationText + ":" + comment + "</font>";
    }

    private String getUnComment(String comment, String operationText) {
        return "<font color = \"#2A2A2A\">" + operationText + ":" + comment + "</font>";
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Decided by prefix alone, in this order: "img_x" gives 1, "text_x" gives 2, "fol_x" gives
        // 3, and "hello" gives 0. The checks are case-sensitive, unlike StringStartTrim.
        UsereMessageTypeBean.DataBean dataBean = data.get(position);
        String originText = dataBean.getOriginText();
        if (originText.startsWith("img_")) {
            return 1;

        } else if (originText.startsWith("text_")) {
            return 2;

        } else if (originText.startsWith("fol_")) {
            Log.d("guanzhu", "guanzhu::" + position);
            return 3;

        }
        return 0;
    }

    /**
     * Sets every bean's readFlag to "1" in place, then redraws all rows so they rebind with the
     * lighter read markup; nothing here reports the change beyond the beans themselves.
     */
    public void readAll() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setReadFlag("1");
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list the constructor stored, so the caller's list grows as well;
     * notifyDataSetChanged then redraws every row, not only the new ones.
     */
    public void addData(List<UsereMessageTypeBean.DataBean> moreData) {
        data.addAll(moreData);
        notifyDataSetChanged();
    }

    /**
     * View references for "img_" rows: avatar, two title lines and the thumbnail target.
     */
    class Item1 extends RecyclerView.ViewHolder {
        private ImageView face;
        private TextView title1;
        private TextView title2;
        private ImageView img;

        public Item1(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * View references for "text_" rows; infor takes the message body in place of an image.
     */
    class Item2 extends RecyclerView.ViewHolder {
        private ImageView face;
        private TextView title1;
        private TextView title2;
        private TextView infor;

        public Item2(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            title1 = itemView.findViewById(R.id.title1);
            title2 = itemView.findViewById(R.id.title2);
            infor = itemView.findViewById(R.id.infor);
        }
    }

    /**
     * View references for "fol_" rows; title1 carries the whole line of markup.
     */
    class Item3 extends RecyclerView.ViewHolder {
        private ImageView face;
        private TextView title1;

        public Item3(View itemView) {
            super(itemView);
            face = itemView.findViewById(R.id.face);
            title1 = itemView.findViewById(R.id.title1);

        }
    }


    /**
     * Holds no view references; type-0 rows only get the background set in onBindViewHolder.
     */
    class Item0 extends RecyclerView.ViewHolder {
        public Item0(View itemView) {
            super(itemView);

        }
    }

    // Removes leading characters that occur in the given set (case-insensitive).
    public static String StringStartTrim(String str, String regex) {
        // A null or empty str or regex returns str unchanged. regex becomes a character class, not
        // a prefix: "img_" gives [img_]*+, so "img_[1]" gives "[1]" and "MiG_x" gives "x". The
        // possessive *+ may match zero characters, so lookingAt always succeeds, and m.end() is 0
        // when no leading character matches.
        if (str != null && str.length() != 0 && regex != null && regex.length() != 0) {
            Pattern pattern = Pattern.compile("[" + regex + "]*+", Pattern.CASE_INSENSITIVE);
            Matcher m = pattern.matcher(str);
            if (m.lookingAt()) {
                str = str.substring(m.end());
            }
        }
        return str;
    }

    /**
     * Must be called before any row is tapped, because the row listeners call the stored callback
     * directly.
     */
    public void setOnItemClick(InteractionRecyclerViewAdapter.onClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Receives the tapped row's bean after itemClick has run.
     */
    public interface onClickCallBack {
        public void onClick(UsereMessageTypeBean.DataBean dataBean);
    }

    // Image entry parsed from the JSON in the origin text: a thumbnail and the original.
    static class ImageData {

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
         * Gson fills url, width and height by field name; keys missing from the JSON leave url
         * null and the sizes 0.
         */
        public static class ThumbnailBean {

            private String url;
            private int width;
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
         * Same shape as ThumbnailBean; binding reads only the thumbnail's url.
         */
        public static class OriginalBean {

            private String url;
            private int width;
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

    public void addListener() {

    }
}
