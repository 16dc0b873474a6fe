/*
 * Displays one post followed by its comments in a single RecyclerView. Position 0 is the post
 * card, and its layout is picked from the post's media type and image count. Position 1 is either
 * a header row or an empty-comments row, and every later position shows commentData at the
 * position minus 2. The constructor copies the server's comment details into mutable CommentBean
 * objects; addComment, deleteComment and refreshLikeStatus change that list or the shared post
 * bean and then notify the list. Every tap and long press goes to the adapterOnClick listener, so
 * setOnClick has to be called before the user touches a row, and relative times are measured
 * against a moment fixed when the adapter is built.
 */
package com.gardevex.yipaijihe.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.animation.Animator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.CommentBean;
import com.gardevex.yipaijihe.bean.DynamicDetailedBean;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.jsonbean.PutCommentBean;
import com.gardevex.yipaijihe.new_ui.bean.BlockBean;
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.view.CircleImageView;
import com.gardevex.yipaijihe.view.SquareImageView;
import com.thirdgoddess.tnt.view.DipPx;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder;

/**
 * The AnimateViewHolder hooks it implements are all empty, so no item animation is customised from
 * here.
 */
public class DynamicDetailedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AnimateViewHolder {
    /**
     * Types 1 to 5 are post-card layouts and 6 covers any other media. Type 7 is the row above a
     * non-empty comment list, 8 is a single comment and 9 is the row shown when there are no
     * comments. onCreateViewHolder and getItemViewType must agree on these values.
     */
    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;
    private static final int ITEMTHREE = 3;
    private static final int ITEMFOUR = 4;
    private static final int ITEMFIVE = 5;
    private static final int ITEMSIX = 6;
    private static final int ITEMSEVEN = 7;
    private static final int ITEMEIGHT = 8;
    private static final int ITEMNINE = 9;

    private Context context;
    private String userId;
    private adapterOnClick adapterOnClick;
    /**
     * Width in pixels given to the single-image card: the display width minus the pixel size DipPx
     * reports for 32dp. With a 1080-pixel display and 96 pixels for the margin, it is 984.
     */
    private double overValue;//圖片最大值
    /**
     * The caller's post bean itself: the constructor, addComment and refreshLikeStatus write into
     * it, so the caller also sees the new like status and counts.
     */
    private DynamicDetailedBean.DynamicFeedsBean dataMain;
    /**
     * The comment at index n is shown at adapter position n + 2. addComment inserts at index 0, so
     * new comments appear first.
     */
    private List<CommentBean> commentData;
    private DynamicRecyclerViewAdapter.addMore addMore;
    /**
     * Used by getTime as "now", so labels such as minutes ago stay as they were first computed
     * until a new adapter is built.
     */
    private long theTime;

    /**
     * context has to be a BaseActivity, because it is cast to both BaseActivity and Activity.
     * commentFeeds and each entry's detail must be non-null. The given like status is written into
     * dataMain, so the card and later refreshLikeStatus calls share one source.
     */
    public DynamicDetailedRecyclerViewAdapter(Context context, String fabulousStatus, DynamicDetailedBean.DynamicFeedsBean dataMain, List<DynamicDetailedBean.CommentFeedsBean> commentFeeds) {
        this.context = context;
        this.dataMain = dataMain;
        dataMain.setFabulousStatus(fabulousStatus);
        commentData = new ArrayList<>();
        // Copies field by field in list order, so the first server comment lands at adapter
        // position 2 and is labelled 1L.
        for (int i = 0; i < commentFeeds.size(); i++) {
            DynamicDetailedBean.CommentFeedsBean.DetailBean detail = commentFeeds.get(i).getDetail();
            CommentBean bean = new CommentBean();
            bean.setPublisher_id(detail.getPublisher_id());
            bean.setPublisher_head_url(detail.getPublisher_head_url());
            bean.setLikerNum(detail.getLikerNum());
            bean.setPublisher_name(detail.getPublisher_name());
            bean.setOwner_id(detail.getOwner_id());
            bean.setComment_id(detail.getComment_id());
            bean.setReply_to_comment_id(detail.getReply_to_comment_id());
            bean.setCommenter_name(detail.getCommenter_name());
            bean.setCommentNum(detail.getCommentNum());
            bean.setCommenter_id(detail.getCommenter_id());
            bean.setComment(detail.getComment());
            bean.setCommenter_head_url(detail.getCommenter_head_url());
            bean.setTimestamp(detail.getTimestamp());
            commentData.add(bean);
        }
        // Throws ClassCastException if the adapter is built from a plain Context such as the
        // application context.
        BaseActivity baseActivity = (BaseActivity) context;
        // The clock reading and the image width below are taken once here and are not updated on
        // rotation or later binds.
        userId = baseActivity.getUserId_2();
        //现在时间
        theTime = System.currentTimeMillis();
        //圖片最大值
        overValue = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - DipPx.dipGoPx(context, 32f);
    }

