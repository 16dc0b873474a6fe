/*
 * Fills a list of one user's posts, each a MyInforDynamiBean, choosing one of seven row layouts
 * per post. getItemViewType derives a layout code from the post's media type and thumbnail count,
 * and onCreateViewHolder inflates the matching holder. onBindViewHolder then fills the date, text,
 * location, labels, counters and media. It also wires taps that open the detail, video or
 * photo-viewer screens through the hosting BaseActivity. An empty list shows as one placeholder
 * row, and a list whose first post has feed id "nullId" shows placeholders at every position. The
 * share listener must be set through setOnCLickListener before a share button is tapped, because
 * Item2 and Item5 rows call it with no null check.
 */
package com.gardevex.yipaijihe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DynamicDetailedActivity;
import com.gardevex.yipaijihe.activity.DynamicVideoActivity;
import com.gardevex.yipaijihe.activity.PhotoViewPagerDynamicActivity;
import com.gardevex.yipaijihe.bean.DynamicBean;
import com.gardevex.yipaijihe.bean.MyInforDynamiBean;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.view.RadiusImageView;
import com.thirdgoddess.tnt.view.DipPx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every navigation method casts the context to BaseActivity, so this adapter must be created with
 * a BaseActivity; any other Context type throws ClassCastException on the first tap.
 */
