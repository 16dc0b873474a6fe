/*
 * Shows a vertical feed of posts that DynamicModle loads into DynamicRecyclerViewNewAdapter, and
 * reacts to user actions on those posts. The first page loads when the view is created, the
 * adapter's load-more callback appends further pages, and pull-to-refresh clears the list and
 * reloads it. Posts change through EventBus events, which delete an entry, update its like status,
 * or put a newly published post at the top after building it from a JSON payload. Click callbacks
 * open video, photo-viewer or detail activities, copy text, or play audio through one MediaPlayer
 * that is released when the view is destroyed.
 */
package com.gardevex.yipaijihe.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.DynamicDetailedActivity;
import com.gardevex.yipaijihe.activity.DynamicVideoActivity;
import com.gardevex.yipaijihe.activity.PhotoViewPagerDynamicActivity;
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewAdapter;
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewNewAdapter;
import com.gardevex.yipaijihe.bean.DynamicBean;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.DynamicFragmentModle;
import com.gardevex.yipaijihe.modle.DynamicModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.thirdgoddess.tnt.clipboard.Clipboard;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements the adapter click callbacks, so this fragment instance is what setListOnClick hands
 * to dynamicFragmentModle as the listener.
 */
public class DynamicFragmentSameCity extends BaseFragment implements DynamicRecyclerViewAdapter.adapterOnClick {
    private DynamicFragmentModle dynamicFragmentModle;
    /**
     * Loads the first page, later pages and refreshes for the list; it is created in onCreateView
     * before intoData uses it.
     */
    private DynamicModle dynamicModle;
    @BindView(R.id.refrershHeader)
    ClassicsHeader refrershHeader;
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    private Unbinder bind;
    /**
     * Holds the posts on screen; every load, refresh and event handler changes the list through
     * this adapter.
     */
    DynamicRecyclerViewNewAdapter recyclerViewNewAdapter;
    @BindView(R.id.refreshRecommend)
    SmartRefreshLayout refreshRecommend;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setStyle and intoData, because both use the bound
        // RecyclerView and SmartRefreshLayout fields.
        View view = inflater.inflate(R.layout.fragment_dynamic_samecity, container, false);
        bind = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView; EventBus throws if the
        // same subscriber is registered twice, so the pairing allows one registration per view
        // lifecycle.
        EventBus.getDefault().register(this);
        dynamicModle = new DynamicModle(getContext());
        recyclerViewNewAdapter = new DynamicRecyclerViewNewAdapter(getContext());
        // The adapter must exist before setStyle, which attaches it to the RecyclerView.
        setStyle();
        intoData();

