/*
 * Shows a feed of posts in a RecyclerView inside a pull-to-refresh layout, with banner items and
 * posts both handed to one DynamicRecyclerViewNewAdapter. initview binds the views, registers with
 * EventBus and creates the models and the adapter, which setStyle attaches to the list. initData
 * relies on that having happened, because it loads the banner and the first page and installs the
 * load-more and refresh listeners on that same adapter. Network results arrive through
 * DynamicModle callbacks that either append to the adapter's items or replace them. EventBus
 * messages change an item's like state, remove a post or insert a newly created post at the head,
 * and onDestroyView undoes the registration and the binding.
 */
package com.gardevex.yipaijihe.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewNewAdapter;
import com.gardevex.yipaijihe.bean.EventFabulousBean;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.DynamicFragmentModle;
import com.gardevex.yipaijihe.modle.DynamicModle;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.bean.BannerBean;
import com.gardevex.yipaijihe.utils.BaselazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentSameNew extends BaselazyFragment {
    @BindView(R.id.refrershHeader)
    ClassicsHeader refrershHeader;
    @BindView(R.id.dynamicRecyclerView)
    RecyclerView dynamicRecyclerView;

    /**
     * Used only by getData, which loads through this model and passes the result to the model's
     * own setAdapter instead of to recyclerViewNewAdapter.
     */
    private DynamicFragmentModle dynamicFragmentModle;
    private Unbinder bind;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refreshRecommend)
    SmartRefreshLayout refreshRecommend;
    private DynamicModle dynamicModle;
    /**
     * Shared by the banner request, the first load, load-more, refresh and the event handler, so
     * every one of those paths needs initview to have created it first.
     */
    DynamicRecyclerViewNewAdapter recyclerViewNewAdapter;

    public DynamicFragmentSameNew() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_samecity;
    }

    @Override
    public void initview(View rootView) {
        // The Unbinder is kept so that onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, rootView);
        // Paired with the unregister call in onDestroyView; onEvent receives messages only between
        // these two calls.
        EventBus.getDefault().register(this);
        dynamicModle = new DynamicModle(getContext());
        dynamicFragmentModle = new DynamicFragmentModle(getContext());
        // Must be created before setStyle runs, because setStyle attaches it to the list.
        recyclerViewNewAdapter = new DynamicRecyclerViewNewAdapter(getContext());
        setStyle();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The banner request and the first-page request are sent one after the other, and each
        // result reaches the adapter through its own method (addBanner or addData).
        getBanner();
        //获取动态数据
        if (dynamicModle == null) {
            dynamicModle = new DynamicModle(getContext());
            dynamicModle.getNewDynamic(new DynamicModle.dataCallBack() {
                @Override
                public void getNewData(List<RecommendDynamicBean.DataBean> list) {
                    recyclerViewNewAdapter.addData(list);
                }
            });
        } else {
            dynamicModle.getNewDynamic(new DynamicModle.dataCallBack() {
                @Override
                public void getNewData(List<RecommendDynamicBean.DataBean> list) {
                    recyclerViewNewAdapter.addData(list);
                }
            });
        }
        //加载监听
        recyclerViewNewAdapter.setMoreListener(() -> {
            dynamicModle.getMoreNewDynamic(new DynamicModle.dataCallBack() {
                @Override
                public void getMoreNewData(List<RecommendDynamicBean.DataBean> list) {
                    recyclerViewNewAdapter.addData(list);
                }
            });
        });
        //刷新监听
        refreshRecommend.setOnRefreshListener(refreshLayout -> {
            dynamicModle.getNewDynamic(new DynamicModle.dataCallBack() {
                @Override
                public void getNewData(List<RecommendDynamicBean.DataBean> list) {
                    dynamicRecyclerView.scrollToPosition(0); // 滑动到第一个位置
                    refreshRecommend.finishRefresh(); // 刷新完毕
                    recyclerViewNewAdapter.clearAllData(); // 清空所有数据
                    recyclerViewNewAdapter.addData(list); // 添加刷新后的数据并显示
                }
            });
        });
    }

    /**
     * Creates the fragment with an empty arguments Bundle; this class reads nothing from it.
     */
    public static DynamicFragmentSameNew newInstance() {
        DynamicFragmentSameNew fragment = new DynamicFragmentSameNew();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Casts the list's current item animator to SimpleItemAnimator, which fails if that animator
     * is of another kind. It then sets up a vertical linear layout and attaches
     * recyclerViewNewAdapter.
     */
    private void setStyle() {
        //禁止刷新时闪烁
        ((SimpleItemAnimator) dynamicRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dynamicRecyclerView.setAdapter(recyclerViewNewAdapter);

    }

    /**
     * Starts the layout's refresh from code, which runs the listener installed in initData and so
     * performs the same first-page reload as a pull.
     */
    public void refreshData() {
        refreshRecommend.autoRefresh();
    }

    /**
     * Loads through dynamicFragmentModle. The spinner is stopped whether or not any data came
     * back.
     */
    public void getData() {
        dynamicFragmentModle.getData(dataBean -> {
            // An empty result only stops the spinner and leaves the list as it is.
            if (dataBean.size() == 0) {
                refreshRecommend.finishRefresh();
                return;
            }
            dynamicFragmentModle.setAdapter(dynamicRecyclerView, dataBean);
            refreshRecommend.finishRefresh();
        });

    }

    /**
     * Gson target for the JSON carried by a CREATE_DYNAMIC message. No field has an annotation, so
     * each field name must equal its JSON key, and renaming one stops that key from being read.
     * The timestamp is kept as a string and is parsed to a long in onEvent.
     */
    static class TempClass {
        private String city;
        private String feeling;
        private ImageUrlsDTO imageUrls;
        private LliInfoDTO lliInfo;
        private String place;
        private String publisherId;
        private String timestamp;
        private UserInfoDTO userInfo;

        private String feedId;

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
         * Holds a type plus one entry per image, and each entry holds the width, height and url of
         * an original and of a thumbnail; onEvent copies every entry into the adapter's bean.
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
                    private int width;
                    private int height;
                    private String url;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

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
                }

                public static class ThumbnailDTO {
                    private int width;
                    private int height;
                    private String url;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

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
                }
            }
        }

        /**
         * The latitude and longitude stay strings and are copied as strings into LliInfoBean.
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
         * Only the head and name are taken from the message; onEvent fills the rest of the post's
         * user info from the current user.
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


    //轮播图获取
    private void getBanner() {
        // The sexType is "1" when the current user's sex equals "男" and "2" for any other value,
        // including null, because equals is called on the literal.
        String sexType;
        if ("男".equals(getBaseActivity().getUserInformation().getMainPageInfo().getSex())) {
            sexType = "1";
        } else {
            sexType = "2";
        }
        // The returned banner list goes to addBanner on the shared adapter.
        dynamicModle.getBannerData(sexType, new DynamicModle.BannerDataCall() {
            @Override
            public void dataCall(List<BannerBean.DataBean> dataList) {
                recyclerViewNewAdapter.addBanner(dataList);
            }
        });

    }


    // 更新通知
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage event) {
        // The annotation delivers messages on the main thread, so the adapter is changed directly
        // here; codes other than the three below are ignored.
        switch (event.getCode()) {
            case 837:  //点赞状态改变 动态
                String message = event.getMessage();
                // The message JSON yields an id and a status, and the adapter updates the like
                // state of the matching item.
                EventFabulousBean eventFabulousBean = new Gson().fromJson(message, EventFabulousBean.class);
                recyclerViewNewAdapter.refreshFabulousStatus(eventFabulousBean.getId(), eventFabulousBean.getStatus());
                break;
            case OpenConstruction.EVENT_DYNAMIC_DELETE:  //删除最新动态 event发送
                Log.d("删除动态", "最新删除收到");
                // The message text itself is the id of the post that the adapter removes.
                String message1 = event.getMessage();
                recyclerViewNewAdapter.deleteDynamicById(message1);
                break;
            case OpenConstruction.CREATE_DYNAMIC:  //更新最新动态 event发送
                // Only this case checks the adapter for null, and the return leaves the handler
                // without inserting anything.
                if (recyclerViewNewAdapter == null) {
                    return;
                }
                String message2 = event.getMessage();

                Log.d("kahgddf", message2);
                // The TempClass parsed here is converted field by field into the bean type the
                // adapter holds.
                DynamicFragmentSameNew.TempClass tempData = new Gson().fromJson(message2, DynamicFragmentSameNew.TempClass.class);

                RecommendDynamicBean.DataBean dataBean = new RecommendDynamicBean.DataBean();
                // A new post starts with zero likes, zero comments and likeFlag "0".
                dataBean.setLikerNum(0);
                dataBean.setCity(tempData.getCity());
                dataBean.setFeeling(tempData.getFeeling());
                dataBean.setCommentNum(0);
                dataBean.setPlace(tempData.getPlace());
                // The timestamp must be a decimal string such as "12345", which gives 12345L; a
                // null or non-numeric value throws NumberFormatException.
                dataBean.setTimestamp(Long.parseLong(tempData.getTimestamp()));
                dataBean.setLikeFlag("0");
                dataBean.setPublisher_id(tempData.getPublisherId());
                dataBean.setDynamic_labels(tempData.getDynamicLabels());
                RecommendDynamicBean.DataBean.LliInfoBean lliInfo = new RecommendDynamicBean.DataBean.LliInfoBean();
                // The message must contain lliInfo, since its lat and lon are read without a
                // check.
                lliInfo.setLat(tempData.getLliInfo().getLat());
                lliInfo.setLon(tempData.getLliInfo().getLon());
                dataBean.setLliInfo(lliInfo);

                // 图片对象
                RecommendDynamicBean.DataBean.ImageUrlsBean imageBean = new RecommendDynamicBean.DataBean.ImageUrlsBean();
                List<RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean> tempUrlsName = new ArrayList<>(); // 列表
                // Each image entry becomes one UrlsBean in the same order, built with the
                // thumbnail first and then the original. For example, three entries give a list of
                // three, and an empty urls list gives an empty one.
                for (DynamicFragmentSameNew.TempClass.ImageUrlsDTO.UrlsDTO temp :
                        tempData.imageUrls.getUrls()) {
                    RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean ub = new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean(
                            new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.ThumbnailBean(
                                    temp.getThumbnail().getWidth(), temp.getThumbnail().getHeight(), temp.getThumbnail().getUrl()
                            ),
                            new RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.OriginalBean(
                                    temp.getOriginal().getWidth(), temp.getOriginal().getHeight(), temp.getOriginal().getUrl()
                            )
                    );
                    tempUrlsName.add(ub);
                }
                imageBean.setType(tempData.getImageUrls().getType());
                imageBean.setUrls(tempUrlsName);
                dataBean.setImage_urls(imageBean);

                dataBean.setFeed_id(tempData.getFeedId());
                DynamicFragmentSameNew.TempClass.UserInfoDTO tempUserInfo = tempData.getUserInfo();
                // Only the head and name come from the message. Sex, VIP flag, auth flag, birthday
                // (parsed as a long) and TangquanFlag come from the logged-in user's information.
                dataBean.setUser_info(new RecommendDynamicBean.DataBean.UserInfoBean(
                        tempUserInfo.getHead(), tempUserInfo.getName(),
                        getBaseActivity().getUserInformation().getMainPageInfo().getSex(),
                        getBaseActivity().getUserInformation().getVipFlag(),
                        getBaseActivity().getUserInformation().getAuthFlag(),
                        Long.parseLong(getBaseActivity().getUserInformation().getMainPageInfo().getBirthday()),
                        getBaseActivity().getUserInformation().getTangquanFlag()
                ));

                // The publish time is the device clock at the moment the message is handled, not a
                // value from the message.
                dataBean.setPublish_time(System.currentTimeMillis());
                // The new post is put at the head of the list instead of being appended.
                recyclerViewNewAdapter.addHeadData(dataBean);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding means no handler can run against views that are being
        // released.
        EventBus.getDefault().unregister(this);
        // bind is null if initview never ran.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroyView();
    }



    /**
     * Builds a JSON object with six string fields by concatenation, inserting each value as given
     * without escaping; for example, ownerId "a" yields "ownerId":"a".
     */
    private String likeBody(String ownerId, String likerId, String likerHeadUrl, String commentId, String type, String opt) {
        return "{\"ownerId\":\"" + ownerId + "\", \"likerId\":\"" + likerId + "\", \"likerHeadUrl\":\"" + likerHeadUrl + "\", \"commentId\":\"" + commentId + "\", \"type\":\"" + type + "\", \"opt\":\"" + opt + "\"}";
    }
}
