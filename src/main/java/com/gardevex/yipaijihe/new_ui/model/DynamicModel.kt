/*
 * Builds and sends the HTTP requests for the feed screens, turning each response into a call on a
 * small listener interface. These requests cover the recommended and same-city lists, banners, the
 * detail of one post, comments, deletes, likes and publishing. Every request goes through Http
 * with the stored context, and results come back through the interfaces declared in this class.
 * Paging state lives in offset and sameCityOffset, and the detail call keeps its first parsed
 * response for later calls. Deleting and publishing also broadcast EventBus messages before they
 * call their listener.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.RecommendDynamicBean
import com.gardevex.yipaijihe.jsonbean.CreateDynamicBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.bean.BannerBean
import com.gardevex.yipaijihe.new_ui.bean.DynamicDetailBean
import com.gardevex.yipaijihe.new_ui.bean.NewDynamicDetailBean
import com.gardevex.yipaijihe.new_ui.bean.SendCommentBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.LogUtils
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.UUIDTool
import de.greenrobot.event.EventBus
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The context must be a BaseActivity for sendComment and likeDynamic, because both cast it to
 * reach the user's profile.
 */
class DynamicModel(var context: Context) : BaseModle() {
    var offset = 0 // 游标（初始值为 0，加载更多时按页累加）
    var limit = 20 // 查询个数（默认一页显示 20 条）
    private var sameCityOffset = 0 // 同城列表游标

    /**
     * 推荐动态
     */
    fun getRecommendDynamic(isMore: Boolean, onResponse: Http.onResponse) {
        // A refresh resets the cursor, and each "more" adds a fixed 20 whatever limit holds. For
        // example, a refresh followed by three "more" calls sends offset 60. The result goes
        // straight to the caller's onResponse, so offset is not rolled back here when a request
        // fails.
        if (isMore) offset += 20 else offset = 0
        val params: MutableMap<String, String> = LinkedHashMap()
        params["userId"] = getUserId(context)
        params["offset"] = offset.toString()
        params["limit"] = limit.toString()
        Http(context, BaseUrl.getRecommendDynamicList(), params).post(onResponse)
    }

