/*
 * Builds the screen for writing and publishing a post made of text, optional media, labels and a
 * location. On start, a background thread reads every image and video from the device media store
 * into one list, then hands it to the main thread, which builds a picker page inside a ViewPager.
 * Picks from that page, the camera or EventBus events fill selectFile and set type, and a preview
 * grid shows them. On release, putDynamic uploads the chosen files, collects their URLs in
 * urlsBeans, and then putHttp posts one JSON body built from those fields. The pager's height
 * comes from a keyboard height measured by a layout listener and kept in preferences across
 * visits.
 */
package com.gardevex.yipaijihe.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.CreateDynamicAdapter;
import com.gardevex.yipaijihe.adapter.CreateDynamicImgAdapter;
import com.gardevex.yipaijihe.adapter.CreateDynamicSreAdapter;
import com.gardevex.yipaijihe.adapter.DynamicLableAdapter;
import com.gardevex.yipaijihe.bean.CreateLableBean;
import com.gardevex.yipaijihe.bean.CreateLocationBean;
import com.gardevex.yipaijihe.bean.CreateSreBean;
import com.gardevex.yipaijihe.jsonbean.CreateDynamicBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.CreateDynamicActivityModle2;
import com.gardevex.yipaijihe.modle.CreateMineLableActivityModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.gardevex.yipaijihe.utils.UUIDTool;
import com.gardevex.yipaijihe.utils.bitmap.CompressorUtils;
import com.thirdgoddess.tnt.encryption.Md5;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose fields are shared between the picker callbacks, the upload callbacks and the
 * EventBus handler, so each path reads what the others last wrote.
 */
public class CreateDynamicActivity2 extends BaseActivity {