public class MineDynamicRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Posts backing the rows, held by reference rather than copied, so the caller's changes to the
     * list show up after the usual RecyclerView notify calls.
     */
    private List<MyInforDynamiBean> data;

    /**
     * Receiver for row actions, null until setOnCLickListener is called; this adapter itself
     * invokes only its shareOnClick method.
     */
    private adapterOnClick adapterOnClick;


    /**
     * Pixel length that the longer side of a single picture is scaled to in Item1 rows, computed
     * once in the constructor from a 280 dp value.
     */
    double overValue;//图片最大宽和高


    /**
     * Keeps the caller's list and context; the context is used for inflation, Glide loads, and the
     * BaseActivity casts in the navigation methods.
     */
    public MineDynamicRecyclerViewAdapter(Context context, List<MyInforDynamiBean> data) {


        this.context = context;
        this.data = data;
        overValue = DipPx.dipGoPx(context, 280.0F);


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            // Type 1 covers text-only posts as well as single-image posts; binding hides Item1's
            // image unless the media type is "image".
            case 1://文字或单图
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_dynamic1, parent, false);
                holder = new Item1(view);
                break;
            case 2://两图或四图
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_dynamic2, parent, false);
                holder = new Item2(view);
                break;
            case 3://三图
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_dynamic3, parent, false);
                holder = new Item3(view);
                break;
            case 4://音频
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_dynamic4, parent, false);
                holder = new Item4(view);

                break;
            case 5://视频
                view = LayoutInflater.from(context).inflate(R.layout.item_mine_dynamic5, parent, false);
                holder = new Item5(view);
                break;

            // Type 6 is the fallback for any media type or image count not matched in
            // getItemViewType, and it inflates the item_dynamic6 layout rather than an
            // item_mine_dynamic one.
            case 6://其他类型
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic6, parent, false);
                holder = new Item6(view);
                break;


            // Type 7 is the placeholder row used when there are no real posts to show.
            case 7://没有动态
                view = LayoutInflater.from(context).inflate(R.layout.item_dynamic7, parent, false);
                holder = new Item7(view);
                break;


        }


        return holder;
    }

    /**
     * Dispatches on the holder's class rather than the view type; Item4, Item6 and Item7 have no
     * branch and keep their inflated content. Click lambdas capture the bind-time index and read
     * data.get(index) only when tapped, so the list must be rebound after inserts or removals.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
        if (holder instanceof Item1) {//文字或单图
            // publish_time is a numeric string parsed as epoch milliseconds, and a non-numeric
            // value throws NumberFormatException. Day and month are formatted in the default time
            // zone, e.g. "05" and "03", and the month gets the 月 suffix below.
            String day = convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "dd");//日
            String month = convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "MM");//月

            final Item1 itemHolder = (Item1) holder;

            // A tap anywhere on the row opens the post detail; the picture installs its own
            // listener below, which takes taps on the picture itself.
            itemHolder.itemView.setOnClickListener(v -> {
                intentActivity(data.get(index));
            });

            itemHolder.day.setText(day);
            itemHolder.month.setText(month + "月");

            //设置大小
            if ("image".equals(data.get(index).getImage_urls().getType())) {//只有一张图

                // The check is on media type only; getItemViewType routes an "image" post here
                // only when it has exactly one thumbnail, so get(0) is its sole picture.
                itemHolder.image.setVisibility(View.VISIBLE);

                // Source dimensions come from the thumbnail's metadata rather than the loaded
                // bitmap, so the view gets its size before Glide finishes loading.
                double oldWidth = data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getWidth();
                double oldHeight = data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getHeight();

                // Every branch below ends with the longer side equal to overValue and the shorter
                // side scaled by the same ratio, so small pictures are enlarged as well as large
                // ones shrunk. With overValue 840, a 1200x600 picture takes the second branch:
                // height 600/(1200/840)=420, width 840.
                double newWidth = 0;
                double newHeight = 0;
                //计算图片宽高
                if (oldWidth > overValue && oldHeight > overValue) {//宽和高都是最长边

                    if (oldWidth > oldHeight) {//宽 >高

                        newHeight = oldHeight / (oldWidth / overValue);
                        newWidth = overValue;

                    } else if (oldWidth < oldHeight) {//宽< 高
                        newWidth = oldWidth / (oldHeight / overValue);
                        newHeight = overValue;

                    } else {//宽 ==高
                        newWidth = overValue;
                        newHeight = overValue;

                    }


                } else if (oldWidth > overValue && oldHeight < overValue) {//宽是最长边


                    if (oldWidth == oldHeight) {//宽 ==高
                        newWidth = overValue;
                        newHeight = overValue;

                    } else {//宽 >高
                        newHeight = oldHeight / (oldWidth / overValue);
                        newWidth = overValue;

                    }
                } else if (oldHeight > overValue) {//高是最长边

                    // Reached only when the width is at most overValue and the height exceeds it;
                    // the height becomes overValue and the width shrinks by the same ratio.
                    if (oldWidth == oldHeight) {//宽 ==高
                        newWidth = overValue;
                        newHeight = overValue;

                    } else {

                        newWidth = oldWidth / (oldHeight / overValue);
                        newHeight = overValue;

                    }


                } else {//其余情况

                    // Pictures within overValue on both sides are enlarged here. With overValue
                    // 840, a 400x300 picture becomes 840 wide and 300/(400/840)=630 high, and a
                    // 0x0 picture falls to the equal case and becomes 840x840.
                    if (oldWidth > oldHeight) {//宽 >高

                        newHeight = oldHeight / (oldWidth / overValue);
                        newWidth = overValue;

                    } else if (oldWidth < oldHeight) {//宽< 高
                        newWidth = oldWidth / (oldHeight / overValue);
                        newHeight = overValue;

                    } else {//宽 ==高
                        newWidth = overValue;
                        newHeight = overValue;

                    }


                }


                // Very elongated pictures replace the scaled size with fixed raw pixel sizes not
                // tied to overValue. A 1000x200 picture (200*3=600 < 1000) becomes 700x250, and
                // one more than three times taller than wide becomes 250x600. A zero height with a
                // nonzero width also takes the wide case.
                if (oldHeight * 3 < oldWidth) {
                    newWidth = 700;
                    newHeight = 250;
                } else if (oldWidth * 3 < oldHeight) {
                    newWidth = 250;
                    newHeight = 600;
                }


                // The int casts truncate fractions, e.g. 630.7 becomes 630. CENTER_CROP fills the
                // box and cuts the overflow when the fixed sizes above change the aspect ratio.
                ViewGroup.LayoutParams layoutParams = itemHolder.image.getLayoutParams();
                layoutParams.width = (int) newWidth;
                layoutParams.height = (int) newHeight;
                itemHolder.image.setLayoutParams(layoutParams);
                itemHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);


                // Opens the photo viewer at index 0 with the post's full-size image list.
                itemHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intentImgArrActivity(v, data.get(index), 0);
                    }
                });

                // asBitmap makes Glide decode a static bitmap, so an animated thumbnail shows as a
                // single frame.
                Glide.with(context).asBitmap().load(data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(itemHolder.image);


            } else {
                // Hidden for posts without an image; this also resets a reused holder that earlier
                // showed a picture.
                itemHolder.image.setVisibility(View.GONE);
            }

            //设置地点
            if (data.get(index).getPlace().equals("")) {
                // Place and city are compared with .equals, so both must be non-null. With an
                // empty place only the city shows; otherwise the text reads city·place.
                itemHolder.locationText.setText(data.get(index).getCity());
            } else {
                itemHolder.locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }

            // The whole location row hides when the city is empty, even if a place is set.
            if (data.get(index).getCity().equals("")) {
                itemHolder.locationLayout.setVisibility(View.GONE);
            } else {
                itemHolder.locationLayout.setVisibility(View.VISIBLE);
            }


            // Labels flow left to right and wrap onto new lines. Each label view defaults to full
            // width and content height, and vertical scrolling is turned off so the label list
            // never scrolls inside the row.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }


                @Override
                public boolean canScrollVertically() {
                    //禁止列表纵向滑动
                    return false;
                }


            };
            // A new layout manager and label adapter are built on every bind, replacing whatever a
            // reused holder had.
            itemHolder.lableRecyclerView.setLayoutManager(layoutManager);

            itemHolder.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels()));


            // "".equals keeps a null feeling from throwing here; only an empty feeling hides the
            // text view.
            if ("".equals(data.get(index).getFeeling())) {
                itemHolder.textInfor.setVisibility(View.GONE);
            } else {
                itemHolder.textInfor.setVisibility(View.VISIBLE);
                itemHolder.textInfor.setText(data.get(index).getFeeling());

            }


            // Appending "" makes setText receive a String whatever the counter's type, so the
            // setText(int) overload, which reads a resource id, is never chosen.
            itemHolder.likeNum.setText(data.get(index).getLikerNum() + "");
            itemHolder.commentText.setText(data.get(index).getCommentNum() + "");



        } else if (holder instanceof Item2) {//两图或四图


            // Date, location and feeling are handled as in Item1; here the pictures go into a
            // two-column grid, giving one row for two images and two rows for four.
            Item2 itemHolder = (Item2) holder;
            itemHolder.day.setText(convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "dd"));
            itemHolder.month.setText(convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "MM") + "月");

            itemHolder.itemView.setOnClickListener(v -> {

                intentActivity(data.get(index));
            });


            //设置地点
            if (data.get(index).getPlace().equals("")) {
                itemHolder.locationText.setText(data.get(index).getCity());
            } else {
                itemHolder.locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }

            if (data.get(index).getCity().equals("")) {
                itemHolder.locationLayout.setVisibility(View.GONE);
            } else {
                itemHolder.locationLayout.setVisibility(View.VISIBLE);
            }


            if ("".equals(data.get(index).getFeeling())) {
                itemHolder.textInfor.setVisibility(View.GONE);
            } else {
                itemHolder.textInfor.setVisibility(View.VISIBLE);
                itemHolder.textInfor.setText(data.get(index).getFeeling());

            }

            data.get(index).getImage_urls().getUrls().size();


            // Grid cells default to full cell width and content height.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }


            };
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemHolder.imgRecyclerView.setLayoutManager(gridLayoutManager);
            // The grid shows the thumbnails from getImageArr, while a tap opens the viewer with
            // the full-size originals at the tapped position.
            DynamicImgAdapter imgAdapter = new DynamicImgAdapter(context, getImageArr(data.get(index).getImage_urls().getUrls()));
            imgAdapter.setOnClickListener(new DynamicImgAdapter.onClick() {
                @Override
                public void onClick(View view, int position, List<String> img) {
                    intentImgArrActivity(view, data.get(index), position);


                }
            });
            itemHolder.imgRecyclerView.setAdapter(imgAdapter);


            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }


                @Override
                public boolean canScrollVertically() {
                    //禁止列表纵向滑动
                    return false;
                }


            };
            itemHolder.lableRecyclerView.setLayoutManager(layoutManager);
            itemHolder.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels()));


            // A share tap passes the post's feed id to the listener stored by setOnCLickListener,
            // which must already be set.
            itemHolder.forward.setOnClickListener(v -> {
                adapterOnClick.shareOnClick(v, data.get(index).getFeed_id());
            });

            itemHolder.likeNum.setText(data.get(index).getLikerNum() + "");
            itemHolder.commentText.setText(data.get(index).getCommentNum() + "");


        } else if (holder instanceof Item3) {
            // Three-image posts use the same fields as Item2 but a three-column grid, so all three
            // thumbnails share one row.
            Item3 itemHolder = (Item3) holder;
            itemHolder.day.setText(convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "dd"));
            itemHolder.month.setText(convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "MM") + "月");

            itemHolder.itemView.setOnClickListener(v -> {
                intentActivity(data.get(index));

            });


            //设置地点
            if (data.get(index).getPlace().equals("")) {
                itemHolder.locationText.setText(data.get(index).getCity());
            } else {
                itemHolder.locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }

            if (data.get(index).getCity().equals("")) {
                itemHolder.locationLayout.setVisibility(View.GONE);
            } else {
                itemHolder.locationLayout.setVisibility(View.VISIBLE);
            }


            if ("".equals(data.get(index).getFeeling())) {
                itemHolder.textInfor.setVisibility(View.GONE);
            } else {
                itemHolder.textInfor.setVisibility(View.VISIBLE);
                itemHolder.textInfor.setText(data.get(index).getFeeling());

            }


            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }


            };
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemHolder.imgRecyclerView.setLayoutManager(gridLayoutManager);
            DynamicImgAdapter imgAdapter = new DynamicImgAdapter(context, getImageArr(data.get(index).getImage_urls().getUrls()));
            imgAdapter.setOnClickListener(new DynamicImgAdapter.onClick() {
                @Override
                public void onClick(View view, int position, List<String> img) {
                    intentImgArrActivity(view, data.get(index), position);

                }
            });
            itemHolder.imgRecyclerView.setAdapter(imgAdapter);

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }


                @Override
                public boolean canScrollVertically() {
                    //禁止列表纵向滑动
                    return false;
                }


            };
            itemHolder.lableRecyclerView.setLayoutManager(layoutManager);

            itemHolder.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels()));


            itemHolder.likeNum.setText(data.get(index).getLikerNum() + "");
            itemHolder.commentText.setText(data.get(index).getCommentNum() + "");

        } else if (holder instanceof Item5) {
            // For video posts, the first URL entry's thumbnail is the cover, and its original URL
            // becomes the video source when the cover is tapped.
            Item5 itemHolder = (Item5) holder;

            itemHolder.day.setText(convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "dd"));
            itemHolder.month.setText(convertTimestamp2Date(Long.parseLong(data.get(index).getPublish_time()), "MM") + "月");

            itemHolder.itemView.setOnClickListener(v -> {

                intentActivity(data.get(index));

            });


            //设置地点
            if (data.get(index).getPlace().equals("")) {
                itemHolder.locationText.setText(data.get(index).getCity());
            } else {
                itemHolder.locationText.setText(data.get(index).getCity() + "·" + data.get(index).getPlace());
            }

            if (data.get(index).getCity().equals("")) {
                itemHolder.locationLayout.setVisibility(View.GONE);
            } else {
                itemHolder.locationLayout.setVisibility(View.VISIBLE);
            }


            if ("".equals(data.get(index).getFeeling())) {
                itemHolder.textInfor.setVisibility(View.GONE);
            } else {
                itemHolder.textInfor.setVisibility(View.VISIBLE);
                itemHolder.textInfor.setText(data.get(index).getFeeling());

            }

            // This is a plain load, unlike Item1's asBitmap, so Glide chooses the decoded resource
            // type itself.
            Glide.with(context).load(data.get(index).getImage_urls().getUrls().get(0).getThumbnail().getUrl()).into(itemHolder.image);

            // The cover opens the video screen, while taps elsewhere on the row open the post
            // detail.
            itemHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转展示页
                    intentVideoActiviy(data.get(index));
                }
            });

            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }


                @Override
                public boolean canScrollVertically() {
                    //禁止列表纵向滑动
                    return false;
                }


            };
            itemHolder.lableRecyclerView.setLayoutManager(layoutManager);

            itemHolder.lableRecyclerView.setAdapter(new LableRecyclerViewAdapter3(context, data.get(index).getDynamic_labels()));


            // Like Item2, a share tap passes the feed id to the listener, which must be set
            // beforehand.
            itemHolder.forward.setOnClickListener(v -> {
                adapterOnClick.shareOnClick(v, data.get(index).getFeed_id());
            });

            itemHolder.likeNum.setText(data.get(index).getLikerNum() + "");
            itemHolder.commentText.setText(data.get(index).getCommentNum() + "");


        }

    }


    /**
     * Reports one row for an empty list, so the type-7 placeholder from getItemViewType has a
     * slot; otherwise there is one row per post.
     */
    @Override
    public int getItemCount() {

        if (data.size() == 0) {//如果为空
            return 1;
        }
        return data.size();
    }


    /**
     * clickNext on the host BaseActivity gates each navigation method here, and a tap is dropped
     * when it returns false. The detail screen receives only the feed id, under "dynamicId".
     */
    public void intentActivity(MyInforDynamiBean myInforDynamiBean) {

        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, DynamicDetailedActivity.class);
            intent.putExtra("dynamicId", myInforDynamiBean.getFeed_id());
            context.startActivity(intent);
        }
    }

    /**
     * Passes the first URL entry's original URL as "videoUrl", the feeling as "title" and the raw
     * publish_time string as "time". The "userId" extra comes from the host activity, not from the
     * post.
     */
    public void intentVideoActiviy(MyInforDynamiBean myInforDynamiBean) {

        if (((BaseActivity) context).clickNext()) {
            Intent intent = new Intent(context, DynamicVideoActivity.class);
            intent.putExtra("dynamicId", myInforDynamiBean.getFeed_id());
            intent.putExtra("videoUrl", myInforDynamiBean.getImage_urls().getUrls().get(0).getOriginal().getUrl());
            intent.putExtra("title", myInforDynamiBean.getFeeling());
            intent.putExtra("time", myInforDynamiBean.getPublish_time());
            intent.putExtra("userId", ((BaseActivity) context).getUserId_2());
            context.startActivity(intent);
        }
    }


    /**
     * Sends the viewer the original URL of every picture in list order, so position points at the
     * same picture that was tapped. "time" here uses getTimestamp, while the video screen gets
     * publish_time, and "userId" is the post's publisher. The headUrl and name extras need
     * user_info to be non-null.
     */
    public void intentImgArrActivity(View v, MyInforDynamiBean myInforDynamiBean, int position) {


        if (((BaseActivity) context).clickNext()) {
            // This local list shadows the adapter's data field inside this method.
            ArrayList<String> data = new ArrayList<>();

            for (int i = 0; i < myInforDynamiBean.getImage_urls().getUrls().size(); i++) {
                data.add(myInforDynamiBean.getImage_urls().getUrls().get(i).getOriginal().getUrl());
            }

            Intent intent = new Intent(context, PhotoViewPagerDynamicActivity.class);
            intent.putExtra("imgList", data);
            intent.putExtra("index", position);
            intent.putExtra("dynamicId", myInforDynamiBean.getFeed_id());
            intent.putExtra("headUrl", myInforDynamiBean.getUser_info().getHead());
            intent.putExtra("title", myInforDynamiBean.getFeeling());
            intent.putExtra("name", myInforDynamiBean.getUser_info().getName());
            intent.putExtra("time", myInforDynamiBean.getTimestamp() + "");
            intent.putExtra("userId", myInforDynamiBean.getPublisher_id());
            // The start is followed by overridePendingTransition(0, 0), which turns off the open
            // animation for the viewer.
            context.startActivity(intent);
            ((BaseActivity) context).overridePendingTransition(0, 0);
        }


    }


    /**
     * Holder for type 1 rows; each view is looked up once here, so binding only sets content.
     */
    class Item1 extends RecyclerView.ViewHolder {

        TextView day;
        TextView month;

        ImageView image;


        TextView textInfor;
        RecyclerView lableRecyclerView;


        TextView locationText;
        LinearLayout locationLayout;

        ImageView likeImg;
        TextView likeNum;

        ImageView commentImg;
        TextView commentText;

        ImageView forward;

        LinearLayout root;
        LinearLayout dateLayout;


        public Item1(@NonNull View itemView) {
            super(itemView);

            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            image = itemView.findViewById(R.id.image);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            forward = itemView.findViewById(R.id.forward);
            root = itemView.findViewById(R.id.root);
            dateLayout = itemView.findViewById(R.id.dateLayout);

        }
    }


    /**
     * Holder for two- and four-image rows, where imgRecyclerView takes the place of Item1's single
     * image.
     */
    class Item2 extends RecyclerView.ViewHolder {

        TextView day;
        TextView month;

        RecyclerView imgRecyclerView;

        TextView textInfor;
        RecyclerView lableRecyclerView;


        TextView locationText;
        LinearLayout locationLayout;

        ImageView likeImg;
        TextView likeNum;

        ImageView commentImg;
        TextView commentText;

        ImageView forward;

        LinearLayout root;

        LinearLayout dateLayout;


        public Item2(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            forward = itemView.findViewById(R.id.forward);
            root = itemView.findViewById(R.id.root);
            dateLayout = itemView.findViewById(R.id.dateLayout);

        }
    }


    /**
     * Holder for three-image rows, looking up the same view ids as Item2.
     */
    class Item3 extends RecyclerView.ViewHolder {

        TextView day;
        TextView month;

        RecyclerView imgRecyclerView;

        TextView textInfor;
        RecyclerView lableRecyclerView;


        TextView locationText;
        LinearLayout locationLayout;

        ImageView likeImg;
        TextView likeNum;

        ImageView commentImg;
        TextView commentText;

        ImageView forward;

        LinearLayout root;

        LinearLayout dateLayout;

        public Item3(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            imgRecyclerView = itemView.findViewById(R.id.imgRecyclerView);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            forward = itemView.findViewById(R.id.forward);
            root = itemView.findViewById(R.id.root);
            dateLayout = itemView.findViewById(R.id.dateLayout);
        }
    }


    /**
     * Holder for voice posts, which keeps no view references.
     */
    class Item4 extends RecyclerView.ViewHolder {

        public Item4(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for video rows, whose cover view is a RadiusImageView.
     */
    class Item5 extends RecyclerView.ViewHolder {

        TextView day;
        TextView month;

        RadiusImageView image;

        TextView textInfor;
        RecyclerView lableRecyclerView;


        TextView locationText;
        LinearLayout locationLayout;

        ImageView likeImg;
        TextView likeNum;

        ImageView commentImg;
        TextView commentText;

        ImageView forward;

        LinearLayout root;

        LinearLayout dateLayout;

        public Item5(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            image = itemView.findViewById(R.id.image);
            textInfor = itemView.findViewById(R.id.textInfor);
            lableRecyclerView = itemView.findViewById(R.id.lableRecyclerView);
            locationText = itemView.findViewById(R.id.locationText);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            likeImg = itemView.findViewById(R.id.likeImg);
            likeNum = itemView.findViewById(R.id.likeNum);
            commentImg = itemView.findViewById(R.id.commentImg);
            commentText = itemView.findViewById(R.id.commentText);
            forward = itemView.findViewById(R.id.forward);
            root = itemView.findViewById(R.id.root);
            dateLayout = itemView.findViewById(R.id.dateLayout);
        }
    }

    /**
     * Holder for the fallback layout, with no view references.
     */
    class Item6 extends RecyclerView.ViewHolder {


        public Item6(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Holder for the placeholder row; it is declared public, unlike the other holders.
     */
    public class Item7 extends RecyclerView.ViewHolder {

        public Item7(@NonNull View itemView) {
            super(itemView);

        }
    }


    /**
     * Callbacks for row actions. Several take DynamicBean rather than the MyInforDynamiBean this
     * adapter holds.
     */
    public interface adapterOnClick {
        void itemOnClick(View view, DynamicBean dynamicBean, String homeUserId, int index);

        void likeOnClick(View view, DynamicBean dynamicBean, ImageView likeImg, TextView likeNum);

        void commentOnClick(View view, DynamicBean dynamicBean);

        void textInforOnLongClick(View view, String dynamicId);

        void imPrivate(View view, String userId, String name);

        void shareOnClick(View view, String dynamicId);//分享按钮点击事件

        void headOnClick(View view, String userId);//头像点击事件

        void photoOnClick(View view, String dynamicId, DynamicBean dynamicBean);//单张图片点击事件

        void audioOnClick(View view, String audioUrl);

        void videoOnClick(View view, String videoUrl, String dynamicId, String title, String time, String userId, String headUrl, String name);

        void imgArrOnClick(View view, List<String> pates, int index, DynamicBean dynamicBean);//多图点击事件
    }


    /**
     * Stores the receiver for share taps; call this before any row with a share button can be
     * tapped.
     */
    public void setOnCLickListener(adapterOnClick adapterOnClick) {

        this.adapterOnClick = adapterOnClick;

    }


    /**
     * Derives the layout code from the post's media type and thumbnail count. For example, "" or
     * "none" gives 1, "image" with 4 thumbnails gives 2, "image" with 3 gives 3, and "video" gives
     * 5. "image" with 5 thumbnails or with none gives 6, as does any unknown type.
     */
    @Override
    public int getItemViewType(int position) {//这个可以设计很多不同的布局

        // Only index 0 is checked for the "nullId" marker, so the marker must be at the head of
        // the list; when present, every position returns the placeholder code.
        if (data.size() == 0) {
            return 7;
        } else if (data.get(0).getFeed_id().equals("nullId")) {//占位的假数据


            return 7;
        }


        String type = data.get(position).getImage_urls().getType();
        // Thumbnails are counted through getImageArr, so a post whose thumbnail data throws while
        // being read counts as having none and falls to type 6.
        List<String> imgList = getImageArr(data.get(position).getImage_urls().getUrls());

        if ("".equals(type) || "none".equals(type)) {
            return 1;
        } else if ("image".equals(type) && imgList.size() == 1) {
            return 1;
        } else if ("image".equals(type) && (imgList.size() == 2 || imgList.size() == 4)) {
            return 2;
        } else if ("image".equals(type) && (imgList.size() == 3)) {
            return 3;
        } else if ("voice".equals(type)) {
            return 4;
        } else if ("video".equals(type)) {
            return 5;
        }

        return 6;
    }


    /**
     * Returns thumbnail URLs in list order, and a null list gives an empty list. Any exception
     * while reading an entry clears the partial result, so callers get either every URL or none.
     */
    private List<String> getImageArr(List<MyInforDynamiBean.ImageUrlsBean.UrlsBean> list) {
        List<String> data = new ArrayList<>();
        if (list == null) {
            return data;
        }


        try {
            for (int i = 0; i < list.size(); i++) {

                data.add(list.get(i).getThumbnail().getUrl());

            }

        } catch (Exception e) {
            data.clear();
        }


        return data;
    }


    //时间戳转日期
    @SuppressLint("SimpleDateFormat")
    public static String convertTimestamp2Date(Long timestamp, String pattern) {
        // Builds a new SimpleDateFormat per call, using the default locale and time zone. Unboxing
        // a null timestamp throws NullPointerException. For example, pattern "MM" yields a
        // two-digit month such as "03".
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }


}