    /**
     * 查找信息流 - 同城列表
     */
    fun getSameCityDynamic(city: String, isMore: Boolean, back: dataCallBack) {
        // The same-city feed keeps its own offset and steps by limit, so two "more" calls put it
        // at 40.
        if (isMore) sameCityOffset += limit else sameCityOffset = 0
        val params: MutableMap<String, String> = HashMap()
        params["userId"] = getUserId(context)
        params["offset"] = sameCityOffset.toString()
        params["limit"] = limit.toString()
        params["city"] = city
        // The body is parsed on Http's callback thread, then handed to the main looper so that
        // getSameCity runs on the UI thread. Codes other than "200" are dropped without a
        // callback.
        Http(context, BaseUrl.getDynamicFeedNew(), params).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                LogUtils.dLog("dynamic", response)
                val recommendDynamicBean = Gson().fromJson(response, RecommendDynamicBean::class.java)
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        if ("200" == recommendDynamicBean.code) {
                            back.getSameCity(recommendDynamicBean.data)
                        }
                    }
                })
            }

            override fun onFailure() {
                // A failed "more" undoes the step so the next attempt asks for the same page
                // again. For example, a cursor at 20 moves to 40, and a failure puts it back to
                // 20.
                if (isMore) sameCityOffset -= limit
            }
        })
    }

    /**
     * 轮播图请求
     */
    fun getBannerData(place: String, bannerDataCall: BannerDataCall) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["place"] = place
        Http(context, BaseUrl.getCarouseChartList(), map).post(object : Http.onResponse {
            override fun OnResponse(response: String) {
                // The code field is not checked: whatever data Gson reads, including null, is
                // passed to dataCall.
                val bannerBean = Gson().fromJson(response, BannerBean::class.java)
                bannerDataCall.dataCall(bannerBean.data)
            }
        })
    }

    /**
     * 已拉取的动态详情，拉取后复用
     */
    private var dynamicDetailBean: NewDynamicDetailBean? = null

    /**
     * 拉取动态详情
     */
    fun getDynamicDetailData(dynamicId: String, user_Id: String,
                             dynamicDetailedCallback: DynamicDetailedCallback) {
        // The first parsed response is stored whatever its code. Later calls on this model skip
        // the request and use the stored bean for any dynamicId.
        if (dynamicDetailBean == null) {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["id"] = dynamicId
            map["userId"] = user_Id
            // Unlike the list requests, the id and userId travel as a JSON string body, not as a
            // parameter map.
            val body = Gson().toJson(map)
            Http(context, BaseUrl.dynamicDetailedUrl(), body)
                    .post(object : Http.onResponse {
                        override fun OnResponse(response: String) {
                            dynamicDetailBean = Gson().fromJson(response,
                                    NewDynamicDetailBean::class.java)
                            if (dynamicDetailBean?.code != "200") {
                                // Any code other than "200" is reported through dynamicDel with
                                // the server message, or an empty string if that message is absent.
                                dynamicDetailedCallback.dynamicDel(dynamicDetailBean?.message ?: "")
                            } else {
                                if (dynamicDetailBean?.data != null) {
                                    dynamicDetailedCallback.dynamicDetailedCall(dynamicDetailBean!!.data!!)
                                } else {
                                    // A "200" response with no data shows a toast, and neither
                                    // callback method is called.
                                    ToastUtils.toast(context, "动态数据错误")
                                }
                            }
                        }

                        override fun successAndAbnormal(response: String) {
                            // The response is read only for its message, which is passed to
                            // dynamicDel.
                            val messageBean = Gson().fromJson(response, Http.MessageBean::class.java)
                            dynamicDetailedCallback.dynamicDel(messageBean.message)
                        }
                    })
        } else {
            dynamicDetailedCallback.dynamicDetailedCall(if (dynamicDetailBean != null) dynamicDetailBean!!.getData()!! else null!!)
        }
    }

    interface DynamicDetailedCallback {
        fun dynamicDel(msg: String)

        /**
         * The empty default lets a listener implement only dynamicDel.
         */
        open fun dynamicDetailedCall(data: NewDynamicDetailBean.DataBean) {
        }
    }

    fun getDynamicCommentData(dynamicId: String, dynamicDetailedCallback: DynamicDetailedCallback) {}

    /**
     * 推送评论
     */
    fun sendComment(dynamicData: DynamicDetailBean.DynamicFeedsBean, commentStr: String,
                    commentCallBack: CommentCallBack) {
        // 从父页面获取个人信息
        val mainPageInfo = (context as BaseActivity).userInformation.mainPageInfo
        // ownerId and replyToCommentId both carry the post's feed_id. commentId gets a new value
        // from UUIDTool on each call, so sending the same text twice gives two distinct comments.
        val bean = SendCommentBean()
        bean.ownerId = dynamicData.feed_id
        bean.commentId = UUIDTool.get()
        bean.comment = commentStr
        bean.commentType = "dynamic"
        bean.publisherId = dynamicData.publisher_id
        bean.publisherName = dynamicData.user_info.name
        bean.publisherHeadUrl = dynamicData.user_info.head
        bean.replyToCommentId = dynamicData.feed_id
        bean.commenterId = getUserId(context)
        bean.commenterName = mainPageInfo.name
        bean.commenterHeadUrl = mainPageInfo.headImg
        // The timestamp is the device clock in epoch milliseconds, sent as a string.
        bean.timestamp = System.currentTimeMillis().toString()
        Http(context, BaseUrl.commentUrl(),
                Gson().toJson(bean)).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                // call() runs for any response handed to OnResponse, without reading its body.
                commentCallBack.call()
            }
        })
    }

    interface CommentCallBack {
        fun call()
    }

    /**
     * 删除动态
     */
    fun deleteDynamic(dynamicId: String, deleteDynamicCallBack: DeleteDynamicCallBack) {
        // The body is a hand-built JSON object that holds only the id.
        val body = "{\"id\":\"$dynamicId\"}"
        Http(context, BaseUrl.deleteDynamic(),
                body).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                try {
                    val responseJson = com.alibaba.fastjson.JSONObject.parseObject(response)
                    // A missing or null code ends the handler silently, and any parse exception is
                    // swallowed, so deleteSuccess is never called on those paths.
                    if (!responseJson.containsKey("code")) return
                    if (responseJson.getString("code") == null) return
                    if ("200" == responseJson.getString("code")) {
                        // The EventBus broadcast goes out before the direct callback, so other
                        // screens hear of the delete first.
                        EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_DYNAMIC_DELETE, dynamicId))
                        deleteDynamicCallBack.deleteSuccess(dynamicId)
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    interface DeleteDynamicCallBack {
        fun deleteSuccess(dynamicId: String)
    }

    /**
     * 点赞动态
     */
    fun likeDynamic(feedId: String, dynamicLike: DynamicLike) {
        // 从父页面获取个人信息
        val userInformation = (context as BaseActivity).userInformation
        // Because likeBody writes each of its first two arguments under the other's key, the JSON
        // sent has ownerId = feedId and likerId = the current user id. feedId also fills
        // commentId, type is "dynamic" and opt is empty.
        Http(context, BaseUrl.likeUrl(),
                likeBody(
                        getUserId(context),
                        feedId,
                        userInformation.mainPageInfo.headImg,
                        feedId,
                        "dynamic",
                        ""))
                .post(object : Http.onResponse {
                    override fun OnResponse(response: String?) {
                    }
                })
        // likeCall runs as soon as the request is handed to Http, not after a reply, and the reply
        // itself is ignored.
        dynamicLike.likeCall()
    }

    interface DynamicLike {
        fun likeCall()
    }

    /**
     * 推送动态
     */
    fun pushDynamic(bean: CreateDynamicBean, pushDynamicCallBack: PushDynamicCallBack) {
        // The same JSON string is both the request body and the payload of the CREATE_DYNAMIC
        // event.
        val body = Gson().toJson(bean)
        Http(context, BaseUrl.putDynamic(), body)
                .post(object : Http.onResponse {
                    override fun OnResponse(response: String?) {
                        try {
                            val responseJson = com.alibaba.fastjson.JSONObject.parseObject(response)
                            // A missing code, a null code, a non-"200" code, a parse exception and
                            // serverError all end in pushFailed.
                            if (!responseJson.containsKey("code")) {
                                pushDynamicCallBack.pushFailed()
                                return
                            }
                            if (responseJson.getString("code") == null) {
                                pushDynamicCallBack.pushFailed()
                                return
                            }
                            if ("200" == responseJson.getString("code")) {
                                // On success, three events are posted in order: the created body,
                                // a publish notice, and a page switch with "0". Only after these
                                // does pushSuccess run.
                                EventBus.getDefault().post(EventMessage(OpenConstruction.CREATE_DYNAMIC, body))
                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_CREATE_DYNAMIC, "发布动态"))
                                EventBus.getDefault().post(EventMessage(OpenConstruction.CHANGE_DYNAMIC_PAGE, "0"))
                                pushDynamicCallBack.pushSuccess()
                            } else {
                                pushDynamicCallBack.pushFailed()
                            }
                        } catch (e: Exception) {
                            pushDynamicCallBack.pushFailed()
                        }
                    }

                    override fun serverError() {
                        pushDynamicCallBack.pushFailed()
                    }
                })
    }

    interface PushDynamicCallBack {
        fun pushSuccess()
        fun pushFailed()
    }

    private fun likeBody(ownerId: String, likerId: String, likerHeadUrl: String, commentId: String, type: String,
                         opt: String): String {
        // Values are joined in as raw strings, and timelineId is always sent empty.
        return "{" +
                "\"ownerId\"" + ":" + "\"" + likerId + "\"" + ", " +
                "\"likerId\"" + ":" + "\"" + ownerId + "\"" + ", " +
                "\"likerHeadUrl\"" + ":" + "\"" + likerHeadUrl + "\"" + ", " +
                "\"commentId\"" + ":" + "\"" + commentId + "\"" + ", " +
                "\"type\"" + ":" + "\"" + type + "\"" + ", " +
                "\"opt\"" + ":" + "\"" + opt + "\"" + ", " +
                "\"timelineId\"" + ":" + "\"" + "\"" +
                "}"
    }

    private fun getDynamicDetailDataBody(feedId: String, commentSequenceID: String,
                                         commentLimit: Int): String {
        return "{" +
                "\"feedId\"" + ":" + "\"" + feedId + "\"" + ", " +
                "\"commentSequenceID\"" + ":" + "\"" + commentSequenceID + "\"" + ", " +
                "\"commentLimit\"" + ":" + "\"" + commentLimit + "\"" +
                "}"
    }

    interface dataCallBack {
        /**
         * The empty default means a listener that does not override it gets no same-city data.
         */
        open fun getSameCity(dataBeans: List<RecommendDynamicBean.DataBean>) {

        }
    }


    interface BannerDataCall {
        /**
         * This receives the list exactly as Gson parsed it from the banner response.
         */
        fun dataCall(data: MutableList<BannerBean.DataBean>)
    }

    interface AuthorDynamicDataCall {
        fun dataCall(data: List<AuthorDynamicBean.DataBean>)
    }
}
