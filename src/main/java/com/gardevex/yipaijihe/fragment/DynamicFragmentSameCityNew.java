/*
 * Shows the dynamics for one city, which newInstance passes in as an argument and onCreateView
 * reads back. DynamicModle loads the first page and later pages for that city into a
 * DynamicRecyclerViewNewCityAdapter. Pull-to-refresh, which refreshData can also start, scrolls to
 * the top and replaces the list. EventBus messages keep the list current without reloading: a
 * newly created dynamic is rebuilt from its JSON into the adapter's DataBean type and put at the
 * head, a fabulous status is updated by id, and a deleted dynamic is removed by id. The EventBus
 * registration and the view bindings both run from onCreateView to onDestroyView.
 */
package com.gardevex.yipaijihe.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewNewCityAdapter;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.DynamicFragmentModle;
import com.gardevex.yipaijihe.modle.DynamicModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.utils.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentSameCityNew extends BaseFragment{
    @BindView(R.id.refrershHeader)
    ClassicsHeader refrershHeader;
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshRecommend)
    SmartRefreshLayout refreshRecommend;
    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls the view fields that
     * the refresh callback checks.
     */
    private Unbinder bind;

    DynamicRecyclerViewNewCityAdapter recyclerViewNewAdapter;
    private DynamicModle dynamicModle;
    private MediaPlayer mediaPlayer;
    private DynamicFragmentModle dynamicFragmentModle;

    /**
     * Sent with every request, whether first page, more or refresh; it is null if the arguments
     * bundle lacks the "dynamic_city" key.
     */
    private String city;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_samecity,container,false);
        bind = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        dynamicModle = new DynamicModle(getContext());
        // getArguments() must return a bundle here, so the fragment has to be built through
        // newInstance or given arguments some other way.
        city = getArguments().getString("dynamic_city");
        recyclerViewNewAdapter = new DynamicRecyclerViewNewCityAdapter(getContext());
        setStyle();
        intoData();
        return view;
    }

    /**
     * Stores the city under the same "dynamic_city" key that onCreateView reads, and because it
     * travels in the arguments it is still there when the system re-creates the fragment.
     */
    public static DynamicFragmentSameCityNew newInstance(String city){
        DynamicFragmentSameCityNew dynamicFragmentSameCity = new DynamicFragmentSameCityNew();
        Bundle bundle = new Bundle();
        bundle.putString("dynamic_city",city);
        dynamicFragmentSameCity.setArguments(bundle);
        return dynamicFragmentSameCity;
    }



    private void setStyle() {
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        dynamicRecyclerView.setAdapter(recyclerViewNewAdapter);
    }

    /**
     * autoRefresh shows the header and fires the listener set in intoData, so this must only be
     * called while the view is bound.
     */
    public void refreshData() {
        refreshRecommend.autoRefresh();
    }

    public void intoData() {
        // The first page for the city is appended to the adapter created just before in
        // onCreateView.
        dynamicModle.getNewDynamic(city, new DynamicModle.dataCallBack() {
            @Override
            public void getNewData(List<RecommendDynamicBean.DataBean> data) {
                recyclerViewNewAdapter.addData(data);
            }
        });
        // Later pages are appended after the current items, using the same city as the first load.
        recyclerViewNewAdapter.setMoreListener(new DynamicRecyclerViewNewCityAdapter.moreListener() {
            @Override
            public void moreListener() {
                dynamicModle.getMoreNewDynamic(city,new DynamicModle.dataCallBack() {
                    @Override
                    public void getMoreNewData(List<RecommendDynamicBean.DataBean> data) {
                        recyclerViewNewAdapter.addData(data);
                    }
                });
            }
        });
        refreshRecommend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dynamicModle.getNewDynamic(city, new DynamicModle.dataCallBack() {
                    @Override
                    public void getNewData(List<RecommendDynamicBean.DataBean> data) {
                        // The reply can arrive after onDestroyView has nulled these fields through
                        // unbind, so the callback then returns without touching the views.
                        if (dynamicRecyclerView == null || refreshRecommend == null) {
                            return;
                        }
                        //滚动到顶部并替换为最新加载的数据
                        dynamicRecyclerView.scrollToPosition(0);
                        // The header is stopped before the adapter swaps its contents, so the old
                        // list is cleared and the new batch added in one pass.
                        refreshRecommend.finishRefresh();
                        recyclerViewNewAdapter.clearAllData();
                        recyclerViewNewAdapter.addData(data);
                    }
                });
            }

        });
    }


    /**
     * Delivered on the main thread, so the adapter can be changed directly; codes not listed are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage msg){
        switch (msg.getCode()){
            // A newly published dynamic arrives as JSON in TempClass form and is copied into the
            // DataBean the adapter displays, then put at the top of the list.
            case OpenConstruction.CREATE_DYNAMIC:
                // Skips the event if no adapter has been built for this view yet.
                if (recyclerViewNewAdapter != null){
                    String message = msg.getMessage();
                    Log.d("kahgddf",message);
                    Gson gson = new Gson();
                    TempClass dataBean = gson.fromJson(message, TempClass.class);
                    RecommendDynamicBean.DataBean dataBean1 = new RecommendDynamicBean.DataBean();
                    // A new dynamic starts with zero likes and zero comments, and likeFlag "0".
                    dataBean1.setLikerNum(0);
                    dataBean1.setCity(dataBean.getCity());
                    dataBean1.setFeeling(dataBean.getFeeling());
                    dataBean1.setCommentNum(0);
                    dataBean1.setPlace(dataBean.getPlace());
                    // The timestamp arrives as text and must hold a decimal long; otherwise
                    // parseLong throws NumberFormatException before addHeadData, and nothing is
                    // added.
                    dataBean1.setTimestamp(Long.parseLong(dataBean.getTimestamp()));
                    dataBean1.setLikeFlag("0");
                    dataBean1.setPublisher_id(dataBean.getPublisherId());
                    dataBean1.setDynamic_labels(dataBean.getDynamicLabels());
                    RecommendDynamicBean.DataBean.ImageUrlsBean imageUrlsBean = new RecommendDynamicBean.DataBean.ImageUrlsBean();
                    List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> list = new ArrayList<>();
                    // Each image is copied field by field, so imageUrls, its urls list and every
                    // thumbnail and original must be present in the JSON.
                    for (TempClass.ImageUrlsDTO.UrlsDTO dto : dataBean.getImageUrls().getUrls()){
                        list.add(new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean(
                                new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.ThumbnailBean(dto.getThumbnail().getWidth(),dto.getThumbnail().getHeight(),dto.getThumbnail().getUrl()),
                                new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.OriginalBean(dto.getOriginal().getWidth(),dto.getOriginal().getHeight(),dto.getOriginal().getUrl())));
                    }
                    imageUrlsBean.setType(dataBean.getImageUrls().getType());
                    imageUrlsBean.setUrls(list);
                    dataBean1.setImage_urls(imageUrlsBean);
                    dataBean1.setFeed_id(dataBean.getFeedId());
                    // Only head and name come from the event; sex, the vip, auth and tangquan
                    // flags and the birthday come from getBaseActivity().getUserInformation(), and
                    // the birthday must also parse as a long.
                    TempClass.UserInfoDTO dto = dataBean.getUserInfo();
                    dataBean1.setUser_info(new RecommendDynamicBean.DataBean.UserInfoBean(
                            dto.getHead(),
                            dto.getName(),
                            getBaseActivity().getUserInformation().getMainPageInfo().getSex(),
                            getBaseActivity().getUserInformation().getVipFlag(),
                            getBaseActivity().getUserInformation().getAuthFlag(),
                            Long.parseLong(getBaseActivity().getUserInformation().getMainPageInfo().getBirthday()),
                            getBaseActivity().getUserInformation().getTangquanFlag()));
                    // publish_time is the local time at which the event is handled, while the
                    // payload's own value goes to timestamp.
                    dataBean1.setPublish_time(System.currentTimeMillis());
                    recyclerViewNewAdapter.addHeadData(dataBean1);
                }
                break;
            // Same handling as in the recommend list: the JSON EventFabulousBean gives the id and
            // status.
            case 837:
                String message = msg.getMessage();
                Gson gson = new Gson();
                EventFabulousBean eventFabulousBean = gson.fromJson(message, EventFabulousBean.class);
                recyclerViewNewAdapter.refreshFabulousStatus(eventFabulousBean.getId(),eventFabulousBean.getStatus());
                break;
            // For a delete the message text itself is the dynamic id.
            case OpenConstruction.EVENT_DYNAMIC_DELETE:
                Log.d("删除动态","最新删除收到");
                String dynamicId = msg.getMessage();
                recyclerViewNewAdapter.deleteDynamicById(dynamicId);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered first and regardless of bind, so no event is handled after the views have
        // been cleared.
        EventBus.getDefault().unregister(this);
        if (bind!=null){
            bind.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Gson target for the JSON of a created dynamic; a plain new Gson() maps JSON keys straight
     * onto these field names, so the fields must match the payload's keys exactly.
     */
    static class TempClass{
        private String city;
        private String feedId;
        private String feeling;
        private ImageUrlsDTO imageUrls;
        private LliInfoDTO lliInfo;
        private String place;
        private String publisherId;
        /**
         * Kept as text in the JSON and turned into a long only when copied into the DataBean.
         */
        private String timestamp;
        private UserInfoDTO userInfo;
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
         * An image group is a type string plus a list of entries, each pairing an original with a
         * thumbnail, and each of those has a width, a height and a url.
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

            public static class UrlsDTO {
                private OriginalDTO original;
                private ThumbnailDTO thumbnail;

                public OriginalDTO getOriginal() {
                    return original;
                }

                public void setOriginal(OriginalDTO original) {
                    this.original = original;
                }

                public ThumbnailDTO getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(ThumbnailDTO thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public static class OriginalDTO {
                    private int height;
                    private String url;
                    private int width;

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }
                }

                public static class ThumbnailDTO {
                    private int height;
                    private String url;
                    private int width;

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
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
         * The event carries only head and name for the publisher; the other UserInfoBean values
         * are filled in from the current user's information.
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
}