    @BindView(R.id.Microphone)
    ImageView Microphone;
    @BindView(R.id.Photo)
    ImageView Photo;
    @BindView(R.id.controlViewPager)
    ViewPager controlViewPager;
    @BindView(R.id.dynamicTitle)
    EditText dynamicTitle;
    @BindView(R.id.lableRecyclerView)
    RecyclerView lableRecyclerView;
    @BindView(R.id.addLable)
    TextView addLable;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.delLocation)
    ImageView delLocation;
    @BindView(R.id.sreRecyclerView)
    RecyclerView sreRecyclerView;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.backButton)
    TextView backButton;
    @BindView(R.id.release)
    TextView release;
    /**
     * Used only until getKeyHeight runs in onCreate, which replaces it with the stored value when
     * one exists.
     */
    private int keyHeight = 835;
    /**
     * The window's decor view; createKey reads the full root height from it to compare with the
     * visible frame.
     */
    View myLayout;
    private DynamicLableAdapter dynamicLableAdapter;
    /**
     * 记录选择的图片
     */
    List<CreateSreBean> selectFile;
    /**
     * Running counter shared by getImages and getVideos, so image and video entries get distinct
     * ids within one load.
     */
    private int id = 0;
    /**
     * Filled on the background thread by getImages and then getVideos, then replaced by the sorted
     * list before the picker adapter is built.
     */
    List<CreateSreBean> sreBeans;
    /**
     * Pages for the ViewPager; setStyle adds the single picker page once loading ends.
     */
    List<View> views;
    CreateDynamicSreAdapter createDynamicSreAdapter;
    private boolean putStatus = true;
    CreateDynamicImgAdapter imageAdapter;
    private String uuid;
    /**
     * Grows with each uploaded file's URL entry and is sent whole by putHttp.
     */
    List<CreateDynamicBean.ImageUrlsBean.UrlsBean> urlsBeans = new ArrayList<>();
    /**
     * Either "image", "video" or null; it picks the upload branch in putDynamic, and null together
     * with blank text blocks release.
     */
    String type;
    /**
     * Label names sent as dynamicLabels; replaced by the picker dialog result and by chip clicks
     * in DynamicLableAdapter.
     */
    List<String> lable;
    /**
     * Empty means no location; putHttp then sends empty city and place.
     */
    private String city = "";
    private String place = "";
    CreateDynamicActivityModle2 modle;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setContentView(R.layout.activity_create_dynamic2);
        ButterKnife.bind(this);
        city = TimeetPublic.getCity();
        uuid = UUIDTool.get();
        views = new ArrayList<>();
        modle = new CreateDynamicActivityModle2(this);
        myLayout = getWindow().getDecorView();
        selectFile = new ArrayList<>();
        // The listener must be attached before the stored height is read, so the stored value from
        // an earlier visit sizes the pager until a new measurement is saved.
        createKey();
        // Read before setStyle, because setStyle sets the pager height from keyHeight.
        keyHeight = getKeyHeight();
        sreBeans = new ArrayList<>();
        setStyle();
        initData();

    }

    /**
     * 设置样式
     */
    private void setStyle() {
        // Must exist before the label picker runs, since setLable hands this list over as the
        // pre-checked set.
        lable = new ArrayList<>();
        // Local copy that shadows the field; with no stored city the label resets and the delete
        // button is hidden.
        String city = TimeetPublic.getCity();
        if ("".equals(city)) {
            textLocation.setText("位置");
            delLocation.setVisibility(View.GONE);
        } else {
            textLocation.setText(city);
        }
        // Label chips wrap into rows; disabling vertical scroll lets the list take its full height
        // inside the layout.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The preview grid of chosen media uses four columns, the same as the picker grid.
        sreRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        lableRecyclerView.setLayoutManager(flexboxLayoutManager);

        ViewGroup.LayoutParams layoutParams = controlViewPager.getLayoutParams();
        // For one device model string the pager is 52 pixels shorter than the stored keyboard
        // height; on every other model it matches it exactly.
        if ("SM-G9650".equals(Build.MODEL)) {
            layoutParams.height = keyHeight - 52;
        } else {
            layoutParams.height = keyHeight;
        }

        controlViewPager.setLayoutParams(layoutParams);

        // 在后台线程读取本地图片和视频，然后在主线程创建选择页
        new Thread(new Runnable() {
            // Needed here because getImages carries the same API requirement.
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void run() {
                // Images go in first and videos after, all in sreBeans, so ids keep counting up
                // across both kinds.
                getImages();
                getVideos();
                sreBeans = modle.sortSre(sreBeans);
                // Views may only be built and attached on the main thread, so everything that
                // touches the UI is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    View inflate = LayoutInflater.from(CreateDynamicActivity2.this).inflate(R.layout.viewpager_select_img, null, false);
                    RecyclerView imgRecyclerView = inflate.findViewById(R.id.imgRecyclerView);
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(CreateDynamicActivity2.this, 4));
                    createDynamicSreAdapter = new CreateDynamicSreAdapter(CreateDynamicActivity2.this, sreBeans);
                    // Each pick rebuilds the preview adapter from the picker's full selection list
                    // rather than adding one item.
                    createDynamicSreAdapter.setOnClickListener(new CreateDynamicSreAdapter.onItemClick() {
                        @Override
                        public void cameraClick(View view) {
                            // 进入相机拍摄页面
                            PictureSelector.create(CreateDynamicActivity2.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .enableCrop(false)
                                    .compress(false)
                                    .showCropGrid(false)
                                    .rotateEnabled(false)
                                    .forResult(1007);
                        }

                        @Override
                        public void imageClick(View view, CreateSreBean sreBean, List<CreateSreBean> selectAll) {
                            // An empty selection resets type to null, so release again needs text
                            // before it will post.
                            if (selectAll.size() != 0) {
                                type = "image";
                            } else {
                                type = null;
                            }
                            selectFile = selectAll;
                            imageAdapter = new CreateDynamicImgAdapter(CreateDynamicActivity2.this, selectAll, "image");
                            imageAdapter.setOnDeletOnClickListner(new CreateDynamicImgAdapter.onClickCallBack() {
                                @Override
                                public void onCLick(CreateSreBean createSreBean) {
                                    // Deleting from the preview only deselects in the picker;
                                    // selectFile and type are left for the picker's next callback
                                    // to update.
                                    createDynamicSreAdapter.removeSelect(createSreBean);
                                }
                            });
                            sreRecyclerView.setAdapter(imageAdapter);
                        }

                        @Override
                        public void videoClick(View view, CreateSreBean sreBean, List<CreateSreBean> selectAll) {
                            if (selectAll.size() != 0) {
                                type = "video";
                            } else {
                                type = null;
                            }
                            selectFile = selectAll;
                            CreateDynamicImgAdapter videoAdapter = new CreateDynamicImgAdapter(CreateDynamicActivity2.this, selectAll, "video");
                            videoAdapter.setOnDeletOnClickListner(new CreateDynamicImgAdapter.onClickCallBack() {
                                @Override
                                public void onCLick(CreateSreBean createSreBean) {
                                    createDynamicSreAdapter.removeSelect(createSreBean);
                                    // Besides deselecting, the video branch clears the selection
                                    // outright, because putDynamic uploads only the first video
                                    // entry.
                                    selectFile = new ArrayList<>();
                                    type = null;
                                }
                            });
                            sreRecyclerView.setAdapter(videoAdapter);
                        }
                    });
                    // The ViewPager adapter is created only after the page is in views, so the
                    // pager never shows an empty adapter from this path.
                    imgRecyclerView.setAdapter(createDynamicSreAdapter);
                    views.add(inflate);
                    controlViewPager.setAdapter(new CreateDynamicAdapter(views));
                    controlViewPager.setCurrentItem(0);
                });
            }
        }).start();


    }

    @SuppressLint("PrivateApi")
    private void createKey() {
        // The listener runs on every layout pass of the root view, including when the soft
        // keyboard opens or closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int statusBarHeight;

            @Override
            public void onGlobalLayout() {

                Rect mRect = new Rect();

                // Fills mRect with the part of the window not covered by system bars or the
                // keyboard.
                root.getWindowVisibleDisplayFrame(mRect);
                //整体高度
                int rootInvisibleHeight = myLayout.getRootView().getHeight();
                //能够使用的高度
                int mRectHeight = mRect.bottom - mRect.top;
                //差值->状态高度+键盘高度
                int heightDifference = rootInvisibleHeight - mRectHeight;
                //判断是否显示键盘
                if (heightDifference > 100) {
                    //键盘弹出
                    statusBarHeight = 0;
                }

                //获取状态栏高度
                try {
                    // The status bar height is read through the platform's internal dimension
                    // resource; if any step throws, statusBarHeight keeps its previous value,
                    // which starts at 0.
                    @SuppressLint("PrivateApi") Class<?> aClass = Class.forName("com.android.internal.R$dimen");
                    Object o = aClass.newInstance();
                    int height = Integer.parseInt(aClass.getField("status_bar_height").get(o).toString());
                    statusBarHeight = getResources().getDimensionPixelSize(height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //键盘高度
                int keyboardHeight = heightDifference - statusBarHeight;
                // Example: root height 2340, visible height 1400 gives a difference of 940; minus
                // an 80 pixel status bar that is 860, so 860 is stored. With the keyboard closed a
                // difference of 200 gives 120, which is under 150, so nothing is stored.
                if (keyboardHeight >= 150) {
                    setKeyHeight(keyboardHeight);
                }


            }
        });
    }


    @SuppressLint("InlinedApi")
    final void getVideos() {
        // Only these five columns are fetched; the null selection and sort order mean every video
        // comes back in the provider's default order.
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projections = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        Cursor query = this.getContentResolver().query(video, projections, null, null, null);
        // A null cursor leaves sreBeans with only the images already added.
        if (query == null) {
            return;
        }
        if (query.getCount() != 0) {
            while (query.moveToNext()) {
                String videoPath = query.getString(query.getColumnIndex(MediaStore.Video.Media.DATA));
                long time = query.getLong(query.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                int width = query.getInt(query.getColumnIndex(MediaStore.Video.Media.WIDTH));
                int height = query.getInt(query.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                long time1 = query.getLong(query.getColumnIndex(MediaStore.Video.Media.DURATION));
                id++;
                // DATE_ADDED is a media store value in seconds; the photo slot is null and the
                // VideoBean carries width, height, duration and path.
                sreBeans.add(new CreateSreBean(id, "video", time, 0, null, new CreateSreBean.VideoBean(width, height, time1, videoPath)));
            }


        }
        // Closed only after the loop, so a cursor that yields rows is always released before
        // returning.
        query.close();
    }

    @SuppressLint("Recycle")
    @RequiresApi(api = Build.VERSION_CODES.Q)
    final void getImages() {
        // A null projection returns every column, so DATA and DATE_ADDED are found by name.
        Cursor query = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (query == null) {
            return;
        }
        while (query.moveToNext()) {
            long time = query.getInt(query.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
            String imagePath = query.getString(query.getColumnIndex(MediaStore.Images.Media.DATA));
            id++;
            // Only the image headers are read, so scanning a large gallery doesn't load any
            // pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//只读取图片尺寸，不读入内存
            Bitmap mBitmap = BitmapFactory.decodeFile(imagePath, options);//此时返回的bitmap为null
            if (mBitmap == null) {
                Log.e("通过options获取到的bitmap为空", "===");

            }

            // If the file can't be decoded, BitmapFactory leaves these at -1 and the entry is
            // still added with those sizes.
            int mImageHeight = options.outHeight;
            int mImageWidth = options.outWidth;
            sreBeans.add(new CreateSreBean(id, "image", time, 0, new CreateSreBean.PhotoBean(mImageWidth, mImageHeight, imagePath), null));
        }
        query.close();


    }

    @OnClick({R.id.backButton,R.id.release,R.id.textLocation, R.id.delLocation, R.id.Microphone, R.id.Photo, R.id.addLable})
    public void onViewClicked(View view) {
        // Each click first goes through clickNext from the base activity; when it returns false
        // the click is ignored.
        if (clickNext())
            switch (view.getId()) {
                case R.id.addLable:
                    // The current labels are handed over first so they show as checked; on confirm
                    // the list and its chip adapter are both replaced.
                    setLable(lable);
                    selectLable(selectLable -> {
                        lable = selectLable;
                        dynamicLableAdapter = new DynamicLableAdapter(CreateDynamicActivity2.this, lable);
                        dynamicLableAdapter.setOnClickListener(new DynamicLableAdapter.onClicks() {
                            @Override
                            public void onClick(List<String> clickedLable) {
                                lable = clickedLable;
                            }
                        });
                        lableRecyclerView.setAdapter(dynamicLableAdapter);
                    });
                    break;
                case R.id.delLocation:
                    // Clears both city and place so putHttp sends empty location fields.
                    textLocation.setText("位置");
                    city = "";
                    place = "";
                    delLocation.setVisibility(View.GONE);
                    break;
                case R.id.textLocation:
                    // Started without asking for a result, so this method reads nothing back; the
                    // location fields change only in onEvent.
                    startActivity(new Intent(CreateDynamicActivity2.this, LocationSelectActivity.class));
                    break;
                case R.id.Microphone:
                    // The keyboard is hidden before switching pages so the pager sized to its
                    // height is not covered.
                    dismissKey();

                    controlViewPager.setCurrentItem(0);
                    break;
                case R.id.Photo:
                    dismissKey();

                    controlViewPager.setCurrentItem(1);
                    break;
                case R.id.backButton:
                    removeActivity();
                    break;
                case R.id.release:
                    // A post needs either media or text; whitespace is trimmed only for this
                    // check, and putHttp sends the text as typed.
                    if (type == null && "".equals(dynamicTitle.getText().toString().trim())) {
                        ToastUtils.toast(this, "还是说点什么吧");
                    } else {
                        // Passing the block check and paying both lead to the same publish path;
                        // intercept does nothing, so no post is sent.
                        isPowerBlock("", "11", getUserInformation().getMainPageInfo().getHeadImg(), new BlockCallBack() {
                            @Override
                            public void pass(com.gardevex.yipaijihe.new_ui.bean.BlockBean blockBean) {
                                putStatus = false;
                                putDynamic();
                            }

                            @Override
                            public void paySuccessful(com.gardevex.yipaijihe.new_ui.bean.PaymentBean paymentBean) {
                                putStatus = false;
                                putDynamic();

                            }

                            @Override
                            public void intercept(String msg) {

                            }
                        });
                    }

                    break;


            }

    }

    private void putDynamic() {
        // The screen is closed first; the upload and post callbacks keep running with this
        // activity as their context.
        removeActivity();
        UpFileUtils utils = new UpFileUtils();
        if ("image".equals(type)) {
            List<File> list = new ArrayList<>();
            // Holds only while type is "image", since every entry then carries a PhotoBean path.
            for (int i = 0; i < selectFile.size(); i++) {
                String path = selectFile.get(i).getPhotoBean().getPath();
                list.add(new File(path));
            }
            List<File> newFiles = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Compressed files keep the same index as their sources, so the success callback
                // can match them one to one for deletion.
                newFiles.add(i, CompressorUtils.compress(this, list.get(i)));
            }
            utils.upMultipleFile(this, newFiles, "dynamic"
                    , "jpg", new UpFileUtils.UpMultipleFile() {
                        @Override
                        public void success(List<String> s) {
                            for (int i = 0; i < newFiles.size(); i++) {
                                // Only compressed copies are deleted; compress returns the original
                                // when it can't write one.
                                if (newFiles.get(i) != list.get(i)) newFiles.get(i).delete();
                            }
                            // A single image gets a thumbnail link with its recorded width and
                            // height; several images each get a square link with a fixed 300 by
                            // 300 size. The loop takes each URL's size from selectFile at the same
                            // index, so the results must come back in upload order.
                            if (s.size() == 1) {

                                urlsBeans.add(new CreateDynamicBean.ImageUrlsBean.UrlsBean(new CreateDynamicBean.ImageUrlsBean.UrlsBean.ThumbnailBean(s.get(0) + "?imageView2/2/w/400", selectFile.get(0).getPhotoBean().getWidth(), selectFile.get(0).getPhotoBean().getHeight()), new CreateDynamicBean.ImageUrlsBean.UrlsBean.OriginalBean(s.get(0), selectFile.get(0).getPhotoBean().getWidth(), selectFile.get(0).getPhotoBean().getHeight())));


                            } else {
                                for (int i = 0; i < s.size(); i++) {
                                    urlsBeans.add(new CreateDynamicBean.ImageUrlsBean.UrlsBean(new CreateDynamicBean.ImageUrlsBean.UrlsBean.ThumbnailBean(s.get(i) + "?imageView/1/w/300/h/300", 300, 300), new CreateDynamicBean.ImageUrlsBean.UrlsBean.OriginalBean(s.get(i), selectFile.get(i).getPhotoBean().getWidth(), selectFile.get(i).getPhotoBean().getHeight())));
                                }
                            }
                            // Runs only after every URL entry is added, so the post always carries
                            // the whole image list.
                            putHttp();
                        }
                        // Upload failure shows a message, and no post request is sent.
                        @Override
                        public void failed() {
                            ToastUtils.toast(CreateDynamicActivity2.this, "发布失败");
                        }
                    });
        } else if ("video".equals(type)) {
            // Only the first selected entry is uploaded, and it must carry a VideoBean path.
            File file = new File(selectFile.get(0).getVideoBean().getPath());
            List<File> list = new ArrayList<>();
            list.add(file);
            ToastUtils.toast(this, "正在发布");
            utils.upMultipleFile(this, list, "dynamic", "mp4", new UpFileUtils.UpMultipleFile() {
                @Override
                public void success(List<String> list) {
                    // The video entry is sent with a fixed 500 by 625 size for both thumbnail and
                    // original, whatever the real video size.
                    urlsBeans.add(new CreateDynamicBean.ImageUrlsBean.UrlsBean(new CreateDynamicBean.ImageUrlsBean.UrlsBean.ThumbnailBean(list.get(0) + "?x-oss-process=video/snapshot,t_1000,ar_auto", 500, 625), new CreateDynamicBean.ImageUrlsBean.UrlsBean.OriginalBean(list.get(0), 500, 625)));
                    putHttp();
                }
                @Override
                public void failed() {
                    ToastUtils.toast(CreateDynamicActivity2.this, "发布失败");
                }
            });

        } else {
            // A text-only post skips uploading and sends urlsBeans as it is.
            putHttp();
        }
    }

    private void putHttp() {
        CreateDynamicBean bean = new CreateDynamicBean();
        bean.setPublisherId(getUserId_2());
        // With an empty city, place is sent empty too, even if it still holds a name.
        if ("".equals(city)) {
            bean.setCity("");
            bean.setPlace("");

        } else {
            bean.setCity(city);
            bean.setPlace(place);
        }
        // Every post carries these same fixed coordinate strings.
        bean.setLliInfo(new CreateDynamicBean.LliInfoBean("39.92", "116.46"));
        bean.setDynamicLabels(lable);
        // The same feed id generated in onCreate is used for each post made from this screen.
        bean.setFeedId(uuid);
        bean.setFeeling(dynamicTitle.getText().toString());
        // The media type is sent as an empty string when nothing was chosen, and as type
        // otherwise.
        if (selectFile.size() == 0) {
            bean.setImageUrls(new CreateDynamicBean.ImageUrlsBean("", urlsBeans));

        } else {
            bean.setImageUrls(new CreateDynamicBean.ImageUrlsBean(type, urlsBeans));
        }
        bean.setUserInfo(new CreateDynamicBean.UserInfoBean(getUserInformation().getMainPageInfo().getName(),
                getUserInformation().getMainPageInfo().getHeadImg()));
        bean.setTimestamp(System.currentTimeMillis() + "");
        // Serialised once with fastjson; the same string is posted and, on success, also broadcast
        // to other screens.
        String json = JSONObject.toJSONString(bean);
        Log.d("kahbsdfh", json);
        Http http = new Http(this, BaseUrl.putDynamic(), json);
        http.post(new Http.onResponse() {
            @Override
            public void OnResponse(String status) {
                // Only this exact status string counts as success; it then posts three EventBus
                // events, and any other reply shows the failure toast.
                if ("putDynamicFeedSuccess".equals(status)) {
                    EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_CREATE_DYNAMIC, "发布动态"));
                    EventBus.getDefault().post(new EventMessage(OpenConstruction.CREATE_DYNAMIC, json));
                    EventBus.getDefault().post(new EventMessage(OpenConstruction.CHANGE_DYNAMIC_PAGE, "1"));
                    ToastUtils.toast(CreateDynamicActivity2.this, "提交成功，审核成功后展示");
                } else {
                    ToastUtils.toast(CreateDynamicActivity2.this, "发布失败");

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to forResult in cameraClick.
        if (requestCode == 1007) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias.size() > 0) {
                type = "image";
                // Guarded because a camera result may arrive while the field is unset.
                if (selectFile == null) {
                    selectFile = new ArrayList<>();
                }
                // The camera photo uses its file path (the Android Q copy where there is one) with a
                // fixed 300x300 size, and it is added to any existing selection instead of replacing it.
                String cameraPath = localMedias.get(0).getAndroidQToPath() == null ? localMedias.get(0).getPath() : localMedias.get(0).getAndroidQToPath();
                selectFile.add(new CreateSreBean(-1, "image", System.currentTimeMillis(), 1, new CreateSreBean.PhotoBean(300, 300, cameraPath), new CreateSreBean.VideoBean()));
                imageAdapter = new CreateDynamicImgAdapter(CreateDynamicActivity2.this, selectFile, "image");
                imageAdapter.setOnDeletOnClickListner(new CreateDynamicImgAdapter.onClickCallBack() {
                    @Override
                    public void onCLick(CreateSreBean createSreBean) {
                        // As in the picker callbacks, deleting from the preview only deselects the
                        // item in the picker grid.
                        createDynamicSreAdapter.removeSelect(createSreBean);
                    }
                });


                sreRecyclerView.setAdapter(imageAdapter);
            }

        }
    }

    /**
     * Creates an empty temporary jpg in the app's pictures directory, named from a fixed prefix
     * and an MD5 of the current time, and returns a content URI through the app's FileProvider
     * authority.
     */
    private Uri getUri() {
        File file = null;
        String filename = "timeet" + Md5.toMd5(System.currentTimeMillis() + "");

        try {
            String escli_cache_dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            File file_dir = new File(escli_cache_dir);
            // The directory must exist before createTempFile can write into it.
            file_dir.mkdirs();
            file = File.createTempFile(filename, ".jpg", file_dir);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return FileProvider.getUriForFile(this, "com.gardevex.yipaijihe.FileProvider", file);
    }

    /**
     * getCurrentFocus returns null when no view has focus; the resulting exception is swallowed,
     * so the call then does nothing.
     */
    @Override
    public void dismissKey() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        try{
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){

        }

    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage event) {
        int code = event.getCode();
        switch (code) {
            case 835:
                // Adds the photo path carried in the message to the current selection with a fixed
                // 800 by 800 size, then rebuilds the preview.
                type = "image";
                selectFile.add(new CreateSreBean(-1, "image", System.currentTimeMillis(), 0, new CreateSreBean.PhotoBean(800, 800, event.getMessage()), null));
                imageAdapter = new CreateDynamicImgAdapter(CreateDynamicActivity2.this, selectFile, "image");
                imageAdapter.setOnDeletOnClickListner(new CreateDynamicImgAdapter.onClickCallBack() {
                    @Override
                    public void onCLick(CreateSreBean createSreBean) {
                        createDynamicSreAdapter.removeSelect(createSreBean);

                    }
                });
                sreRecyclerView.setAdapter(imageAdapter);
                break;
            case 822:
                // The message is location JSON; its name becomes both the visible label and place.
                CreateLocationBean createLocationBean = new Gson().fromJson(event.getMessage(), CreateLocationBean.class);
                textLocation.setText(createLocationBean.getName());
                delLocation.setVisibility(View.VISIBLE);
                city = createLocationBean.getCity();
                // A city ending in "市" loses that last character and the trimmed name is also
                // stored globally, so "上海市" becomes "上海". For an empty city, substring(-1) throws,
                // the exception is swallowed and city stays empty.
                if (city != null) {
                    try {
                        String substring = city.substring(city.length() - 1);
                        if (substring.equals("市")) {
                            String substring1 = city.substring(0, city.length() - 1);
                            TimeetPublic.setCity(substring1);
                            city = substring1;
                        }
                    } catch (Exception e) {

                    }
                }
                place = createLocationBean.getName();
                break;

            default:

                break;
        }
    }

    private void initData() {
    }

    /**
     * The keyboard height is kept in the no-clean preferences, so the next visit sizes the pager
     * before the keyboard opens. Until one is stored the field's default stays.
     */
    private int getKeyHeight() {
        return getNoCleanSP().getInt("keyHeight", keyHeight);
    }

    private void setKeyHeight(int keyHeight) {
        // apply writes the value in the background without blocking the layout callback.
        getNoCleanSP().edit().putInt("keyHeight", keyHeight).apply();
    }

    /**
     * Labels to show checked the next time the picker dialog opens.
     */
    private List<String> lableSelected = new ArrayList<>();

    private void setLable(List<String> lable) {
        lableSelected = lable;
    }

    /**
     * Label picker: the system labels load from the server, the ones handed over through setLable
     * start checked, and the checked names go back through the callback on confirm.
     */
    private void selectLable(SelectLableCallBack selectLableCallBack) {
        // The dialog is built inside the server callback, so nothing shows until the label data
        // arrives.
        new CreateMineLableActivityModle(this).getLableData(createLableBean -> {
            List<CreateLableBean.DataBean> data = createLableBean.getData();
            String[] names = new String[data.size()];
            boolean[] checked = new boolean[data.size()];
            for (int i = 0; i < data.size(); i++) {
                names[i] = data.get(i).getLabelName();
                // Matching is by name, so a label chosen earlier but missing from the server list
                // is dropped on confirm.
                checked[i] = lableSelected.contains(names[i]);
            }
            new AlertDialog.Builder(this)
                    .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton("确定", (dialog, which) -> {
                        List<String> selected = new ArrayList<>();
                        for (int i = 0; i < names.length; i++) {
                            if (checked[i]) {
                                selected.add(names[i]);
                            }
                        }
                        // Called only on confirm; cancelling leaves the current labels and chip
                        // adapter as they were.
                        selectLableCallBack.select(selected);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        });
    }

    /**
     * Callback through which selectLable returns the label names checked on confirm.
     */
    private interface SelectLableCallBack {
        void select(List<String> lable);
    }
}