    /**
     * Inflates the layout for the given type and wraps it in the matching holder; item_dynamic6
     * backs the catch-all ITEMSIX card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type outside 1 to 9; getItemViewType only returns values in that range.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detailed1, parent, false);
                viewHolder = new Item1(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detailed2, parent, false);
                viewHolder = new Item2(view);
                break;
            case ITEMTHREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detailed3, parent, false);
                viewHolder = new Item3(view);
                break;
            case ITEMFOUR:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detailed4, parent, false);
                viewHolder = new Item4(view);
                break;
            case ITEMFIVE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_detailed5, parent, false);
                viewHolder = new Item5(view);
                break;
            case ITEMSIX:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic6, parent, false);
                viewHolder = new Item6(view);
                break;
            case ITEMSEVEN:
                view = LayoutInflater.from(context).inflate(R.layout.item_comm_empty, parent, false);
                viewHolder = new Item7(view);
                break;
            case ITEMEIGHT:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment1, parent, false);
                viewHolder = new Item8(view);
                break;
            case ITEMNINE:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty_comment, parent, false);
                viewHolder = new Item9(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Maps the adapter position to a commentData index, so position 2 gives 0. The value only
        // means something for comment rows, and it is final so the click lambdas keep the index
        // from this binding.
        final int index = i - 2;
        // Each card branch reads everything from the shared dataMain, so rebinding after a notify
        // call picks up changed counts and like status.
        if (holder instanceof Item1) {
            // The avatar, nickname and formatted time come from the post's user info and
            // timestamp, the same way in every card branch.
            Glide.with(context).asBitmap().load(dataMain.getUser_info().getHead()).into(((Item1) holder).headImage);//頭像
            ((Item1) holder).name.setText(dataMain.getUser_info().getName());//用户昵称
            ((Item1) holder).time.setText(getTime(dataMain.getTimestamp()));
            // This branch is reached only for an "image" post with one readable url, because
            // getItemViewType also sends "" and "none" to this card. The first url entry and its
            // thumbnail sizes must exist.
            if (!"none".equals(dataMain.getImage_urls().getType()) && !"".equals(dataMain.getImage_urls().getType())) {
                ((Item1) holder).image.setVisibility(View.VISIBLE);
                // Sizes come from the thumbnail rather than the original, so the box matches the
                // picture Glide loads into it.
                double thumbWidth = dataMain.getImage_urls().getUrls().get(0).getThumbnail().getWidth();//圖片寬
                double thumbHeight = dataMain.getImage_urls().getUrls().get(0).getThumbnail().getHeight();//圖片高
                // Every branch below sets the box width to overValue. Only the height changes,
                // based on the thumbnail's size and its height-to-width ratio, which is capped at
                // 2.5.
                double pictureW = 0;//設置圖片寬
                double pictureH = 0;//設置圖片高
                //圖片寬高都大於顯示寬，尺寸縮減
                if (thumbWidth > overValue && thumbHeight > overValue) {
                    // Both sides exceed overValue, so the picture is shrunk to overValue wide.
                    double width = thumbWidth;//圖片寬
                    double height = thumbHeight;//圖片高
                    double pictureScaleH = height / width;//圖片原高寬比

                    // A very tall picture, such as 1000 × 3000 with overValue 984 (ratio 3), gets
                    // a 984 × 2460 box.
                    if (pictureScaleH > 2.5) {//如果大於最大高寬比
                        pictureW = overValue;//圖片寬等于屏幕寬
                        pictureH = overValue * 2.5;//高等于最大長度
                    } else if (pictureScaleH < 2.5) {//小于2.5，按比例計算高
                        // This equals height * overValue / width: a 2000 × 1500 thumbnail with
                        // overValue 984 gets height 1500 / (2000 / 984) = 738.
                        pictureH = height / (width / overValue);
                        pictureW = overValue;
                    } else {//等于2.5
                        // A ratio of exactly 2.5 gives a square box of overValue, not 2.5 ×
                        // overValue: 1000 × 2500 becomes 984 × 984.
                        pictureW = overValue;//圖片寬等于屏幕寬
                        pictureH = overValue;//高
                    }
                }
                //寬高都小於顯示寬
                else if (thumbWidth < overValue && thumbHeight < overValue) {
                    // Both sides are below overValue, so the picture is enlarged to overValue wide
                    // under the same ratio rules.
                    double width = thumbWidth;//圖片寬
                    double height = thumbHeight;//圖片高
                    double pictureScaleH = height / width;//圖片原高寬比

                    if (pictureScaleH > 2.5) {//比例大于2.5，最大高度
                        pictureW = overValue;
                        pictureH = overValue * 2.5;
                    } else if (pictureScaleH < 2.5) {//圖片比例小于2.5，等比放大
                        pictureW = overValue;//圖片顯示寬=打印顯示寬
                        // A 400 × 300 thumbnail with overValue 984 is scaled by 2.46 to 984 × 738.
                        pictureH = height * (overValue / width);//圖片高等于圖片原高*打印顯示寬/圖片寬
                    } else {//等于2.5
                        pictureW = overValue;
                        pictureH = overValue;
                    }
                }
                //寬大于顯示寬，等比縮圖
                else if (thumbWidth > overValue) {
                    // Only the width exceeds overValue and the height is at or below it. The ratio
                    // is kept with no 2.5 cap, so 1968 × 500 gives 984 × 250.
                    pictureW = overValue;
                    pictureH = thumbHeight * (overValue / thumbWidth);
                } else {
                    // The remaining cases are a width at most overValue with a height at least
                    // overValue, or a width exactly equal to it. The box is then fixed at
                    // overValue × 2.5 overValue whatever the ratio, so 600 × 1000 with overValue
                    // 984 gets 984 × 2460.
                    pictureW = overValue;//圖片顯示寬
                    pictureH = overValue * 2.5;//圖片顯示高
                }

                // The int casts truncate the doubles to whole pixels, so 738.6 becomes 738.
                ViewGroup.LayoutParams layoutParams = ((Item1) holder).image.getLayoutParams();
                layoutParams.width = (int) pictureW;
                layoutParams.height = (int) pictureH;
                ((Item1) holder).image.setLayoutParams(layoutParams);
                // The thumbnail fills the box, while a tap hands the original url and the post to
                // photoOnClick.
                Glide.with(context).asBitmap().load(dataMain.getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(((Item1) holder).image);//圖片地址
                ((Item1) holder).image.setOnClickListener(view -> adapterOnClick.photoOnClick(view, dataMain.getImage_urls().getUrls().get(0).getOriginal().getUrl(), dataMain));

            } else {//沒有圖片
                ((Item1) holder).image.setVisibility(View.GONE);
            }
            // getPlace and getCity must be non-null because equals is called on them. When a place
            // is set, the text reads city·place.
            if (dataMain.getPlace().equals(""))//沒位置
                ((Item1) holder).locationText.setText(dataMain.getCity());
            else
                ((Item1) holder).locationText.setText(dataMain.getCity() + "·" + dataMain.getPlace());
            // An empty city hides the whole location row, even when a place is present.
            if (dataMain.getCity().equals(""))
                ((Item1) holder).locationLayout.setVisibility(View.GONE);
            else
                ((Item1) holder).locationLayout.setVisibility(View.VISIBLE);
            // Flex manager that wraps items into rows, gives each child full width and
            // wrap-content height, and reports no vertical scrolling; the label list is set to
            // GONE on every card type.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item1) holder).lableRecyclerView.setVisibility(View.GONE);

            // An empty feeling hides the text view. Otherwise the long-press listener reads the
            // text from the view at the time of the press.
            if ("".equals(dataMain.getFeeling())) {
                ((Item1) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item1) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item1) holder).textInfor.setText(dataMain.getFeeling());
                ((Item1) holder).textInfor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        adapterOnClick.textInforOnLongClick(view, ((Item1) holder).textInfor.getText().toString());
                        // Returning false does not mark the long press as handled.
                        return false;
                    }
                });
            }
            ((Item1) holder).headImage.setOnClickListener(view -> adapterOnClick.headOnClick(view, dataMain));//头像
            ((Item1) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item1) holder).itemView.setOnClickListener(view -> adapterOnClick.itemOnClick(view, dataMain.getFeed_id()));//整条
            ((Item1) holder).more.setVisibility(View.GONE);
            ((Item1) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, dataMain.getFeed_id()));
            // "1" shows the liked icon and any other value shows the plain one. The status must be
            // non-null because equals is called on it.
            if (dataMain.getFabulousStatus().equals("1"))
                ((Item1) holder).likeImg.setImageResource(R.mipmap.body_collection2);
            else
                ((Item1) holder).likeImg.setImageResource(R.mipmap.body_collection);
            ((Item1) holder).likeNum.setText(dataMain.getLikerNum() + "");//点赞數
            ((Item1) holder).likeImg.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item1) holder).likeImg, ((Item1) holder).likeNum));
            ((Item1) holder).likeNum.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item1) holder).likeImg, ((Item1) holder).likeNum));
            ((Item1) holder).commentText.setText(dataMain.getCommentNum() + "");
            ((Item1) holder).commentImg.setOnClickListener(view -> adapterOnClick.commentClick(view));
            ((Item1) holder).commentText.setOnClickListener(view -> adapterOnClick.commentClick(view));
        } else if (holder instanceof Item2) {
            // Card for two or four images. Header, location, text and action row are bound the
            // same way as on the single-image card.
            Glide.with(context).asBitmap().load(dataMain.getUser_info().getHead()).into(((Item2) holder).headImage);//頭像
            ((Item2) holder).name.setText(dataMain.getUser_info().getName());//用户昵称
            ((Item2) holder).time.setText(getTime(dataMain.getTimestamp()));//时间
            if (dataMain.getPlace().equals(""))//沒位置
                ((Item2) holder).locationText.setText(dataMain.getCity());
            else
                ((Item2) holder).locationText.setText(dataMain.getCity() + "·" + dataMain.getPlace());
            if (dataMain.getCity().equals(""))
                ((Item2) holder).locationLayout.setVisibility(View.GONE);
            else
                ((Item2) holder).locationLayout.setVisibility(View.VISIBLE);
            if ("".equals(dataMain.getFeeling())) {//心情
                ((Item2) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item2) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item2) holder).textInfor.setText(dataMain.getFeeling());
                ((Item2) holder).textInfor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        adapterOnClick.textInforOnLongClick(view, ((Item2) holder).textInfor.getText().toString());
                        return false;
                    }
                });
            }
            ((Item2) holder).headImage.setOnClickListener(view -> adapterOnClick.headOnClick(view, dataMain));//头像
            // One span in vertical orientation stacks the images one per row, each child full
            // width with wrap-content height.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ((Item2) holder).imgRecyclerView.setLayoutManager(gridLayoutManager);
            // Built from getImageArr, so only thumbnail urls that could be read are shown. A tap
            // passes on the list and position the image adapter reports, together with the post.
            DynamicDetailedImgAdapter dynamicDetailedImgAdapter = new DynamicDetailedImgAdapter(context, getImageArr(dataMain.getImage_urls().getUrls()));
            dynamicDetailedImgAdapter.setOnClickListener(((view, position, strings) -> {
                adapterOnClick.imgArrOnClick(view, strings, position, dataMain);
            }));
            ((Item2) holder).imgRecyclerView.setAdapter(dynamicDetailedImgAdapter);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item2) holder).lableRecyclerView.setVisibility(View.GONE);
            ((Item2) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item2) holder).itemView.setOnClickListener(view -> adapterOnClick.itemOnClick(view, dataMain.getFeed_id()));//整条
            ((Item2) holder).more.setVisibility(View.GONE);
            ((Item2) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, dataMain.getFeed_id()));
            ((Item2) holder).likeNum.setText(dataMain.getLikerNum() + "");//点赞數
            //點贊按鈕
            ((Item2) holder).likeImg.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item2) holder).likeImg, ((Item2) holder).likeNum));
            // The like callback receives the icon and count views, so it can update them in place
            // without a rebind.
            if (dataMain.getFabulousStatus().equals("1"))
                ((Item2) holder).likeImg.setImageResource(R.mipmap.body_collection2);
            else
                ((Item2) holder).likeImg.setImageResource(R.mipmap.body_collection);
            ((Item2) holder).likeNum.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item2) holder).likeImg, ((Item2) holder).likeNum));
            ((Item2) holder).commentText.setText(dataMain.getCommentNum() + "");
            ((Item2) holder).commentImg.setOnClickListener(view -> adapterOnClick.commentClick(view));
            ((Item2) holder).commentText.setOnClickListener(view -> adapterOnClick.commentClick(view));
        } else if (holder instanceof Item3) {
            // Three-image card. It matches the two/four-image card except that its image click
            // listener is attached after the adapter is set.
            Glide.with(context).asBitmap().load(dataMain.getUser_info().getHead()).into(((Item3) holder).headImage);//頭像
            ((Item3) holder).name.setText(dataMain.getUser_info().getName());//用户昵称
            ((Item3) holder).time.setText(getTime(dataMain.getTimestamp()));//时间
            if (dataMain.getPlace().equals(""))//沒位置
                ((Item3) holder).locationText.setText(dataMain.getCity());
            else
                ((Item3) holder).locationText.setText(dataMain.getCity() + "·" + dataMain.getPlace());
            if (dataMain.getCity().equals(""))
                ((Item3) holder).locationLayout.setVisibility(View.GONE);
            else
                ((Item3) holder).locationLayout.setVisibility(View.VISIBLE);
            if ("".equals(dataMain.getFeeling())) {//心情
                ((Item3) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item3) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item3) holder).textInfor.setText(dataMain.getFeeling());
                ((Item3) holder).textInfor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        adapterOnClick.textInforOnLongClick(view, ((Item3) holder).textInfor.getText().toString());
                        return false;
                    }
                });
            }
            ((Item3) holder).headImage.setOnClickListener(view -> adapterOnClick.headOnClick(view, dataMain));//头像
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ((Item3) holder).imgRecyclerView.setLayoutManager(gridLayoutManager);
            DynamicDetailedImgAdapter dynamicDetailedImgAdapter = new DynamicDetailedImgAdapter(context, getImageArr(dataMain.getImage_urls().getUrls()));
            ((Item3) holder).imgRecyclerView.setAdapter(dynamicDetailedImgAdapter);
            dynamicDetailedImgAdapter.setOnClickListener(((view, position, strings) -> {
                adapterOnClick.imgArrOnClick(view, strings, position, dataMain);
            }));
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item3) holder).lableRecyclerView.setVisibility(View.GONE);
            ((Item3) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item3) holder).itemView.setOnClickListener(view -> adapterOnClick.itemOnClick(view, dataMain.getFeed_id()));//整条
            ((Item3) holder).more.setVisibility(View.GONE);
            ((Item3) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, dataMain.getFeed_id()));
            if (dataMain.getFabulousStatus().equals("1"))
                ((Item3) holder).likeImg.setImageResource(R.mipmap.body_collection2);
            else
                ((Item3) holder).likeImg.setImageResource(R.mipmap.body_collection);
            ((Item3) holder).likeNum.setText(dataMain.getLikerNum() + "");//点赞數
            ((Item3) holder).likeImg.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item3) holder).likeImg, ((Item3) holder).likeNum));
            ((Item3) holder).likeNum.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item3) holder).likeImg, ((Item3) holder).likeNum));
            ((Item3) holder).commentText.setText(dataMain.getCommentNum() + "");
            ((Item3) holder).commentImg.setOnClickListener(view -> adapterOnClick.commentClick(view));
            ((Item3) holder).commentText.setOnClickListener(view -> adapterOnClick.commentClick(view));

        } else if (holder instanceof Item4) {
            // Voice card; it binds the same header, text, location and action row from dataMain as
            // the other cards.
            Glide.with(context).asBitmap().load(dataMain.getUser_info().getHead()).into(((Item4) holder).headImage);//頭像
            ((Item4) holder).name.setText(dataMain.getUser_info().getName());//用户昵称
            ((Item4) holder).time.setText(getTime(dataMain.getTimestamp()));//时间
            if (dataMain.getPlace().equals(""))//沒位置
                ((Item4) holder).locationText.setText(dataMain.getCity());
            else
                ((Item4) holder).locationText.setText(dataMain.getCity() + "·" + dataMain.getPlace());
            if (dataMain.getCity().equals(""))
                ((Item4) holder).locationLayout.setVisibility(View.GONE);
            else
                ((Item4) holder).locationLayout.setVisibility(View.VISIBLE);
            if ("".equals(dataMain.getFeeling())) {//心情
                ((Item4) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item4) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item4) holder).textInfor.setText(dataMain.getFeeling());
                ((Item4) holder).textInfor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        adapterOnClick.textInforOnLongClick(view, ((Item4) holder).textInfor.getText().toString());
                        return false;
                    }
                });
            }
            ((Item4) holder).headImage.setOnClickListener(view -> adapterOnClick.headOnClick(view, dataMain));//头像
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item4) holder).lableRecyclerView.setVisibility(View.GONE);
            ((Item4) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item4) holder).itemView.setOnClickListener(view -> adapterOnClick.itemOnClick(view, dataMain.getFeed_id()));//整条
            ((Item4) holder).more.setVisibility(View.GONE);
            ((Item4) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, dataMain.getFeed_id()));
            if (dataMain.getFabulousStatus().equals("1"))
                ((Item4) holder).likeImg.setImageResource(R.mipmap.body_collection2);
            else
                ((Item4) holder).likeImg.setImageResource(R.mipmap.body_collection);
            ((Item4) holder).likeNum.setText(dataMain.getLikerNum() + "");//点赞數
            ((Item4) holder).likeImg.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item4) holder).likeImg, ((Item4) holder).likeNum));
            ((Item4) holder).likeNum.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item4) holder).likeImg, ((Item4) holder).likeNum));
            ((Item4) holder).commentText.setText(dataMain.getCommentNum() + "");
            ((Item4) holder).commentImg.setOnClickListener(view -> adapterOnClick.commentClick(view));
            ((Item4) holder).commentText.setOnClickListener(view -> adapterOnClick.commentClick(view));
        } else if (holder instanceof Item5) {
            // Video card. A tap on the poster sends videoOnClick the feed id, the original video
            // url, the author's avatar and name, the feeling text, the formatted time and the
            // publisher id.
            Glide.with(context).asBitmap().load(dataMain.getUser_info().getHead()).into(((Item5) holder).headImage);//頭像
            ((Item5) holder).name.setText(dataMain.getUser_info().getName());//用户昵称
            ((Item5) holder).time.setText(getTime(dataMain.getTimestamp()));//时间
            if (dataMain.getPlace().equals(""))//沒位置
                ((Item5) holder).locationText.setText(dataMain.getCity());
            else
                ((Item5) holder).locationText.setText(dataMain.getCity() + "·" + dataMain.getPlace());
            if (dataMain.getCity().equals(""))
                ((Item5) holder).locationLayout.setVisibility(View.GONE);
            else
                ((Item5) holder).locationLayout.setVisibility(View.VISIBLE);
            if ("".equals(dataMain.getFeeling())) {//心情
                ((Item5) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item5) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item5) holder).textInfor.setText(dataMain.getFeeling());
                ((Item5) holder).textInfor.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        adapterOnClick.textInforOnLongClick(view, ((Item5) holder).textInfor.getText().toString());
                        return false;
                    }
                });
            }
            ((Item5) holder).headImage.setOnClickListener(view -> adapterOnClick.headOnClick(view, dataMain));//头像
            ((Item5) holder).image.setOnClickListener(view -> adapterOnClick.videoOnClick(view, dataMain.getFeed_id(), dataMain.getImage_urls().getUrls().get(0).getOriginal().getUrl(), dataMain.getUser_info().getHead(), dataMain.getFeeling(), dataMain.getUser_info().getName(), getTime(dataMain.getTimestamp()), dataMain.getPublisher_id()));
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item5) holder).lableRecyclerView.setVisibility(View.GONE);
            // The poster is the first entry's thumbnail url, loaded without asBitmap, while
            // videoOnClick receives the original url.
            final String url = dataMain.getImage_urls().getUrls().get(0).getThumbnail().getUrl();
            Glide.with(context).load(url).into(((Item5) holder).image);
            ((Item5) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item5) holder).itemView.setOnClickListener(view -> adapterOnClick.itemOnClick(view, dataMain.getFeed_id()));//整条
            ((Item5) holder).more.setVisibility(View.GONE);
            ((Item5) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, dataMain.getFeed_id()));
            if (dataMain.getFabulousStatus().equals("1"))
                ((Item5) holder).likeImg.setImageResource(R.mipmap.body_collection2);
            else
                ((Item5) holder).likeImg.setImageResource(R.mipmap.body_collection);
            ((Item5) holder).likeNum.setText(dataMain.getLikerNum() + "");//点赞數
            ((Item5) holder).likeImg.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item5) holder).likeImg, ((Item5) holder).likeNum));
            ((Item5) holder).likeNum.setOnClickListener(view -> adapterOnClick.likeOnClick(view, dataMain, ((Item5) holder).likeImg, ((Item5) holder).likeNum));
            ((Item5) holder).commentText.setText(dataMain.getCommentNum() + "");
            ((Item5) holder).commentImg.setOnClickListener(view -> adapterOnClick.commentClick(view));
            ((Item5) holder).commentText.setOnClickListener(view -> adapterOnClick.commentClick(view));
        } else if (holder instanceof Item8) {
            ((Item8) holder).floor.setText((index + 1) + "L");
            ((Item8) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item8) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Passes the comment text as displayed, after HTML parsing, plus the bean and
                    // its commentData index; that index is the value deleteComment expects.
                    adapterOnClick.commentItemOnLongClick(view, ((Item8) holder).commentInfor.getText().toString(), commentData.get(index), index);
                    return false;
                }
            });
            // The stored comment text is parsed as HTML, so markup in it is rendered instead of
            // shown as plain text.
            String comment = commentData.get(index).getComment();
            ((Item8) holder).commentInfor.setText(Html.fromHtml(comment));
            // A non-numeric or null timestamp throws and the exception is swallowed, leaving the
            // time view with the text it already had.
            try {
                ((Item8) holder).time.setText(getTime(Long.parseLong(commentData.get(index).getTimestamp())));
            } catch (Exception e) {

            }
            ((Item8) holder).name.setText(commentData.get(index).getCommenter_name());
            // An avatar tap passes the commenter id. The like tap passes the bean, the icon and
            // count views, and the post's feed id.
            Glide.with(context).asBitmap().load(commentData.get(index).getCommenter_head_url()).into(((Item8) holder).head);//头像
            ((Item8) holder).head.setOnClickListener(view -> adapterOnClick.commentHeadOnClick(view, commentData.get(index).getCommenter_id()));
            ((Item8) holder).fabulousNum.setText(commentData.get(index).getLikerNum() + "");
            ((Item8) holder).fabulous.setOnClickListener(view -> adapterOnClick.commentFabulous(view, commentData.get(index), ((Item8) holder).fabulous, ((Item8) holder).fabulousNum, dataMain.getFeed_id()));
            ((Item8) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // A tap elsewhere on a comment row fires the same commentClick as the card's
                // comment icon.
                @Override
                public void onClick(View view) {
                    adapterOnClick.commentClick(view);
                }
            });
        }
    }

    /**
     * Row count: the card and the empty-comments row when there are no comments, otherwise the
     * card, the row above the comments and one per comment. Three comments give 5 rows.
     */
    @Override
    public int getItemCount() {
        return commentData.size() + 2;
    }

