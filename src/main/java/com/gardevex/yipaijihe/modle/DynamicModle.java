/*
 * Loads three paged feed lists, recommended, followed and newest, plus banner data, and sends each
 * result to its own method of a caller-supplied callback. Each list keeps its own offset: its
 * plain getter resets the offset to 0 and fetches the first page, and its getMore method first
 * advances the offset by the page size of 10, so each list's first-page call must come before its
 * getMore calls. Feed replies are parsed into RecommendDynamicBean and passed on, on the main
 * thread, only when the code field is "200"; any other code produces no callback. The banner
 * request skips both the code check and the main-thread post.
 */
package com.gardevex.yipaijihe.modle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gardevex.yipaijihe.bean.RecommendDynamicBean;
import com.gardevex.yipaijihe.new_ui.bean.BannerBean;
import com.gardevex.yipaijihe.utils.BaseUrl;
import com.gardevex.yipaijihe.utils.Http;
import com.gardevex.yipaijihe.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicModle extends BaseModle {
    private Context context;
    /**
     * Page sizes are shared constants; each offset below is per instance, so two instances page
     * independently.
     */
    private static final int followLimit = 10;
    private int followOffset = 0;
    private static final int recommendLimit = 10;
    private int recommendOffset = 0;
    private static final int newLimit = 10;
    /**
     * Shared by both getNewDynamic overloads and both getMoreNewDynamic overloads, with or without
     * a city.
     */
    private int newOffset = 0;

    public DynamicModle(Context context) {
        this.context = context;
    }

    public void getRecommendDynamic(dataCallBack dataCallBack) {
        // Resetting first means a refresh always starts from the top, even after several
        // getMoreRecommendDynamic calls.
        recommendOffset = 0;
        LogUtils.dLog("动态请求准备");
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", recommendOffset + "");
        body.put("limit", recommendLimit + "");
        new Http(context, BaseUrl.getRecommendDynamicList(), body)
                .post(response -> {
                            LogUtils.dLog("dynamic", response);
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        // The code is compared as the string "200", so a numeric
                                        // field holding 200 would not match here.
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getRecommendData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }

    /**
     * 获取条幅数据
     *
     * @param place          条幅位置
     * @param bannerDataCall 回调
     */
    public void getBannerData(String place, BannerDataCall bannerDataCall) {
        // The only parameter is the banner position chosen by the caller.
        Map<String, String> body = new HashMap<>();
        body.put("place", place);
        new Http(context, BaseUrl.getCarouseChartList(), body)
                .post(new Http.onResponse() {
                    @Override
                    public void OnResponse(String response) {
                        BannerBean bannerBean = new Gson().fromJson(response, BannerBean.class
                        );
                        // Called directly in the response handler with no main-thread post and no
                        // code check; a caller that touches views should switch to the main thread
                        // itself.
                        bannerDataCall.dataCall(bannerBean.getData());
                    }
                });
    }


    public void getFollowDynamic(dataCallBack dataCallBack) {
        // Resets only the followed list's offset; the other two lists keep their paging position.
        followOffset = 0;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", followOffset + "");
        body.put("limit", followLimit + "");
        new Http(context, BaseUrl.getDynamicFeedByFollow(), body)
                .post(response -> {
                            LogUtils.dLog("dynamic-foll", response);
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getFollowData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }

    /**
     * Asks for the first page of newest items with no city filter.
     */
    public void getNewDynamic(dataCallBack dataCallBack) {
        newOffset = 0;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", newOffset + "");
        body.put("limit", newLimit + "");
        new Http(context, BaseUrl.getDynamicFeedNew(), body)
                .post(response -> {
                            LogUtils.dLog("dynamic", response);
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getNewData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }

    public void getNewDynamic(String city, dataCallBack dataCallBack) {
        // This reset also affects paging started by the city-less overload, since both use
        // newOffset.
        newOffset = 0;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", newOffset + "");
        body.put("limit", newLimit + "");
        // String concatenation turns a null city into the text "null" rather than omitting the
        // field.
        body.put("city", city + "");
        new Http(context, BaseUrl.getDynamicFeedNew(), body)
                .post(response -> {
                            LogUtils.dLog("dynamic", response);
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getNewData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }


    public void getMoreRecommendDynamic(dataCallBack dataCallBack) {
        // The offset is raised before the request is sent: 0 after getRecommendDynamic, then 10,
        // then 20, counting pages asked for, not pages received.
        recommendOffset += recommendLimit;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", recommendOffset + "");
        body.put("limit", recommendLimit + "");
        new Http(context, BaseUrl.getRecommendDynamicList(), body)
                .post(response -> {
                            LogUtils.dLog("dymores", response);
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            // Routed to getMoreRecommendData rather than
                                            // getRecommendData, so the caller can append instead
                                            // of replacing.
                                            dataCallBack.getMoreRecommendData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }

    public void getMoreFollowDynamic(dataCallBack dataCallBack) {
        // Same stepping as the recommended list, on the followed list's own counter.
        followOffset += followLimit;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", followOffset + "");
        body.put("limit", followLimit + "");
        new Http(context, BaseUrl.getDynamicFeedByFollow(), body)
                .post(response -> {
                            LogUtils.dLog("dynamic", response);
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getMoreFollowData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }

    public void getMoreNewDynamic(dataCallBack dataCallBack) {
        // Shared counter: after getNewDynamic("X") this call asks from offset 10, but without the
        // city filter.
        newOffset += newLimit;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", newOffset + "");
        body.put("limit", newLimit + "");
        new Http(context, BaseUrl.getDynamicFeedNew(), body)
                .post(response -> {
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getMoreNewData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }

    public void getMoreNewDynamic(String city, dataCallBack dataCallBack) {
        // Moves the same newOffset as the city-less overload, so mixing the two overloads changes
        // each other's paging.
        newOffset += newLimit;
        Map<String, String> body = new HashMap<>();
        body.put("userId", getUserId(context));
        body.put("offset", newOffset + "");
        body.put("limit", newLimit + "");
        // As in getNewDynamic, a null city is sent as the text "null".
        body.put("city", city + "");
        new Http(context, BaseUrl.getDynamicFeedNew(), body)
                .post(response -> {
                            RecommendDynamicBean recommendDynamicBean = new Gson().fromJson(response, RecommendDynamicBean.class);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                        if ("200".equals(recommendDynamicBean.getCode())) {
                                            dataCallBack.getMoreNewData(recommendDynamicBean.getData());
                                        }
                                    }
                            );
                        }
                );
    }



    /**
     * Every method has an empty default body, so a caller overrides only the results it uses;
     * first pages and following pages of each list arrive through separate methods.
     */
    public interface dataCallBack {
        public default void getRecommendData(List<RecommendDynamicBean.DataBean> dataBeans) {
        }

        public default void getFollowData(List<RecommendDynamicBean.DataBean> dataBeans) {
        }

        public default void getNewData(List<RecommendDynamicBean.DataBean> dataBeans) {
        }

        public default void getMoreRecommendData(List<RecommendDynamicBean.DataBean> dataBeans) {
        }

        public default void getMoreFollowData(List<RecommendDynamicBean.DataBean> dataBeans) {
        }

        public default void getMoreNewData(List<RecommendDynamicBean.DataBean> dataBeans) {
        }
    }

    public interface BannerDataCall {
        void dataCall(List<BannerBean.DataBean> list);
    }
}
