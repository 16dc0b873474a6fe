/*
 * Full-screen viewer that pages through image URLs passed in the Intent, with a row of dots
 * tracking the page and the post's author, time and title below. intoData reads the extras, builds
 * one PinchImageView per URL into views, and MyAdapter hands those same view objects to the
 * ViewPager by position, so views and arrayList must stay the same length and order. The dot
 * adapter and the pager drive each other: a dot tap moves the pager, and a page change tells the
 * adapter which dot is current. A long press on a page opens a save dialog for that URL, while a
 * single tap on a page or the back button calls removeActivity.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DotRecyclerViewAdapter;
import com.gardevex.yipaijihe.new_ui.util.TimeUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.SaveNetPhotoUtils;
import com.gardevex.yipaijihe.view.CircleImageView;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;
import com.gardevex.yipaijihe.view.pinchImage_view.PinchImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerDynamicActivity extends BaseActivity {

    @BindView(R.id.photoViewPager)
    ViewPager photoViewPager;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.titleTexts)
    TextView titleTexts;
    @BindView(R.id.speak)
    TextView speak;
    @BindView(R.id.fabulousText)
    TextView fabulousText;
    @BindView(R.id.fabulous)
    LinearLayout fabulous;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.dotRecyclerView)
    RecyclerView dotRecyclerView;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.buttom)
    LinearLayout buttom;
    @BindView(R.id.likeImg)
    ImageView likeImg;
    /**
     * Page views built once in intoData and indexed like arrayList; MyAdapter adds and removes
     * these exact instances rather than creating new ones.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Image URLs from the "imgList" extra; the pager adapter, the dot count and saveImg all read
     * it, so it must be non-null before any of them run.
     */
    private ArrayList<String> arrayList;

    private DotRecyclerViewAdapter dotRecyclerViewAdapter;
    /**
     * Page to open first, from the "index" extra, defaulting to 0.
     */
    private int index = 0;
    private String dynamicIds;
    private String headUrl;
    private String titles;
    private String names;
    private String videoUrl;

    private String times;
    /**
     * Holds only the dialog from the latest shareDialog call; each call replaces it, and saveImg
     * and the cancel button dismiss whichever one is stored here.
     */
    private BoxDialog boxDialog;
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager_dynamic);

        ButterKnife.bind(this);
        // Full-screen window plus a light status bar so its icons draw dark; both are set before
        // intoData fills the content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStyle();
        intoData();
    }

    private void intoData() {
        Intent intent = getIntent();
        arrayList = intent.getStringArrayListExtra("imgList");
        index = getIntent().getIntExtra("index", 0);
        dynamicIds = intent.getStringExtra("dynamicId");
        headUrl = intent.getStringExtra("headUrl");
        titles = intent.getStringExtra("title");
        names = intent.getStringExtra("name");
        times = intent.getStringExtra("time");
        userId = intent.getStringExtra("userId");
        dotRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The dot adapter gets the image count and starting index up front, so its dots match the
        // pages before any page-change event arrives.
        dotRecyclerViewAdapter = new DotRecyclerViewAdapter(this, arrayList.size(), index);
        // A dot tap moves the pager, which then fires onPageSelected and updates the dots, keeping
        // both in step.
        dotRecyclerViewAdapter.setOnClickListener((pos) -> {
            photoViewPager.setCurrentItem(pos);
        });
        dotRecyclerView.setAdapter(dotRecyclerViewAdapter);

        // One page view per URL, in list order, so page i always shows arrayList.get(i).
        for (int i = 0; i < arrayList.size(); i++) {
            PinchImageView imageView = new PinchImageView(this);

            Glide.with(this)
                    .asBitmap()
                    .load(arrayList.get(i))
                    .into(imageView);

            Glide.with(this)
                    .load(arrayList.get(i))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide to apply the loaded
                        // image or the error drawable to the view itself.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })//监听器接口
                    .error(R.mipmap.ic_launcher)//失败显示的图片
                    .into(imageView);//最终展示的View
            imageView.setOnClickListener(v -> {
                removeActivity();
            });
            views.add(imageView);
        }
        photoViewPager.setAdapter(new MyAdapter());
        photoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the newly selected page to the dot adapter so its highlight follows
                // swipes.
                dotRecyclerViewAdapter.setChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called after setAdapter because ViewPager clamps the item to the adapter's count; for
        // example, index 4 with 3 images opens page 2.
        photoViewPager.setCurrentItem(index);
        Glide.with(this)
                .asBitmap()
                .load(headUrl)
                .into(head);
        head.setOnClickListener(v -> {
        });
        name.setText(names);
        // times must be decimal text for a long; Long.parseLong throws NumberFormatException on
        // null or non-numeric text, which would abort onCreate.
        time.setText(TimeUtils.formatToHereTimeOfDynamic(Long.parseLong(times)));
        titleTexts.setText(titles);
    }

    @OnClick({R.id.head, R.id.follow, R.id.backButton, R.id.more, R.id.likeImg, R.id.speak})
    public void onViewClicked(View view) {
        // Clicks proceed only when clickNext() returns true; an id with no case leaves intent
        // null, so nothing is started.
        if (clickNext()) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.speak:
                    // Opens the post's detail screen with openKey true; the intent is started
                    // after the switch, once removeActivity has already run.
                    intent = new Intent(this, DynamicDetailedActivity.class);
                    intent.putExtra("dynamicId", dynamicIds);
                    intent.putExtra("openKey", true);
                    removeActivity();
                    break;
                case R.id.backButton:
                    removeActivity();
                    break;
            }
            if (intent != null)
                startActivity(intent);
        }

    }

    /**
     * Builds the save dialog for page pos: the save button stores that page's image and the cancel
     * button dismisses the dialog, both behind clickNext().
     */
    public void shareDialog(Context context, int pos) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_img, null, false);
        TextView btn_saveImg = view.findViewById(R.id.btn_saveImg);
        TextView cance = view.findViewById(R.id.cance);
        btn_saveImg.setOnClickListener(v -> {
            if (clickNext())
                saveImg(pos);
        });
        cance.setOnClickListener(v -> {
            if (clickNext())
                boxDialog.dismiss();
        });
        boxDialog = new BoxDialog(context, view, true, true);
        // Any exception from show() is caught and dropped, so the activity carries on without the
        // dialog.
        try {
            boxDialog.show();
        } catch (Exception e) {

        }

    }

    private void saveImg(int pos) {
        // Saves the URL at pos, so pos must be a valid index into arrayList; the dialog is then
        // closed if one was created.
        SaveNetPhotoUtils.savePhoto(this, arrayList.get(pos));
        if (boxDialog != null) {
            boxDialog.dismiss();
        }
    }

    private String getTime(long times) {
        long now = System.currentTimeMillis();
        long elapsed = now - times;
        if (elapsed < 60 * 10 * 1000)
            return "刚刚";
        else if (elapsed < 60 * 60 * 1000)
            return (elapsed / (60 * 1000)) + "分钟前";
        else if (elapsed < 60 * 60 * 24 * 1000)
            return (elapsed / (60 * 60 * 1000)) + "小时前";
        else if (elapsed < 60 * 60 * 48 * 1000 && TimeUtils.isDayBefore(times, now))
            return ("昨天 " + TimeUtils.toTime("HH:mm", times));
        else if (elapsed < 60 * 60 * 24 * 1000L * 365)
            return (TimeUtils.toTime("MM-dd HH:mm", times));
        else
            return (TimeUtils.toTime("yyyy-MM-dd HH:mm", times));
    }

    @Override
    public void finish() {
        // Passing zero for both animations after finish() suppresses the exit transition, so the
        // viewer disappears at once.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void setStyle() {

    }

    /**
     * Serves the prebuilt views list; isViewFromObject compares by identity because
     * instantiateItem returns the view itself as the page key.
     */
    public class MyAdapter extends PagerAdapter {//适配器

        //返回页卡数量
        @Override
        public int getCount() {
            return arrayList.size();
        }

        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        //初始化  position=当前页面，container=父容器
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View layout = views.get(position);

            // The long-press listener is reattached each time a page is instantiated, capturing
            // its position for the save dialog; returning false leaves the event unconsumed.
            layout.setOnLongClickListener(v -> {
                shareDialog(PhotoViewPagerDynamicActivity.this, position);
                return false;
            });

            container.addView(layout);//添加到父窗口
            //返回一个和该view层页面有关的对象
            return layout;
        }

        //销毁 对应初始化 position=当前页面，container=父容器 object：当前页面关键字对象
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same instance by position, so it can be added back when that page is
            // instantiated again.
            container.removeView(views.get(position));
        }
    }
}