    /**
     * Position 0 is the post card, whose type depends only on the post's media type and on how
     * many image urls getImageArr yields. Position 1 is the empty-comments row when there are no
     * comments, else the row above them; every later position is a comment.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 1) {
            return commentData.size() == 0 ? ITEMNINE : ITEMSEVEN;
        } else if (position > 1) {
            return ITEMEIGHT;
        }
        // A null type matches none of the tests below and ends at ITEMSIX.
        String type = dataMain.getImage_urls().getType();
        // Counts only the thumbnails that could be read: an "image" post with two url entries, one
        // without a thumbnail, counts 1 and gets ITEMONE.
        List<String> imgArr = getImageArr(dataMain.getImage_urls().getUrls());
        //只有心情
        if ("".equals(type) || "none".equals(type)) {
            return ITEMONE;
        }
//        只有圖片，1张圖片
        else if ("image".equals(type) && imgArr.size() == 1) {
            return ITEMONE;
        }
//        只有圖片，2张或4张圖片
        else if ("image".equals(type) && (imgArr.size() == 2 || imgArr.size() == 4)) {
            return ITEMTWO;
        }
//        只有圖片，3张圖片
        else if ("image".equals(type) && imgArr.size() == 3) {
            return ITEMTHREE;
        }
//        只有音频
        else if ("voice".equals(type)) {
            return ITEMFOUR;
        }
//        只有视频
        else if ("video".equals(type)) {
            return ITEMFIVE;
        } else {
            // Also reached by an "image" post with zero, or five or more, readable images, and by
            // any type not listed above.
            return ITEMSIX;
        }
    }

    /**
     * Builds a bean from the newly posted comment with zero likes and zero replies. The arguments
     * follow the same order in which the constructor loop fills the setters.
     */
    public void addComment(PutCommentBean jsonBean) {
        String comment = jsonBean.getComment();
        String publisherHeadUrl = jsonBean.getPublisherHeadUrl();
        String commenterHeadUrl = jsonBean.getCommenterHeadUrl();
        String commenterId = jsonBean.getCommenterId();
        String cName = jsonBean.getCommenterName();
        String commentId = jsonBean.getCommentId();
        String ownId = jsonBean.getOwnerId();
        String pId = jsonBean.getPublisherId();
        String pName = jsonBean.getPublisherName();
        String reToId = jsonBean.getReplyToCommentId();
        String times = jsonBean.getTimestamp();
        // Index 0 puts the new comment at position 2 as 1L and moves every other floor down by
        // one. Its timestamp is normally later than theTime, so getTime sees a negative gap and
        // shows the just-now label.
        commentData.add(0, new CommentBean(pId, publisherHeadUrl, 0, pName, ownId, commentId, reToId, cName, 0, commenterId, comment, commenterHeadUrl, times));
        dataMain.setCommentNum(dataMain.getCommentNum() + 1);
        // A full refresh is needed because every floor label shifts, and position 1 changes from
        // the empty row to the header when this is the first comment.
        notifyDataSetChanged();
    }

