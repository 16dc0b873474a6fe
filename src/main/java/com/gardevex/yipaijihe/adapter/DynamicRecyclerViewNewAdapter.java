/*
 * Feeds a RecyclerView with a list of posts, optionally led by one banner row that exists only
 * while bannerData is non-empty. getItemViewType picks a layout from each post's media type and
 * image count, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it,
 * subtracting one from the position whenever the banner row is present. Taps on rows, images,
 * locations and comments start other screens through private go* helpers, while share and voice
 * taps are handed to the host through adapterOnClick. The host must call setMoreListener before
 * binding, because binding position data.size() - 1 calls it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.gardevex.yipaijihe.new_ui.DynamicCityActivity;
import com.gardevex.yipaijihe.new_ui.DynamicDetailActivity;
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

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The context passed in must be a BaseActivity, because the constructor, the click helpers and
 * likeDynamic all cast it. Adapter positions and data indices differ by one while the banner is
 * shown; every method that maps between them checks bannerData.size() > 0 each time instead of
 * storing an offset, so adding or removing banner items shifts every post row.
 */
public class DynamicRecyclerViewNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Size of one carousel card and of the video cover, computed once in the constructor from the
     * screen width and reused by every Item5 and Item7 binding.
     */
    private int viewPagerWidth = 0;
    private int viewPagerHeight = 0;

    /**
     * Holds the last animator started by a like tap on an Item1 row; each tap reassigns it three
     * times, so it ends up holding the rotation animator.
     */
    private ObjectAnimator animator;


    private Context context;
    private List<RecommendDynamicBean.DataBean> data;
    private List<BannerBean.DataBean> bannerData;
    /**
     * Longest side in pixels for the single picture in Item1 rows, 280 dp converted for the
     * device; at a density of 3 it is 840.
     */
    private double overValue;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; a code
     * with no case there leaves the returned holder null.
     */
    private static final int ITEMONE = 1;
    private static final int ITEMTWO = 2;
    private static final int ITEMTHREE = 3;
    //语音布局
    private static final int ITEMFOUR = 4;
    //视频布局
    private static final int ITEMFIVE = 5;

    /**
     * Type returned for media the other rules do not match. Item6 looks up no views and
     * onBindViewHolder has no branch for it, so such rows show item_dynamic6 exactly as inflated.
     */
    private static final int ITEMSIX = 6;

    //多图布局
    private static final int ITEMSEVEN = 7;

    //可滑动的头部
    private static final int ITEMBANNER = 8;

    /**
     * Current user's avatar and id, sent with every like request; likeHeadUrl stays null when the
     * profile has no head image.
     */
    private String likeHeadUrl;
    private String likeId;
    /**
     * Moment the adapter was built. getTime measures ages from it rather than from the clock, so
     * its labels do not advance while this adapter lives.
     */
    private long theTime;


    /**
     * Requires context to be a BaseActivity whose user information and main page info are present.
     * The card is 47% of the screen width with a 3:4 portrait height: on a 1080 px screen the
     * width is (int)(1080 × 0.47) = 507 and the height is (int)(507 / 3 × 4) = 676.
     */
    public DynamicRecyclerViewNewAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        bannerData = new ArrayList<>();
        theTime = System.currentTimeMillis();
        overValue = DipPx.dipGoPx(context, 280);
        // The cast throws ClassCastException when the adapter is built from any other kind of
        // context.
        BaseActivity baseActivity = (BaseActivity) context;
        likeId = baseActivity.getUserId_2();
        if (baseActivity.getUserInformation().getMainPageInfo().getHeadImg() != null) {
            likeHeadUrl = baseActivity.getUserInformation().getMainPageInfo().getHeadImg();
        }
        viewPagerWidth = (int) (OpenConstruction.Companion.getScreenWidth() * 0.47f);
        viewPagerHeight = (int) (viewPagerWidth / 3f * 4);
    }

    /**
     * Each view type inflates its own layout with parent given but not attached, so the layout's
     * own size parameters take effect; only the header holder then replaces them with its own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case ITEMONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic1, parent, false);
                holder = new Item1(view);
                break;

            case ITEMTWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic2, parent, false);
                holder = new Item2(view);
                break;

            case ITEMTHREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic3, parent, false);
                holder = new Item3(view);
                break;

            case ITEMFOUR:
                //语音动态
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic4, parent, false);
                holder = new Item4(view);
                break;

            case ITEMFIVE:
                //视频动态
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic5, parent, false);
                holder = new Item5(view);
                break;

            case ITEMSIX:
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic6, parent, false);
                holder = new Item6(view);
                break;

            case ITEMSEVEN:
                //多图动态
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic7, parent, false);
                holder = new Item7(view);
                break;

            case ITEMBANNER:
                //可滑动的头部
                view = LayoutInflater.from(context).inflate(R.layout.n_item_home_header, parent, false);
                holder = new HeaderHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Each holder class has its own branch that repeats the same profile, distance, location,
     * text, tag and like steps, so a change to one branch usually has to be made in the others
     * too. Most visibilities are set on both sides of each condition because holders are recycled
     * and would otherwise keep the previous post's state.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Item1) {


            final RecommendDynamicBean.DataBean dataBean;
            // The banner occupies adapter position 0, so post i sits at position i + 1; with a
            // banner and 3 posts, position 3 reads data.get(2).
            if (bannerData.size() > 0) {
                dataBean = data.get(position - 1);
            } else {
                dataBean = data.get(position);
            }

            final Item1 item1 = (Item1) holder;

            // Any sex value other than exactly 男 gets the woman icon.
            if (dataBean.getUser_info().getSex().equals("男")) {
                item1.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item1.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }

            item1.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");

            BaseActivity baseActivity = (BaseActivity) context;


            // An empty or null VIP flag leaves the badge as the previous binding left it; "0"
            // hides it and any other value shows it.
            if (!TextUtils.isEmpty(dataBean.getUser_info().getVipFlag())) {
                if (dataBean.getUser_info().getVipFlag().equals("0")) {
                    item1.vipImage.setVisibility(View.GONE);
                } else {
                    item1.vipImage.setVisibility(View.VISIBLE);
                }
            }

            // Tangquan flag "1" shows the hot flag for either sex and makes it visible.
            // Otherwise the real-person icon is shown only for auth flag "1" or "3", and an empty
            // auth flag leaves visibility untouched.
            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                item1.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    item1.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item1.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item1.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        item1.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item1.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }

            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(item1.headImage);

            item1.name.setText(dataBean.getUser_info().getName());
            // The timestamp goes through TimeUtils.formatToHereTimeOfDynamic, not this class's
            // getTime, and is framed as "| … 发布".
            item1.time.setText("| " + TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()) + "发布");

            // The label is made visible first so a holder hidden by an earlier post shows again.
            // The distance from the stored device coordinates is truncated to an int: below 1000
            // it is shown with an m suffix, above 100000 the label is hidden, and in between it is
            // divided by 1000 with integer division, so 25999 shows 25km. Coordinates that are
            // missing or do not parse throw and hide the label.
            try {
                item1.jl_tv.setVisibility(View.VISIBLE);
                int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                if (cc < 1000) {
                    item1.jl_tv.setText(cc + "m");
                } else if (cc > 100000) {
                    item1.jl_tv.setVisibility(View.GONE);
                } else {
                    item1.jl_tv.setVisibility(View.VISIBLE);
                    item1.jl_tv.setText(cc / 1000 + "km");
                }
            } catch (Exception e) {
                item1.jl_tv.setVisibility(View.GONE);
            }


            // Only the first image is shown, sized from its thumbnail's width and height. Every
            // branch below sets the longer side to overValue and scales the other by the aspect
            // ratio, enlarging small images too: with overValue 840, both a 1200 × 900 and a 400 ×
            // 300 thumbnail become 840 × 630, and a square becomes 840 × 840.
            if ("image".equals(dataBean.getImage_urls().getType())) {


                item1.image.setVisibility(View.VISIBLE);


                // Precondition: the post has at least one url entry and its thumbnail carries a
                // width and height.
                double wn = dataBean.getImage_urls().getUrls().get(0).getThumbnail().getWidth();
                double hn = dataBean.getImage_urls().getUrls().get(0).getThumbnail().getHeight();
                double w, h;
                if (wn > overValue && hn > overValue) {
                    // 两边都超出范围
                    if (wn > hn) {
                        w = overValue;
                        h = overValue / (wn / hn);
                    } else if (wn < hn) {
                        h = overValue;
                        w = overValue / (hn / wn);
                    } else {
                        h = w = overValue;
                    }
                } else {
                    if (wn > overValue && hn < overValue) {
                        // 仅宽度超出范围
                        if (wn == hn) {
                            h = w = overValue;
                        } else {
                            w = overValue;
                            h = overValue / (wn / hn);
                        }
                    } else {
                        if (hn > overValue) {
                            // 仅高度超出范围
                            if (wn == hn) {
                                h = w = overValue;
                            } else {
                                h = overValue;
                                w = overValue / (hn / wn);
                            }
                        } else {
                            // 两边都不超出范围
                            if (wn > hn) {
                                w = overValue;
                                h = overValue / (wn / hn);
                            } else if (wn < hn) {
                                h = overValue;
                                w = overValue / (hn / wn);
                            } else {
                                h = w = overValue;
                            }
                        }
                    }
                }
                // Extreme ratios then replace that result with fixed pixel sizes: a 300 × 1000
                // thumbnail, taller than three times its width, becomes 250 × 600, and a 1000 ×
                // 300 one becomes 700 × 250. A ratio of exactly 3 keeps the scaled size.
                if (wn * 3 < hn) {
                    // 过长图片处理
                    w = 250;
                    h = 600;
                } else if (hn * 3 < wn) {
                    // 过宽图片处理
                    w = 700;
                    h = 250;
                }
                // The sizes are truncated to whole pixels and the thumbnail is centre-cropped into
                // that box, so a box with the thumbnail's own ratio cuts nothing, while the fixed
                // 250 × 600 and 700 × 250 boxes crop.
                ViewGroup.LayoutParams params = item1.image.getLayoutParams();
                params.width = (int) w;
                params.height = (int) h;
                item1.image.setLayoutParams(params);
                item1.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The row shows the thumbnail, but a tap opens the gallery at index 0 with the
                // original URLs.
                Glide.with(context).asBitmap().load(dataBean.getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(item1.image);

                item1.image.setOnClickListener(view -> {
                    goImageActivity(dataBean, 0);
                });
            } else {
                item1.image.setVisibility(View.GONE);
            }

            // A non-empty city is shown and opens the city list for getMCity(), which is sent
            // instead of the displayed getCity(). Without a city, a non-empty place is shown and
            // this binding attaches no click listener; with neither, the whole location row is
            // hidden.
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                item1.locationText.setText(dataBean.getCity());
                item1.locationLayout.setVisibility(View.VISIBLE);
                item1.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCityList(dataBean);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(dataBean.getPlace())) {
                    item1.locationText.setText(dataBean.getPlace());
                    item1.locationLayout.setVisibility(View.VISIBLE);
                } else {
                    item1.locationLayout.setVisibility(View.GONE);
                }
            }

            // Tags wrap in rows. Vertical scrolling is switched off so the nested list does not
            // scroll on its own inside the feed, and default item parameters fill the width with
            // wrapped height. A new manager and a new LableRecyclerViewAdapter3 are created on
            // every bind.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            item1.lableRecyclerView.setLayoutManager(manager);
            item1.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));

            // Only an exactly empty feeling hides the text; a null feeling fails this test, so the
            // view is shown.
            if ("".equals(dataBean.getFeeling())) {
                item1.textInfor.setVisibility(View.GONE);
            } else {
                item1.textInfor.setVisibility(View.VISIBLE);
                item1.textInfor.setText(dataBean.getFeeling());
            }

            item1.headImage.setOnClickListener(view -> {
                goOtherActivity(dataBean);
            });

            // A tap on the row opens the detail screen with the whole post serialized by Gson,
            // while taps on the comment count or icon use the other goDetails overload, which
            // sends only ids.
            item1.itemView.setOnClickListener(view -> {
                goDetails(dataBean);
            });

            // Sharing is handed to the host, so setOnClick must have been called before the first
            // tap.
            item1.forward.setOnClickListener(view -> {
                adapterOnClick.shareOnClick(view, dataBean.getFeed_id());
            });

            // The like state shown comes from likeFlag, "1" meaning liked; refreshFabulousStatus
            // is the method here that changes both the flag and the count.
            item1.likeNum.setText("" + dataBean.getLikerNum());
            if (dataBean.getLikeFlag().equals("1")) {
                item1.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item1.likeImg.setImageResource(R.mipmap.body_collection);
            }

            // The tap decides from likeFlag as it is at tap time: if liked it sends status 0,
            // otherwise it shows the like popup and sends status 1. The handler leaves dataBean
            // unchanged, so a second tap before refreshFabulousStatus runs sends the same status
            // again. Only this Item1 handler also swaps the icon at once.
            item1.likeImg.setOnClickListener(view -> {
                if (dataBean.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean.getFeed_id(), 0, () -> {
                    });
                    item1.likeImg.setImageResource(R.mipmap.body_collection);
                } else {
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean.getFeed_id(), 1, () -> {
                    });
                    item1.likeImg.setImageResource(R.mipmap.body_collection2);
                    // Three 750 ms animations run together on the icon: the scale on each axis
                    // goes 1, 1.3, 1, 0, 1, and the rotation swings between 12° and -12° before
                    // returning to 0.
                    animator = new ObjectAnimator();
                    animator = ObjectAnimator.ofFloat(item1.likeImg, "scaleX", new float[]{1f, 1.3f, 1f, 0f, 1f});
                    animator.setDuration(750);
                    animator.start();
                    animator = ObjectAnimator.ofFloat(item1.likeImg, "scaleY", new float[]{1f, 1.3f, 1f, 0f, 1f});
                    animator.setDuration(750);
                    animator.start();
                    animator = ObjectAnimator.ofFloat(item1.likeImg, "rotation", 0f, 12f, -12f, 12f, -12f, 12f, 0f);
                    animator.setDuration(750);
                    animator.start();
                }
            });

            item1.commentText.setText("" + dataBean.getCommentNum());

            item1.commentText.setOnClickListener(view -> {
                goDetails(dataBean, true);
            });
            item1.commentImg.setOnClickListener(view -> {
                goDetails(dataBean, true);
            });
        } else if (holder instanceof HeaderHolder) {
            // A fresh StrangeBannerAdapter over bannerData is built on every bind; both selected
            // and unselected indicators are white, indicators are 5 wide, and pages advance every
            // 2000 ms.
            HeaderHolder headerHolder = (HeaderHolder) holder;
            StrangeBannerAdapter bannerAdapter = new StrangeBannerAdapter(context, bannerData);
            headerHolder.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"));
            headerHolder.banner.setIndicatorNormalColor(Color.parseColor("#FFFFFF"));
            headerHolder.banner.setIndicatorWidth(5, 5);
            headerHolder.banner.setIndicator(new BaseIndicatorView(context));
            headerHolder.banner.setLoopTime(2000);
            headerHolder.banner.setAdapter(bannerAdapter);
        } else if (holder instanceof Item2) {
            // Same profile handling as Item1, but the images appear in a two-column grid instead
            // of one sized picture.
            RecommendDynamicBean.DataBean dataBean_l;
            if (bannerData.size() > 0) {
                dataBean_l = data.get(position - 1);
            } else {
                dataBean_l = data.get(position);
            }
            Item2 item2 = (Item2) holder;
            if (dataBean_l.getUser_info().getSex().equals("男")) {
                item2.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item2.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }

            item2.dynamicAge.setText(TimeUtils.getAge(dataBean_l.getUser_info().getBirthday()) + "岁");

            BaseActivity baseActivity = (BaseActivity) context;

            if (dataBean_l.getUser_info().getVipFlag().equals("0")) {
                item2.vipImage.setVisibility(View.GONE);
            } else {
                item2.vipImage.setVisibility(View.VISIBLE);
            }

            if (dataBean_l.getUser_info().getTangquanFlag().equals("1")) {
                item2.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean_l.getUser_info().getSex().equals("男")) {
                    item2.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item2.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item2.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean_l.getUser_info().getAuthFlag())) {
                    if (dataBean_l.getUser_info().getAuthFlag().equals("1") || dataBean_l.getUser_info().getAuthFlag().equals("3")) {
                        item2.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item2.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }

            Glide.with(context).asBitmap().load(dataBean_l.getUser_info().getHead()).into(item2.headImage);
            item2.name.setText(dataBean_l.getUser_info().getName());
            item2.time.setText("| " + TimeUtils.formatToHereTimeOfDynamic(dataBean_l.getTimestamp()) + "发布");

            // The pair 0,0 is read as no location and hides the label, as coordinates that do not
            // parse do.
            try {
            if (Double.parseDouble(dataBean_l.getLliInfo().getLat()) == 0 && Double.parseDouble(dataBean_l.getLliInfo().getLon()) == 0) {
                item2.jl_tv.setVisibility(View.GONE);
            } else {
                try {
                    item2.jl_tv.setVisibility(View.VISIBLE);
                    int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean_l.getLliInfo().getLat()), Double.parseDouble(dataBean_l.getLliInfo().getLon()));
                    if (cc < 1000) {
                        item2.jl_tv.setText(cc + "m");
                    } else if (cc > 100000) {
                        item2.jl_tv.setVisibility(View.GONE);
                    } else {
                        item2.jl_tv.setVisibility(View.VISIBLE);
                        item2.jl_tv.setText(cc / 1000 + "km");
                    }
                } catch (Exception e) {
                    item2.jl_tv.setVisibility(View.GONE);
                }
            }
            } catch (Exception e) {
                item2.jl_tv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean_l.getCity())) {
                item2.locationText.setText(dataBean_l.getCity());
                item2.locationLayout.setVisibility(View.VISIBLE);
                item2.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCityList(dataBean_l);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(dataBean_l.getPlace())) {
                    item2.locationText.setText(dataBean_l.getPlace());
                    item2.locationLayout.setVisibility(View.VISIBLE);
                } else {
                    item2.locationLayout.setVisibility(View.GONE);
                }
            }

            if ("".equals(dataBean_l.getFeeling())) {
                item2.textInfor.setVisibility(View.GONE);
            } else {
                item2.textInfor.setVisibility(View.VISIBLE);
                item2.textInfor.setText(dataBean_l.getFeeling());
            }

            item2.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(dataBean_l);
                }
            });
            int size = dataBean_l.getImage_urls().getUrls().size();

            // Two-column grid of thumbnails from getImageArr; a tap opens the gallery at the
            // tapped index with original URLs. If reading any thumbnail fails, getImageArr returns
            // an empty list and the grid stays empty.
            GridLayoutManager shopManager = new GridLayoutManager(context, 2) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            shopManager.setOrientation(GridLayoutManager.VERTICAL);
            item2.imgRecyclerView.setLayoutManager(shopManager);
            DynamicImgAdapter adapter = new DynamicImgAdapter(context, getImageArr(dataBean_l.getImage_urls().getUrls()));
            adapter.setOnClickListener((view, postion, imagePath) -> {
                goImageActivity(dataBean_l, postion);
            });
            item2.imgRecyclerView.setAdapter(adapter);

            FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item2.lableRecyclerView.setLayoutManager(manager);
            item2.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean_l.getDynamic_labels()));

            item2.itemView.setOnClickListener(view -> {
                goDetails(dataBean_l);
            });

            item2.forward.setOnClickListener(view -> {
                adapterOnClick.shareOnClick(view, dataBean_l.getFeed_id());
            });

            item2.likeNum.setText("" + dataBean_l.getLikerNum());
            if (dataBean_l.getLikeFlag().equals("1")) {
                item2.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item2.likeImg.setImageResource(R.mipmap.body_collection);
            }

            // Like taps here only send the request; the icon changes when the row is rebound after
            // likeFlag changes, for example through refreshFabulousStatus.
            item2.likeImg.setOnClickListener(view -> {
                if (dataBean_l.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean_l.getFeed_id(), 0, () -> {
                    });
                } else {
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean_l.getFeed_id(), 1, () -> {
                    });
                }
            });

            item2.commentText.setText("" + dataBean_l.getCommentNum());

            item2.commentText.setOnClickListener(view -> {
                goDetails(dataBean_l, true);
            });
            item2.commentImg.setOnClickListener(view -> {
                goDetails(dataBean_l, true);
            });
        } else if (holder instanceof Item3) {


            // Same as the Item2 branch except that the thumbnail grid has three columns.
            RecommendDynamicBean.DataBean dataBean2;
            if (bannerData.size() > 0) {
                dataBean2 = data.get(position - 1);
            } else {
                dataBean2 = data.get(position);
            }


            Item3 item3 = (Item3) holder;
            BaseActivity baseActivity = (BaseActivity) context;

            if (dataBean2.getUser_info().getSex().equals("男")) {
                item3.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item3.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }

            item3.dynamicAge.setText(TimeUtils.getAge(dataBean2.getUser_info().getBirthday()) + "岁");


            if (dataBean2.getUser_info().getVipFlag().equals("0")) {
                item3.vipImage.setVisibility(View.GONE);
            } else {
                item3.vipImage.setVisibility(View.VISIBLE);
            }

            if (dataBean2.getUser_info().getTangquanFlag().equals("1")) {
                item3.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean2.getUser_info().getSex().equals("男")) {
                    item3.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item3.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item3.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean2.getUser_info().getAuthFlag())) {
                    if (dataBean2.getUser_info().getAuthFlag().equals("1") || dataBean2.getUser_info().getAuthFlag().equals("3")) {
                        item3.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item3.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }

            Glide.with(context).asBitmap().load(dataBean2.getUser_info().getHead()).into(item3.headImage);
            item3.name.setText(dataBean2.getUser_info().getName());
            item3.time.setText("| " + TimeUtils.formatToHereTimeOfDynamic(dataBean2.getTimestamp()) + "发布");

            try {
                item3.jl_tv.setVisibility(View.VISIBLE);
                int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean2.getLliInfo().getLat()), Double.parseDouble(dataBean2.getLliInfo().getLon()));
                if (cc < 1000) {
                    item3.jl_tv.setText(cc + "m");
                } else if (cc > 100000) {
                    item3.jl_tv.setVisibility(View.GONE);
                } else {
                    item3.jl_tv.setVisibility(View.VISIBLE);
                    item3.jl_tv.setText(cc / 1000 + "km");
                }
            } catch (Exception e) {
                item3.jl_tv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean2.getCity())) {
                item3.locationText.setText(dataBean2.getCity());
                item3.locationLayout.setVisibility(View.VISIBLE);
                item3.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCityList(dataBean2);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(dataBean2.getPlace())) {
                    item3.locationText.setText(dataBean2.getPlace());
                    item3.locationLayout.setVisibility(View.VISIBLE);
                } else {
                    item3.locationLayout.setVisibility(View.GONE);
                }
            }

            if ("".equals(dataBean2.getFeeling())) {
                item3.textInfor.setVisibility(View.GONE);
            } else {
                item3.textInfor.setVisibility(View.VISIBLE);
                item3.textInfor.setText(dataBean2.getFeeling());
            }

            item3.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(dataBean2);
                }
            });

            GridLayoutManager shopManager = new GridLayoutManager(context, 3) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            shopManager.setOrientation(GridLayoutManager.VERTICAL);
            item3.imgRecyclerView.setLayoutManager(shopManager);
            DynamicImgAdapter adapter = new DynamicImgAdapter(context, getImageArr(dataBean2.getImage_urls().getUrls()));
            item3.imgRecyclerView.setAdapter(adapter);
            adapter.setOnClickListener((view, postion, imagePath) -> {
                goImageActivity(dataBean2, postion);
            });

            FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item3.lableRecyclerView.setLayoutManager(manager);
            item3.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean2.getDynamic_labels()));

            item3.itemView.setOnClickListener(view -> {
                goDetails(dataBean2);
            });

            item3.forward.setOnClickListener(view -> {
                adapterOnClick.shareOnClick(view, dataBean2.getFeed_id());
            });

            item3.likeNum.setText("" + dataBean2.getLikerNum());
            if (dataBean2.getLikeFlag().equals("1")) {
                item3.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item3.likeImg.setImageResource(R.mipmap.body_collection);
            }

            item3.likeImg.setOnClickListener(view -> {


                LogUtils.dLog("点赞", "2123123123");
                if (dataBean2.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean2.getFeed_id(), 0, () -> {
                    });
                } else {
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean2.getFeed_id(), 1, () -> {
                    });
                }
            });

            item3.commentText.setText("" + dataBean2.getCommentNum());
            item3.commentText.setOnClickListener(view -> {
                goDetails(dataBean2, true);
            });
            item3.commentImg.setOnClickListener(view -> {
                goDetails(dataBean2, true);
            });
        } else if (holder instanceof Item4) {
            // Voice post: besides the common fields, the radiowaves area hands the first entry's
            // original URL to adapterOnClick.audioOnClick, leaving playback to the host.
            RecommendDynamicBean.DataBean dataBean3;
            if (bannerData.size() > 0) {
                dataBean3 = data.get(position - 1);
            } else {
                dataBean3 = data.get(position);
            }

            Item4 item4 = (Item4) holder;
            final BaseActivity baseActivity = (BaseActivity) context;

            if (dataBean3.getUser_info().getSex().equals("男")) {
                item4.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item4.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }

            item4.dynamicAge.setText(TimeUtils.getAge(dataBean3.getUser_info().getBirthday()) + "岁");


            if (dataBean3.getUser_info().getVipFlag().equals("0")) {
                item4.vipImage.setVisibility(View.GONE);
            } else {
                item4.vipImage.setVisibility(View.VISIBLE);
            }

            if (dataBean3.getUser_info().getTangquanFlag().equals("1")) {
                item4.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean3.getUser_info().getSex().equals("男")) {
                    item4.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item4.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item4.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean3.getUser_info().getAuthFlag())) {
                    if (dataBean3.getUser_info().getAuthFlag().equals("1") || dataBean3.getUser_info().getAuthFlag().equals("3")) {
                        item4.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item4.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }

            Glide.with(context).asBitmap().load(dataBean3.getUser_info().getHead()).into(item4.headImage);
            item4.name.setText(dataBean3.getUser_info().getName());
            item4.time.setText("| " + TimeUtils.formatToHereTimeOfDynamic(dataBean3.getTimestamp()) + "发布");

            try {
                item4.jl_tv.setVisibility(View.VISIBLE);
                int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean3.getLliInfo().getLat()), Double.parseDouble(dataBean3.getLliInfo().getLon()));
                if (cc < 1000) {
                    item4.jl_tv.setText(cc + "m");
                } else if (cc > 100000) {
                    item4.jl_tv.setVisibility(View.GONE);
                } else {
                    item4.jl_tv.setVisibility(View.VISIBLE);
                    item4.jl_tv.setText(cc / 1000 + "km");
                }
            } catch (Exception e) {
                item4.jl_tv.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(dataBean3.getCity())) {
                item4.locationText.setText(dataBean3.getCity());
                item4.locationLayout.setVisibility(View.VISIBLE);
                item4.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCityList(dataBean3);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(dataBean3.getPlace())) {
                    item4.locationText.setText(dataBean3.getPlace());
                    item4.locationLayout.setVisibility(View.VISIBLE);
                } else {
                    item4.locationLayout.setVisibility(View.GONE);
                }
            }

            if ("".equals(dataBean3.getFeeling())) {
                item4.textInfor.setVisibility(View.GONE);
            } else {
                item4.textInfor.setVisibility(View.VISIBLE);
                item4.textInfor.setText(dataBean3.getFeeling());
            }

            item4.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(dataBean3);
                }
            });

            FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            item4.lableRecyclerView.setLayoutManager(manager);
            item4.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean3.getDynamic_labels()));

            item4.itemView.setOnClickListener(view -> {
                goDetails(dataBean3);
            });

            item4.radiowaves.setOnClickListener(view -> {
                adapterOnClick.audioOnClick(view, dataBean3.getImage_urls().getUrls().get(0).getOriginal().getUrl());
            });

            item4.forward.setOnClickListener(view -> {
                adapterOnClick.shareOnClick(view, dataBean3.getFeed_id());
            });

            item4.likeNum.setText("" + dataBean3.getLikerNum());
            if (dataBean3.getLikeFlag().equals("1")) {
                item4.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item4.likeImg.setImageResource(R.mipmap.body_collection);
            }

            item4.likeImg.setOnClickListener(view -> {
                if (dataBean3.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean3.getFeed_id(), 0, () -> {
                    });
                } else {
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean3.getFeed_id(), 1, () -> {
                    });
                }
            });

            item4.commentText.setText("" + dataBean3.getCommentNum());

            item4.commentText.setOnClickListener(view -> {
                goDetails(dataBean3, true);
            });
            item4.commentImg.setOnClickListener(view -> {
                goDetails(dataBean3, true);
            });
        } else if (holder instanceof Item5) {

            // Video post: the common fields plus a cover made from the first entry's thumbnail.
            RecommendDynamicBean.DataBean dataBean4;
            if (bannerData.size() > 0) {
                dataBean4 = data.get(position - 1);
            } else {
                dataBean4 = data.get(position);
            }

            Item5 item5 = (Item5) holder;

            if (dataBean4.getUser_info().getSex().equals("男")) {
                item5.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
            } else {
                item5.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
            }

            item5.dynamicAge.setText(TimeUtils.getAge(dataBean4.getUser_info().getBirthday()) + "岁");

            BaseActivity baseActivity = (BaseActivity) context;


            if (dataBean4.getUser_info().getVipFlag().equals("0")) {
                item5.vipImage.setVisibility(View.GONE);
            } else {
                item5.vipImage.setVisibility(View.VISIBLE);
            }

            if (dataBean4.getUser_info().getTangquanFlag().equals("1")) {
                item5.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean4.getUser_info().getSex().equals("男")) {
                    item5.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    item5.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                item5.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean4.getUser_info().getAuthFlag())) {
                    if (dataBean4.getUser_info().getAuthFlag().equals("1") || dataBean4.getUser_info().getAuthFlag().equals("3")) {
                        item5.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        item5.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }

            Glide.with(context).asBitmap().load(dataBean4.getUser_info().getHead()).into(item5.headImage);
            item5.name.setText(dataBean4.getUser_info().getName());
            item5.time.setText("| " + TimeUtils.formatToHereTimeOfDynamic(dataBean4.getTimestamp()) + "发布");

            try {
                item5.jl_tv.setVisibility(View.VISIBLE);
                int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean4.getLliInfo().getLat()), Double.parseDouble(dataBean4.getLliInfo().getLon()));
                if (cc < 1000) {
                    item5.jl_tv.setText(cc + "m");
                } else if (cc > 100000) {
                    item5.jl_tv.setVisibility(View.GONE);
                } else {
                    item5.jl_tv.setVisibility(View.VISIBLE);
                    item5.jl_tv.setText(cc / 1000 + "km");
                }
            } catch (Exception e) {
                item5.jl_tv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean4.getCity())) {
                item5.locationText.setText(dataBean4.getCity());
                item5.locationLayout.setVisibility(View.VISIBLE);
                item5.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCityList(dataBean4);
                    }
                });
            } else {
                if (!TextUtils.isEmpty(dataBean4.getPlace())) {
                    item5.locationText.setText(dataBean4.getPlace());
                    item5.locationLayout.setVisibility(View.VISIBLE);
                } else {
                    item5.locationLayout.setVisibility(View.GONE);
                }
            }

            if ("".equals(dataBean4.getFeeling())) {
                item5.textInfor.setVisibility(View.GONE);
            } else {
                item5.textInfor.setVisibility(View.VISIBLE);
                item5.textInfor.setText(dataBean4.getFeeling());
            }

            item5.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(dataBean4);
                }
            });

            // The cover always takes the 3:4 card size, for example 507 × 676 on a 1080 px screen,
            // whatever the video's own shape.
            ViewGroup.LayoutParams layoutParams3 = item5.image.getLayoutParams();
            layoutParams3.width = viewPagerWidth;
            layoutParams3.height = viewPagerHeight;
            item5.image.setLayoutParams(layoutParams3);
            Glide.with(context)
                    .load(dataBean4.getImage_urls().getUrls().get(0).getThumbnail().getUrl())
                    .into(item5.image);

            FlexboxLayoutManager manager2 = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            item5.lableRecyclerView.setLayoutManager(manager2);
            item5.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean4.getDynamic_labels()));

            // Tapping the cover opens the player with the whole post as JSON, while tapping
            // elsewhere on the row opens the detail screen.
            item5.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goVideo(dataBean4);
                }
            });

            item5.itemView.setOnClickListener(view -> {
                goDetails(dataBean4);
            });

            item5.forward.setOnClickListener(view -> {
                adapterOnClick.shareOnClick(view, dataBean4.getFeed_id());
            });

            item5.likeNum.setText("" + dataBean4.getLikerNum());
            if (dataBean4.getLikeFlag().equals("1")) {
                item5.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                item5.likeImg.setImageResource(R.mipmap.body_collection);
            }

            item5.likeImg.setOnClickListener(view -> {
                if (dataBean4.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean4.getFeed_id(), 0, () -> {
                    });
                } else {
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean4.getFeed_id(), 1, () -> {
                    });
                }
            });

            item5.commentText.setText("" + dataBean4.getCommentNum());

            item5.commentText.setOnClickListener(view -> {
                goDetails(dataBean4, true);
            });
            item5.commentImg.setOnClickListener(view -> {
                goDetails(dataBean4, true);
            });
        } else if (holder instanceof Item7) {
            // Multi-image post, which getItemViewType also uses for a single image; it shows the
            // images in a horizontal carousel and has a second distance label, tv_jl, beside the
            // city.
            final Item7 holder7 = (Item7) holder;
            final RecommendDynamicBean.DataBean dataBean = bannerData.size() > 0 ? data.get(position - 1) : data.get(position);//多图动态
            // Same rules as above, except that coordinates that do not parse hide jl_tv, as 0,0 does.
            try {
            if (Double.parseDouble(dataBean.getLliInfo().getLat()) == 0 && Double.parseDouble(dataBean.getLliInfo().getLon()) == 0) {
                holder7.jl_tv.setVisibility(View.GONE);
            } else {
                try {
                    holder7.jl_tv.setVisibility(View.VISIBLE);
                    int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                    if (cc < 1000) {
                        holder7.jl_tv.setText(cc + "m");
                    } else if (cc > 100000) {
                        holder7.jl_tv.setVisibility(View.GONE);
                    } else {
                        holder7.jl_tv.setVisibility(View.VISIBLE);
                        holder7.jl_tv.setText(cc / 1000 + "km");
                    }
                } catch (Exception e) {
                    holder7.jl_tv.setVisibility(View.GONE);
                }
            }
            } catch (Exception e) {
                holder7.jl_tv.setVisibility(View.GONE);
            }

            BaseActivity baseActivity = (BaseActivity) context;

            // The sex icon is set only when sex is non-null; otherwise it keeps whatever the
            // previous binding set.
            try {
                if (dataBean.getUser_info().getSex() != null) {
                    if (dataBean.getUser_info().getSex().equals("男")) {
                        holder7.dynamicSex.setImageResource(R.mipmap.dynamic_sex_man);
                    } else {
                        holder7.dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman);
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


            holder7.dynamicAge.setText(TimeUtils.getAge(dataBean.getUser_info().getBirthday()) + "岁");


            if (dataBean.getUser_info().getVipFlag().equals("0")) {
                holder7.vipImage.setVisibility(View.GONE);
            } else {
                holder7.vipImage.setVisibility(View.VISIBLE);
            }

            if (dataBean.getUser_info().getTangquanFlag().equals("1")) {
                holder7.zhenRenImage.setVisibility(View.VISIBLE);
                if (dataBean.getUser_info().getSex().equals("男")) {
                    holder7.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                } else {
                    holder7.zhenRenImage.setImageResource(R.mipmap.ic_hot_flag);
                }
            } else {
                holder7.zhenRenImage.setImageResource(R.mipmap.n_zhenren_n);
                if (!TextUtils.isEmpty(dataBean.getUser_info().getAuthFlag())) {
                    if (dataBean.getUser_info().getAuthFlag().equals("1") || dataBean.getUser_info().getAuthFlag().equals("3")) {
                        holder7.zhenRenImage.setVisibility(View.VISIBLE);
                    } else {
                        holder7.zhenRenImage.setVisibility(View.GONE);
                    }
                }
            }
            Glide.with(context).asBitmap().load(dataBean.getUser_info().getHead()).into(holder7.headImage);

            holder7.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goOtherActivity(dataBean);
                }
            });
            holder7.name.setText(dataBean.getUser_info().getName());
            holder7.time.setText("| " + TimeUtils.formatToHereTimeOfDynamic(dataBean.getTimestamp()) + "发布");

            // Pinned marker: only an exact "0" hides it, so a null topFlag shows it.
            if (TextUtils.equals(dataBean.getTopFlag(), "0")) {
                holder7.topImage.setVisibility(View.GONE);
            } else {
                holder7.topImage.setVisibility(View.VISIBLE);
            }


            // Builds the carousel data. For each image its thumbnail URL goes into photoDataList
            // with an empty second field, and a view is inflated and loaded with the same
            // thumbnail into the views list. DynamicItem7Adapter receives photoBean, tagged with
            // entrance "dynamic", and the card width.
            PhotoBean photoBean = new PhotoBean();
            photoBean.setEntrance("dynamic");
            List<PhotoBean.PhotoData> photoDataList = new ArrayList<>();
            List<View> views = new ArrayList<>();
            List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> urls = dataBean.getImage_urls().getUrls();
            final int size = urls.size();
            for (int i = 0; i < size; i++) {
                // Inflated with no parent, so the root element's layout_ attributes from the XML
                // are not applied to this view.
                View view = LayoutInflater.from(context).inflate(R.layout.n_dynamic_detail_image_item, null, false);
                ImageView imageView = view.findViewById(R.id.viewPager_img);
                Glide.with(context).load(urls.get(i).getThumbnail().getUrl()).into(imageView);
                views.add(view);
                photoDataList.add(new PhotoBean.PhotoData(urls.get(i).getThumbnail().getUrl(), ""));
            }
            photoBean.setData(photoDataList);
            holder7.imageRc.setAdapter(new DynamicItem7Adapter(context, photoBean, viewPagerWidth));
            // The carousel is laid out wider than the screen and shifted left: width is one and a
            // half screens, the left margin is minus half a screen plus 23 dp, and the top margin
            // is 12 dp. On a 1080 px screen at density 3 that is width 540 + 1080 = 1620 and left
            // margin -540 + 69 = -471, with the card height 676.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(-(OpenConstruction.Companion.getScreenWidth() / 2) + DipPx.dipGoPx(context, 23), DipPx.dipGoPx(context, 12), 0, 0);
            layoutParams.width = OpenConstruction.Companion.getScreenWidth() / 2 + OpenConstruction.Companion.getScreenWidth();
            layoutParams.height = viewPagerHeight;
            holder7.imageRc.setLayoutParams(layoutParams);
            // The centred card is drawn at full size and cards away from the centre shrink toward
            // 80%, scaling about their own centres; setSlideOnFling lets a fling move past more
            // than one card.
            holder7.imageRc.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build());
            holder7.imageRc.setSlideOnFling(true);
            if (!TextUtils.isEmpty(dataBean.getCity())) {
                holder7.locationText.setText(dataBean.getCity());
                holder7.locationLayout.setVisibility(View.VISIBLE);
                holder7.locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goCityList(dataBean);
                    }
                });
                // tv_jl is set only when a city is present, and it has no upper cutoff: 250000
                // shows 250km and 800 shows 800m, while an exception hides it. Without a city this
                // binding leaves tv_jl as it was.
                Log.e("tongcheng", "。。。。。。。。。。。");
                try {
                    ((Item7) holder).tv_jl.setVisibility(View.VISIBLE);
                    int cc = (int) GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(dataBean.getLliInfo().getLat()), Double.parseDouble(dataBean.getLliInfo().getLon()));
                    if (cc < 1000) {
                        ((Item7) holder).tv_jl.setText(cc + "m");
                        Log.e("tongcheng", "。。。。。。。。。。。m" + cc);
                    } else {
                        ((Item7) holder).tv_jl.setVisibility(View.VISIBLE);
                        ((Item7) holder).tv_jl.setText(cc / 1000 + "km");
                        Log.e("tongcheng", "。。。。。。。。。。。km" + cc);
                    }
                } catch (Exception e) {
                    holder7.tv_jl.setVisibility(View.GONE);
                    Log.e("tongcheng", "。。。。。。。。。。。gone");
                }
            } else {
                if (!TextUtils.isEmpty(dataBean.getPlace())) {
                    holder7.locationText.setText(dataBean.getPlace());
                    holder7.locationLayout.setVisibility(View.VISIBLE);
                } else {
                    holder7.locationLayout.setVisibility(View.GONE);
                }
            }

            // Same tag layout manager as the other rows; it is attached after the feeling text is
            // set.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            if ("".equals(dataBean.getFeeling())) {
                holder7.textInfo.setVisibility(View.GONE);
            } else {
                holder7.textInfo.setVisibility(View.VISIBLE);
                holder7.textInfo.setText(dataBean.getFeeling());
            }

            holder7.lableRecyclerView.setLayoutManager(manager);
            holder7.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, dataBean.getDynamic_labels()));

            holder7.itemView.setOnClickListener(view -> {
                goDetails(dataBean);
            });

            holder7.likeNum.setText("" + dataBean.getLikerNum());
            if (dataBean.getLikeFlag().equals("1")) {
                holder7.likeImg.setImageResource(R.mipmap.body_collection2);
            } else {
                holder7.likeImg.setImageResource(R.mipmap.body_collection);
            }

            holder7.likeImg.setOnClickListener(view -> {
                if (dataBean.getLikeFlag().equals("1")) {
                    likeDynamic(dataBean.getFeed_id(), 0, () -> {
                    });
                } else {
                    PopWindowUtils popWindowUtils = new PopWindowUtils(context);
                    popWindowUtils.showLikeObj(view, 0);
                    likeDynamic(dataBean.getFeed_id(), 1, () -> {
                    });
                }
            });

            holder7.commentText.setText("" + dataBean.getCommentNum());

            holder7.commentText.setOnClickListener(view -> {
                goDetails(dataBean, true);
            });
            holder7.commentImg.setOnClickListener(view -> {
                goDetails(dataBean, true);
            });
        }
        // Load-more trigger, fired when the bound position equals data.size() - 1. Without a
        // banner that is the last post; with a banner it is the next-to-last post, for example 10
        // posts put it at position 9, which shows data.get(8). It fires on every bind of that
        // position, including rebinds after notifyItemChanged.
        if (position == data.size() - 1) {
            moreListener.moreListener();
        }
    }

    /**
     * One extra row for the banner whenever bannerData is non-empty, matching the position shift
     * in onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        if (bannerData.size() > 0) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    /**
     * Picks the layout from the post's media type and url count. "" or "none" gives ITEMONE,
     * "image" with 1 to 4 urls gives ITEMSEVEN, "voice" gives ITEMFOUR, "video" gives ITEMFIVE,
     * and anything else, including "image" with 0 or more than 4 urls and a null type, gives
     * ITEMSIX. The banner half first returns ITEMBANNER for position 0 and shifts the rest down by
     * one.
     */
    @Override
    public int getItemViewType(int position) {
        if (bannerData.size() > 0) {
            if (position == 0) {
                return ITEMBANNER;
            }
            position -= 1;
            String type = data.get(position).getImage_urls().getType();
            List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> arr = data.get(position).getImage_urls().getUrls();

            // The nested check splits this test: a single image goes to ITEMSEVEN, so only "" or
            // "none" reaches ITEMONE.
            if ("".equals(type) || "none".equals(type) || ("image".equals(type) && arr.size() == 1)) {
                if ("image".equals(type)) {
                    return ITEMSEVEN;
                }
                return ITEMONE;
            } else if ("image".equals(type) && (arr.size() == 2 || arr.size() == 4)) {
                return ITEMSEVEN;
            } else if ("image".equals(type) && (arr.size() == 3)) {
                return ITEMSEVEN;
            } else if ("voice".equals(type)) {
                return ITEMFOUR;
            } else if ("video".equals(type)) {
                return ITEMFIVE;
            } else {
                return ITEMSIX;
            }
        } else {
            // Same rules as above, applied to the position unchanged because there is no banner
            // row.
            String type = data.get(position).getImage_urls().getType();
            List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> arr = data.get(position).getImage_urls().getUrls();

            if ("".equals(type) || "none".equals(type) || ("image".equals(type) && arr.size() == 1)) {
                if ("image".equals(type)) {
                    return ITEMSEVEN;
                }
                return ITEMONE;
            } else if ("image".equals(type) && (arr.size() == 2 || arr.size() == 4)) {
                return ITEMSEVEN;
            } else if ("image".equals(type) && (arr.size() == 3)) {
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

    /**
     * Set by the host and called from onBindViewHolder without a check, so it must be set before
     * the load-more position is bound.
     */
    private moreListener moreListener;

    public void setMoreListener(DynamicRecyclerViewNewAdapter.moreListener moreListener) {
        this.moreListener = moreListener;
    }


    //刷新点赞状态
    public void refreshFabulousStatus(String id, String status) {
        // Applies a like change to the first post whose feed id matches: status "1" sets the flag
        // and adds one to the count, any other status sets it and subtracts one, so 5 becomes 6 or
        // 4. The previous flag is not checked, so two calls with "1" add two. The changed row is
        // at i + 1 while the banner is shown.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getFeed_id().equals(id)) {
                if ("1".equals(status)) {
                    data.get(i).setLikeFlag(status);
                    data.get(i).setLikerNum(data.get(i).getLikerNum() + 1);
                } else {
                    data.get(i).setLikeFlag(status);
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
     * Removes only the first post with the given id and redraws the whole list; an unknown id
     * changes nothing. Every comparison is logged.
     */
    public void deleteDynamicById(String id) {
        Log.d("删除动态", data.size() + "删除" + id);
        for (int i = 0; i < data.size(); i++) {
            Log.d("删除动态", id + "：对比：" + data.get(i).getFeed_id());
            if (data.get(i).getFeed_id().equals(id)) {
                data.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    //数据刷新
    public void addData(List<RecommendDynamicBean.DataBean> dataBeans) {
        // Appends the batch after the existing posts and redraws only when the batch is non-empty.
        // data is created in the constructor; the null check recreates it if it is ever null.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(dataBeans);
        if (dataBeans.size() != 0) {
            notifyDataSetChanged();
        }

    }

    //在头部插入一条动态
    public void addHeadData(RecommendDynamicBean.DataBean dataBeans) {
        // Inserts at data index 0, which is adapter position 1 while a banner is shown, then
        // redraws everything.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(0, dataBeans);
        notifyDataSetChanged();
    }

    //添加Banner
    public void addBanner(List<BannerBean.DataBean> list) {
        // A non-empty list replaces the banner items, while an empty list keeps the current ones,
        // so the banner row cannot be removed through this method. Either way the whole list is
        // redrawn, since adding a banner shifts every post down by one position.
        if (list.size() > 0) {
            bannerData.clear();
            bannerData.addAll(list);
        }
        notifyDataSetChanged();
    }


    //数据清除
    public void clearAllData() {
        // Empties the posts but keeps bannerData and sends no notification; the host must notify,
        // or the next non-empty addData redraws.
        if (data != null) data.clear();
    }

    /**
     * Relative time label measured from theTime, the moment the adapter was built, not from the
     * current clock. Ages under 10 min, including negative ones from future timestamps, give 刚刚.
     * Under 1 h gives whole minutes. Under 24 h gives 昨天 HH:mm if the post falls on the previous
     * calendar day, otherwise whole hours. Under 48 h gives 昨天 HH:mm on the previous calendar day. Under 365 days gives MM-dd
     * HH:mm. Anything older gives the full date.
     */
    private String getTime(long timestamp) {
        long elapsed = theTime - timestamp;
        if (elapsed < 1000 * 60 * 10) {
            return "刚刚";
        } else if (elapsed < 1000 * 60 * 60) {
            // Integer division truncates, so an age of 59 min 59 s reads 59分钟前.
            return (elapsed / (60 * 1000)) + "分钟前";
        } else if (elapsed < 1000 * 60 * 60 * 24) {
            try {
                // Start of the previous calendar day: theTime minus 24 h is formatted as
                // yyyy-MM-dd HH:mm:ss, its first 11 characters keep the date and the space,
                // 00:00:00 is appended and the text is parsed back to milliseconds. With the
                // adapter built at 08:00, a post at 20:00 the day before is 12 h old and inside
                // that window, so it reads 昨天 20:00; a post at 02:00 the same day reads 6小时前.
                long yesterdayStart = Long.parseLong(TimeUtils.toTimeStamp(TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", theTime - (60 * 1000 * 60 * 24)).substring(0, 11) + "00:00:00"));
                if (timestamp > yesterdayStart && timestamp < yesterdayStart + (60 * 1000 * 60 * 24)) {
                    return "昨天 " + TimeUtils.toTime("HH:mm", timestamp);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Also reached when parsing the day start fails, so the hours label is what such posts
            // get.
            return (elapsed / (60 * 1000 * 60)) + "小时前";
        } else if (elapsed < 1000L * 60 * 60 * 24 * 2 && TimeUtils.isDayBefore(timestamp, theTime)) {
            return "昨天 " + TimeUtils.toTime("HH:mm", timestamp);
        } else if (elapsed < 1000L * 60 * 60 * 24 * 365) {
            return TimeUtils.toTime("MM-dd HH:mm", timestamp);
        } else {
            return TimeUtils.toTime("yyyy-MM-dd HH:mm", timestamp);
        }
    }


    /**
     * Thumbnail URLs in list order. A null list gives an empty list, and any exception while
     * reading, such as a missing thumbnail in the third entry, discards the URLs already collected
     * and also returns an empty list.
     */
    private List<String> getImageArr(List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> urlsBeans) {
        List<String> arr = new ArrayList<>();
        if (urlsBeans == null) return arr;
        try {
            for (int i = 0; i < urlsBeans.size(); i++) {
                arr.add(urlsBeans.get(i).getThumbnail().getUrl());
            }
        } catch (Exception e) {
            arr.clear();
            return arr;
        }

        return arr;
    }


    /**
     * Callback for loading the next page, invoked from onBindViewHolder at the load-more position.
     */
    public interface moreListener {
        void moreListener();
    }

    /**
     * The banner row's layout parameters are StaggeredGridLayoutManager ones with full span, so
     * under a staggered grid the banner covers every column; they are still
     * RecyclerView.LayoutParams, so other layout managers accept them.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public HeaderHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.MATCH_PARENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Looks up the views of item_dynamic1 once per holder so that rebinding never searches the
     * view tree again.
     */
    class Item1 extends RecyclerView.ViewHolder {
        ImageView headImage, more, image, image2, image3, vipImage, zhenRenImage, forward, commentImg, likeImg, dynamicSex;
        TextView name, time, commentText, textInfor, locationText, locationText_go_icon, invitation, likeNum, jl_tv, dynamicAge;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout, ageLayout;

        public Item1(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
            time = itemView.findViewById(R.id.time);
            more = itemView.findViewById(R.id.more);
            image = itemView.findViewById(R.id.image);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            commentText = itemView.findViewById(R.id.commentText);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    /**
     * Same lookups as Item1 plus imgRecyclerView for the image grid; the avatar is a
     * CircleImageView.
     */
    class Item2 extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        TextView name, textInfor, invitation, commentText, locationText, locationText_go_icon, time, likeNum, dynamicAge, jl_tv;
        ImageView likeImg, forward, commentImg, more, vipImage, zhenRenImage, dynamicSex;
        RecyclerView lableRecyclerView, imgRecyclerView;
        LinearLayout locationLayout, ageLayout;

        public Item2(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            time = itemView.findViewById(R.id.time);
            more = itemView.findViewById(R.id.more);
            commentText = itemView.findViewById(R.id.commentText);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Same fields as Item2, for the three-column layout item_dynamic3.
     */
    class Item3 extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        TextView name, textInfor, invitation, commentText, locationText, locationText_go_icon, time, likeNum, dynamicAge, jl_tv;
        ImageView likeImg, forward, commentImg, more, vipImage, zhenRenImage, dynamicSex;
        RecyclerView lableRecyclerView, imgRecyclerView;
        LinearLayout locationLayout, ageLayout;

        public Item3(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
            time = itemView.findViewById(R.id.time);
            more = itemView.findViewById(R.id.more);
            commentText = itemView.findViewById(R.id.commentText);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    /**
     * Adds radiowaves, the tappable area that hands voice playback to the host, and its image.
     */
    class Item4 extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        TextView name, textInfor, invitation, commentText, locationText, locationText_go_icon, time, likeNum, dynamicAge, jl_tv;
        ImageView likeImg, forward, commentImg, more, radiowavesImg, vipImage, zhenRenImage, dynamicSex;
        RecyclerView lableRecyclerView;
        LinearLayout radiowaves, locationLayout, ageLayout;

        public Item4(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
            time = itemView.findViewById(R.id.time);
            more = itemView.findViewById(R.id.more);
            commentText = itemView.findViewById(R.id.commentText);
            radiowavesImg = itemView.findViewById(R.id.radiowavesImg);
            radiowaves = itemView.findViewById(R.id.radiowaves);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            forward = itemView.findViewById(R.id.forward);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
        }
    }

    /**
     * Static, so it holds no reference to the adapter; image is the video cover.
     */
    static class Item5 extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        ImageView image;
        TextView name, textInfor, invitation, commentText, locationText, locationText_go_icon, time, likeNum, dynamicAge, jl_tv;
        ImageView likeImg, forward, commentImg, more, vipImage, zhenRenImage, dynamicSex;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout, ageLayout;

        public Item5(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            time = itemView.findViewById(R.id.time);
            more = itemView.findViewById(R.id.more);
            image = itemView.findViewById(R.id.image);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            forward = itemView.findViewById(R.id.forward);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
        }
    }

    /**
     * Holds no views, and onBindViewHolder fills in nothing for rows of this type.
     */
    static class Item6 extends RecyclerView.ViewHolder {
        public Item6(View view) {
            super(view);
        }
    }

    /**
     * imageRc is the carousel filled during binding, tv_jl the distance shown beside the city, and
     * topImage the pinned marker.
     */
    public class Item7 extends RecyclerView.ViewHolder {
        ViewPager imageViewPager;
        DiscreteScrollView imageRc;
        CircleImageView headImage;
        TextView name, textInfo, time, invitation, commentText, locationText, locationText_go_icon, likeNum, dynamicAge, jl_tv, tv_jl;
        ImageView likeImg, commentImg, topImage, vipImage, zhenRenImage, dynamicSex;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout, ageLayout;

        public Item7(View itemView) {
            super(itemView);
            imageViewPager = itemView.findViewById(R.id.imageViewPager);
            headImage = itemView.findViewById(R.id.headImage);
            name = itemView.findViewById(R.id.name);
            jl_tv = itemView.findViewById(R.id.jl_tv);
            tv_jl = itemView.findViewById(R.id.tv_jl);
            time = itemView.findViewById(R.id.time);
            textInfo = itemView.findViewById(R.id.textInfo);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            locationText = itemView.findViewById(R.id.locationText);
            locationText_go_icon = itemView.findViewById(R.id.locationText_go_icon);
            invitation = itemView.findViewById(R.id.invitation);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            vipImage = itemView.findViewById(R.id.vipImage);
            zhenRenImage = itemView.findViewById(R.id.zhenRenImage);
            ageLayout = itemView.findViewById(R.id.ageLayout);
            dynamicSex = itemView.findViewById(R.id.dynamicSex);
            dynamicAge = itemView.findViewById(R.id.dynamicAge);
            imageRc = itemView.findViewById(R.id.imageRc);
            topImage = itemView.findViewById(R.id.topImage);
        }
    }

    /**
     * Scales pages by 10% per page of offset from the centre: a position of 0.5 or -0.5 gives
     * 0.95, ±1 gives 0.9, and -2 gives 0.8 on the X axis.
     */
    class ZoominPagerTransFormer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // 每次滑动后调用 position是从-1.0 - 1.0 （范围是适当放宽了的，在两端需要特殊处理）
            // 0代表中间位置
            // 1或者-1 代表一整个屏幕的偏移量
            // 0.5 或者 -0.5 代表半个屏幕的偏移量
            if (position < -1) {  // [-Infinity,-1)
                // 当前View是左侧远离屏幕之外的
                page.setScaleX((float) (1 + 0.1 * position));
                page.setScaleX((float) (1 + 0.1 * position));
            } else if (position <= 0) {  // [-1,0]
                // 当前View是左边的View
                page.setScaleX((float) (1 + 0.1 * position));
                page.setScaleY((float) (1 + 0.1 * position));
            } else if (position <= 1) {  // (0,1]
                // 当前View是右边的View
                page.setScaleX((float) (1 - 0.1 * position));
                page.setScaleY((float) (1 - 0.1 * position));
            } else if (position > 1) {  // (1,+Infinity]
                // 当前View是右侧远离屏幕之外的
                page.setScaleX((float) (1 - 0.1 * position));
                page.setScaleY((float) (1 - 0.1 * position));
            }
        }
    }


    /**
     * Pages over a fixed list of prebuilt views: instantiateItem attaches the view at that index
     * and destroyItem detaches it, so each view must have no parent when its page is created. The
     * page object is the view itself, which isViewFromObject checks by identity.
     */
    static class GoodsAdapter extends PagerAdapter {
        private Context context;
        private List<View> ivGoodsList;
        private ItemClick itemClick;

        public GoodsAdapter(Context context, List<View> ivGoodsList) {
            this.context = context;
            this.ivGoodsList = ivGoodsList;
        }

        //取出View列表中对应的View并添加到容器
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = ivGoodsList.get(position);
            container.addView(view);
            // Taps must pass BaseActivity.clickNext() first, so context must be a BaseActivity,
            // and reach itemClick only when one is set.
            view.setOnClickListener(view1 -> {
                if (((BaseActivity) context).clickNext()) {
                    if (itemClick != null) {
                        itemClick.onClick(position);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view lets the same instance be attached again when its page comes
            // back.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return ivGoodsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        public void setOnItemClick(ItemClick itemClick) {
            this.itemClick = itemClick;
        }

        public interface ItemClick {
            void onClick(int position);
        }

    }

    /**
     * Nothing is sent unless clickNext() allows it. The request body is the same for liking and
     * unliking, and status appears only in the EventBus message, a JSON with status and id posted
     * with code 0x345. The response is ignored; whenever the Http callback runs, the message and
     * likeCallBack are run on the main thread through a Handler.
     */
    private void likeDynamic(String dyId, int status, final likeCallBack likeCallBack) {
        if (((BaseActivity) context).clickNext()) {
            new Http(context, BaseUrl.likeUrl(), likeBody(likeId, dyId, likeHeadUrl, dyId, "dynamic", "")).post(result -> new Handler(Looper.getMainLooper()).post(() -> {
                EventBus.getDefault().post(new EventMessage(0x345, "{\"status\": \"" + status + "\",\"id\": \"" + dyId + "\"}"));
                likeCallBack.likeCall();
            }));
        }
    }

    /**
     * Builds the JSON by concatenation with values inserted as given, so a null turns into the
     * text null. likeBody("u1", "f9", "h", "f9", "dynamic", "") yields {"ownerId":"f9",
     * "likerId":"u1", "likerHeadUrl":"h", "commentId":"f9", "type":"dynamic", "opt":""}.
     */
    private String likeBody(String likerId, String ownerId, String headUrl, String id, String type, String opt) {
        return "{\"ownerId\":\"" + ownerId + "\"" + ", " + "\"likerId\":\"" + likerId + "\"" + ", " + "\"likerHeadUrl\":\"" + headUrl + "\"" + ", " + "\"commentId\":\"" + id + "\"" + ", " + "\"type\":\"" + type + "\"" + ", " + "\"opt\":\"" + opt + "\"" + "}";
    }

    /**
     * Called after the like request's callback; every caller in this adapter passes an empty
     * lambda.
     */
    public interface likeCallBack {
        void likeCall();
    }

    /**
     * Opens the publisher's home page with a summary of the post's user data, with the location
     * packed as "lat,lon"; unlike the other navigation helpers it is not gated by clickNext().
     */
    private void goOtherActivity(RecommendDynamicBean.DataBean dataBean) {
        ToOtherHomeBean toOtherHomeBean = new ToOtherHomeBean(dataBean.getPublisher_id(), dataBean.getUser_info().getName(), dataBean.getUser_info().getSex(), dataBean.getUser_info().getHead(), "", "", dataBean.getMCity(), String.valueOf(dataBean.getUser_info().getBirthday()), dataBean.getUser_info().getTangquanFlag(), dataBean.getLliInfo().getLat() + "," + dataBean.getLliInfo().getLon());
        ToActivityUtils toActivityUtils = new ToActivityUtils(context);
        toActivityUtils.toOtherHome(dataBean.getPublisher_id(), toOtherHomeBean);
    }

    /**
     * The gallery gets every original URL rather than the thumbnails, with index pointing at the
     * tapped image, plus the post id, author and text; overridePendingTransition(0, 0) turns off
     * the switch animation.
     */
    private void goImageActivity(RecommendDynamicBean.DataBean dataBean, int postion) {
        if (((BaseActivity) context).clickNext()) {
            List<String> arr = new ArrayList<>();
            for (int i = 0; i < dataBean.getImage_urls().getUrls().size(); i++) {
                arr.add(dataBean.getImage_urls().getUrls().get(i).getOriginal().getUrl());
            }
            Intent intent = new Intent(context, PhotoViewPagerDynamicActivity.class);
            intent.putExtra("imgList", (Serializable) arr);
            intent.putExtra("index", postion);
            intent.putExtra("dynamicId", dataBean.getFeed_id());
            intent.putExtra("headUrl", dataBean.getUser_info().getHead());
            intent.putExtra("title", dataBean.getFeeling());
            intent.putExtra("name", dataBean.getUser_info().getName());
            intent.putExtra("time", "" + dataBean.getTimestamp());
            intent.putExtra("userId", dataBean.getPublisher_id());
            context.startActivity(intent);
            ((BaseActivity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Sends getMCity(), not the city text shown in the row.
     */
    private void goCityList(RecommendDynamicBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, DynamicCityActivity.class);
            intent.putExtra("dynamic_city", dataBean.getMCity());
            context.startActivity(intent);
        }
    }

    /**
     * Sends the whole post as Gson JSON under the extra dynamicData.
     */
    private void goDetails(RecommendDynamicBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            BaseActivity baseActivity = (BaseActivity) context;
            Intent intent = new Intent(context, DynamicDetailActivity.class);

            Gson gson = new Gson();
            intent.putExtra("dynamicData", gson.toJson(dataBean));

            context.startActivity(intent);
        }
    }

    /**
     * The player receives the whole post as Gson JSON under the extra videoInfo.
     */
    private void goVideo(RecommendDynamicBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, DynamicVideoPlayActivity.class);

            Gson gson = new Gson();
            intent.putExtra("videoInfo", gson.toJson(dataBean));

            context.startActivity(intent);
        }
    }

    /**
     * Opens the detail screen from ids only, with openKey false; isCown does not change what is
     * sent.
     */
    private void goDetails(RecommendDynamicBean.DataBean dataBean, boolean isCown) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, DynamicDetailActivity.class);
            intent.putExtra("dynamicId", dataBean.getFeed_id());
            intent.putExtra("publisher_id", dataBean.getPublisher_id());
            intent.putExtra("openKey", false);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the player with the same videoInfo extra as goVideo.
     */
    private void goVideoActivity(RecommendDynamicBean.DataBean dataBean) {
        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, DynamicVideoPlayActivity.class);

            Gson gson = new Gson();
            intent.putExtra("videoInfo", gson.toJson(dataBean));

            context.startActivity(intent);
        }
    }


    /**
     * Host callbacks; share and voice taps call it directly, so it must be set before those taps
     * happen.
     */
    private adapterOnClick adapterOnClick;

    public void setOnClick(adapterOnClick adapterOnClick) {
        this.adapterOnClick = adapterOnClick;
    }

    /**
     * Of these methods, this adapter calls shareOnClick and audioOnClick.
     */
    public interface adapterOnClick {
        void itemOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void headOnClick(View v, String userId);

        void likeOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void commentOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void shareOnClick(View v, String id);

        void videoOnClick(View v, String dynamicId, String headUrl, String thumbnailUrl, String dynamicTitle, String userName, String time, String userId);

        void audioOnClick(View v, String audioUrl);

        void photoOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void imgArrOnClick(View v, RecommendDynamicBean.DataBean dataBean);

        void textInforOnLongClick(View v, String textInfor);

        void imPrivate(View view, String userId, String head);
    }


    /**
     * Opens a private chat with the publisher after checks in order: clickNext() must allow it,
     * the publisher must not be the current user, or a toast says so, and the two must differ in
     * sex, or a dialog says so and the method returns. BaseActivity.isPowerBlock then decides with
     * code "8": pass and paySuccessful both open the conversation, while intercept does nothing.
     */
    private void goImPrivate(RecommendDynamicBean.DataBean dataBean) {
        BaseActivity baseActivity = (BaseActivity) context;
        if (baseActivity.clickNext()) {
            if (dataBean.getPublisher_id().equals(baseActivity.getUserId_2())) {
                ToastUtils.toast(context, "不能和自己私聊哦");
            } else {
                if (dataBean.getUser_info().getSex().equals(baseActivity.getUserInformation().getMainPageInfo().getSex())) {
                    View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false);
                    TextView content, text2;
                    content = view.findViewById(R.id.tips);
                    text2 = view.findViewById(R.id.know);
                    content.setText("同性别之间不能私聊！");
                    text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseActivity.dismissDialog();
                        }
                    });
                    baseActivity.showDialog(view, false, false);
                    return;
                }
                baseActivity.isPowerBlock(dataBean.getPublisher_id(), "8", dataBean.getUser_info().getHead(), new BaseActivity.BlockCallBack() {
                    @Override
                    public void pass(BlockBean bean) {
                        // The bundle carries title, targetId, im_type "1" and avatar for the
                        // conversation screen; the same bundle is built again after a successful
                        // payment below.
                        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                        String id = dataBean.getPublisher_id();
                        String name = dataBean.getUser_info().getName();
                        Bundle bundle = new Bundle();
                        bundle.putString("title",name);
                        bundle.putString("targetId",id);
                        bundle.putString("im_type","1");
                        bundle.putString("avatar",dataBean.getUser_info().getHead());
                        RouteUtils.routeToConversationActivity(context, type, id, bundle);
                    }

                    @Override
                    public void paySuccessful(PaymentBean bean) {
                        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                        String id = dataBean.getPublisher_id();
                        String name = dataBean.getUser_info().getName();
                        Bundle bundle = new Bundle();
                        bundle.putString("title",name);
                        bundle.putString("targetId",id);
                        bundle.putString("im_type","1");
                        bundle.putString("avatar",dataBean.getUser_info().getHead());
                        RouteUtils.routeToConversationActivity(context, type, id, bundle);
                    }
                    @Override
                    public void intercept(String reason) {
                    }
                });
            }
        }
    }


}
