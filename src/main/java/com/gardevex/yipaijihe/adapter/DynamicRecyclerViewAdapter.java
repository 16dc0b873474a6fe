/*
 * Shows a scrolling feed of posts, choosing one of seven row layouts from each post's media type
 * and image count. getItemViewType picks the layout, onCreateViewHolder inflates it into a
 * matching holder, and onBindViewHolder fills in the author, relative time, location, text,
 * labels, media and counters. Every tap is passed to the listener given to setOnClick. The
 * load-more listener given to setAddMoreListener is called when the last row is bound. Both
 * listeners must be set before rows are bound or tapped, because the bind and click code calls
 * them without a null check.
 */
package com.gardevex.yipaijihe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.DynamicBean;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.view.CircleImageView;
import com.gardevex.yipaijihe.view.RadiusImageView;
import com.thirdgoddess.tnt.view.DipPx;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The holder type is the generic RecyclerView.ViewHolder, so onBindViewHolder uses instanceof on
 * the concrete holder classes to decide how to fill each row.
 */
public class DynamicRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor is stored, not copied, so addTitleData, addData and
     * removeItem also change the caller's list.
     */
    private List<DynamicBean> data;
    private List<View> itemViews;
    private Context context;
    private String userId;
    private String url;
    /**
     * Edge limit in pixels for the single-image preview. It is set once in the constructor from
     * 280 passed through DipPx.dipGoPx.
     */
    double overValue;
    /**
     * View type codes. getItemViewType returns them and onCreateViewHolder's switch maps them to
     * layouts and holders, so a new type needs a case in both places.
     */
    private static final int ITEMONE = 1;//最普通
    private static final int ITEMTWO = 2;//图片一排两个
    private static final int ITEMTHREE = 3;//图片一排三个
    private static final int ITEMFOUR = 4;//音频
    private static final int ITEMFIVE = 5;//视频
    /**
     * Fallback type for any post whose media type and image count match none of the other rules.
     */
    private static final int ITEMSIX = 6;
    /**
     * Placeholder type, used for every row when the first post's feed id is "nullId".
     */
    private static final int ITEMSEVEN = 7;//空

    /**
     * Reference instant captured when the adapter is built. getTime measures every post against
     * it, so labels such as minutes-ago do not move forward while the same adapter stays in use.
     */
    private long theTime;

    /**
     * Stores the feed list, context, user id and URL, and computes the pixel limit and reference
     * time used later during binding.
     */
    public DynamicRecyclerViewAdapter(Context mContext, List<DynamicBean> data, String userId, String url) {
        this.context = mContext;
        this.data = data;
        this.userId = userId;
        this.url = url;
        theTime = System.currentTimeMillis();
        // Converts once here so single-image sizing in onBindViewHolder can compare raw pixel
        // sizes with this limit directly.
        overValue = DipPx.dipGoPx(context, 280);
        itemViews = new ArrayList<>();
    }

    /**
     * Inserts a post at the top. notifyItemInserted gives the insert animation, then a full
     * refresh after 500 ms rebinds every row. Click lambdas capture the position at bind time, and
     * after an insert those indices are off by one until rows are rebound. The no-argument Handler
     * uses the calling thread's Looper, so call this from the main thread.
     */
    public void addTitleData(DynamicBean id) {
        data.add(0, id);
        notifyItemInserted(0);
        new Handler().postDelayed(this::notifyDataSetChanged, 500);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View inflate = null;
        switch (viewType) {
            case ITEMONE:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic1, parent, false);
                holder = new Item1(inflate);
                break;
            case ITEMTWO:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic2, parent, false);
                holder = new Item2(inflate);
                break;
            case ITEMTHREE:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic3, parent, false);
                holder = new Item3(inflate);
                break;
            case ITEMFOUR:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic4, parent, false);
                holder = new Item4(inflate);
                break;
            case ITEMFIVE:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic5, parent, false);
                holder = new Item5(inflate);
                break;
            case ITEMSIX:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic6, parent, false);
                holder = new Item6(inflate);
                break;
            case ITEMSEVEN:
                inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic7, parent, false);
                holder = new Item7(inflate);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Item1) {
            // Captured by every listener below; it stays fixed at the bind-time position until the
            // row is bound again.
            int index = position;
            Glide.with(context).asBitmap().load(data.get(index).getUser_info().getHead()).into(((Item1) holder).headImage);
            ((Item1) holder).name.setText(data.get(index).getUser_info().getName());
            ((Item1) holder).time.setText(getTime(data.get(index).getTimestamp()));
            // Doubles keep the scaling divisions fractional; the results are cut to int only when
            // written into the layout params.
            double width = 0;
            double height = 0;
            double newWidth = 0;
            double newHeight = 0;
            // ITEMONE covers both text-only posts and posts with one image, so the image view is
            // shown only when the type really is "image".
            if ("image".equals(data.get(index).getImage_urls().getType())) {
                ((Item1) holder).image.setVisibility(View.VISIBLE);
                // Only the first URL's thumbnail size counts, since ITEMONE is chosen for image
                // posts only when there is exactly one image.
                width = data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getWidth();
                height = data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getHeight();
                //图片宽度大于边界值限制
                if (width > overValue && height > overValue) {
                    if (width > height) {
                        newWidth = overValue;
                        newHeight = (height / (width / overValue));
                    } else if (width < height) {
                        newHeight = overValue;
                        newWidth = (width / (height / overValue));
                    } else
                        newWidth = newHeight = overValue;
                } else if (width > overValue && height < overValue) {
                    if (width == height)
                        newWidth = newHeight = overValue;
                    else {
                        newWidth = overValue;
                        newHeight = (height / (width / overValue));
                    }

                } else if (height > overValue) {
                    if (width == height)
                        newWidth = newHeight = overValue;
                    else {
                        newHeight = overValue;
                        newWidth = (width / (height / overValue));
                    }
                } else {
                    if (width > height) {
                        newWidth = overValue;
                        newHeight = (height / (width / overValue));
                    } else if (width < height) {
                        newHeight = overValue;
                        newWidth = (width / (height / overValue));
                    } else
                        newWidth = newHeight = overValue;
                }
                //比例限制
                if (height * 3 < width) {
                    newWidth = 700;
                    newHeight = 250;
                } else if (width * 3 < height) {
                    newHeight = 600;
                    newWidth = 250;
                }
                // The view's existing params are changed and set back, so the layout's other
                // params stay as they are; the (int) casts drop any fraction.
                ViewGroup.LayoutParams params = ((Item1) holder).image.getLayoutParams();
                params.width = (int) newWidth;
                params.height = (int) newHeight;
                ((Item1) holder).image.setLayoutParams(params);
                ((Item1) holder).image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The preview loads the thumbnail, but the tap listener on the next line passes
                // the original image URL and the whole post to photoOnClick.
                Glide.with(context).asBitmap().load(data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(((Item1) holder).image);
                ((Item1) holder).image.setOnClickListener(view -> adapterOnClick.photoOnClick(view, data.get(index).getImage_urls().getUrls().get(0).getOriginal().getUrl(), data.get(index)));
            } else {
                ((Item1) holder).image.setVisibility(View.GONE);
            }
            // The place is appended to the city with a middle dot only when it is non-empty.
            // getPlace and getCity are called with .equals, so the bean must return non-null
            // strings for both.
            if (data.get(index).getPlace().equals("")) {
                ((Item1) holder).locationText.setText(data.get(index).getCity());
            } else {
                ((Item1) holder).locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }
            // An empty city hides the whole location row even when a place is set.
            if (data.get(index).getCity().equals("")) {
                ((Item1) holder).locationLayout.setVisibility(View.GONE);
            } else {
                ((Item1) holder).locationLayout.setVisibility(View.VISIBLE);
            }
            // Labels wrap in rows from left to right. canScrollVertically returns false so the
            // nested label list does not scroll on its own inside the feed row. The default params
            // make each label child full-width with wrap-content height. A new layout manager and
            // label adapter are created on every bind.
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item1) holder).lableRecyclerView.setLayoutManager(flexLayoutManager);
            // The label adapter gets the post's label list directly from the bean.
            LableRecyclerViewAdapter3 adapter3 = new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels());
            ((Item1) holder).lableRecyclerView.setAdapter(adapter3);
            //输入的文本信息
            if ("".equals(data.get(index).getFeeling())) {
                ((Item1) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item1) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item1) holder).textInfor.setText(data.get(index).getFeeling());
            }
            ((Item1) holder).headImage.setOnClickListener(v -> adapterOnClick.headOnClick(v, data.get(index).getPublisher_id()));
            ((Item1) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item1) holder).itemView.setOnClickListener(view -> {
                // saveView runs before the callback; itemOnClick receives the post, its feed id
                // and the bind-time index.
                saveView(((Item1) holder).commentText, ((Item1) holder).likeImg, ((Item1) holder).likeNum);
                adapterOnClick.itemOnClick(view, data.get(index), data.get(index).getFeed_id(), index);
            });
            ((Item1) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, data.get(index).getFeed_id()));
            ((Item1) holder).likeNum.setText(data.get(index).getLikerNum() + "");
            ((Item1) holder).likeNum.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item1) holder).likeImg, ((Item1) holder).likeNum));
            ((Item1) holder).likeImg.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item1) holder).likeImg, ((Item1) holder).likeNum));
            ((Item1) holder).commentText.setText(data.get(index).getCommentNum() + "");
            ((Item1) holder).commentText.setOnClickListener(v -> {
                // Tapping the comment count and tapping the comment icon call the same
                // commentOnClick with the same post.
                saveView(((Item1) holder).commentText, ((Item1) holder).likeImg, ((Item1) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
            ((Item1) holder).commentImg.setOnClickListener(v -> {
                saveView(((Item1) holder).commentText, ((Item1) holder).likeImg, ((Item1) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });

        } else if (holder instanceof Item2) {
            // Two-column grid, used for posts with exactly 2 or 4 images; 4 images fill two rows.
            int index = position;
            Glide.with(context).asBitmap().load(data.get(index).getUser_info().getHead()).into(((Item2) holder).headImage);
            ((Item2) holder).name.setText(data.get(index).getUser_info().getName());
            ((Item2) holder).time.setText(getTime(data.get(index).getTimestamp()));
            if (data.get(index).getPlace().equals("")) {
                ((Item2) holder).locationText.setText(data.get(index).getCity());
            } else {
                ((Item2) holder).locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }
            if (data.get(index).getCity().equals("")) {
                ((Item2) holder).locationLayout.setVisibility(View.GONE);
            } else {
                ((Item2) holder).locationLayout.setVisibility(View.VISIBLE);
            }
            //输入的文本信息
            if ("".equals(data.get(index).getFeeling())) {
                ((Item2) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item2) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item2) holder).textInfor.setText(data.get(index).getFeeling());
            }
            ((Item2) holder).headImage.setOnClickListener(v -> adapterOnClick.headOnClick(v, data.get(index).getPublisher_id()));
            data.get(index).getImage_urls().getUrls().size();

            // The override gives each grid cell full-width, wrap-content params by default.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            // Rows stack vertically; with span count 2 the images fill left to right, then top to
            // bottom.
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            ((Item2) holder).imgRecyclerView.setLayoutManager(gridLayoutManager);
            ((Item2) holder).imgRecyclerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "click", Toast.LENGTH_SHORT).show();
                    adapterOnClick.itemOnClick(view, data.get(index), data.get(index).getFeed_id(), index);
                }
            });
            // The image adapter gets thumbnail URLs only. If any entry fails while being read,
            // getImageArr returns an empty list and the grid shows nothing.
            DynamicImgAdapter imgAdapter = new DynamicImgAdapter(context, getImageArr(data.get(index).getImage_urls().getUrls()));
            // position1 is the tapped image's index within the grid, not the post's position in
            // the feed, which is passed separately through data.get(index).
            imgAdapter.setOnClickListener((view, position1, imgList) -> {
                adapterOnClick.imgArrOnClick(view, imgList, position1, data.get(index));
            });
            ((Item2) holder).imgRecyclerView.setAdapter(imgAdapter);

            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item2) holder).lableRecyclerView.setLayoutManager(flexLayoutManager);
            // Same wrapping, non-scrolling label list as the other row types.
            LableRecyclerViewAdapter3 adapter3 = new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels());
            ((Item2) holder).lableRecyclerView.setAdapter(adapter3);
            ((Item2) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item2) holder).itemView.setOnClickListener(view -> {
                // Full-row tap: saveView first, then itemOnClick with the bind-time index.
                saveView(((Item2) holder).commentText, ((Item2) holder).likeImg, ((Item2) holder).likeNum);
                adapterOnClick.itemOnClick(view, data.get(index), data.get(index).getFeed_id(), index);
            });
            ((Item2) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, data.get(index).getFeed_id()));
            ((Item2) holder).likeNum.setText(data.get(index).getLikerNum() + "");
            ((Item2) holder).likeNum.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item2) holder).likeImg, ((Item2) holder).likeNum));
            ((Item2) holder).likeImg.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item2) holder).likeImg, ((Item2) holder).likeNum));
            ((Item2) holder).commentText.setText(data.get(index).getCommentNum() + "");
            ((Item2) holder).commentText.setOnClickListener(v -> {
                // Comment taps go through saveView before commentOnClick, as in the other
                // branches.
                saveView(((Item2) holder).commentText, ((Item2) holder).likeImg, ((Item2) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
            ((Item2) holder).commentImg.setOnClickListener(v -> {
                saveView(((Item2) holder).commentText, ((Item2) holder).likeImg, ((Item2) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
        } else if (holder instanceof Item3) {
            // Three-column branch, chosen only for image posts with exactly three images, so they
            // fill one grid row.
            int index = position;

            Glide.with(context).asBitmap().load(data.get(index).getUser_info().getHead()).into(((Item3) holder).headImage);
            ((Item3) holder).name.setText(data.get(index).getUser_info().getName());
            ((Item3) holder).time.setText(getTime(data.get(index).getTimestamp()));
            if (data.get(index).getPlace().equals("")) {
                ((Item3) holder).locationText.setText(data.get(index).getCity());
            } else {
                ((Item3) holder).locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }
            if (data.get(index).getCity().equals("")) {
                ((Item3) holder).locationLayout.setVisibility(View.GONE);
            } else {
                ((Item3) holder).locationLayout.setVisibility(View.VISIBLE);
            }
            //输入的文本信息
            if ("".equals(data.get(index).getFeeling())) {
                ((Item3) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item3) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item3) holder).textInfor.setText(data.get(index).getFeeling());
            }
            ((Item3) holder).headImage.setOnClickListener(v -> adapterOnClick.headOnClick(v, data.get(index).getPublisher_id()));

            // Span count 3; the default params override matches the two-column branch.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            ((Item3) holder).imgRecyclerView.setLayoutManager(gridLayoutManager);
            // The adapter is attached before its click listener is set. This works because the
            // listener only runs when an image is tapped.
            DynamicImgAdapter imgAdapter = new DynamicImgAdapter(context, getImageArr(data.get(index).getImage_urls().getUrls()));
            ((Item3) holder).imgRecyclerView.setAdapter(imgAdapter);
            imgAdapter.setOnClickListener((view, position1, imgList) -> {
                adapterOnClick.imgArrOnClick(view, imgList, position1, data.get(index));
            });

            // Label list set up the same way as in the other branches.
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item3) holder).lableRecyclerView.setLayoutManager(flexLayoutManager);
            // Labels come from the same bean field in every row type.
            LableRecyclerViewAdapter3 adapter3 = new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels());
            ((Item3) holder).lableRecyclerView.setAdapter(adapter3);
            ((Item3) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item3) holder).itemView.setOnClickListener(v -> {
                // Row tap reports this post and its bind-time index.
                saveView(((Item3) holder).commentText, ((Item3) holder).likeImg, ((Item3) holder).likeNum);
                adapterOnClick.itemOnClick(v, data.get(index), data.get(index).getFeed_id(), index);
            });
            ((Item3) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, data.get(index).getFeed_id()));
            ((Item3) holder).likeNum.setText(data.get(index).getLikerNum() + "");
            ((Item3) holder).likeNum.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item3) holder).likeImg, ((Item3) holder).likeNum));
            ((Item3) holder).likeImg.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item3) holder).likeImg, ((Item3) holder).likeNum));
            ((Item3) holder).commentText.setText(data.get(index).getCommentNum() + "");
            ((Item3) holder).commentText.setOnClickListener(v -> {
                // Comment text and comment icon share one action.
                saveView(((Item3) holder).commentText, ((Item3) holder).likeImg, ((Item3) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
            ((Item3) holder).commentImg.setOnClickListener(v -> {
                saveView(((Item3) holder).commentText, ((Item3) holder).likeImg, ((Item3) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
        } else if (holder instanceof Item4) {
            // Voice-post branch: no image preview; it wires up the audio control.
            int index = position;
            Glide.with(context).asBitmap().load(data.get(index).getUser_info().getHead()).into(((Item4) holder).headImage);
            ((Item4) holder).name.setText(data.get(index).getUser_info().getName());
            ((Item4) holder).time.setText(getTime(data.get(index).getTimestamp()));
            if (data.get(index).getPlace().equals("")) {
                ((Item4) holder).locationText.setText(data.get(index).getCity());
            } else {
                ((Item4) holder).locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }
            if (data.get(index).getCity().equals("")) {
                ((Item4) holder).locationLayout.setVisibility(View.GONE);
            } else {
                ((Item4) holder).locationLayout.setVisibility(View.VISIBLE);
            }
            //输入的文本信息
            if ("".equals(data.get(index).getFeeling())) {
                ((Item4) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item4) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item4) holder).textInfor.setText(data.get(index).getFeeling());
            }
            ((Item4) holder).headImage.setOnClickListener(v -> adapterOnClick.headOnClick(v, data.get(index).getPublisher_id()));
            // Same non-scrolling wrapping label layout as the other branches.
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item4) holder).lableRecyclerView.setLayoutManager(flexLayoutManager);
            // Label adapter for the voice post's labels.
            LableRecyclerViewAdapter3 adapter3 = new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels());
            ((Item4) holder).lableRecyclerView.setAdapter(adapter3);
            ((Item4) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item4) holder).itemView.setOnClickListener(view -> {
                // Full-row tap behaves the same as in the image branches.
                saveView(((Item4) holder).commentText, ((Item4) holder).likeImg, ((Item4) holder).likeNum);
                adapterOnClick.itemOnClick(view, data.get(index), data.get(index).getFeed_id(), index);
            });
            ((Item4) holder).radiowaves.setOnClickListener(view -> {
                // The audio URL is the original URL of the first entry in the post's media list,
                // which voice posts share with image posts.
                adapterOnClick.audioOnClick(view, data.get(index).getImage_urls().getUrls().get(0).getOriginal().getUrl());
            });
            ((Item4) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, data.get(index).getFeed_id()));
            ((Item4) holder).likeNum.setText(data.get(index).getLikerNum() + "");
            ((Item4) holder).likeNum.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item4) holder).likeImg, ((Item4) holder).likeNum));
            ((Item4) holder).likeImg.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item4) holder).likeImg, ((Item4) holder).likeNum));
            ((Item4) holder).commentText.setText(data.get(index).getCommentNum() + "");
            ((Item4) holder).commentText.setOnClickListener(v -> {
                // Same comment action for the text and the icon.
                saveView(((Item4) holder).commentText, ((Item4) holder).likeImg, ((Item4) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
            ((Item4) holder).commentImg.setOnClickListener(v -> {
                saveView(((Item4) holder).commentText, ((Item4) holder).likeImg, ((Item4) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
        } else if (holder instanceof Item5) {
            // Video-post branch: shows a preview image and sends taps to videoOnClick.
            int index = position;
            Glide.with(context).asBitmap().load(data.get(index).getUser_info().getHead()).into(((Item5) holder).headImage);
            ((Item5) holder).name.setText(data.get(index).getUser_info().getName());
            ((Item5) holder).time.setText(getTime(data.get(index).getTimestamp()));
            if (data.get(index).getPlace().equals("")) {
                ((Item5) holder).locationText.setText(data.get(index).getCity());
            } else {
                ((Item5) holder).locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }
            if (data.get(index).getCity().equals("")) {
                ((Item5) holder).locationLayout.setVisibility(View.GONE);
            } else {
                ((Item5) holder).locationLayout.setVisibility(View.VISIBLE);
            }
            //输入的文本信息
            if ("".equals(data.get(index).getFeeling())) {
                ((Item5) holder).textInfor.setVisibility(View.GONE);
            } else {
                ((Item5) holder).textInfor.setVisibility(View.VISIBLE);
                ((Item5) holder).textInfor.setText(data.get(index).getFeeling());
            }
            ((Item5) holder).headImage.setOnClickListener(v -> adapterOnClick.headOnClick(v, data.get(index).getPublisher_id()));
            // This Glide call leaves out asBitmap, unlike the other image loads here, so Glide
            // uses its default resource type for the video thumbnail.
            Glide.with(context).load(data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(((Item5) holder).image);
            ((Item5) holder).image.setOnClickListener(view -> {
                // Passes the feed id, the original video URL, the author's avatar, name and id,
                // the post text and the time already formatted by getTime, so the receiver does
                // not need the bean.
                adapterOnClick.videoOnClick(view, data.get(index).getFeed_id(), data.get(index).getImage_urls().getUrls().get(0).getOriginal().getUrl(), data.get(index).getUser_info().getHead(), data.get(index).getFeeling(), data.get(index).getUser_info().getName(), getTime(data.get(index).getTimestamp()), data.get(index).getPublisher_id());
            });

            // Label layout matches the other branches.
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ((Item5) holder).lableRecyclerView.setLayoutManager(flexLayoutManager);
            // Label adapter for the video post.
            LableRecyclerViewAdapter3 adapter3 = new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels());
            ((Item5) holder).lableRecyclerView.setAdapter(adapter3);
            ((Item5) holder).itemView.setBackgroundResource(R.drawable.list_item);
            ((Item5) holder).itemView.setOnClickListener(view -> {
                // In this branch itemOnClick runs before saveView, the reverse of the other row
                // types.
                adapterOnClick.itemOnClick(view, data.get(index), data.get(index).getFeed_id(), index);
                saveView(((Item5) holder).commentText, ((Item5) holder).likeImg, ((Item5) holder).likeNum);
            });
            ((Item5) holder).forward.setOnClickListener(v -> adapterOnClick.shareOnClick(v, data.get(index).getFeed_id()));
            ((Item5) holder).likeNum.setText(data.get(index).getLikerNum() + "");
            ((Item5) holder).likeNum.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item5) holder).likeImg, ((Item5) holder).likeNum));
            ((Item5) holder).likeImg.setOnClickListener(v -> adapterOnClick.likeOnClick(v, data.get(index), ((Item5) holder).likeImg, ((Item5) holder).likeNum));
            ((Item5) holder).commentText.setText(data.get(index).getCommentNum() + "");
            ((Item5) holder).commentText.setOnClickListener(v -> {
                // Comment taps call saveView before commentOnClick here as well.
                saveView(((Item5) holder).commentText, ((Item5) holder).likeImg, ((Item5) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
            ((Item5) holder).commentImg.setOnClickListener(v -> {
                saveView(((Item5) holder).commentText, ((Item5) holder).likeImg, ((Item5) holder).likeNum);
                adapterOnClick.commentOnClick(v, data.get(index));
            });
        }
        //最后
        if (position == data.size() - 1) {
            // Lists with fewer than 20 posts never ask for more. The check runs whenever the last
            // row is bound, including after a full refresh, so addMoreData can be called more than
            // once for the same end of the list.
            if (data.size() >= 20)
                addMore.addMoreData();
        }
    }

    /**
     * Load-more callback set by setAddMoreListener; onBindViewHolder calls it without a null
     * check.
     */
    private addMore addMore;

    /**
     * Called from onBindViewHolder when the last row is bound and the list holds at least 20
     * posts.
     */
    public interface addMore {
        void addMoreData();
    }

    /**
     * Register before the list can bind its last row.
     */
    public void setAddMoreListener(addMore addMore) {
        this.addMore = addMore;
    }

    /**
     * Rows map one-to-one to list entries; there are no extra header or footer rows.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * If the first post's feed id is "nullId", every row becomes ITEMSEVEN. Otherwise: an empty
     * type, "none", or "image" with one image gives ITEMONE; "image" with 2 or 4 gives ITEMTWO;
     * "image" with 3 gives ITEMTHREE; "voice" gives ITEMFOUR; "video" gives ITEMFIVE. Anything
     * else gives ITEMSIX, e.g. "image" with 5 images, or with 0 because getImageArr returned
     * empty.
     */
    @Override
    public int getItemViewType(int position) {
        // Only index 0 is checked, whatever position is asked for, so one placeholder at the top
        // turns the whole list into placeholders.
        if (data.get(0).getFeed_id().equals("nullId")) {
            return ITEMSEVEN;
        }
        // A null type matches none of the equals checks below and so ends up as ITEMSIX.
        String type = data.get(position).getImage_urls().getType();
        // The count is taken from getImageArr rather than the raw list, so one bad entry makes the
        // count 0.
        List<String> imageArr = getImageArr(data.get(position).getImage_urls().getUrls());
        if ("".equals(type) || "none".equals(type) || ("image".equals(type) && imageArr.size() == 1)) {
            return ITEMONE;
        } else if ("image".equals(type) && (imageArr.size() == 2 || imageArr.size() == 4)) {
            return ITEMTWO;
        } else if ("image".equals(type) && imageArr.size() == 3) {
            return ITEMTHREE;
        } else if ("voice".equals(type)) {
            return ITEMFOUR;
        } else if ("video".equals(type)) {
            return ITEMFIVE;
        } else
            return ITEMSIX;
    }

    /**
     * Looks up the single-image row's child views once so binding does not repeat findViewById;
     * any id missing from the layout leaves that field null.
     */
    class Item1 extends RecyclerView.ViewHolder {
        TextView imPrivate;
        CircleImageView headImage;
        TextView name;
        TextView time;
        ImageView more;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout;
        TextView locationText;
        TextView invitation;
        TextView likeNum;
        TextView commentText;
        ImageView likeImg;
        ImageView commentImg;
        ImageView forward;
        ImageView image;
        ImageView image2;
        ImageView image3;
        TextView textInfor;

        /**
         * All lookups are made on the inflated row passed in, which RecyclerView keeps as
         * itemView.
         */
        public Item1(View inflate) {
            super(inflate);
            headImage = inflate.findViewById(R.id.headImage);
            name = inflate.findViewById(R.id.name);
            time = inflate.findViewById(R.id.time);
            more = inflate.findViewById(R.id.more);
            image = inflate.findViewById(R.id.image);
            lableRecyclerView = inflate.findViewById(R.id.lableRecyclerView);
            locationLayout = inflate.findViewById(R.id.locationLayout);
            locationText = inflate.findViewById(R.id.locationText);
            invitation = inflate.findViewById(R.id.invitation);
            likeNum = inflate.findViewById(R.id.likeNum);
            commentText = inflate.findViewById(R.id.commentText);
            likeImg = inflate.findViewById(R.id.likeImg);
            commentImg = inflate.findViewById(R.id.commentImg);
            forward = inflate.findViewById(R.id.forward);
            image2 = inflate.findViewById(R.id.image2);
            image3 = inflate.findViewById(R.id.image3);
            textInfor = inflate.findViewById(R.id.textInfor);
        }
    }

    /**
     * Holder for the two-column image row: the shared header, footer and label views plus the
     * nested image grid.
     */
    class Item2 extends RecyclerView.ViewHolder {
        TextView imPrivate;
        CircleImageView headImage;
        TextView name;
        TextView time;
        ImageView more;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout;
        TextView locationText;
        TextView invitation;
        TextView likeNum;
        TextView commentText;
        ImageView likeImg;
        ImageView commentImg;
        ImageView forward;
        TextView textInfor;
        RecyclerView imgRecyclerView;

        /**
         * Same id lookups as the single-image holder, with the grid in place of the single image
         * view.
         */
        public Item2(View inflate) {
            super(inflate);
            headImage = inflate.findViewById(R.id.headImage);
            name = inflate.findViewById(R.id.name);
            time = inflate.findViewById(R.id.time);
            more = inflate.findViewById(R.id.more);
            lableRecyclerView = inflate.findViewById(R.id.lableRecyclerView);
            locationLayout = inflate.findViewById(R.id.locationLayout);
            locationText = inflate.findViewById(R.id.locationText);
            invitation = inflate.findViewById(R.id.invitation);
            likeNum = inflate.findViewById(R.id.likeNum);
            commentText = inflate.findViewById(R.id.commentText);
            likeImg = inflate.findViewById(R.id.likeImg);
            commentImg = inflate.findViewById(R.id.commentImg);
            forward = inflate.findViewById(R.id.forward);
            textInfor = inflate.findViewById(R.id.textInfor);
            imgRecyclerView = inflate.findViewById(R.id.imgRecyclerView);
        }
    }

    /**
     * Same fields as the two-column holder; only the inflated layout and the grid's span count
     * differ.
     */
    class Item3 extends RecyclerView.ViewHolder {
        TextView imPrivate;
        CircleImageView headImage;
        TextView name;
        TextView time;
        ImageView more;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout;
        TextView locationText;
        TextView invitation;
        TextView likeNum;
        TextView commentText;
        ImageView likeImg;
        ImageView commentImg;
        ImageView forward;
        TextView textInfor;
        RecyclerView imgRecyclerView;

        /**
         * Looks up the nested grid by the same id the two-column holder uses.
         */
        public Item3(View inflate) {
            super(inflate);
            headImage = inflate.findViewById(R.id.headImage);
            name = inflate.findViewById(R.id.name);
            time = inflate.findViewById(R.id.time);
            more = inflate.findViewById(R.id.more);
            lableRecyclerView = inflate.findViewById(R.id.lableRecyclerView);
            locationLayout = inflate.findViewById(R.id.locationLayout);
            locationText = inflate.findViewById(R.id.locationText);
            invitation = inflate.findViewById(R.id.invitation);
            likeNum = inflate.findViewById(R.id.likeNum);
            commentText = inflate.findViewById(R.id.commentText);
            likeImg = inflate.findViewById(R.id.likeImg);
            commentImg = inflate.findViewById(R.id.commentImg);
            forward = inflate.findViewById(R.id.forward);
            textInfor = inflate.findViewById(R.id.textInfor);
            imgRecyclerView = inflate.findViewById(R.id.imgRecyclerView);
        }
    }

    /**
     * Holder for voice posts; radiowaves is the layout that takes the audio tap.
     */
    class Item4 extends RecyclerView.ViewHolder {
        TextView imPrivate;
        CircleImageView headImage;
        TextView name;
        TextView time;
        ImageView more;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout;
        TextView locationText;
        TextView invitation;
        TextView likeNum;
        TextView commentText;
        ImageView likeImg;
        ImageView commentImg;
        ImageView forward;
        LinearLayout radiowaves;
        ImageView radiowavesImg;
        TextView textInfor;

        /**
         * Looks up the audio views along with the shared views.
         */
        public Item4(View inflate) {
            super(inflate);
            headImage = inflate.findViewById(R.id.headImage);
            name = inflate.findViewById(R.id.name);
            time = inflate.findViewById(R.id.time);
            more = inflate.findViewById(R.id.more);
            radiowavesImg = inflate.findViewById(R.id.radiowavesImg);
            radiowaves = inflate.findViewById(R.id.radiowaves);
            textInfor = inflate.findViewById(R.id.textInfor);
            lableRecyclerView = inflate.findViewById(R.id.lableRecyclerView);
            locationLayout = inflate.findViewById(R.id.locationLayout);
            locationText = inflate.findViewById(R.id.locationText);
            invitation = inflate.findViewById(R.id.invitation);
            likeNum = inflate.findViewById(R.id.likeNum);
            commentText = inflate.findViewById(R.id.commentText);
            likeImg = inflate.findViewById(R.id.likeImg);
            commentImg = inflate.findViewById(R.id.commentImg);
            forward = inflate.findViewById(R.id.forward);
        }
    }

    /**
     * Holder for video posts; image is a RadiusImageView showing the thumbnail.
     */
    class Item5 extends RecyclerView.ViewHolder {
        TextView imPrivate;
        CircleImageView headImage;
        TextView name;
        TextView time;
        ImageView more;
        RecyclerView lableRecyclerView;
        LinearLayout locationLayout;
        TextView locationText;
        TextView invitation;
        TextView likeNum;
        TextView commentText;
        ImageView likeImg;
        ImageView commentImg;
        ImageView forward;
        RadiusImageView image;
        TextView textInfor;

        /**
         * Looks up the thumbnail view along with the shared views.
         */
        public Item5(View inflate) {
            super(inflate);
            headImage = inflate.findViewById(R.id.headImage);
            name = inflate.findViewById(R.id.name);
            time = inflate.findViewById(R.id.time);
            more = inflate.findViewById(R.id.more);
            image = inflate.findViewById(R.id.image);
            textInfor = inflate.findViewById(R.id.textInfor);
            lableRecyclerView = inflate.findViewById(R.id.lableRecyclerView);
            locationLayout = inflate.findViewById(R.id.locationLayout);
            locationText = inflate.findViewById(R.id.locationText);
            invitation = inflate.findViewById(R.id.invitation);
            likeNum = inflate.findViewById(R.id.likeNum);
            commentText = inflate.findViewById(R.id.commentText);
            likeImg = inflate.findViewById(R.id.likeImg);
            commentImg = inflate.findViewById(R.id.commentImg);
            forward = inflate.findViewById(R.id.forward);
        }
    }

    /**
     * Holder for the fallback layout. It looks up no child views and onBindViewHolder binds
     * nothing into it.
     */
    class Item6 extends RecyclerView.ViewHolder {

        public Item6(View inflate) {
            super(inflate);
        }
    }

    /**
     * Holder for the placeholder layout; it is not bound with any content.
     */
    public class Item7 extends RecyclerView.ViewHolder {
        public Item7(View inflate) {
            super(inflate);
        }
    }

    /**
     * Removes the first post whose feed id equals id and stops. Returning right away keeps the
     * loop from running on with shifted indices after the removal. id must not be null, because
     * equals is called on it. As in addTitleData, a full refresh after 500 ms updates the indices
     * captured by click lambdas.
     */
    public void removeItem(String id) {
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getFeed_id())) {
                data.remove(i);
                notifyItemRemoved(i);
                new Handler().postDelayed(this::notifyDataSetChanged, 500);
                return;
            }
        }
    }

    /**
     * Appends a page of posts and refreshes every row. An empty page triggers no refresh.
     */
    public void addData(List<DynamicBean> newData) {
        if (newData.size() > 0) {
            data.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * Formats a post's time relative to theTime: under 10 min "刚刚"; under 1 h whole minutes; under
     * 24 h, "昨天 HH:mm" if the post falls on the previous calendar day, else whole hours; under 48
     * h on the previous day "昨天 HH:mm"; under a year "MM-dd HH:mm"; else the full date. A future
     * timestamp gives a negative diff and reads "刚刚".
     */
    private String getTime(long timestamp) {
        long diff = theTime - timestamp;
        // Integer division rounds down: a diff of 25.5 minutes becomes 25 in the minutes case, and
        // 5 h 59 min becomes 5 in the hours case.
        if (diff < 10 * 60 * 1000) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000) {
            return diff / (1000 * 60) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000) {
            try {
                // Formats the instant 24 h before theTime and keeps its first 11 characters, the
                // "yyyy-MM-dd " date with its trailing space, then adds 00:00:00 to get midnight
                // at the start of the previous day. Example: theTime 09:00, post at 22:00 the day
                // before; diff is 11 h, and the post lies within that day, so it reads "昨天 22:00".
                String toDay = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", theTime - 24 * 60 * 60 * 1000).substring(0, 11) + "00:00:00";
                // TimeUtils.toTimeStamp returns a string, which is parsed to a long and compared
                // directly with the post timestamp.
                long toDayTime = Long.parseLong(TimeUtils.toTimeStamp(toDay));
                if (timestamp > toDayTime && timestamp < toDayTime + 24 * 60 * 60 * 1000)
                    return "昨天 " + TimeUtils.toTime("HH:mm", timestamp);
            } catch (ParseException e) {
                // If parsing fails, the yesterday check is skipped and the whole-hours label below
                // is used.
                e.printStackTrace();
            }

            return diff / (1000 * 60 * 60) + "小时前";
        } else if (diff < 48 * 60 * 60 * 1000 && TimeUtils.isDayBefore(timestamp, theTime)) {
            return "昨天 " + TimeUtils.toTime("HH:mm", timestamp);
        } else if (diff < 365L * 24 * 60 * 60 * 1000) {
            return TimeUtils.toTime("MM-dd HH:mm", timestamp);
        } else {
            return TimeUtils.toTime("yyyy-MM-dd HH:mm", timestamp);
        }
    }

    /**
     * Click listener set by setOnClick; the row listeners call it without a null check.
     */
    private adapterOnClick adapterOnClick;

    /**
     * Callbacks for row interactions. The like callback also gets the like icon and count views so
     * the receiver can update them in place.
     */
    public interface adapterOnClick {
        void headOnClick(View view, String id);

        void itemOnClick(View view, DynamicBean data, String id, int index);

        void photoOnClick(View view, String img, DynamicBean data);

        void imgArrOnClick(View view, List<String> img, int index, DynamicBean data);

        void videoOnClick(View view, String id, String url, String headUrl, String feel, String name, String time, String headId);

        void commentOnClick(View view, DynamicBean data);

        void likeOnClick(View view, DynamicBean data, ImageView img, TextView text);

        void textInforOnLongClick(View view, String text);

        void imPrivate(View view, String headUrl, String name);

        void audioOnClick(View view, String urls);

        void shareOnClick(View view, String id);
    }

    /**
     * Must be set before any row is tapped.
     */
    public void setOnClick(adapterOnClick l) {
        this.adapterOnClick = l;
    }

    /**
     * Called with a row's comment count, like icon and like count views before several click
     * callbacks; its body is empty, so those calls change nothing.
     */
    private void saveView(TextView commentText, ImageView likeImg, TextView likeNum) {
    }

    /**
     * Collects thumbnail URLs in order. A null list gives an empty result. If any entry throws
     * while being read, e.g. a missing thumbnail, the list is cleared so callers get all URLs or
     * none, never a partial list.
     */
    private List<String> getImageArr(List<DynamicBean.ImageUrlsBean.UrlsBean> imgs) {
        List<String> list = new ArrayList<>();
        if (imgs == null) {
            return list;
        }
        try {
            for (int i = 0; i < imgs.size(); i++)
                list.add(imgs.get(i).getThumbnail().getUrl());
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }

    /**
     * Fetches one frame of a remote video synchronously. setDataSource gets the URL and an empty
     * header map, and getFrameAtTime without arguments picks the frame. A rejected URL
     * (IllegalArgumentException) gives null. The retriever is released in finally whatever
     * happens, and any throwable, checked ones included, is rethrown unchecked through
     * sneakyThrow.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                //根据url获取缩略图
                retriever.setDataSource(videoUrl, new HashMap());
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            return bitmap;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception (e.g. from release()) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown unchanged. The method never returns; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Sends a POST with the download token and a JSON body from videoImgBody. The URL it gets back
     * is loaded into img through a Handler on the main looper, so Glide's into() runs on the UI
     * thread whichever thread runs the callback. The lambda's url parameter hides the field of the
     * same name.
     */
    private void getVideoImg(String videoUrl, ImageView img) {
        new Http(context, BaseUrl.getDownLoadToken(), videoImgBody(videoUrl)).post(url -> new Handler(Looper.getMainLooper()).post(() -> Glide.with(context).load(url).into(img)));

    }

    /**
     * Builds the JSON request body: any query part of the URL is cut off before the fixed suffix
     * is added. Example: "a.mp4?t=1" and "a.mp4" both give
     * {"imageUrl":"a.mp4?vframe/jpg/offset/1"}. A null URL gives an empty string instead of JSON.
     */
    private String videoImgBody(String url) {
        if (url == null)
            return "";
        if (url.contains("?")) {
            return "{\"imageUrl\":\"" + url.substring(0, url.indexOf("?")) + "?vframe/jpg/offset/1\"}";
        } else {
            return "{\"imageUrl\":\"" + url + "?vframe/jpg/offset/1\"}";

        }
    }
}