        return view;
    }

    /**
     * Creates the fragment with an empty arguments bundle; no arguments are read back in this
     * class.
     */
    public static DynamicFragmentSameCity newInstance() {
        Bundle args = new Bundle();
        DynamicFragmentSameCity fragment = new DynamicFragmentSameCity();
        fragment.setArguments(args);
        return fragment;

    }

    private void setStyle() {

        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        dynamicRecyclerView.setAdapter(recyclerViewNewAdapter);
    }

    /**
     * Sets up three load paths that all feed the same adapter: the first page, load-more and
     * pull-to-refresh.
     */
    public void intoData() {
        dynamicModle.getNewDynamic(new DynamicModle.dataCallBack() {
            @Override
            public void getNewData(List<RecommendDynamicBean.DataBean> beanList) {
                // Appends to the adapter, which is empty at this point on first creation.
                recyclerViewNewAdapter.addData(beanList);
            }

        });
        // Load-more appends each further page below the existing items without clearing them.
        recyclerViewNewAdapter.setMoreListener(() -> {
            dynamicModle.getMoreNewDynamic(new DynamicModle.dataCallBack() {
                @Override
                public void getMoreNewData(List<RecommendDynamicBean.DataBean> dataBeans) {
                    recyclerViewNewAdapter.addData(dataBeans);
                }
            });
        });

        // A refresh replaces the list: the spinner stops, the old items are cleared, and then the
        // fresh first page is added.
        refreshRecommend.setOnRefreshListener(refreshLayout -> {
            dynamicModle.getNewDynamic(new DynamicModle.dataCallBack() {
                @Override
                public void getNewData(List<RecommendDynamicBean.DataBean> beanList) {
                    refreshRecommend.finishRefresh();
                    recyclerViewNewAdapter.clearAllData();
                    recyclerViewNewAdapter.addData(beanList);
                }
            });
        });
    }

    /**
     * Stops the refresh indicator whether or not the list is empty; an empty result leaves the
     * current adapter in place.
     */
    private void getData() {
        dynamicFragmentModle.getData(new DynamicFragmentModle.getDataBack() {
            @Override
            public void onback(List<DynamicBean> list) {
                if (list.size() == 0) {
                    refreshRecommend.finishRefresh();
                } else {
                    // The click listener is set only after setAdapter, so clicks on the new list
                    // go to this fragment's callbacks.
                    dynamicFragmentModle.setAdapter(dynamicRecyclerView, list);
                    refreshRecommend.finishRefresh();
                    setListOnClick();
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the adapter can be changed directly inside the handler.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage eventMessage) {
        String msg = eventMessage.getMessage();
        switch (eventMessage.getCode()) {
            // For a delete event, the message text is the id of the post to remove from the list.
            case OpenConstruction.EVENT_DYNAMIC_DELETE:
                Log.d("删除动态", "最新删除收到");
                recyclerViewNewAdapter.deleteDynamicById(msg);
                break;
            case 837:
                // The message is JSON for an EventFabulousBean, and its id and status set the like
                // state of the matching post.
                EventFabulousBean fabulousBean = new Gson().fromJson(msg, EventFabulousBean.class);
                recyclerViewNewAdapter.refreshFabulousStatus(fabulousBean.getId(), fabulousBean.getStatus());
                break;
            case OpenConstruction.CREATE_DYNAMIC:
                if (recyclerViewNewAdapter != null) {
                    Log.d("kahgddf", msg);
                    // Gson fills TempClass from the message JSON; the payload has to include
                    // imageUrls with a urls list, each entry having a thumbnail and an original,
                    // and userInfo.
                    TempClass tempClass = new Gson().fromJson(msg, TempClass.class);


                    RecommendDynamicBean.DataBean dataDTO = new RecommendDynamicBean.DataBean();
                    // A new post starts with zero likes and zero comments and likeFlag "0", so it
                    // is shown as not yet liked.
                    dataDTO.setLikerNum(0);
                    dataDTO.setCity(tempClass.getCity());
                    dataDTO.setFeeling(tempClass.getFeeling());
                    dataDTO.setCommentNum(0);
                    dataDTO.setPlace(tempClass.getPlace());
                    // The payload timestamp arrives as a string; Long.parseLong throws
                    // NumberFormatException if it is null or not an integer, and the exception
                    // leaves the handler.
                    dataDTO.setTimestamp(Long.parseLong(tempClass.getTimestamp()));
                    dataDTO.setLikeFlag("0");
                    dataDTO.setPublisher_id(tempClass.getPublisherId());
                    dataDTO.setDynamic_labels(tempClass.getDynamicLabels());


                    RecommendDynamicBean.DataBean.ImageUrlsBean imageUrlsDTO = new RecommendDynamicBean.DataBean.ImageUrlsBean();
                    List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> urlsDTOList = new ArrayList<>();
                    // Copies width, height and url of both the thumbnail and the original for each
                    // image, keeping the payload order; two images give a two-entry urls list.
                    for (TempClass.ImageUrlsDTO.UrlsDTO urlsDTO : tempClass.getImageUrls().getUrls()) {
                        RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean urlsDTO2 = new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean(
                                new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.ThumbnailBean(urlsDTO.getThumbnail().getWidth(),
                                        urlsDTO.getThumbnail().getHeight(),
                                        urlsDTO.getThumbnail().getUrl()),
                                new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.OriginalBean(urlsDTO.getOriginal().getWidth(),
                                        urlsDTO.getOriginal().getHeight(),
                                        urlsDTO.getOriginal().getUrl())
                        );
                        urlsDTOList.add(urlsDTO2);
                    }

                    imageUrlsDTO.setType(tempClass.getImageUrls().getType());
                    imageUrlsDTO.setUrls(urlsDTOList);
                    dataDTO.setImage_urls(imageUrlsDTO);


                    dataDTO.setFeed_id(tempClass.getFeedId());

                    TempClass.UserInfoDTO userInfoDTO = tempClass.getUserInfo();
                    // Head and name come from the payload, but sex, vip flag, auth flag and
                    // birthday come from the signed-in user's info, so the post is shown as
                    // written by the current user; the birthday string must parse as a long.
                    dataDTO.setUser_info(new RecommendDynamicBean.DataBean.UserInfoBean(userInfoDTO.getHead(), userInfoDTO.getName(),
                            getBaseActivity().getUserInformation().getMainPageInfo().getSex(),
                            getBaseActivity().getUserInformation().getVipFlag(), getBaseActivity().getUserInformation().getAuthFlag(),
                            Long.parseLong(getBaseActivity().getUserInformation().getMainPageInfo().getBirthday())));

                    // publish_time uses the device clock at the moment the event arrives, separate
                    // from the payload timestamp set above.
                    dataDTO.setPublish_time(System.currentTimeMillis());
                    // addHeadData puts the new post at the top of the list instead of appending
                    // it.
                    recyclerViewNewAdapter.addHeadData(dataDTO);
                }
                break;
        }
    }

    // Payload of a newly published dynamic, parsed from the event message.
    static class TempClass {

        /**
         * Gson matches JSON keys to these field names, since no naming annotations are present;
         * renaming a field changes which key it reads.
         */
        private String publisherId;
        private String timestamp;
        /**
         * Parsed with the rest of the payload, but the create-post handler never reads it.
         */
        private LliInfoDTO lliInfo;
        private String feedId;
        private String feeling;
        private ImageUrlsDTO imageUrls;
        private UserInfoDTO userInfo;
        private String place;
        private String city;
        /**
         * Copied to the new post unchanged.
         */
        private List<String> dynamicLabels;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public String getFeeling() {
            return feeling;
        }

        public void setFeeling(String feeling) {
            this.feeling = feeling;
        }

        public ImageUrlsDTO getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(ImageUrlsDTO imageUrls) {
            this.imageUrls = imageUrls;
        }

        public LliInfoDTO getLliInfo() {
            return lliInfo;
        }

        public void setLliInfo(LliInfoDTO lliInfo) {
            this.lliInfo = lliInfo;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public UserInfoDTO getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoDTO userInfo) {
            this.userInfo = userInfo;
        }

        public List<String> getDynamicLabels() {
            return dynamicLabels;
        }

        public void setDynamicLabels(List<String> dynamicLabels) {
            this.dynamicLabels = dynamicLabels;
        }

        /**
         * Holds latitude and longitude as strings, exactly as they appear in the JSON.
         */
        public static class LliInfoDTO {

            private String lat;
            private String lon;

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }
        }

        /**
         * type is copied to the new post's image block, and urls supplies one entry per image.
         */
        public static class ImageUrlsDTO {

            private String type;
            private List<UrlsDTO> urls;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<UrlsDTO> getUrls() {
                return urls;
            }

            public void setUrls(List<UrlsDTO> urls) {
                this.urls = urls;
            }

            /**
             * Pairs the thumbnail and the original of a single image.
             */
            public static class UrlsDTO {

                private ThumbnailDTO thumbnail;
                private OriginalDTO original;

                public ThumbnailDTO getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(ThumbnailDTO thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public OriginalDTO getOriginal() {
                    return original;
                }

                public void setOriginal(OriginalDTO original) {
                    this.original = original;
                }

                /**
                 * Any width or height missing from the JSON stays at the int default of 0.
                 */
                public static class ThumbnailDTO {

                    private String url;
                    private int height;
                    private int width;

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

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }
                }

                public static class OriginalDTO {

                    private String url;
                    private int height;
                    private int width;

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

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }
                }
            }
        }

        /**
         * Carries only head and name; the remaining user fields of the new post come from the
         * local user info.
         */
        public static class UserInfoDTO {

            private String head;
            private String name;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Registers this fragment as the click listener on the list that dynamicFragmentModle built.
     */
    private void setListOnClick() {
        dynamicFragmentModle.setListOnClick(this);
    }

    @Override
    public void onDestroyView() {
        // unbind sets the bound view fields to null and throws if it runs twice, so it is called
        // only when a binding exists.
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Stops any audio that is playing so the MediaPlayer does not outlive the view.
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void videoOnClick(View v, String dynamicId, String videoUrl, String headUrl, String title, String name, String time, String userId) {
        // Navigation happens only when clickNext() returns true.
        if (clickNext()) {
            Intent intent = new Intent(getContext(), DynamicVideoActivity.class);
            // The detail screen reads these extras by their string keys, so each key must match
            // what it expects.
            intent.putExtra("dynamicId", dynamicId);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("headUrl", headUrl);
            intent.putExtra("title", title);
            intent.putExtra("time", time);
            intent.putExtra("userId", userId);
            intent.putExtra("name", name);
            startActivity(intent);
        }
    }

    @Override
    public void likeOnClick(View v, DynamicBean dynamicBean, ImageView v2, TextView likeNumOnClick) {

    }

    @Override
    public void photoOnClick(View v, String url, DynamicBean dynamicBean) {
        // Passes a one-image list with index 0, so the viewer opens on the image that was tapped.
        List<String> imgList = new ArrayList<>();
        imgList.add(url);
        Intent intent = new Intent(getContext(), PhotoViewPagerDynamicActivity.class);
        intent.putExtra("imgList", (Serializable) imgList);
        intent.putExtra("index", 0);
        intent.putExtra("dynamicId", dynamicBean.getFeed_id());
        intent.putExtra("headUrl", dynamicBean.getUser_info().getHead());
        intent.putExtra("title", dynamicBean.getFeeling());
        intent.putExtra("name", dynamicBean.getUser_info().getName());
        // The timestamp is sent as a string by concatenating it with an empty string.
        intent.putExtra("time", "" + dynamicBean.getTimestamp());
        intent.putExtra("userId", dynamicBean.getPublisher_id());
        startActivity(intent);
        // Passing 0 for both animations makes the viewer open with no transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void imgArrOnClick(View v, List<String> imgList, int index, DynamicBean dynamicBean) {
        if (clickNext()) {
            List<String> originalUrls = new ArrayList<>();
            for (int i = 0; i < dynamicBean.getImage_urls().getUrls().size(); i++) {
                originalUrls.add(dynamicBean.getImage_urls().getUrls().get(i).getOriginal().getUrl());
            }
            Intent intent = new Intent(getContext(), PhotoViewPagerDynamicActivity.class);
            intent.putExtra("imgList", (Serializable) originalUrls);
            intent.putExtra("index", index);
            intent.putExtra("dynamicId", dynamicBean.getFeed_id());
            intent.putExtra("headUrl", dynamicBean.getUser_info().getHead());
            intent.putExtra("title", dynamicBean.getFeeling());
            intent.putExtra("name", dynamicBean.getUser_info().getName());
            intent.putExtra("time", "" + dynamicBean.getTimestamp());
            intent.putExtra("userId", dynamicBean.getPublisher_id());
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * The player for the current audio clip; there is at most one at a time, and it is null when
     * nothing is loaded.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void audioOnClick(View v, String audioUrl) {
        // Releasing first stops any clip that is already playing, so starting a new clip replaces
        // the old one.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioUrl);
        } catch (IOException e) {
            e.printStackTrace();
            // When setDataSource fails, the new player is released and nothing plays.
            releasePlayer();
            return;
        }
        // prepareAsync does not block the UI thread, and playback starts from the prepared
        // callback once loading finishes.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.prepareAsync();
    }

    /**
     * Safe to call repeatedly: after a release the field is null, so the next call does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void itemOnClick(View v, DynamicBean dynamicBean, String dynamicId, int position) {
        if (clickNext()) {
            Intent intent = new Intent(getContext(), DynamicDetailedActivity.class);
            // Only the post id is passed; the detail screen loads everything else itself.
            intent.putExtra("dynamicId", dynamicId);
            startActivity(intent);
        }
    }

    @Override
    public void headOnClick(View v, String userId) {
        clickNext();
    }

    @Override
    public void shareOnClick(View v, String content) {
    }

    @Override
    public void textInforOnLongClick(View v, String textInfor) {
        if (clickNext()) {
            // requireNonNull throws if the fragment has no context, for example after it is
            // detached.
            Clipboard.putClipboard(Objects.requireNonNull(getContext()), textInfor);
            ToastUtils.toast(getContext(), "已复制");
        }
    }

    @Override
    public void imPrivate(View v, String dynamicId, String userId) {
        clickNext();
    }

    @Override
    public void commentOnClick(View v, DynamicBean dynamicBean) {
        if (clickNext()) {
            Intent intent = new Intent(getContext(), DynamicDetailedActivity.class);
            intent.putExtra("dynamicId", dynamicBean.getFeed_id());
            // openKey true opens the same detail screen as an item click but with the comment
            // input active; itemOnClick does not send this flag.
            intent.putExtra("openKey", true);
            startActivity(intent);
        }
    }

    /**
     * Builds the like request JSON by joining strings; each argument is inserted between quotes as
     * given, and likeId is written under the key commentId.
     */
    private String likeBody(String ownerId, String likerId, String likerHeadUrl, String likeId, String type, String opt) {
        return "{\"ownerId\":\"" + ownerId + "\", " +
                "\"likerId\":\"" + likerId + "\", " +
                "\"likerHeadUrl\":\"" + likerHeadUrl + "\", " +
                "\"commentId\":\"" + likeId + "\", " +
                "\"type\":\"" + type + "\", " +
                "\"opt\":\"" + opt + "\"}";
    }
}
