/*
 * Renders a scrolling feed of posts, each a RecommendDynamicBean.DataBean, with an optional banner
 * row in front of them. getItemViewType picks a row kind from each post's media type and url
 * count, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills in
 * the author, distance, place, labels, text and counters, then wires taps to the navigation
 * helpers and to likeDynamic. Two lists are shared: data holds the posts and bannerData the banner
 * entries. Whenever bannerData is non-empty, adapter position 0 is the banner and post index
 * equals position minus one; getItemViewType, onBindViewHolder, getItemCount and
 * refreshFabulousStatus all apply that shift. The Context passed in must be a BaseActivity,
 * because the constructor, the navigation helpers and the click throttle all cast it.
 */
package com.gardevex.yipaijihe.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.PhotoViewPagerDynamicActivity;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.DynamicCityDetailActivity;
import com.gardevex.yipaijihe.new_ui.DynamicVideoPlayActivity;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.adapter.StrangeBannerAdapter;
import com.gardevex.yipaijihe.new_ui.bean.BannerBean;
import com.gardevex.yipaijihe.new_ui.bean.BlockBean;
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean;
import com.gardevex.yipaijihe.new_ui.bean.PhotoBean;
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils;
import com.gardevex.yipaijihe.new_ui.view.BaseIndicatorView;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.GpsUtil;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;
import com.gardevex.yipaijihe.utils.PopWindowUtils;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.view.CircleImageView;
import com.thirdgoddess.tnt.view.DipPx;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