    /**
     * position is the commentData index, as passed to commentItemOnLongClick, not the adapter
     * position. An out-of-range value throws IndexOutOfBoundsException.
     */
    public void deleteComment(final int position) {
        commentData.remove(position);
        // The adapter position is the index + 2. Rows below it keep stale floor labels and
        // captured indexes until the delayed refresh runs.
        notifyItemRemoved(position + 2);
        // The no-argument Handler uses the calling thread's looper, so this method has to be
        // called from the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later, after the removal animation, and rebinds every row so that
                // floors, captured indexes and the row at position 1 match the shorter list.
                // Deleting index 0 of three comments, for example, leaves the old 2L and 3L on
                // screen until this runs.
                notifyDataSetChanged();
            }
        }, 500);
    }

    /**
     * "1" marks the post liked and adds one like; any other status, including null, marks it
     * unliked and subtracts one. Each call moves the count by one whatever the current state, so
     * sending the same status twice changes the count twice.
     */
    public void refreshLikeStatus(EventFabulousBean bean) {
        String status = bean.getStatus();
        if ("1".equals(status)) {
            dataMain.setFabulousStatus(status);
            dataMain.setLikerNum(dataMain.getLikerNum() + 1);
        } else {
            dataMain.setFabulousStatus(status);
            dataMain.setLikerNum(dataMain.getLikerNum() - 1);
        }
        // The full refresh rebinds the card, which reads the new status and count from dataMain.
        notifyDataSetChanged();
    }

    /**
     * Hooks required by AnimateViewHolder; all four are empty.
     */
    @Override
    public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder, Animator.AnimatorListener listener) {

    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder, Animator.AnimatorListener listener) {

    }

    /*
    Item1 一个纯心情，或一张图片的样式
     */
    class Item1 extends RecyclerView.ViewHolder {
        CircleImageView headImage;//头像
        TextView name;//用户昵称
        TextView time;//时间
        ImageView more;
        ImageView image;
        TextView textInfor;
        RecyclerView lableRecyclerView;
        TextView locationText;
        LinearLayout locationLayout;
        TextView invitation;
        TextView likeNum, commentText;//中间的喜欢数和评论数

        ImageView likeImg, commentImg, forward;//喜欢，评论，转发按钮
        ImageView vipImage;//黄冠
        ImageView zhenRenImage;//钻石或者小电话
        TextView imPrivate;

        /**
         * Looks up each child once, when the view is inflated, so binding never searches the view
         * tree. An id missing from the layout leaves its field null, and binding code that uses
         * that field would then throw.
         */
        public Item1(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);//头像
            name = itemView.findViewById(R.id.name);//用户昵称
            time = itemView.findViewById(R.id.time);//时间
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            image = itemView.findViewById(R.id.image);
            textInfor = itemView.findViewById(R.id.textInfor);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    /*
    Item2   有图片 2、4张图片的样式
     */
    class Item2 extends RecyclerView.ViewHolder {
        CircleImageView headImage;//头像
        TextView name;//用户昵称
        TextView time;//时间
        ImageView more;
        RecyclerView imgRecyclerView;
        TextView textInfor;
        RecyclerView lableRecyclerView;
        TextView locationText;
        LinearLayout locationLayout;
        TextView invitation;
        TextView likeNum, commentText;//中间的喜欢数和评论数

        ImageView likeImg, commentImg, forward;//喜欢，评论，转发按钮
        ImageView vipImage;//黄冠
        ImageView zhenRenImage;//钻石或者小电话
        TextView imPrivate;

        /**
         * Same lookups as the single-image holder, with imgRecyclerView in place of the single
         * image.
         */
        public Item2(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);//头像
            name = itemView.findViewById(R.id.name);//用户昵称
            time = itemView.findViewById(R.id.time);//时间
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            textInfor = itemView.findViewById(R.id.textInfor);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    /*
   Item3   有 3张图片的样式
    */
    class Item3 extends RecyclerView.ViewHolder {
        CircleImageView headImage;//头像
        TextView name;//用户昵称
        TextView time;//时间
        ImageView more;
        RecyclerView imgRecyclerView;
        TextView textInfor;
        RecyclerView lableRecyclerView;
        TextView locationText;
        LinearLayout locationLayout;
        TextView invitation;
        TextView likeNum, commentText;//中间的喜欢数和评论数

        ImageView likeImg, commentImg, forward;//喜欢，评论，转发按钮
        ImageView vipImage;//黄冠
        ImageView zhenRenImage;//钻石或者小电话
        TextView imPrivate;

        /**
         * Same set of views as the two/four-image holder, read from the three-image layout.
         */
        public Item3(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);//头像
            name = itemView.findViewById(R.id.name);//用户昵称
            time = itemView.findViewById(R.id.time);//时间
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            textInfor = itemView.findViewById(R.id.textInfor);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    /*
Item4  有音频文件的样式
*/
    class Item4 extends RecyclerView.ViewHolder {
        CircleImageView headImage;//头像
        TextView name;//用户昵称
        TextView time;//时间
        ImageView more;
        ImageView radiowavesImg;
        LinearLayout radiowaves;
        TextView textInfor;
        RecyclerView lableRecyclerView;
        TextView locationText;
        LinearLayout locationLayout;
        TextView invitation;
        TextView likeNum, commentText;//中间的喜欢数和评论数

        ImageView likeImg, commentImg, forward;//喜欢，评论，转发按钮
        ImageView vipImage;//黄冠
        ImageView zhenRenImage;//钻石或者小电话
        TextView imPrivate;

        /**
         * Adds the two voice-wave views to the common header and action views.
         */
        public Item4(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);//头像
            name = itemView.findViewById(R.id.name);//用户昵称
            time = itemView.findViewById(R.id.time);//时间
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            radiowavesImg = itemView.findViewById(R.id.radiowavesImg);
            radiowaves = itemView.findViewById(R.id.radiowaves);
            textInfor = itemView.findViewById(R.id.textInfor);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    //Item5   有一个视频文件的格式
    class Item5 extends RecyclerView.ViewHolder {
        CircleImageView headImage;//头像
        TextView name;//用户昵称
        TextView time;//时间
        ImageView more;
        SquareImageView image;
        TextView textInfor;
        RecyclerView lableRecyclerView;
        TextView locationText;
        LinearLayout locationLayout;
        TextView invitation;
        TextView likeNum, commentText;//中间的喜欢数和评论数

        ImageView likeImg, commentImg, forward;//喜欢，评论，转发按钮
        ImageView vipImage;//黄冠
        ImageView zhenRenImage;//钻石或者小电话
        TextView imPrivate;

        /**
         * The poster here is a SquareImageView, not the ImageView that the single-image card
         * resizes.
         */
        public Item5(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);//头像
            name = itemView.findViewById(R.id.name);//用户昵称
            time = itemView.findViewById(R.id.time);//时间
            more = itemView.findViewById(R.id.more);
            image = itemView.findViewById(R.id.image);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            textInfor = itemView.findViewById(R.id.textInfor);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    //Item6   其他类型的样式
    class Item6 extends RecyclerView.ViewHolder {

        /**
         * Holds no views; the card for other media types is shown as inflated.
         */
        public Item6(View itemView) {
            super(itemView);
        }
    }

    //Item7  空的评论
    class Item7 extends RecyclerView.ViewHolder {

        /**
         * The row above a non-empty comment list has nothing to bind.
         */
        public Item7(View itemView) {
            super(itemView);
        }
    }

    //Item8 display the comment
    class Item8 extends RecyclerView.ViewHolder {
        CircleImageView head;
        TextView floor;
        TextView name;
        TextView time;
        TextView commentInfor;
        ImageView fabulous;
        TextView fabulousNum;

        /**
         * Views of one comment row, all filled in by the comment branch of onBindViewHolder.
         */
        public Item8(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            floor = itemView.findViewById(R.id.floor);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            commentInfor = itemView.findViewById(R.id.commentInfor);
            fabulous = itemView.findViewById(R.id.fabulous);
            fabulousNum = itemView.findViewById(R.id.fabulousNum);
        }
    }

    class Item9 extends RecyclerView.ViewHolder {
        TextView emptyText;

        /**
         * Shown at position 1 when commentData is empty.
         */
        public Item9(View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(R.id.emptyText);
        }
    }

    //    获取所有圖片地址
    private List<String> getImageArr(List<DynamicDetailedBean.DynamicFeedsBean.ImageUrlsBean.UrlsBean> data) {
        // Collects thumbnail urls in list order. An entry whose thumbnail lookup throws is
        // skipped, so the result can be shorter than data, and data itself must be non-null. Three
        // entries with the middle one lacking a thumbnail give two urls, so the post gets the
        // two/four-image card.
        List<String> imageArr = new ArrayList<>();
        for (int j = 0; j < data.size(); j++) {
            try {
                imageArr.add(data.get(j).getThumbnail().getUrl());
            } catch (Exception e) {
            }
        }
        return imageArr;
    }

    //显示时间格式
    private String getTime(long time) {
        // Labels a millisecond timestamp by its distance from theTime, not from the current clock.
        // A timestamp in the future gives a negative gap and falls into the first branch.
        long nowTime = theTime;
        long nianbao = nowTime - time;

        // Under ten minutes the label is the fixed just-now text.
        if (nianbao < 1000 * 60 * 10) {
            return "刚刚";
        } else if (nianbao < 1000 * 60 * 60) {
            // Integer division floors the minutes, so 25.9 minutes shows as 25.
            return nianbao / (1000 * 60) + "分钟前";
        } else if (nianbao < 1000 * 60 * 60 * 24) {
            try {
                //昨天00:00的时间戳
                String string = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", (nowTime - (1000 * 60 * 60 * 24)));
                // Keeps the first 11 characters of the moment exactly 24 hours earlier, which are
                // the date and its trailing space, and appends midnight, giving the start of
                // yesterday.
                String substring = string.substring(0, 11) + "00:00:00";
                // Parsed back to a number to compare with time; the yesterday window is the 24
                // hours that follow this midnight.
                long timeStamp = Long.parseLong(TimeUtils.toTimeStamp(substring));
                // If now is 08:00, a post at 22:00 the previous evening (10 hours ago) shows
                // yesterday 22:00. If now is 20:00, a post at 09:00 the same day (11 hours ago)
                // shows 11 hours. Because the comparisons are strict, a post at exactly that
                // midnight gets the hours label.
                if (time > timeStamp && time < (timeStamp + 1000 * 60 * 60 * 24))
                    return "昨天 " + TimeUtils.toTime("HH:mm", time);
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and the hours label below is used.
                e.printStackTrace();
            }
            // Whole hours, floored: 5 h 59 min shows as 5.
            return nianbao / (1000 * 60 * 60) + "小时前";
        } else if (nianbao < 1000L * 60 * 60 * 24 * 2 && TimeUtils.isDayBefore(time, nowTime)) {
            // 24 to 48 hours ago is labelled yesterday only when it fell on the previous calendar
            // day; two calendar days back falls through to the date.
            return "昨天 " + TimeUtils.toTime("HH:mm", time);
        } else if (nianbao < 1000L * 60 * 60 * 24 * 365) {
            // The 1000L in the test above matters because 365 days in milliseconds is
            // 31,536,000,000, more than int's maximum of 2,147,483,647; the 24-hour value,
            // 86,400,000, still fits in an int. The threshold is a fixed 365 days, not a calendar
            // year.
            return TimeUtils.toTime("MM-dd HH:mm", time);
        } else
            return TimeUtils.toTime("yyyy-MM-dd HH:mm", time);
    }

    /**
     * The host implements this listener; each card and comment event is reported through one of
     * its methods, together with the beans and views the handler needs.
     */
    public interface adapterOnClick {
        //        心情內容被长按
        void textInforOnLongClick(View view, String text);

        //        頭像被點擊
        void headOnClick(View view, DynamicDetailedBean.DynamicFeedsBean dataMain);

        //        视频被点击，跳转到播放视频
        void videoOnClick(View view, String feed_id, String urls, String photo, String text, String name, String time, String user_id);

        //        音频被点击
        void audioOnClick(View view, String videoUrl);

        //        将图片列表传递给图片浏览器
        void imgArrOnClick(View view, List<String> strings, int position, DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean);

        //        点击私信
        void imPrivate(View view, String i, String name);

        //        转发内容
        void shareOnClick(View view, String feedId);

        //        点赞内容
        void likeOnClick(View view, DynamicDetailedBean.DynamicFeedsBean dataMain, ImageView likeImg, TextView likeNum);

        //        點擊動态框
        void itemOnClick(View view, String id);

        //        點擊單圖
        void photoOnClick(View view, String url, DynamicDetailedBean.DynamicFeedsBean dataMain);

        /**
         * Fired by the card's comment icon and count, and by a tap on any comment row.
         */
        void commentClick(View view);

        /**
         * content is the text as displayed; position is the commentData index to pass to
         * deleteComment.
         */
        void commentItemOnLongClick(View view, String content, CommentBean bean, int position);

        /**
         * Receives the commenter id of the tapped comment.
         */
        void commentHeadOnClick(View view, String commonId);

        /**
         * Receives the comment's icon and count views, so the handler can update them directly,
         * plus the post's feed id.
         */
        void commentFabulous(View view, CommentBean bean, ImageView fabulous, TextView fabulousNum, String feedId);
    }

    /**
     * Replaces any earlier listener. Taps before the first call would reach a null listener.
     */
    public void setOnClick(adapterOnClick adapterOnClick) {
        this.adapterOnClick = adapterOnClick;
    }

    /**
     * Returns early when clickNext() is false. Otherwise it runs the activity's isPowerBlock check
     * for the publisher and opens a private conversation with them when the check passes or after
     * a successful payment. intercept does nothing, so a refused attempt gives no feedback from
     * here.
     */
    private void goImPrivate(final DynamicDetailedBean.DynamicFeedsBean dynamicFeedsBean) {
        BaseActivity baseActivity = (BaseActivity) context;
        if (!baseActivity.clickNext())
            return;
        baseActivity.isPowerBlock(dynamicFeedsBean.getPublisher_id(), "8", dynamicFeedsBean.getUser_info().getHead(), new BaseActivity.BlockCallBack() {
            @Override
            public void pass(BlockBean bean) {
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                String userId = dynamicFeedsBean.getPublisher_id();
                String nickName = dynamicFeedsBean.getUser_info().getName();
                // The bundle carries the nickname as title, the publisher id as targetId, im_type
                // "1" and the avatar url; both success callbacks build it the same way.
                Bundle bundle = new Bundle();
                bundle.putString("title", nickName);
                bundle.putString("targetId", userId);
                bundle.putString("im_type", "1");
                bundle.putString("avatar", dynamicFeedsBean.getUser_info().getHead());//用来传头像
                RouteUtils.routeToConversationActivity(context, type, userId, bundle);

            }

            @Override
            public void paySuccessful(PaymentBean paymentBean) {
                // Same route to the private conversation as the pass callback, taken after payment
                // succeeds.
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                String userId = dynamicFeedsBean.getPublisher_id();
                String nickName = dynamicFeedsBean.getUser_info().getName();
                Bundle bundle = new Bundle();
                bundle.putString("title", nickName);
                bundle.putString("targetId", userId);
                bundle.putString("im_type", "1");
                bundle.putString("avatar", dynamicFeedsBean.getUser_info().getHead());//用来传头像
                RouteUtils.routeToConversationActivity(context, type, userId, bundle);
            }

            @Override
            public void intercept(String tip) {

            }
        });
    }

    /**
     * Drops any query string, appends a fixed frame suffix and wraps the result as the JSON field
     * imageUrl. For example, "v.mp4?t=1" becomes {"imageUrl":"v.mp4?vframe/jpg/offset/1"}.
     */
    private String videoImgBody(String imgContent) {
        if (imgContent.contains("?")) {
            // indexOf finds the first '?', so everything from it onward, including any later '?',
            // is dropped.
            int i = imgContent.indexOf("?");
            String substring = imgContent.substring(0, i);
            return "{\"imageUrl\":\"" + substring + "?vframe/jpg/offset/1\"}";
        }
        // A url without a query gets the suffix appended directly.
        return "{\"imageUrl\":\"" + imgContent + "?vframe/jpg/offset/1\"}";
    }

    /**
     * POSTs that JSON body to the download-token address and treats the response string as the
     * address Glide loads into image.
     */
    private void getVideoImg(String url, final ImageView image) {
        final String s = videoImgBody(url);
        Http http = new Http(context, BaseUrl.getDownLoadToken(), s);
        http.post(json -> {
            final String token = json;
            // Posting to the main looper makes the load run on the main thread, as Glide's into()
            // requires, whichever thread delivers the response.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context).load(token).into(image);
                }
            });
        });
    }
}