//动态
public class DynamicRecyclerViewNewCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kind for a post whose media type is the empty string or "none"; it inflates
     * item_dynamic1 into an Item1 holder, which shows text and at most one picture.
     */
    private static final int ITEMONE = 1;
    /**
     * Row kind that onCreateViewHolder maps to item_dynamic2 and the two-column Item2 picture
     * grid.
     */
    private static final int ITEMTWO = 2;
    //有文字和三张图片
    private static final int ITEMTHREE = 3;
    //有文字和语音
    private static final int ITEMFOUR = 4;
    //有文字和视频
    private static final int ITEMFIVE = 5;
    /**
     * Fallback row kind that getItemViewType returns for any media type it does not recognise. Its
     * Item6 holder caches no views, so onBindViewHolder fills in nothing for it.
     */
    private static final int ITEMSIX = 6;
    /**
     * Row kind for image posts with one to four urls; its Item7 holder shows the pictures as cards
     * in a horizontally swiping DiscreteScrollView.
     */
    private static final int ITEMSEVEN = 7;
    /**
     * Row kind for the banner header. getItemViewType returns it only for position 0, and only
     * while bannerData is non-empty.
     */
    private static final int ITEMBANNER = 8;
    /**
     * Posts in feed order. While bannerData is non-empty, the post at index k is shown at adapter
     * position k + 1.
     */
    private List<RecommendDynamicBean.DataBean> data;
    /**
     * Banner entries. Only their count is used to decide the position shift and whether the header
     * row exists; their content goes straight to StrangeBannerAdapter.
     */
    private List<BannerBean.DataBean> bannerData;
    private Context context;
    /**
     * Set once, in the constructor, to the clock time. getTime measures elapsed time from this
     * instant rather than from now, so its labels stay fixed while this adapter lives.
     */
    private long theTime;
    private adapterOnClick adapterOnClick;
    /**
     * Reused for each like animation. After a tap it holds only the last of the three animators
     * started, the rotation one.
     */
    private ObjectAnimator objectAnimator;
    /**
     * The signed-in user's id, read from the activity at construction. likeDynamic sends it as the
     * likerId field of every like request.
     */
    private String userId;
    /**
     * Invoked from onBindViewHolder when the row at position data.size() - 1 is bound. It is
     * called without a null check, so it must be set before the list starts binding.
     */
    private moreListener moreListener;
    /**
     * The signed-in user's avatar url, sent as likerHeadUrl. It stays null when the profile has no
     * head image, and string concatenation in likeBody then writes the text null.
     */
    private String headUrl;
    /**
     * Card width in pixels for video covers and Item7 cards, set in the constructor to 47% of the
     * screen width.
     */
    private int viewPagerWidth = 0;
    /**
     * Card height in pixels, kept at a 3:4 width-to-height ratio. With a 1080 px screen the width
     * is 507 and the height is 507 / 3 * 4 = 676.
     */
    private int viewPagerHeight = 0;
    /**
     * Pixel length of 280 dp, used as the box size for the single picture in Item1 rows. At a
     * density of 3 this is 840 px.
     */
    private double overValue;

    /**
     * Callback fired when the feed's last row is bound, so the host can load the next page.
     */
    public interface moreListener {
        void moreListener();

    }

    public void setMoreListener(DynamicRecyclerViewNewCityAdapter.moreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Click callbacks supplied by the host screen. Of these methods, this adapter calls only
     * shareOnClick, from the forward buttons, and audioOnClick, from the voice bar of Item4 rows;
     * the others receive no calls from here.
     */
    public interface adapterOnClick {
        void itemOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void headOnClick(View v, String publicId);

        void likeOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void commentOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void imPrivate(View v, String id, String name);

        void photoOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void shareOnClick(View v, String feedId);

        void imgArrOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void audioOnClick(View v, String url);

        void videoOnClick(View v, String videoImgUrl, String videoUrlLength, String videoUrl, String userId, String userName, String publisherId, String feedTitle);

        void textInforOnLongClick(View v, String text);
    }

    /**
     * The listener is called without a null check when forward or voice is tapped, so it must be
     * set before rows become clickable.
     */
    public void setOnClick(DynamicRecyclerViewNewCityAdapter.adapterOnClick adapterOnClick) {
        this.adapterOnClick = adapterOnClick;
    }


    /**
     * Captures the signed-in user's id and avatar, plus the card and picture sizes, once. The
     * Context must be a BaseActivity or the cast throws ClassCastException.
     */
    public DynamicRecyclerViewNewCityAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        bannerData = new ArrayList<>();
        theTime = System.currentTimeMillis();
        // DipPx converts 280 dp to pixels for the current screen density; the result caps the
        // longer side of a single picture.
        overValue = DipPx.dipGoPx(context, (float) 280);
        BaseActivity baseActivity = (BaseActivity) context;
        userId = baseActivity.getUserId_2();
        // getHeadImg is read twice: once to test it for null and once to store it, so headUrl
        // keeps its default of null when no avatar is set.
        if (baseActivity.getUserInformation().getMainPageInfo().getHeadImg() != null) {
            headUrl = baseActivity.getUserInformation().getMainPageInfo().getHeadImg();
        }
        // The float multiply is truncated to an int: 1080 * 0.47 = 507.6 becomes 507. The height
        // is then 507 / 3 * 4 = 676.
        viewPagerWidth = (int) (OpenConstruction.Companion.getScreenWidth() * 0.47f);
        viewPagerHeight = (int) (viewPagerWidth / 3f * 4f);
    }


    /**
     * Inflates the layout for the row kind given by getItemViewType. Each case builds the matching
     * holder, whose constructor caches its child views. A view type outside the listed constants
     * leaves viewHolder null, which RecyclerView does not accept, so getItemViewType must return
     * only these constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (i) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic1, viewGroup, false);
                viewHolder = new Item1(view);
                break;
            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic2, viewGroup, false);
                viewHolder = new Item2(view);

                break;
            case ITEMTHREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic3, viewGroup, false);
                viewHolder = new Item3(view);
                break;
            case ITEMFOUR:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic4, viewGroup, false);
                viewHolder = new Item4(view);
                break;
            case ITEMFIVE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic5, viewGroup, false);
                viewHolder = new Item5(view);
                break;
            case ITEMSIX:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic6, viewGroup, false);
                viewHolder = new Item6(view);
                break;

            case ITEMSEVEN:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic7, viewGroup, false);
                viewHolder = new Item7(view);
                break;

            case ITEMBANNER:
                view = LayoutInflater.from(context).inflate(R.layout.n_item_home_header, viewGroup, false);
                viewHolder = new HeaderHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so an Item6 holder matches no
     * branch and only the final last-row check runs. Every post branch first finds its post with
     * the banner shift. It then sets the same header fields (gender and age badge, VIP and badge
     * icons, avatar, name, time, distance, place, labels, text) and wires taps. New
     * FlexboxLayoutManager, label adapter and click listeners are built on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof Item1) {
            RecommendDynamicBean.DataBean dataBean;
            // With a banner, adapter position 3 reads data.get(2); without one it reads
            // data.get(3).
            if (bannerData.size() > 0) {
                dataBean = data.get(i - 1);
            } else {
                dataBean = data.get(i);
            }
            Item1 item1 = (Item1) viewHolder;
            //性别及年龄
            if (dataBean.getUser_info().getSex().equals("男")) {
                item1.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man);
                item1.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item1.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman);
                item1.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }
            // TimeUtils.getAge turns the birthday into a whole age, and the age unit character is
            // appended.
            item1.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");
            BaseActivity baseActivity = (BaseActivity) context;
            // The VIP icon changes only when vipFlag is non-empty: "0" hides it and any other
            // value shows it. An empty or null flag leaves whatever visibility the recycled holder
            // had.
            if(!TextUtils.isEmpty(dataBean.getUser_info().getVipFlag())){
                if (dataBean.getUser_info().getVipFlag().equals("0")) {
                    item1.vipImage.setVisibility(View.GONE);
                } else {
                    item1.vipImage.setVisibility(View.VISIBLE);
                }
            }
            // A "1" flag shows the hot icon for either sex and makes it visible. The other path
            // sets the real-person icon and its visibility.
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item1.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item1.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item1.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                // Posts without the "1" flag get the real-person icon. It is shown for authFlag
                // "1" or "3" and hidden for other values, while an empty authFlag leaves the
                // visibility as it was on the recycled holder.
                item1.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item1.zhenRenImage.setVisibility(View.VISIBLE);
                    }else{
                        item1.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item1.headImage);
            item1.name.setText(dataBean.getUser_info().getName());
            // The label comes from TimeUtils.formatToHereTimeOfDynamic; this class's own getTime
            // is not used here.
            item1.time.setText(TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()));
            try {
                // Distance runs from the location held by OpenConstruction to the post's
                // coordinates. Any failure, such as a null lliInfo or a coordinate that does not
                // parse as a double, lands in the catch and leaves the label blank. The result is
                // truncated to whole metres: 850 shows as 850m, and 2750 becomes 2km because of
                // integer division.
                int distance = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (distance < 1000) {
                    item1.jl_tv.setText(distance + "m");
                } else {
                    item1.jl_tv.setText((distance / 1000) + "km");
                }
            } catch (Exception e) {
                item1.jl_tv.setText("");
            }
            // Only a post whose media type equals "image" gets the picture. Any other type,
            // including null, hides it.
            if ("image".equals(dataBean.getImage_urls().getType())) {
                item1.image.setVisibility(View.VISIBLE);
                //控制图片的显示
                double width2 = dataBean.getImage_urls().getUrls().get(0).getThumbnail().getWidth();
                double height2 = dataBean.getImage_urls().getUrls().get(0).getThumbnail().getHeight();
                double ii2 = dataBean.getImage_urls().getUrls().get(0).getThumbnail().getWidth();
                double ii2sub = dataBean.getImage_urls().getUrls().get(0).getThumbnail().getHeight();
                // Starts from a square of overValue on each side and scales the longer side to
                // overValue, keeping the aspect ratio, in every branch. Take overValue = 840. A
                // 1200x900 thumbnail becomes 840 wide and 900 / (1200 / 840) = 630 high. A smaller
                // 400x300 one is scaled up to the same 840x630. A square thumbnail matches no
                // inner branch and stays 840x840.
                double imageWidth2 = overValue, imageHeight2 = overValue;
                if (ii2 > overValue && ii2sub > overValue) {
                    if (ii2 > ii2sub) {
                        //宽大于高
                        imageHeight2 = ii2sub / (ii2 / overValue);
                        imageWidth2 = overValue;
                    } else if (ii2 < ii2sub) {
                        //高大于宽
                        imageHeight2 = overValue;
                        imageWidth2 = ii2 / (ii2sub / overValue);
                    }
                } else if (ii2 > overValue && ii2sub < overValue) {
                    //宽大于高
                    if (ii2 == ii2sub) {
                        imageWidth2 = overValue;
                        imageHeight2 = overValue;
                    } else {
                        // Only the width is over the cap here, so the width is pinned to overValue
                        // and the height shrinks by the same factor: 1000x500 with overValue 840
                        // gives 840x420.
                        imageHeight2 = ii2sub / (ii2 / overValue);
                        imageWidth2 = overValue;
                    }

                } else if (ii2sub > overValue) {  //高的大于正方形
                    if (ii2 == ii2sub) {
                        imageWidth2 = overValue;
                        imageHeight2 = overValue;
                    } else {
                        // Only the height is over the cap here, so it is pinned to overValue:
                        // 500x1000 with overValue 840 gives 420 wide and 840 high.
                        imageHeight2 = overValue;
                        imageWidth2 = ii2 / (ii2sub / overValue);
                    }

                } else {
                    if (ii2 > ii2sub) {
                        //宽大于高
                        imageHeight2 = ii2sub / (ii2 / overValue);
                        imageWidth2 = overValue;
                    } else if (ii2 < ii2sub) {
                        //高大于宽
                        imageHeight2 = overValue;
                        imageWidth2 = ii2 / (ii2sub / overValue);
                    }
                }
                // Very long or very tall pictures skip the box sizing and get fixed pixel sizes
                // that do not scale with density. Wider than 3:1 gives 700x250, for example
                // 1000x300, since 300 * 3 = 900 < 1000. Taller than 1:3 gives 250x600. Exactly 3:1
                // keeps the box size.
                if (height2 * 3 < width2) {
                    //宽大于高
                    imageWidth2 = 700;
                    imageHeight2 = 250;
                } else if (width2 * 3 < height2) {
                    //高大于宽
                    imageWidth2 = 250;
                    imageHeight2 = 600;
                }

                // The computed doubles are truncated to ints and written into the existing layout
                // params; the center crop then fills that box from the thumbnail.
                ViewGroup.LayoutParams layoutParams2 = item1.image.getLayoutParams();
                layoutParams2.width = (int) (imageWidth2);
                layoutParams2.height = (int) (imageHeight2);
                item1.image.setLayoutParams(layoutParams2);
                item1.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).asBitmap().load(dataBean.getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(item1.image);
                // Tapping the single picture opens the full-screen viewer at index 0.
                // goImageActivity passes the original urls, not the thumbnail shown here.
                item1.image.setOnClickListener(v -> {
                    goImageActivity(dataBean, 0);
                });
            } else {
                item1.image.setVisibility(View.GONE);
            }
            // The arrow next to the place is hidden in every row kind. City takes priority over
            // place, and the whole location block is hidden when both are empty or null.
            item1.locationText_go_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item1.locationText.setText(dataBean.getCity());
                item1.locationLayout.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(dataBean.getPlace())) {
                item1.locationText.setText(dataBean.getPlace());
                item1.locationLayout.setVisibility(View.VISIBLE);
            } else {
                item1.locationLayout.setVisibility(View.GONE);
            }
            // Lays the label chips out in wrapping rows. Vertical scrolling is turned off so this
            // nested list never scrolls inside the feed row, and default child params fill the
            // width with content height.
            FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item1.lableRecyclerView.setLayoutManager(flexboxLayoutManager1);
            item1.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));

            //显示动态的内容
            if ("".equals(dataBean.getFeeling())) {
                // Only the exact empty string hides the text. A null feeling does not equal "", so
                // the view is shown and set with null.
                item1.textInfor.setVisibility(View.GONE);
            } else {
                item1.textInfor.setVisibility(View.VISIBLE);
                item1.textInfor.setText(dataBean.getFeeling());
            }
            // The avatar opens the author's profile, a tap anywhere else on the row opens the post
            // detail, and forward hands the feed id to the host's share callback.
            item1.headImage.setOnClickListener(view -> goOtherActivity(dataBean));
            item1.itemView.setOnClickListener(view -> goDetails(dataBean));
            item1.forward.setOnClickListener(view -> adapterOnClick.shareOnClick(view, dataBean.getFeed_id()));
            item1.likeNum.setText(dataBean.getLikerNum() + "");
            // A likeFlag of "1" means the signed-in user already likes the post and shows the
            // filled icon; any other value shows the empty one. A null flag throws.
            if (dataBean.getLikeFlag().equals("1")) {
                //点赞
                item1.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item1.likeImg.setImageResource(R.mipmap.body_collection);
            }
            // The toggle reads likeFlag at tap time. Neither path changes the bean's flag or
            // count, so a second tap before the host calls refreshFabulousStatus repeats the same
            // request. Only this row kind swaps the icon at once. likeDynamic gives an empty
            // callback and drops the tap when clickNext throttles it.
            item1.likeImg.setOnClickListener(view -> {

                //如果这个动态被自己赞了，再次点击 就是取消点赞，否则的话 就是去点赞
                if (dataBean.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean.getFeed_id(), 0, () -> {
                    });
                    ((Item1) viewHolder).likeImg.setImageResource(R.mipmap.body_collection);
                } else {
                    // The pop-up from PopWindowUtils opens at the tapped icon before the like
                    // request is sent.
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean.getFeed_id(), 1, () -> {
                    });
                    Item1 item11 = (Item1) viewHolder;
                    item11.likeImg.setImageResource(R.mipmap.body_collection2);
                    //点赞动画
                    objectAnimator = new ObjectAnimator();
                    objectAnimator = ObjectAnimator.ofFloat(item11.likeImg, "scaleX", 1f, 1.3f, 1f, 0f, 1f);
                    objectAnimator.setDuration(750);
                    objectAnimator.start();
                    objectAnimator = ObjectAnimator.ofFloat(item11.likeImg, "scaleY", 1f, 1.3f, 1f, 0f, 1f);
                    objectAnimator.setDuration(750);
                    objectAnimator.start();
                    objectAnimator = ObjectAnimator.ofFloat(item11.likeImg, "rotation", 0f, 12f, -12f, 12f, -12f, 12f, 0);
                    objectAnimator.setDuration(750);
                    objectAnimator.start();
                }
            });
            // Both the count and the icon open the detail screen through the two-argument
            // goDetails.
            item1.commentText.setText(dataBean.getCommentNum() + "");
            item1.commentText.setOnClickListener(view -> goDetails(dataBean, true));
            item1.commentImg.setOnClickListener(view -> goDetails(dataBean, true));
        } else if (viewHolder instanceof HeaderHolder) {

            // A fresh StrangeBannerAdapter is built over bannerData on every bind. Both indicator
            // colors are white, the indicator is 5 by 5, and the pages advance every 2000 ms.
            HeaderHolder headerHolder = (HeaderHolder) viewHolder;
            StrangeBannerAdapter bannerAdapter = new StrangeBannerAdapter(context, bannerData);

            ((HeaderHolder) viewHolder).banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
            ((HeaderHolder) viewHolder).banner.setIndicatorNormalColor(Color.parseColor("#FFFFFF"));
            ((HeaderHolder) viewHolder).banner.setIndicatorWidth(5, 5);
            ((HeaderHolder) viewHolder).banner.setIndicator(new BaseIndicatorView(context));
            ((HeaderHolder) viewHolder).banner.setLoopTime(2000);
            ((HeaderHolder) viewHolder).banner.setAdapter(bannerAdapter);
        } else if (viewHolder instanceof Item2) {
            // Multi-picture row with a two-column grid. It shares the header filling of Item1,
            // except that vipFlag is compared with "0" directly here, so it must not be null.
            RecommendDynamicBean.DataBean dataBean = null;
            if (bannerData.size() > 0) {
                dataBean = data.get(i - 1);
            } else {
                dataBean = data.get(i);
            }

            Item2 item2 = (Item2) viewHolder;
            //性别及年龄
            if (dataBean.getUser_info().getSex().equals("男")) {
                item2.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man);
                item2.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item2.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman);
                item2.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }
            item2.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");
            BaseActivity baseActivity = (BaseActivity) context;
            if (dataBean.getUser_info().getVipFlag().equals("0")) {
                item2.vipImage.setVisibility(View.GONE);
            } else {
                item2.vipImage.setVisibility(View.VISIBLE);
            }
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item2.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item2.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item2.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item2.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item2.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item2.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item2.headImage);
            item2.name.setText(dataBean.getUser_info().getName());
            item2.time.setText(TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()));
            try {
                int distance = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (distance < 1000) {
                    item2.jl_tv.setText(distance + "m");
                } else {
                    item2.jl_tv.setText((distance / 1000) + "km");
                }
            } catch (Exception e) {
                item2.jl_tv.setText("");
            }

            item2.locationText_go_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item2.locationText.setText(dataBean.getCity());
                item2.locationLayout.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(dataBean.getPlace())) {
                item2.locationText.setText(dataBean.getPlace());
                item2.locationLayout.setVisibility(View.VISIBLE);
            } else {
                item2.locationLayout.setVisibility(View.GONE);
            }

            //显示动态的内容
            if ("".equals(dataBean.getFeeling())) {
                item2.textInfor.setVisibility(View.GONE);
            } else {
                item2.textInfor.setVisibility(View.VISIBLE);
                item2.textInfor.setText(dataBean.getFeeling());
            }
            // The local dataBean is assigned in two branches and is not effectively final, so
            // lambdas and anonymous classes capture this final copy instead.
            RecommendDynamicBean.DataBean finalDataBean = dataBean;
            item2.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(finalDataBean);
                }
            });
            int size = finalDataBean.getImage_urls().getUrls().size();
            // Two columns, with each child filling its cell's width and wrapping its height, so
            // two pictures fill one row and four fill two rows.
            GridLayoutManager manager1 = new GridLayoutManager(context, 2) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

            };
            manager1.setOrientation(GridLayoutManager.VERTICAL);
            item2.imgRecyclerView.setLayoutManager(manager1);
            // The grid shows thumbnail urls from getImageArr. A tap passes the cell's position to
            // goImageActivity, which opens the originals at that same index, so both lists must
            // keep the order of getUrls.
            DynamicImgAdapter dynamicImgAdapter = new DynamicImgAdapter(context, getImageArr(finalDataBean.getImage_urls().getUrls()));
            dynamicImgAdapter.setOnClickListener(new DynamicImgAdapter.onClick() {
                @Override
                public void onClick(View view, int position, List<String> images) {

                    goImageActivity(finalDataBean, position);
                }
            });
            item2.imgRecyclerView.setAdapter(dynamicImgAdapter);

            FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item2.lableRecyclerView.setLayoutManager(flexboxLayoutManager2);
            item2.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));

            item2.itemView.setOnClickListener(view -> goDetails(finalDataBean));
            item2.forward.setOnClickListener(view -> adapterOnClick.shareOnClick(view, finalDataBean.getFeed_id()));
            item2.likeNum.setText(dataBean.getLikerNum() + "");
            if (dataBean.getLikeFlag().equals("1")) {
                //点赞
                item2.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item2.likeImg.setImageResource(R.mipmap.body_collection);
            }
            // Unlike the Item1 row, the icon is not swapped here. It changes only when the row is
            // rebound after refreshFabulousStatus updates the post.
            item2.likeImg.setOnClickListener(view -> {

                //如果这个动态被自己赞了，再次点击 就是取消点赞，否则的话 就是去点赞
                if (finalDataBean.getLikeFlag().equals("1")) {
                    likeDynamic(finalDataBean.getFeed_id(), 0, () -> {
                    });
                } else {

                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(finalDataBean.getFeed_id(), 1, () -> {
                    });
                }
            });
            item2.commentText.setText(dataBean.getCommentNum() + "");
            item2.commentText.setOnClickListener(view -> goDetails(finalDataBean, true));
            item2.commentImg.setOnClickListener(view -> goDetails(finalDataBean, true));
        } else if (viewHolder instanceof Item3) {
            // Picture row in a three-column grid. Apart from the column count and the tap logging,
            // binding matches the Item2 row.
            RecommendDynamicBean.DataBean dataBean = null;
            if (bannerData.size() > 0) {
                dataBean = data.get(i - 1);
            } else {
                dataBean = data.get(i);
            }
            Item3 item3 = (Item3) viewHolder;
            BaseActivity baseActivity = (BaseActivity) context;
            //性别及年龄
            if (dataBean.getUser_info().getSex().equals("男")) {
                item3.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man);
                item3.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item3.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman);
                item3.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }
            item3.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");
            if (dataBean.getUser_info().getVipFlag().equals("0")) {
                item3.vipImage.setVisibility(View.GONE);
            } else {
                item3.vipImage.setVisibility(View.VISIBLE);
            }
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item3.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item3.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item3.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item3.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item3.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item3.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item3.headImage);
            item3.name.setText(dataBean.getUser_info().getName());
            item3.time.setText(TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()));
            try {
                int distance = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (distance < 1000) {
                    item3.jl_tv.setText(distance + "m");
                } else {
                    item3.jl_tv.setText((distance / 1000) + "km");
                }
            } catch (Exception e) {
                item3.jl_tv.setText("");
            }

            item3.locationText_go_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item3.locationText.setText(dataBean.getCity());
                item3.locationLayout.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(dataBean.getPlace())) {
                item3.locationText.setText(dataBean.getPlace());
                item3.locationLayout.setVisibility(View.VISIBLE);
            } else {
                item3.locationLayout.setVisibility(View.GONE);
            }

            //显示动态的内容
            if ("".equals(dataBean.getFeeling())) {
                item3.textInfor.setVisibility(View.GONE);
            } else {
                item3.textInfor.setVisibility(View.VISIBLE);
                item3.textInfor.setText(dataBean.getFeeling());
            }
            RecommendDynamicBean.DataBean finalDataBean = dataBean;
            // Both copies point to the same post; either one can be captured by the listeners.
            RecommendDynamicBean.DataBean finalDataBean1 = dataBean;
            item3.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(finalDataBean1);
                }
            });
            // Three columns, so three pictures take one row.
            GridLayoutManager manager1 = new GridLayoutManager(context, 3) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            manager1.setOrientation(GridLayoutManager.VERTICAL);
            item3.imgRecyclerView.setLayoutManager(manager1);
            DynamicImgAdapter dynamicImgAdapter = new DynamicImgAdapter(context, getImageArr(finalDataBean.getImage_urls().getUrls()));
            item3.imgRecyclerView.setAdapter(dynamicImgAdapter);
            dynamicImgAdapter.setOnClickListener(new DynamicImgAdapter.onClick() {
                @Override
                public void onClick(View view, int position, List<String> images) {
                    goImageActivity(finalDataBean, position);
                }
            });


            FlexboxLayoutManager flexboxLayoutManager3 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item3.lableRecyclerView.setLayoutManager(flexboxLayoutManager3);
            item3.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));

            item3.itemView.setOnClickListener(view -> goDetails(finalDataBean));
            item3.forward.setOnClickListener(view -> adapterOnClick.shareOnClick(view, finalDataBean.getFeed_id()));
            item3.likeNum.setText(dataBean.getLikerNum() + "");
            if (dataBean.getLikeFlag().equals("1")) {
                //点赞
                item3.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item3.likeImg.setImageResource(R.mipmap.body_collection);
            }
            item3.likeImg.setOnClickListener(view -> {
                // Writes a fixed debug line to the log on each like tap, before the toggle runs.
                LogUtils.dLog("点赞", "2123123123");
                //如果这个动态被自己赞了，再次点击 就是取消点赞，否则的话 就是去点赞
                if (finalDataBean.getLikeFlag().equals("1")) {
                    likeDynamic(finalDataBean.getFeed_id(), 0, () -> {
                    });
                } else {

                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(finalDataBean.getFeed_id(), 1, () -> {
                    });
                }
            });
            item3.commentText.setText(dataBean.getCommentNum() + "");
            item3.commentText.setOnClickListener(view -> goDetails(finalDataBean, true));
            item3.commentImg.setOnClickListener(view -> goDetails(finalDataBean, true));
        } else if (viewHolder instanceof Item4) {
            // Voice post row. Apart from the voice bar there is no media to lay out; the header,
            // labels and counters are filled as in the other rows.
            RecommendDynamicBean.DataBean dataBean = null;
            if (bannerData.size() > 0) {
                dataBean = data.get(i - 1);
            } else {
                dataBean = data.get(i);
            }

            Item4 item4 = (Item4) viewHolder;
            BaseActivity baseActivity = (BaseActivity) context;
            //性别及年龄
            if (dataBean.getUser_info().getSex().equals("男")) {
                item4.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man);
                item4.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item4.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman);
                item4.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }
            item4.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");
            if (dataBean.getUser_info().getVipFlag().equals("0")) {
                item4.vipImage.setVisibility(View.GONE);
            } else {
                item4.vipImage.setVisibility(View.VISIBLE);
            }
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item4.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item4.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item4.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item4.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item4.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item4.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item4.headImage);
            item4.name.setText(dataBean.getUser_info().getName());
            item4.time.setText(TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()));
            try {
                int distance = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (distance < 1000) {
                    item4.jl_tv.setText(distance + "m");
                } else {
                    item4.jl_tv.setText((distance / 1000) + "km");
                }
            } catch (Exception e) {
                item4.jl_tv.setText("");
            }

            item4.locationText_go_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item4.locationText.setText(dataBean.getCity());
                item4.locationLayout.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(dataBean.getPlace())) {
                item4.locationText.setText(dataBean.getPlace());
                item4.locationLayout.setVisibility(View.VISIBLE);
            } else {
                item4.locationLayout.setVisibility(View.GONE);
            }

            //显示动态的内容
            if ("".equals(dataBean.getFeeling())) {
                item4.textInfor.setVisibility(View.GONE);
            } else {
                item4.textInfor.setVisibility(View.VISIBLE);
                item4.textInfor.setText(dataBean.getFeeling());
            }
            RecommendDynamicBean.DataBean finalDataBean1 = dataBean;
            item4.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(finalDataBean1);
                }
            });

            FlexboxLayoutManager flexboxLayoutManager5 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item4.lableRecyclerView.setLayoutManager(flexboxLayoutManager5);
            item4.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));
            item4.itemView.setOnClickListener(view -> goDetails(finalDataBean1));
            RecommendDynamicBean.DataBean finalDataBean3 = dataBean;
            // The voice bar hands the original url of the first entry to the host's audioOnClick,
            // so a voice post needs at least one url.
            item4.radiowaves.setOnClickListener(view -> adapterOnClick.audioOnClick(view, finalDataBean3.getImage_urls().getUrls().get(0).getOriginal().getUrl()));
            item4.forward.setOnClickListener(view -> adapterOnClick.shareOnClick(view, finalDataBean1.getFeed_id()));
            item4.likeNum.setText(dataBean.getLikerNum() + "");
            if (dataBean.getLikeFlag().equals("1")) {
                //点赞
                item4.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item4.likeImg.setImageResource(R.mipmap.body_collection);
            }
            item4.likeImg.setOnClickListener(view -> {

                //如果这个动态被自己赞了，再次点击 就是取消点赞，否则的话 就是去点赞
                if (finalDataBean1.getLikeFlag().equals("1")) {
                    likeDynamic(finalDataBean1.getFeed_id(), 0, () -> {
                    });
                } else {

                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(finalDataBean1.getFeed_id(), 1, () -> {
                    });
                }
            });
            item4.commentText.setText(dataBean.getCommentNum() + "");
            item4.commentText.setOnClickListener(view -> goDetails(finalDataBean1, true));
            item4.commentImg.setOnClickListener(view -> goDetails(finalDataBean1, true));
        } else if (viewHolder instanceof Item5) {
            // Video post row showing a cover image; tapping the cover opens the player, and a tap
            // anywhere else on the row opens the detail screen.
            RecommendDynamicBean.DataBean dataBean = null;
            if (bannerData.size() > 0) {
                dataBean = data.get(i - 1);
            } else {
                dataBean = data.get(i);
            }

            Item5 item5 = (Item5) viewHolder;
            //性别及年龄
            if (dataBean.getUser_info().getSex().equals("男")) {
                item5.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man);
                item5.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item5.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman);
                item5.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }
            item5.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");

            BaseActivity baseActivity = (BaseActivity) context;
            if (dataBean.getUser_info().getVipFlag().equals("0")) {
                item5.vipImage.setVisibility(View.GONE);
            } else {
                item5.vipImage.setVisibility(View.VISIBLE);
            }
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item5.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item5.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item5.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item5.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item5.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item5.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item5.headImage);
            item5.name.setText(dataBean.getUser_info().getName());
            item5.time.setText(TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()));
            try {
                int distance = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (distance < 1000) {
                    item5.jl_tv.setText(distance + "m");
                } else {
                    item5.jl_tv.setText((distance / 1000) + "km");
                }
            } catch (Exception e) {
                item5.jl_tv.setText("");
            }

            item5.locationText_go_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item5.locationText.setText(dataBean.getCity());
                item5.locationLayout.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(dataBean.getPlace())) {
                item5.locationText.setText(dataBean.getPlace());
                item5.locationLayout.setVisibility(View.VISIBLE);
            } else {
                item5.locationLayout.setVisibility(View.GONE);
            }

            //显示动态的内容
            if ("".equals(dataBean.getFeeling())) {
                item5.textInfor.setVisibility(View.GONE);
            } else {
                item5.textInfor.setVisibility(View.VISIBLE);
                item5.textInfor.setText(dataBean.getFeeling());
            }
            RecommendDynamicBean.DataBean finalDataBean2 = dataBean;
            item5.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(finalDataBean2);
                }
            });
            //视频封面的宽高
            ViewGroup.LayoutParams layoutParams1 = item5.image.getLayoutParams();
            // The cover always uses the fixed card size from the constructor, for example 507x676
            // on a 1080 px screen, whatever the video's own proportions.
            layoutParams1.width = viewPagerWidth;
            layoutParams1.height = viewPagerHeight;
            item5.image.setLayoutParams(layoutParams1);
            Glide.with(context).load(dataBean.getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(item5.image);
            FlexboxLayoutManager flexboxLayoutManager6 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item5.lableRecyclerView.setLayoutManager(flexboxLayoutManager6);
            item5.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));
            // Cover taps go to goVideo, which serializes the whole post for the player screen.
            item5.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goVideo(finalDataBean2);

                }
            });
            item5.itemView.setOnClickListener(view -> goDetails(finalDataBean2));
            item5.forward.setOnClickListener(view -> adapterOnClick.shareOnClick(view, finalDataBean2.getFeed_id()));
            item5.likeNum.setText(dataBean.getLikerNum() + "");
            if (dataBean.getLikeFlag().equals("1")) {
                //点赞
                item5.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item5.likeImg.setImageResource(R.mipmap.body_collection);
            }
            item5.likeImg.setOnClickListener(view -> {

                //如果这个动态被自己赞了，再次点击 就是取消点赞，否则的话 就是去点赞
                if (finalDataBean2.getLikeFlag().equals("1")) {
                    likeDynamic(finalDataBean2.getFeed_id(), 0, () -> {
                    });
                } else {

                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(finalDataBean2.getFeed_id(), 1, () -> {
                    });
                }
            });
            item5.commentText.setText(dataBean.getCommentNum() + "");
            item5.commentText.setOnClickListener(view -> goDetails(finalDataBean2, true));
            item5.commentImg.setOnClickListener(view -> goDetails(finalDataBean2, true));

        } else if (viewHolder instanceof Item7) {
            // Image posts with one to four pictures, shown as cards in a DiscreteScrollView. There
            // is no forward button in this row kind.
            Item7 item7 = (Item7) viewHolder;
            RecommendDynamicBean.DataBean dataBean = null;
            if (bannerData.size() > 0) {
                dataBean = data.get(i - 1);
            } else {
                dataBean = data.get(i);
            }
            BaseActivity baseActivity = (BaseActivity) context;
            //性别及年龄
            if (dataBean.getUser_info().getSex().equals("男")) {
                item7.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man);
                item7.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item7.ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman);
                item7.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }
            item7.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");
            if (dataBean.getUser_info().getVipFlag().equals("0")) {
                item7.vipImage.setVisibility(View.GONE);
            } else {
                item7.vipImage.setVisibility(View.VISIBLE);
            }
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item7.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item7.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item7.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item7.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item7.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item7.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }

            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item7.headImage);

            RecommendDynamicBean.DataBean finalDataBean = dataBean;
            item7.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(finalDataBean);
                }
            });
            item7.name.setText(dataBean.getUser_info().getName());
            item7.time.setText(TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()));
            try {
                int distance = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (distance < 1000) {
                    item7.jl_tv.setText(distance + "m");
                } else {
                    item7.jl_tv.setText((distance / 1000) + "km");
                }
            } catch (Exception e) {
                item7.jl_tv.setText("");
            }
            // The card adapter gets a PhotoBean tagged with the entrance "dynamic" and one
            // PhotoData per url, built from the thumbnail url and an empty string, in url order.
            PhotoBean photoBean = new PhotoBean();
            photoBean.setEntrance("dynamic");
            List<PhotoBean.PhotoData> photoDataList = new ArrayList<>();

            List<View> ivGoodsList1 = new ArrayList<View>();
            List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> urlsBeanList = dataBean.getImage_urls().getUrls();
            int k = urlsBeanList.size();
            for (int j = 0; j < k; j++) {
                View pagerView = LayoutInflater.from(context).inflate(R.layout.n_dynamic_detail_image_item, null, false);
                ImageView image = pagerView.findViewById(R.id.image);
                Glide.with(context).load(dataBean.getImage_urls().getUrls().get(j).getThumbnail().getUrl()).into(image);
                ivGoodsList1.add(pagerView);
                photoDataList.add(new PhotoBean.PhotoData(urlsBeanList.get(j).getThumbnail().getUrl(), ""));
            }
            photoBean.setData(photoDataList);
            // DynamicItem7Adapter receives the photo list and the card width, so its cards match
            // the viewPagerWidth used for video covers.
            item7.imageRc.setAdapter(new DynamicItem7Adapter(context, photoBean, viewPagerWidth));
            LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The scroller is made wider than the screen and pulled left by most of half a screen.
            // On a 1080 px screen at density 3 the left margin is -540 + 69 = -471, the top margin
            // is 36, the width is 540 + 1080 = 1620 and the height is the card height.
            mparams.setMargins(-OpenConstruction.Companion.getScreenWidth() / 2 + DipPx.dipGoPx(context, 23f), DipPx.dipGoPx(context, 12f), 0, 0);
            mparams.width = OpenConstruction.Companion.getScreenWidth() / 2 + OpenConstruction.Companion.getScreenWidth();
            mparams.height = viewPagerHeight;
            item7.imageRc.setLayoutParams(mparams);
            // The centered card keeps full size, and cards scale down toward 0.8 as they move off
            // center, pivoting on their middle.
            item7.imageRc.setItemTransformer(
                    new ScaleTransformer.Builder()
                            .setMaxScale(1f)
                            .setMinScale(0.8f)
                            .setPivotX(Pivot.X.CENTER) // CENTER is a default one
                            .setPivotY(Pivot.Y.CENTER) // CENTER is a default one
                            .build()
            );
            // A fling moves by more than one card instead of stopping after a single step.
            item7.imageRc.setSlideOnFling(true);

            item7.locationText_go_icon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item7.locationText.setText(dataBean.getCity());
                item7.locationLayout.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(dataBean.getPlace())) {
                item7.locationText.setText(dataBean.getPlace());
                item7.locationLayout.setVisibility(View.VISIBLE);
            } else {
                item7.locationLayout.setVisibility(View.GONE);
            }

            FlexboxLayoutManager flexboxLayoutManager7 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            //显示动态的内容
            if ("".equals(dataBean.getFeeling())) {
                item7.textInfo.setVisibility(View.GONE);
            } else {
                item7.textInfo.setVisibility(View.VISIBLE);
                item7.textInfo.setText(dataBean.getFeeling());
            }
            item7.lableRecyclerView.setLayoutManager(flexboxLayoutManager7);
            item7.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));
            item7.itemView.setOnClickListener(view -> goDetails(finalDataBean));
            item7.likeNum.setText(dataBean.getLikerNum() + "");
            if (dataBean.getLikeFlag().equals("1")) {
                //点赞
                item7.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item7.likeImg.setImageResource(R.mipmap.body_collection);
            }
            item7.likeImg.setOnClickListener(view -> {

                //如果这个动态被自己赞了，再次点击 就是取消点赞，否则的话 就是去点赞
                if (finalDataBean.getLikeFlag().equals("1")) {
                    likeDynamic(finalDataBean.getFeed_id(), 0, () -> {
                    });
                } else {

                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(finalDataBean.getFeed_id(), 1, () -> {
                    });
                }
            });
            item7.commentText.setText(dataBean.getCommentNum() + "");
            item7.commentText.setOnClickListener(view -> goDetails(finalDataBean, true));
            item7.commentImg.setOnClickListener(view -> goDetails(finalDataBean, true));
        }
        // This compares the adapter position with the last post index. With a banner, 10 posts
        // take positions 0 to 10, and the call fires when position 9 (post index 8) is bound. It
        // runs for every bind of that position, including rebinds, so the host must tolerate
        // repeated calls.
        if (i == data.size() - 1) {
            moreListener.moreListener();
        }


    }

    /**
     * The banner adds one row in front of the posts, and only while bannerData is non-empty.
     */
    @Override
    public int getItemCount() {

        if (bannerData.size() > 0) {
            return data.size() + 1;
        } else
            return data.size();

    }

    /**
     * Caches the child views of item_dynamic1 once at creation so each bind only sets values. The
     * view ids must exist in that layout, or the later calls on these fields throw.
     */
    class Item1 extends RecyclerView.ViewHolder {
        //头像
        ImageView headImage;
        //姓名
        TextView name;
        //发布时间
        TextView time;
        //距离
        TextView jl_tv;
        //更多
        ImageView more;
        //标签
        RecyclerView lableRecyclerView;
        //位置
        LinearLayout locationLayout;
        TextView locationText;
        TextView locationText_go_icon;
        //约一会
        TextView invitation;
        //点赞数量
        TextView likeNum;
        //评论数量
        TextView commentText;
        //点赞
        ImageView likeImg;
        //评论
        ImageView commentImg;
        //转发
        ImageView forward;
        //图片
        ImageView image;
        ImageView image2;
        ImageView image3;

        //文字信息
        TextView textInfor;
        //会员
        ImageView vipImage;
        //是否真人
        ImageView zhenRenImage;
        //性别背景颜色
        LinearLayout ageLayout;
        //性别图标
        ImageView dynamicSex;
        //年龄
        TextView dynamicAge;

        public Item1(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            image = itemView.findViewById(R.id.image);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            textInfor = itemView.findViewById(R.id.textInfor);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Holds the views of the two-column picture row, including the nested imgRecyclerView that the
     * bind fills with thumbnails.
     */
    class Item2 extends RecyclerView.ViewHolder {
        //头像
        CircleImageView headImage;
        //姓名
        TextView name;
        //发布时间
        TextView time;
        //距离
        TextView jl_tv;
        //更多
        ImageView more;
        //标签
        RecyclerView lableRecyclerView;
        //位置
        LinearLayout locationLayout;
        TextView locationText;
        TextView locationText_go_icon;
        //约一会
        TextView invitation;
        //点赞数量
        TextView likeNum;
        //评论数量
        TextView commentText;
        //点赞
        ImageView likeImg;
        //评论
        ImageView commentImg;
        //转发
        ImageView forward;
        //文字信息
        TextView textInfor;
        //图片列表
        RecyclerView imgRecyclerView;
        //会员
        ImageView vipImage;
        //是否真人
        ImageView zhenRenImage;
        //性别背景颜色
        LinearLayout ageLayout;
        //性别图标
        ImageView dynamicSex;
        //年龄
        TextView dynamicAge;

        public Item2(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            textInfor = itemView.findViewById(R.id.textInfor);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Same fields as Item2, bound to item_dynamic3, whose grid is given three columns.
     */
    class Item3 extends RecyclerView.ViewHolder {
        //头像
        CircleImageView headImage;
        //姓名
        TextView name;
        //发布时间
        TextView time;
        //距离
        TextView jl_tv;
        //更多
        ImageView more;
        //标签
        RecyclerView lableRecyclerView;
        //位置
        LinearLayout locationLayout;
        TextView locationText;
        TextView locationText_go_icon;
        //约一会
        TextView invitation;
        //点赞数量
        TextView likeNum;
        //评论数量
        TextView commentText;
        //点赞
        ImageView likeImg;
        //评论
        ImageView commentImg;
        //转发
        ImageView forward;
        //文字信息
        TextView textInfor;
        //图片列表
        RecyclerView imgRecyclerView;
        //会员
        ImageView vipImage;
        //是否真人
        ImageView zhenRenImage;
        //性别背景颜色
        LinearLayout ageLayout;
        //性别图标
        ImageView dynamicSex;
        //年龄
        TextView dynamicAge;

        public Item3(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            more = itemView.findViewById(R.id.more);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            textInfor = itemView.findViewById(R.id.textInfor);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Adds the voice bar (radiowaves), whose taps hand the first original url to audioOnClick, and
     * its icon to the shared header fields.
     */
    class Item4 extends RecyclerView.ViewHolder {
        //头像
        CircleImageView headImage;
        //姓名
        TextView name;
        //发布时间
        TextView time;
        //距离
        TextView jl_tv;
        //更多
        ImageView more;
        //标签
        RecyclerView lableRecyclerView;
        //位置
        LinearLayout locationLayout;
        TextView locationText;
        TextView locationText_go_icon;
        //约一会
        TextView invitation;
        //点赞数量
        TextView likeNum;
        //评论数量
        TextView commentText;
        //点赞
        ImageView likeImg;
        //评论
        ImageView commentImg;
        //转发
        ImageView forward;
        //声音
        LinearLayout radiowaves;
        //声音
        ImageView radiowavesImg;

        //文字信息
        TextView textInfor;
        //会员
        ImageView vipImage;
        //是否真人
        ImageView zhenRenImage;
        //性别背景颜色
        LinearLayout ageLayout;
        //性别图标
        ImageView dynamicSex;
        //年龄
        TextView dynamicAge;


        public Item4(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            more = itemView.findViewById(R.id.more);
            radiowavesImg = itemView.findViewById(R.id.radiowavesImg);
            radiowaves = itemView.findViewById(R.id.radiowaves);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Static because it never touches the outer adapter. Its image field shows the video cover,
     * which is sized to the card dimensions on bind.
     */
    static class Item5 extends RecyclerView.ViewHolder {
        //头像
        CircleImageView headImage;
        //姓名
        TextView name;
        //发布时间
        TextView time;
        //距离
        TextView jl_tv;
        //更多
        ImageView more;
        //标签
        RecyclerView lableRecyclerView;
        //位置
        LinearLayout locationLayout;
        TextView locationText;
        TextView locationText_go_icon;
        //约一会
        TextView invitation;
        //点赞数量
        TextView likeNum;
        //评论数量
        TextView commentText;
        //点赞
        ImageView likeImg;
        //评论
        ImageView commentImg;
        //转发
        ImageView forward;
        //图片
        ImageView image;

        //文字信息
        TextView textInfor;
        //会员
        ImageView vipImage;
        //是否真人
        ImageView zhenRenImage;
        //性别背景颜色
        LinearLayout ageLayout;
        //性别图标
        ImageView dynamicSex;
        //年龄
        TextView dynamicAge;

        public Item5(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            more = itemView.findViewById(R.id.more);
            image = itemView.findViewById(R.id.image);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentText = itemView.findViewById(R.id.commentText);
            likeImg = itemView.findViewById(R.id.likeImg);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Holds no views, so a row of this kind stays exactly as its layout inflates.
     */
    static class Item6 extends RecyclerView.ViewHolder {
        public Item6(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the views of item_dynamic7. imageRc is the card scroller that the bind fills; the
     * text view here is textInfo, not textInfor as in the other holders.
     */
    public class Item7 extends RecyclerView.ViewHolder {
        ViewPager imageViewPager;
        CircleImageView headImage;
        //姓名
        TextView name;
        //发布时间
        TextView time;
        //距离
        TextView jl_tv;
        //会员
        ImageView vipImage;
        //是否真人
        ImageView zhenRenImage;
        //标签
        RecyclerView lableRecyclerView;
        //位置
        LinearLayout locationLayout;
        TextView locationText;
        TextView locationText_go_icon;
        //约一会
        TextView invitation;
        //点赞
        ImageView likeImg;
        //点赞数量
        TextView likeNum;
        //评论
        ImageView commentImg;
        //评论数量
        TextView commentText;
        //文字信息
        TextView textInfo;
        //性别背景颜色
        LinearLayout ageLayout;
        //性别图标
        ImageView dynamicSex;
        //年龄
        TextView dynamicAge;
        DiscreteScrollView imageRc;

        public Item7(View itemView) {
            super(itemView);
            imageViewPager = itemView.findViewById(R.id.imageViewPager);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            textInfo = itemView.findViewById(R.id.textInfo);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
            imageRc = itemView.findViewById(R.id.imageRc);
        }
    }

    /**
     * Shrinks pages by 10% per page of distance from the center, mirrored on both sides.
     */
    class ZoominPagerTransFormer implements ViewPager.PageTransformer {


        @Override
        public void transformPage(View page, float position) {
            //view，中间动画作用于view(滑动的ViewPager中的view)
            //position表示当前item与中间item的相对位置，如postion为0即为最中间。
            //如果item在中心item的右边，那么取值区间为（0-1），左边为(-1-0).
            //范围可能会大于1，如滑动速度很快的时候。

            if (position < -1) {//说明左边远处的点

                // Both far branches use the same linear formula as the near ones: a position of -2
                // gives a scale of 0.8 and +2 gives 0.8. There is no lower bound, so a position
                // beyond 10 would give a scale at or below zero.
                float scale = (float) (1 + position * 0.1);
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position <= 0) { //说明左边中间的点

                //即左边的item不断放大(0.9-1)
                float scale = (float) (1 + position * 0.1);
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position <= 1) { //说明右边中间的原点

                //即右边的item不断缩小。
                float scale = (float) (1 - position * 0.1);
                // Position 0.5 gives a scale of 0.95; position 1 gives 0.9.
                page.setScaleX(scale);
                page.setScaleY(scale);

            } else if (position > 1) {//说明右边远处的点

                float scale = (float) (1 - position * 0.1);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }

        }
    }

    /**
     * PagerAdapter over a list of views built in advance. Each page is one of those views, added
     * to the pager on instantiate and removed on destroy, so a view must not already have a parent
     * when it is instantiated.
     */
    static class GoodsAdapter extends PagerAdapter {

        private Context context;

        private ItemClick itemClick;


        private List<View> ivGoodsList;

        public void setOnItemClick(GoodsAdapter.ItemClick onItemClick) {
            this.itemClick = onItemClick;
        }

        public interface ItemClick {
            void onClick(int position);
        }


        public GoodsAdapter(Context context, List<View> ivGoodsList) {
            this.context = context;
            this.ivGoodsList = ivGoodsList;
        }

        @Override
        public int getCount() {
            return ivGoodsList.size();
        }

        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // A page counts as matching its key object because instantiateItem returns the view
            // itself as that key.
            return view == o;
        }


        //初始化一个视图
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view and returns it as the page key. The click listener is
            // installed again each time the page is instantiated, reporting its position to
            // itemClick.
            View ivGoodsView = ivGoodsList.get(position);
            container.addView(ivGoodsView);
            ivGoodsView.setOnClickListener(view -> {

                //首先判断当前控件是否点击频繁
                if (((BaseActivity) context).clickNext()) {
                    if (itemClick != null)
                        itemClick.onClick(position);
                }

            });

            return ivGoodsView;
        }

        //销毁item
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the page view so it can be added again when the pager recreates that
            // position.
            container.removeView((View) object);
        }
    }

    /**
     * Finds the first post with the given feed id, stores the new flag, adds one to the like count
     * for "1" and subtracts one for any other value, then redraws that row. With a banner, post
     * index 4 redraws adapter position 5. An unknown id changes nothing. The count moves on every
     * call, so each real change must be reported exactly once.
     */
    public void refreshFabulousStatus(String dynamicId, String isGreat) {
        int i = 0;
        for (i = 0; i < data.size(); i++) {
            if (data.get(i).getFeed_id().equals(dynamicId)) {
                if ("1".equals(isGreat)) {
                    data.get(i).setLikeFlag(isGreat);
                    data.get(i).setLikerNum(data.get(i).getLikerNum() + 1);
                } else {
                    data.get(i).setLikeFlag(isGreat);
                    data.get(i).setLikerNum(data.get(i).getLikerNum() - 1);
                }
                if (bannerData.size() > 0) {
                    notifyItemChanged(i + 1);
                } else {
                    notifyItemChanged(i);
                }

                break;
            }
        }
    }

    /**
     * Removes only the first post whose feed id matches, then redraws the whole list; an unknown
     * id only produces log lines.
     */
    public void deleteDynamicById(String dynamicId) {
        Log.d("删除动态", data.size() + "删除" + dynamicId);
        for (int i = 0; i < data.size(); i++) {
            Log.d("删除动态", dynamicId + "：对比：" + data.get(i).getFeed_id());
            if (data.get(i).getFeed_id().equals(dynamicId)) {
                data.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Appends a page of posts; a null list would throw at addAll. The list is redrawn only when
     * the new page has items, so appending an empty page leaves the screen as it is.
     */
    public void addData(List<RecommendDynamicBean.DataBean> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        if (data.size() != 0) {
            notifyDataSetChanged();
        }

    }

    /**
     * Inserts a post at the front of data, which puts it just after the banner when there is one,
     * and redraws everything.
     */
    public void addHeadData(RecommendDynamicBean.DataBean data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the banner entries only when the new list is non-empty. An empty list keeps the old
     * banner, while the list is redrawn either way.
     */
    public void addBanner(List<BannerBean.DataBean> data) {
        if (data.size() > 0) {
            bannerData.clear();
            bannerData.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Empties the post list without notifying RecyclerView, so the caller must trigger a redraw or
     * add new data before the next layout pass.
     */
    public void clearAllData() {
        if (data != null) {
            data.clear();
        }
    }


    @Override
    public int getItemViewType(int position) {

        // Maps each post to a row layout by its image_urls type and url count. An empty or "none"
        // type gives ITEMONE, "voice" gives ITEMFOUR and "video" gives ITEMFIVE. "image" with 1,
        // 2, 3 or 4 urls gives ITEMSEVEN. Every other case gives ITEMSIX, including "image" with 0
        // or 5+ urls and any unknown type. When the banner list is non-empty, position 0 is the
        // banner and adapter positions are shifted by one, so the post comes from
        // data.get(position - 1).
        if (bannerData.size() > 0) {
            if (position == 0) {
                return ITEMBANNER;
            }
            String type = data.get(position - 1).getImage_urls().getType();
            List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> urls = data.get(position - 1).getImage_urls().getUrls();
            // "".equals(type) is false for a null type, so a post with no type reaches the final
            // else and gets ITEMSIX. A null urls list throws only when the type is "image".
            if ("".equals(type) || "none".equals(type)) {
                return ITEMONE;
            } else {
                if ("image".equals(type) && urls.size() == 1) {
                    return ITEMSEVEN;
                } else if ("image".equals(type) && (urls.size() == 2 || urls.size() == 4)) {
                    return ITEMSEVEN;
                } else if ("image".equals(type) && urls.size() == 3) {
                    return ITEMSEVEN;
                } else if ("voice".equals(type)) {
                    return ITEMFOUR;
                } else if ("video".equals(type)) {
                    return ITEMFIVE;
                } else {
                    return ITEMSIX;
                }
            }


        } else {
            String type = data.get(position).getImage_urls().getType();
            List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> urls = data.get(position).getImage_urls().getUrls();
            if ("".equals(type) || "none".equals(type)) {
                return ITEMONE;
            } else {
                if ("image".equals(type) && urls.size() == 1) {
                    return ITEMSEVEN;
                } else if ("image".equals(type) && (urls.size() == 2 || urls.size() == 4)) {
                    return ITEMSEVEN;
                } else if ("image".equals(type) && urls.size() == 3) {
                    return ITEMSEVEN;
                } else if ("voice".equals(type)) {
                    return ITEMFOUR;
                } else if ("video".equals(type)) {
                    return ITEMFIVE;
                } else {
                    return ITEMSIX;
                }
            }

        }
    }

    /**
     * Holds the banner. The constructor replaces the row's layout params with staggered-grid
     * params marked full span, so the banner spans every column when the feed uses a staggered
     * grid.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public HeaderHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }

    }


    /**
     * Turns a millisecond timestamp into a relative label measured from theTime. Under 10 minutes
     * it is the just-now text. Under an hour it is whole minutes, for example 25 and the minutes
     * suffix. Under a day, a time that falls on the previous calendar day shows as yesterday plus
     * HH:mm, and any other time as whole hours. Under two days, TimeUtils.isDayBefore decides
     * whether to show yesterday. Under a year it is MM-dd HH:mm, and beyond that the full date. A
     * future timestamp gives a negative elapsed time and the just-now text.
     */
    private String getTime(long time) {
        long elapsed = theTime - time;
        if (elapsed < 10 * 60 * 1000) {
            return "刚刚";
        } else if (elapsed < 60 * 60 * 1000) {
            return elapsed / (60 * 1000) + "分钟前";
        } else if (elapsed < 24 * 60 * 60 * 1000) {
            try {
                // Finds midnight at the start of the previous day. theTime minus 24 hours is
                // formatted as "yyyy-MM-dd HH:mm:ss", the first 11 characters (the date and a
                // space) are kept, 00:00:00 is appended and the result is parsed back into a
                // timestamp. On a ParseException the trace is printed and the hours label is used.
                long yesterdayStart = Long.parseLong(TimeUtils.toTimeStamp(TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", (theTime - 24 * 60 * 60 * 1000)).substring(0, 11) + "00:00:00"));
                if (time > yesterdayStart && time < yesterdayStart + 24 * 60 * 60 * 1000) {
                    //说明在昨天
                    return "昨天 " + TimeUtils.toTime("HH:mm", time);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return elapsed / (60 * 60 * 1000) + "小时前";
        } else if (elapsed < 24 * 2 * 60 * 60 * 1000 && TimeUtils.isDayBefore(time, theTime)) {
            return "昨天 " + TimeUtils.toTime("HH:mm", time);
        } else if (elapsed < 24 * 365 * 60 * 60 * 1000L) {
            return TimeUtils.toTime("MM-dd HH:mm", time);
        } else {
            return TimeUtils.toTime("yyyy-MM-dd HH:mm", time);
        }
    }

    /**
     * Collects thumbnail urls in order. A null list gives an empty list, and any exception while
     * reading entries, such as a null thumbnail, clears the partial result, so callers get either
     * every url or none.
     */
    private List<String> getImageArr(List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> data) {
        List<String> arrayList = new ArrayList<>();
        if (data == null) {
            return arrayList;
        }
        try {
            for (int i = 0; i < data.size(); i++) {
                arrayList.add(data.get(i).getThumbnail().getUrl());
            }
            return arrayList;
        } catch (Exception e) {
            arrayList.clear();
            return arrayList;
        }
    }

    /**
     * Builds the like request body by plain string concatenation, without escaping. Field order
     * differs from parameter order: the first parameter becomes likerId and the second ownerId.
     */
    private String likeBody(String likerId, String ownerId, String likerHeadUrl, String commentId, String type, String opt) {
        return "{\"ownerId\":\"" + ownerId + "\", \"likerId\":\"" + likerId + "\", " +
                "\"likerHeadUrl\":\"" + likerHeadUrl + "\", \"commentId\":\"" + commentId + "\", " +
                "\"type\":\"" + type + "\", \"opt\":\"" + opt + "\"}";
    }

    //点赞 动态 feedId:动态Id
    private void likeDynamic(String feedId, int opt, likeCallBack callBack) {

        // Throttled by clickNext, so rapid taps are dropped. The feed id fills both ownerId and
        // commentId, the type is "dynamic" and opt is empty; the opt argument travels only in the
        // EventBus message. When Http hands back a result, the message and the callback run on the
        // main thread.
        if (((BaseActivity) context).clickNext()) {
            Http http = new Http(context, BaseUrl.likeUrl(), likeBody(userId,
                    feedId, headUrl, feedId, "dynamic", ""));
            http.post(result -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    EventBus.getDefault().post(new EventMessage(837, "{\"status\": \"" + opt + "\",\"id\": \"" + feedId + "\"}"));
                    callBack.likeCall();
                });
            });
        }
    }

    /**
     * Called on the main thread once the like request returns; every caller in this adapter passes
     * an empty body.
     */
    public interface likeCallBack {
        void likeCall();
    }

    //跳转 对方主页
    private void goOtherActivity(RecommendDynamicBean.DataBean dataBean) {
        // Packs the author's id, name, gender, avatar, city, birthday, badge flag and "lat,lon"
        // text for the profile screen, with empty strings for the two fields it leaves unset.
        // Unlike the other navigation helpers it has no clickNext throttle, and a null lliInfo
        // throws here.
        ToOtherHomeBean otherHomeBean = new ToOtherHomeBean(dataBean.getPublisher_id(), dataBean.getUser_info().getName(), dataBean.getUser_info().getSex(),
                dataBean.getUser_info().getHead(), "", "", dataBean.getMCity(), String.valueOf(dataBean.getUser_info().getBirthday()),
                dataBean.getUser_info().getTangquanFlag(), dataBean.getLliInfo().getLat() + "," + dataBean.getLliInfo().getLon());
        new ToActivityUtils(context).toOtherHome(dataBean.getPublisher_id(), otherHomeBean);
    }

    //跳转到图片浏览
    private void goImageActivity(RecommendDynamicBean.DataBean dataBean, int index) {

        // Passes the original urls in url order, so index refers to the same picture in the
        // thumbnail grid. The post id, author, text, raw timestamp and publisher id go along as
        // extras, and the activity switch runs with no transition animation.
        if (((BaseActivity) context).clickNext()) {
            List<String> imgData = new ArrayList<>();
            for (int i = 0; i < dataBean.getImage_urls().getUrls().size(); i++) {
                imgData.add(dataBean.getImage_urls().getUrls().get(i).getOriginal().getUrl());
            }
            Intent intent_1 = new Intent(context, PhotoViewPagerDynamicActivity.class);
            intent_1.putExtra("imgList", (ArrayList<String>) imgData);
            intent_1.putExtra("index", index);
            intent_1.putExtra("dynamicId", dataBean.getFeed_id());
            intent_1.putExtra("headUrl", dataBean.getUser_info().getHead());
            intent_1.putExtra("title", dataBean.getFeeling());
            intent_1.putExtra("name", dataBean.getUser_info().getName());
            String format = "" + dataBean.getTimestamp();
            intent_1.putExtra("time", format);
            intent_1.putExtra("userId", dataBean.getPublisher_id());
            context.startActivity(intent_1);
            ((BaseActivity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * The whole post is serialized to JSON with Gson and passed under "dynamicData", so the detail
     * screen rebuilds it from that string instead of fetching it again.
     */
    private void goDetails(RecommendDynamicBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            BaseActivity baseActivity = (BaseActivity) context;
            Intent intent_1 = new Intent(context, DynamicCityDetailActivity.class);
            Gson gson = new Gson();
            String jsonDynamic = gson.toJson(dataBean);
            intent_1.putExtra("dynamicData", jsonDynamic);
            context.startActivity(intent_1);

        }
    }

    /**
     * Opens the player with the whole post serialized to JSON under "videoInfo".
     */
    private void goVideo(RecommendDynamicBean.DataBean dataBean) {

        if (((BaseActivity) context).clickNext()) {
            Intent intent_1 = new Intent(context, DynamicVideoPlayActivity.class);
            Gson gson = new Gson();
            String jsonDynamic = gson.toJson(dataBean);
            intent_1.putExtra("videoInfo", jsonDynamic);
            context.startActivity(intent_1);
        }
    }

    /**
     * Opens the same detail screen with the same "dynamicData" extra as the one-argument form,
     * plus a boolean "openKey" extra.
     */
    private void goDetails(RecommendDynamicBean.DataBean dataBean, boolean openKey) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent_1 = new Intent(context, DynamicCityDetailActivity.class);
            Gson gson = new Gson();
            String jsonDynamic = gson.toJson(dataBean);
            intent_1.putExtra("dynamicData", jsonDynamic);
            intent_1.putExtra("openKey", false);
            context.startActivity(intent_1);

        }
    }

    /**
     * Builds the same intent as goVideo: the whole post as JSON under "videoInfo".
     */
    private void goVideoActivity(RecommendDynamicBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent_1 = new Intent(context, DynamicVideoPlayActivity.class);
            Gson gson = new Gson();
            String jsonDynamic = gson.toJson(dataBean);
            intent_1.putExtra("videoInfo", jsonDynamic);
            context.startActivity(intent_1);
        }
    }

    /**
     * Opens a private chat with the post's author. Chatting with oneself shows a toast, and two
     * users of the same gender get a tips dialog instead. Otherwise BaseActivity.isPowerBlock runs
     * its check for code "8". Both pass and a successful payment route to a private conversation
     * with the author's name, id and avatar, while intercept does nothing.
     */
    private void goImPrivate(RecommendDynamicBean.DataBean data) {
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity.clickNext()) {
            //私信
            if ((data).getPublisher_id().equals(baseActivity.getUserId_2())) {
                ToastUtils.toast(context, "不能和自己私聊哦");
            } else {
                // The author's gender is compared with the signed-in user's gender from the
                // profile; equal values open the tips dialog, which its confirm button dismisses.
                if (data.getUser_info().getSex().equals(baseActivity.getUserInformation().getMainPageInfo().getSex())) {
                    View view_logOut = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false);
                    TextView tisp = view_logOut.findViewById(R.id.tips);
                    TextView confirm = view_logOut.findViewById(R.id.know);
                    tisp.setText("同性别之间不能私聊！");
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseActivity.dismissDialog();
                        }
                    });
                    baseActivity.showDialog(view_logOut, false, false);
                } else {
                    baseActivity.isPowerBlock(data.getPublisher_id(), "8", data.getUser_info().getHead(), new BaseActivity.BlockCallBack() {
                        @Override
                        public void pass(BlockBean bean) {
                            // The bundle carries the title, target id, im_type "1" and avatar to
                            // the conversation screen, and RouteUtils opens a PRIVATE conversation
                            // keyed by the publisher id.
                            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                            String publicId = data.getPublisher_id();
                            String name = data.getUser_info().getName();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", name);
                            bundle.putString("targetId", publicId);
                            bundle.putString("im_type", "1");
                            bundle.putString("avatar", data.getUser_info().getHead());
                            RouteUtils.routeToConversationActivity(context, conversationType, publicId, bundle);
                        }

                        @Override
                        public void paySuccessful(PaymentBean bean) {
                            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                            String publicId = data.getPublisher_id();
                            String name = data.getUser_info().getName();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", name);
                            bundle.putString("targetId", publicId);
                            bundle.putString("im_type", "1");
                            bundle.putString("avatar", data.getUser_info().getHead());
                            RouteUtils.routeToConversationActivity(context, conversationType, publicId, bundle);
                        }

                        @Override
                        public void intercept(String message) {
                        }
                    });
                }
            }
        }

    }


}
