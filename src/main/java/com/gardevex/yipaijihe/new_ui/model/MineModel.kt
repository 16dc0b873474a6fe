/*
 * Collects the requests behind a user's own profile and the screens around it: profile, photo
 * wall, visitors, blacklist, follows, gifts, voice signature, withdrawals and purchases. Most
 * public methods build a parameter map, JSON string or bean and post it through Http to a BaseUrl
 * endpoint. The reply goes either to a caller-supplied Http.onResponse or to a typed response
 * class that invokes one of the nested callback interfaces. State kept between calls is limited to
 * a few things: paging offsets (reset to 0 when isMore is false, advanced when it is true), the
 * last AliPayCallBack registered, and the companion timestamp that lets getMineDataOfMe answer
 * from the activity's stored profile. Several paths cast context to BaseActivity, so the model
 * must be built with one for those calls.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.BlackListBean
import com.gardevex.yipaijihe.bean.LikeListBean
import com.gardevex.yipaijihe.bean.PhotoPostListBean
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.bean.IsWxBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.OpenShareBean
import com.gardevex.yipaijihe.new_ui.bean.PostImgArrBean
import com.gardevex.yipaijihe.new_ui.bean.PostMinePageBean
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
import com.gardevex.yipaijihe.new_ui.bean.SaveBlackBean
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.new_ui.bean.WxBean
import com.gardevex.yipaijihe.new_ui.bean.rong.ImUserInfoBean
import com.gardevex.yipaijihe.new_ui.util.PayResult
import com.gardevex.yipaijihe.new_ui.util.PrivateChatRoomBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.TimeetPublic
import com.gardevex.yipaijihe.wxapi.WXPayEntryActivity

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Keeps one Context for every request, plus paging cursors that persist between calls; a cursor
 * only returns to 0 when its method is called with isMore false.
 */
class MineModel(var context: Context) : BaseModle() {
    /**
     * Shared by getBlackList (steps of 10) and getAuthorDynamic (steps of limit), so a call to
     * either moves the position the other sends next.
     */
    var offset = 0
    /**
     * Used only by getAuthorDynamic2, which steps it by a fixed 20 rather than by limit2.
     */
    var offset2 = 0
    var limit2 = 20
    /**
     * Advanced by likeLimit in getLikeList; for example, three isMore calls send offsets 20, 40
     * and 60.
     */
    private var likeOffset = 0
    private val likeLimit = 20
    /**
     * Cursor for getPhotoPostList, stepped by photoPostLimit.
     */
    private var photoPostOffset = 0
    private val photoPostLimit = 20
    /**
     * Page size sent by getBlackList and getAuthorDynamic; getBlackList steps by a fixed 10, so
     * the two agree only while limit stays 10.
     */
    var limit = 10
    /**
     * Stepped by a fixed 20 in getAppointmentByUserId, which matches programLimit's starting
     * value.
     */
    private var programOffset = 0
    private var programLimit = 20
    /**
     * Single slot overwritten by each buy...AliPay call; mHandler reports to whichever callback
     * was set last, and nothing in this class clears it.
     */
    private var aliPayCallBack: AliPayCallBack? = null
    interface AliPayCallBack {
        fun paySuccess()
        fun payFailed()
    }

    /**
     * The only message code mHandler acts on; messages with any other what value are ignored.
     */
    internal val SDK_PAY_FLAG = 1

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * model, so handleMessage runs on that thread, and construction fails on a thread without a
     * Looper.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == SDK_PAY_FLAG) {

                // The payload must be a Map of String to String; any other object in msg.obj
                // throws ClassCastException here.
                val map = msg.obj as Map<String?, String?>
                val result = PayResult(map)
                val resultInfo: String = result.result
                // Only a status exactly equal to "9000" counts as success; every other status,
                // including null, goes to payFailed.
                if (TextUtils.equals(result.getResultStatus(),"9000")){
                    // With no registered callback, the result is dropped without notice.
                    if (aliPayCallBack!=null){
                        aliPayCallBack?.paySuccess()
                    }
                }else {
                    if (aliPayCallBack!=null){
                        aliPayCallBack?.payFailed()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; its start value of 0 makes the first getMineDataOfMe call
         * always reach the network, because the current time minus 0 far exceeds 3000.
         */
        var GET_MINE_MESSAGE_TIME = 0L
    }


    /**
     * Asks for one record at offset 0 with type "1" for the visited user. Unlike getMineDataOfMe,
     * it neither reads nor writes the activity's stored profile.
     */
    fun getMineData(visitor: String, visited: String, minePageDataCall: MinePageDataCall) {
        val bean = PostMinePageBean()
        bean.limit = "1"
        bean.offset = "0"
        bean.visited = visited
        bean.type = "1"
        Http(context, BaseUrl.getMainPage(), Gson().toJson(bean))
            .post(MineDataResponse(minePageDataCall, visited))
    }

    /**
     * failed has an empty default body, so implementers that ignore errors need not override it.
     */
    interface MinePageDataCall {
        fun dataCall(data: MinePageBean)
        fun failed() {

        }
    }

    /**
     * Answers the current user's profile either from the BaseActivity store or from the network. A
     * successful fetch refreshes that store for later cached calls.
     */
    fun getMineDataOfMe(visitor: String, visited: String, minePageDataCall: MinePageDataCall) {
        // Reuse the cached profile if it was fetched less than 3 seconds ago
        if (System.currentTimeMillis() - GET_MINE_MESSAGE_TIME < 3000) {
            // The cached branch requires context to be a BaseActivity, and it returns whatever
            // profile the last successful fetch stored there.
            val userInformation =
                (context as BaseActivity).getUserInformation()
            minePageDataCall.dataCall(userInformation)
        } else {
            val bean = PostMinePageBean()
            bean.limit = "1"
            bean.offset = "0"
            bean.visited = visited
            Http(context, BaseUrl.getMainPage(), Gson().toJson(bean))
                .post(object : Http.onResponse {
                    override fun OnResponse(response: String) {
                        // The timestamp is set as soon as any reply arrives, before the code is
                        // checked, so a non-200 reply also opens the 3-second window. For example,
                        // with a reply at 10000 ms, a call at 12500 is cached (2500 < 3000), while
                        // a call at 13000 goes to the network.
                        GET_MINE_MESSAGE_TIME = System.currentTimeMillis()
                        val jsonObject: JSONObject = JSONObject.parseObject(response)

                        if ("200" == jsonObject.getString("code")) {
                            val string = jsonObject.getString("data")
                            // A missing data field yields a null string, which Gson turns into a
                            // null bean, and that path ends in failed().
                            val bean1 = Gson().fromJson(string, MinePageBean::class.java)
                            if (bean1 != null) {
                                (context as BaseActivity).setUserInformation(Gson().toJson(bean1))

                                minePageDataCall.dataCall(bean1)
                            } else {
                                minePageDataCall.failed()
                            }

                        } else {
                            minePageDataCall.failed()
                        }


                    }

                    // Network failure and server error both end in failed(), so the caller cannot
                    // tell them apart.
                    override fun onFailure() {
                        minePageDataCall.failed()

                    }

                    override fun serverError() {
                        minePageDataCall.failed()
                    }

                })
        }
    }

    interface RequestPerfectPhotoWallCall {
        fun dataCall(data: Http.MessageBean)
    }

    /**
     * Sends originUserId as a form map; RequestPerfectPhotoWallResponse turns the reply into a
     * MessageBean for the callback.
     */
    fun requestPerfectPhotoWall(
        originUserId: String,
        requestPerfectPhotoWallCall: RequestPerfectPhotoWallCall,
    ) {
        val map = mutableMapOf<String, String>()
        map["originUserId"] = originUserId
        Http(context, BaseUrl.requestPerfectPhotoWall(), map)
            .post(RequestPerfectPhotoWallResponse(requestPerfectPhotoWallCall))
    }


    /**
     * Posts fixed paging values (type 2, page 1, limit 10, offset 0), and the reply goes to the
     * MineTestResponse object rather than to a caller.
     */
    fun test(

    ) {
        val map = mutableMapOf<String, String>()
        map["type"] = "2"
        map["page"] = "1"
        map["limit"] = "10"
        map["offset"] = "0"

        Http(context, BaseUrl.test(), map)
            .post(
                MineTestResponse
            )
    }


    /**
     * Serializes the four anchor fields to JSON with Gson; the caller's onResponse handles the
     * reply directly.
     */
    fun updateAnchorInfo(coverUrl: String, introduction: String, idCardJust: String,idCardBack:String, httpCall: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["coverUrl"] = coverUrl
        map["introduction"] = introduction
        map["idCardJust"] = idCardJust
        map["idCardBack"] = idCardBack
        Http(context, BaseUrl.updateAnchorInfo(), Gson().toJson(map))
            .post(
                httpCall
            )
    }

    interface RequestCheckPhotoWall {
        fun dataCall(data: Http.MessageBean)
    }

    /**
     * Sends originUserId; RequestCheckPhotoWallResponse delivers the parsed MessageBean to wall.
     */
    fun requestCheckPhotoWall(
        originUserId: String,
        wall: RequestCheckPhotoWall,
    ) {
        val map = mutableMapOf<String, String>()
        map["originUserId"] = originUserId
        Http(context, BaseUrl.requestCheckPhotoWall(), map)
            .post(RequestCheckPhotoWallResponse(wall))
    }

    interface SelectPhotoCallBack {
        fun dataCall(data: Http.MessageBean)
    }

    /**
     * Sends only the photo id; the reply reaches selectPhotoCallBack through SelectPhotoResponse.
     */
    fun selectPhoto(id: String, selectPhotoCallBack: SelectPhotoCallBack) {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        Http(context, BaseUrl.selectPhoto(), map)
            .post(SelectPhotoResponse(selectPhotoCallBack))
    }

    /**
     * Treats birthday as epoch milliseconds and subtracts calendar years in the default time zone,
     * ignoring month and day. A birthday late in one year, checked early in a year 20 years later,
     * gives "20岁" although only 19 full years have passed. An empty string returns "未知", and any
     * other non-numeric text throws NumberFormatException.
     */
    fun convert(birthday: String): String {
        return if (birthday != "") {
            val birthdayMillis = birthday.toLong()
            val currentTimeMillis = System.currentTimeMillis()
            val y1 = SimpleDateFormat("yyyy").format(Date(birthdayMillis))
            val y2 = SimpleDateFormat("yyyy").format(Date(currentTimeMillis))

            ((y2.toInt() - y1.toInt()).toString() + "岁")
        } else {
            "未知"
        }
    }

    interface VisitorDataCall {
        fun dataCall(data: VisitorBean)
    }

    /**
     * Always requests the first 5 visitors of the current user; there is no paging cursor for this
     * list.
     */
    fun getVisitorListV2(visitorDataCall: VisitorDataCall) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        map["limit"] = "5"
        map["offset"] = "0"
        Http(context, BaseUrl.getVisitorListV2(), map)
            .post(VisitorListResponse(visitorDataCall))
    }

    interface BlacksListCall {
        fun dataCall(data: BlackListBean)
    }

    fun getBlackList(isMore: Boolean, blacksListCall: BlacksListCall) {
        if (isMore) {
            // The step is a fixed 10 whatever limit holds.
            offset += 10
        } else {
            offset = 0
        }
        val map = mutableMapOf<String, String>()
        map["offset"] = offset.toString()
        map["limit"] = limit.toString()

        // The body is JSON holding only offset and limit; no user id is added here.
        Http(context, BaseUrl.getBlackList(), Gson().toJson(map))
            .post(
                BlackListResponse(
                    blacksListCall
                )
            )
    }

    interface saveBlacksCall {
        fun dataCall(data: SaveBlackBean)
    }

    /**
     * Only followerUserId is sent, as JSON, and SaveBlackResponse passes the parsed SaveBlackBean
     * to the callback.
     */
    fun saveBlack(followerUserId: String, saveBlackCall: saveBlacksCall) {
        val map = mutableMapOf<String, String>()
        map["followerUserId"] = followerUserId

        Http(context, BaseUrl.saveOrDelBalck(), Gson().toJson(map))
            .post(SaveBlackResponse(saveBlackCall))
    }

    interface AuthorDynamicDataCall {
        fun dataCall(data: MutableList<AuthorDynamicBean.DataBean>)
    }


    /**
     * Pages the given author's dynamics through the shared offset; with limit 10, three isMore
     * calls send offsets 10, 20 and 30. A getBlackList call in between shifts that sequence.
     */
    fun getAuthorDynamic(visitorId: String, isMore: Boolean, authorDynamicDataCall: AuthorDynamicDataCall) {
        // isMore moves offset forward by one page of limit; false starts again at 0.
        offset = if (isMore) offset + limit else 0
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        map["visitorId"] = visitorId
        map["offset"] = offset.toString()
        map["limit"] = limit.toString()
        Http(context, BaseUrl.getDynamicByUserId(), map)
            .post(AuthorDynamicResponse(authorDynamicDataCall))
    }

    interface AuthorProgramDataCall {
        fun dataCall(data: MutableList<ProgramBean.DataBean>)
    }

    /**
     * The userId argument is sent as given, not the logged-in user. Example: isMore false sends
     * offset 0, and two isMore calls then send 20 and 40.
     */
    fun getAppointmentByUserId(userId: String, isMore: Boolean, authorProgramDataCall: AuthorProgramDataCall) {
        if (isMore) {
            programOffset += 20
        } else {
            programOffset = 0
        }

        val map = mutableMapOf<String, String>()
        map["userId"] = userId
        map["offset"] = programOffset.toString()
        map["limit"] = programLimit.toString()
        Http(context, BaseUrl.getAppointmentByUserId(), map)
            .post(AppointmentResponse(authorProgramDataCall))
    }

    /**
     * Formats the date as "Mdd" and compares the resulting number with month-day ranges. For
     * example, month 3 day 5 gives 305, which falls in 220..320. Values below 121 (early month 1)
     * and above 1221 (late month 12) both reach the else branch. The local birthday string shadows
     * the Long parameter.
     */
    fun getConstellation(birthday: Long): String {
        var str = ""
        val sdf1 = SimpleDateFormat("Mdd")
        val birthday = sdf1.format(Date(birthday))
        val monthDay = birthday.toInt()

        when (monthDay) {
            in 121..219 -> str = "水瓶座"
            in 220..320 -> str = "双鱼座"
            in 321..420 -> str = "白羊座"
            in 421..521 -> str = "金牛座"
            in 522..621 -> str = "双子座"
            in 622..722 -> str = "巨蟹座"
            in 723..823 -> str = "狮子座"
            in 824..923 -> str = "处女座"
            in 924..1023 -> str = "天秤座"
            in 1024..1122 -> str = "天蝎座"
            in 1123..1221 -> str = "射手座"
            else -> str = "魔蝎座"
        }
        return str
    }

    /**
     * Every method has an empty default, so a caller overrides only the events it needs.
     */
    interface FollowRequestsCallBack {
        fun followCall() {}
        fun followStatus(isFollow: Boolean) {}
        fun followCancellationCall() {}
    }

    /**
     * Cancels or creates a follow relation with the given user; the relation bodies put the two
     * ids in opposite roles from getRelationBody.
     */
    fun followRequests(
        userId: String,
        isCancel: Boolean,
        followRequestsCallBack: FollowRequestsCallBack,
    ) {
        if (isCancel) {
            // The cancellation callback fires before the request is sent, so it runs whether or
            // not the unfollow later succeeds.
            followRequestsCallBack.followCancellationCall()
            Http(context, BaseUrl.deleteUserRelation(), deleteUserRelationBody(userId))
                .post(UnfollowResponse(followRequestsCallBack))
        } else {
            // The follow path gives no immediate callback; FollowResponse decides what
            // followRequestsCallBack hears.
            Http(context, BaseUrl.saveUserRelation(), getFollowBody(userId))
                .post(FollowResponse(followRequestsCallBack))
        }

    }

    /**
     * FollowStatusResponse reports the result through followStatus on the callback.
     */
    fun getFollowStatus(userId: String, followRequestsCallBack: FollowRequestsCallBack) {
        Http(context, BaseUrl.getRelation(), getRelationBody(userId))
            .post(FollowStatusResponse(followRequestsCallBack))
    }

    /**
     * The current user goes in as userId and the target as followerUserId.
     */
    private fun getRelationBody(userId: String): String {
        return "{\"userId\":\"${getUserId(context)}\", \"followerUserId\":\"${userId}\"}"
    }

    /**
     * The roles are the reverse of getRelationBody: the target is userId and the current user is
     * followerUserId; deleteUserRelationBody builds the identical string.
     */
    private fun getFollowBody(userId: String): String {
        return "{\"userId\":\"$userId\", \"followerUserId\":\"${getUserId(context)}\"}"
    }


    private fun deleteUserRelationBody(userId: String): String {
        return "{\"userId\":\"$userId\", \"followerUserId\":\"${getUserId(context)}\"}"
    }

    interface GetUserContactCallBack {
        fun call(wxBean: WxBean)
    }

    /**
     * Sends the current user's id; UserContactResponse hands a WxBean to the callback.
     */
    fun getUserContact(getUserContactCallBack: GetUserContactCallBack) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId

        Http(context, BaseUrl.getUserContact(), map)
            .post(UserContactResponse(getUserContactCallBack))
    }

    interface isUpWechatCallBack {
        fun call(wxBean: IsWxBean)
    }

    /**
     * Posts with no body; the reply becomes an IsWxBean via UpWeChatResponse.
     */
    fun isUpWeChat(isUpWechat: isUpWechatCallBack) {
        Http(context, BaseUrl.editWechat())
            .post(UpWeChatResponse(isUpWechat))
    }

    /**
     * Posts to the same endpoint as pushViewWithdraw but without type or realName, and leaves
     * reply handling to the caller.
     */
    fun cashOutIntegral(aliPayNo: String, integralNum: String, httpCall: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["aliPayNo"] = aliPayNo
        val userId = getUserId(context)
        map["userId"] = userId
        map["integralNum"] = integralNum
        Http(context, BaseUrl.cashOutIntegral(), map)
            .post(
               httpCall
            )
    }


    /**
     * Sends only the current user id; the caller parses the reply.
     */
    fun getUserOtherInfo(httpCall: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.getUserOtherInfo(), map)
            .post(
                httpCall
            )
    }


    /**
     * Sends the current user id with the account number and real name as a form map.
     */
    fun updateUserAliPay(name: String, number: String, httpCall: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        map["aliPayNo"] = number
        map["realName"] = name
        Http(context, BaseUrl.updateUserAliPay(), map)
            .post(
                httpCall
            )
    }

    /**
     * Pairs the current user id with the picture reference; the caller interprets the reply.
     */
    fun isPicOneself(pic: String, response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        map["pic"] = pic
        Http(context, BaseUrl.isPicOneself(), map)
            .post(
                response
            )
    }

    /**
     * Sends an empty map, so no user id is included in this request.
     */
    fun getMinePhotoWall(response: Http.onResponse){
        val map = mutableMapOf<String, String>()
        Http(context, BaseUrl.getPhotoWallById(), map)
            .post(
                response
            )
    }

    /**
     * Posts with no body.
     */
    fun updateWatchVotePopularTime(response: Http.onResponse){
        Http(context, BaseUrl.updateWatchVotePopularTime())
            .post(
                response
            )
    }

    /**
     * Posts with no body.
     */
    fun watchVotePopular(response: Http.onResponse){
        Http(context, BaseUrl.watchVotePopular())
            .post(
                response
            )
    }

    /**
     * limit and page travel as strings inside a JSON body.
     */
    fun getVotePopularList(limit:String,page:String,response: Http.onResponse){
        val map = mutableMapOf<String, String>()
        map["limit"] = limit
        map["page"] = page
        Http(context, BaseUrl.getVotePopular(), Gson().toJson(map))
            .post(
                response
            )
    }

    /**
     * All six vote fields are taken from the caller unchanged and sent as JSON.
     */
    fun votePopular(voteNo:String,userId:String,voterId:String,voterHeadImageUrl:String,voterResult:String,voterName:String,response: Http.onResponse){
        val map = mutableMapOf<String, String>()
        map["voteNo"] = voteNo
        map["userId"] = userId
        map["voterId"] = voterId
        map["voterHeadImageUrl"] = voterHeadImageUrl
        map["voterResult"] = voterResult
        map["voterName"] = voterName
        Http(context, BaseUrl.votePopular(), Gson().toJson(map))
            .post(
                response
            )
    }
    /**
     * Wraps the single url in a one-element photo list along with the current user id and type.
     */
    fun upPhotoWall(type: String, url:String, response: Http.onResponse){
        val bean= PostImgArrBean()
        bean.setUserId(getUserId(context))
        bean.setType(type)
        bean.setPhotoList(mutableListOf(url))
        Http(context, BaseUrl.uploadUserPhotoWall(), Gson().toJson(bean))
            .post(
                response
            )
    }

    /**
     * Sends the current user id with the photo id as a form map.
     */
    fun deletePhotoWall(photoId:String, response: Http.onResponse){
        val map = HashMap<String, String>()
       val userId=getUserId(context)
        map["userId"] = userId
        map["id"] = photoId
        Http(context, BaseUrl.delPhotoWallById(), map)
            .post(
                response
            )
    }

    /**
     * Sends the literal JSON "{}", whereas getGiftData posts with no body at all.
     */
    fun getProductData(response: Http.onResponse) {
        Http(context, BaseUrl.getProductList(), "{}")
            .post(
                response
            )
    }

    fun getGiftData(response: Http.onResponse) {
        Http(context, BaseUrl.getGiftList())
            .post(
                response
            )
    }

    /**
     * Sends roomId and giftId as JSON; postRoomSendGift builds on this method.
     */
    fun sendGift(roomId: String,giftId: String,response: Http.onResponse) {
        val map = HashMap<String, String>()
        map["roomId"] = roomId
        map["giftId"] = giftId
        Http(context, BaseUrl.sendGift(),Gson().toJson(map))
            .post(
                response
            )
    }

    /**
     * Uses the same endpoint as prentPrivateChatRoom, but adds receptionUserId and omits
     * giftPrice.
     */
    fun chatSendGift(giftId: String,type: String,receptionUserId: String,response: Http.onResponse) {
        val map = HashMap<String, String>()
        map["giftId"] = giftId
        map["type"] = type
        map["receptionUserId"] = receptionUserId
        Http(context, BaseUrl.chatSendGift(),Gson().toJson(map))
            .post(
                response
            )
    }


    /**
     * Uses the same endpoint as openWxChat; this one also sends giftPrice.
     */
    fun sendWeChatGift(giftId: String,giftPrice: String,weChatUserId: String,response: Http.onResponse) {
        val map = HashMap<String, String>()
        map["toUserId"] = weChatUserId
        val userId = getUserId(context)
        map["userId"] = userId
        map["giftId"] = giftId
        map["giftPrice"] = giftPrice
        Http(context, BaseUrl.sendWeChatGift(),Gson().toJson(map))
            .post(
                response
            )
    }

    interface GiftChatSendBack {
        fun onSuccess()
    }

    /**
     * 直播间送礼
     */
    fun postRoomSendGift(giftChatSendBack: GiftChatSendBack, roomId: String, giftId: String) {
        // Only OnResponse is overridden, so onSuccess fires for any reply there, and the other
        // response paths never reach giftChatSendBack.
        sendGift(roomId, giftId, object : Http.onResponse {
            override fun OnResponse(response: String) {
                giftChatSendBack.onSuccess()
            }
        })
    }

    /**
     * 聊天送礼
     */
    fun postChatSendGift(giftChatSendBack: GiftChatSendBack, toUserId: String, giftPrice: String) {
        // Sends target, sender and price as JSON; as in postRoomSendGift, only OnResponse reaches
        // the callback.
        val map = HashMap<String, String>()
        map["toUserId"] = toUserId
        map["userId"] = getUserId(context)
        map["giftPrice"] = giftPrice
        Http(context, BaseUrl.sendChatGift(), Gson().toJson(map))
            .post(object : Http.onResponse {
                override fun OnResponse(response: String) {
                    giftChatSendBack.onSuccess()
                }
            })
    }

    interface GetPrentPrivate {
        fun onSuccess(it: PrivateChatRoomBean.DataBean?)
    }

    /**
     * 送礼开通私聊
     */
    fun prentPrivateChatRoom(getPrentPrivate: GetPrentPrivate, giftPrice: Int, giftId: Int, type: String) {
        // The integer ids and price are sent as strings. The whole reply is parsed into
        // PrivateChatRoomBean, and its data, which may be null, goes to onSuccess.
        val map = HashMap<String, String>()
        map["giftId"] = giftId.toString()
        map["giftPrice"] = giftPrice.toString()
        map["type"] = type
        Http(context, BaseUrl.chatSendGift(), Gson().toJson(map))
            .post(object : Http.onResponse {
                override fun OnResponse(response: String) {
                    getPrentPrivate.onSuccess(Gson().fromJson(response, PrivateChatRoomBean::class.java).data)
                }
            })
    }

    interface GetOpenWxChat {
        fun onSuccess()
    }

    /**
     * 送礼解锁微信
     */
    fun openWxChat(giftId: String, toUserId: String, getOpenWxChat: GetOpenWxChat) {
        // Sends no giftPrice, unlike sendWeChatGift on the same endpoint; only OnResponse triggers
        // onSuccess.
        val map = HashMap<String, String>()
        map["toUserId"] = toUserId
        map["userId"] = getUserId(context)
        map["giftId"] = giftId
        Http(context, BaseUrl.sendWeChatGift(), Gson().toJson(map))
            .post(object : Http.onResponse {
                override fun OnResponse(response: String) {
                    getOpenWxChat.onSuccess()
                }
            })
    }

    interface WithDrawSCB {
        fun onSuccess(message: String)
        fun onError()
    }

    /**
     * 提现到支付宝
     */
    fun pushViewWithdraw(withDrawSCB: WithDrawSCB, integralNum: String, type: String, aliPayNo: String, realName: String) {
        // Sends the current user id with amount, type, account and real name as a form map.
        val map = mutableMapOf<String, String>()
        map["userId"] = getUserId(context)
        map["integralNum"] = integralNum
        map["type"] = type
        map["aliPayNo"] = aliPayNo
        map["realName"] = realName
        Http(context, BaseUrl.cashOutIntegral(), map)
            .post(object : Http.onResponse {
                override fun OnResponse(response: String) {
                    // A missing message in the reply becomes an empty string, so onSuccess never
                    // receives null.
                    withDrawSCB.onSuccess(Gson().fromJson(response, Http.MessageBean::class.java).message ?: "")
                }

                // successAndAbnormal and onFailure both lead to onError, so the caller cannot tell
                // which occurred.
                override fun successAndAbnormal(response: String) {
                    withDrawSCB.onError()
                }

                override fun onFailure() {
                    withDrawSCB.onError()
                }
            })
    }

    /**
     * Sends the current user id with the picture reference for review.
     */
    fun reviewHeadImage(pic: String, response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        map["pic"] = pic
        Http(context, BaseUrl.reviewHeadImage(), map)
            .post(
                response
            )
    }

    /**
     * Shows the loading dialog before the order request, so context must be a BaseActivity.
     * PayVipResponse receives this model and addTime. WXPayEntryActivity.type is left unchanged
     * here.
     */
    fun payVip(productId: String,addTime:Long) {
        (context as BaseActivity).showLoadingDialog("正在支付", false)
        val map = HashMap<String, String>()
        map["productId"] = productId
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.placeOrderVip(), map).post(PayVipResponse(this,addTime))
    }

    fun buyDiamonds(number: Int, productId: String,payCallBack:AliPayCallBack) {
        // A static value set to 2 here and to 3 in buyTicket, before the order request goes out.
        WXPayEntryActivity.type = 2
        (context as BaseActivity).showLoadingDialog("正在支付", false)
        // The diamond count is kept in a global field while the payment runs.
        TimeetPublic.rechargeNumTemp = number
        val map = HashMap<String, String>()
        map["productId"] = productId
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.placeOrder(), map).post(BuyDiamondsResponse(this,payCallBack))
    }

    /**
     * Unlike payVip and buyDiamonds, no userId is added to the order request.
     */
    fun buyTicket(productId: String) {
        WXPayEntryActivity.type = 3
        (context as BaseActivity).showLoadingDialog("正在支付", false)
        val map = HashMap<String, String>()
        map["productId"] = productId
        Http(context, BaseUrl.placeOrderByTicket(), map).post(BuyTicketResponse(this))
    }

    /**
     * The callback is stored before the order is posted, so any result mHandler handles afterwards
     * has a target.
     */
    fun buyVipAliPay(productId: String,aliPayCallBack: AliPayCallBack){
        this.aliPayCallBack = aliPayCallBack
        val map = mutableMapOf<String, String>()
        map["productId"] = productId
        Http(context, BaseUrl.placeOrderByVipAliPay(), map)
            .post(
                BuyVipAliPayResponse(this)
            )
    }

    fun buyDiamondsAliPay(productId: String,aliPayCallBack: AliPayCallBack){
        this.aliPayCallBack = aliPayCallBack
        val map = mutableMapOf<String, String>()
        map["productId"] = productId
        Http(context, BaseUrl.placeOrderByDiamondAliPay(), map)
            .post(
                BuyDiamondsAliPayResponse(this)
            )
    }

    fun buyTicketAliPay(productId: String,aliPayCallBack: AliPayCallBack){
        this.aliPayCallBack = aliPayCallBack
        val map = mutableMapOf<String, String>()
        map["productId"] = productId
        Http(context, BaseUrl.placeOrderByTicketAliPay(), map)
            .post(
                BuyTicketAliPayResponse(this)
            )
    }

    interface AuthorDynamicDataCall2 {
        fun dataCall(data: String)
    }


    /**
     * Hits the same endpoint as getAuthorDynamic but keeps its own cursor and passes the raw reply
     * string to the callback.
     */
    fun getAuthorDynamic2(visitorId: String, isMore: Boolean, authorDynamicDataCall2: AuthorDynamicDataCall2) {
        // The step is a fixed 20; it matches limit2 only while limit2 keeps its starting value.
        offset2 = if (isMore) offset2 + 20 else 0
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        map["visitorId"] = visitorId
        map["offset"] = offset2.toString()
        map["limit"] = limit2.toString()
        Http(context, BaseUrl.getDynamicByUserId(), map)
            .post(AuthorDynamic2Response(authorDynamicDataCall2))
    }

    interface ShareOpenCall {
        fun dataCall(data: OpenShareBean)
    }

    interface CallBackLikeList {
        fun success(data: LikeListBean.DataBean)
    }

    /**
     * type is passed through unchanged; isMore false restarts at offset 0 with pages of likeLimit.
     */
    fun getLikeList(isMore: Boolean, type: String,callBackLikeList: CallBackLikeList) {
        likeOffset = if (isMore) likeOffset + likeLimit else 0
        val map = mutableMapOf<String, String>()
        map["limit"] = likeLimit.toString()
        map["offset"] = likeOffset.toString()
        map["type"] = type
        Http(context, BaseUrl.getAccostList(), map)
            .post(LikeListResponse(callBackLikeList))
         }

    interface CallBackPostList {
        fun success(data: MutableList<PhotoPostListBean.DataBean>)
    }

    /**
     * Same paging scheme as getLikeList, with its own photoPostOffset cursor.
     */
    fun getPhotoPostList(isMore: Boolean, type: String,callBackPostList: CallBackPostList) {
        photoPostOffset = if (isMore) photoPostOffset + photoPostLimit else 0
        val map = mutableMapOf<String, String>()
        map["limit"] = photoPostLimit.toString()
        map["offset"] = photoPostOffset.toString()
        map["type"] = type
        Http(context, BaseUrl.getPhotoRequestList(), map)
            .post(PhotoPostListResponse(callBackPostList))
    }

    interface ImUserInfoCallBack {
        fun userInfo(data: ImUserInfoBean.DataDTO)
    }
    /**
     * The JSON body is built by string interpolation with userId as the only field.
     */
    fun getImUserInfo(userId:String,imUserInfoCallBack: ImUserInfoCallBack){
        Http(context, BaseUrl.getUserInfoByUserId(), "{ \"userId\":  \"$userId\" }")
            .post(ImUserInfoResponse(imUserInfoCallBack))
    }

    interface DelUserVideoCallBack {
        fun deleteSuccess()
    }
    /**
     * Sends only the current user id; DelUserVideoResponse decides when deleteSuccess fires.
     */
    fun delUserVideo(delUserVideoCallBack: DelUserVideoCallBack){
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.delUserVideo(), map)
            .post(DelUserVideoResponse(delUserVideoCallBack))
    }

    fun insertImRelation(type:String,originUserId:String,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        // Type "15" is sent as "5"; every other value, including empty, is sent as "1".
        map["type"] = if (type=="15")"5" else "1"
        map["originUserId"] = originUserId
        Http(context, BaseUrl.insertImRelation(), map)
            .post(
                response
            )
    }

    /**
     * Sends the target and the current user as JSON; the caller parses the reply.
     */
    fun getWeChatGift(weChatUserId: String,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["toUserId"] = weChatUserId
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.getWeChatGift(),Gson().toJson(map))
            .post(
                response
            )
    }

    /**
     * Sends the target and the current user as JSON to fetch the chat gift list.
     */
    fun chatGetGiftList(toUserId: String,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["toUserId"] = toUserId
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.chatGetGiftList(),Gson().toJson(map))
            .post(
                response
            )
    }

    /**
     * Sends only the current user id as JSON.
     */
    fun zpTip( response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.zpTip(),Gson().toJson(map))
            .post(
                response
            )
    }

    /**
     * Sends the greeter and the current user as JSON.
     */
    fun greetPaySingle( greeterId:String,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["greeterId"] = greeterId
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.greetPaySingle(),Gson().toJson(map))
            .post(
                response
            )
    }

    fun getUserPrice( toUserId:String?,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        // A null toUserId throws NullPointerException here, before any request is built.
        map["toUserId"] = toUserId!!
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.getUserPrice(),Gson().toJson(map))
            .post(
                response
            )
    }
    /**
     * Posts with no body.
     */
    fun getVoiceText(response: Http.onResponse) {
        Http(context, BaseUrl.getVoiceText())
            .post(
                response
            )
    }

    /**
     * Stores the given voice signature under the current user id.
     */
    fun addVoiceSignature( voiceSignature:String,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["voiceSignature"] = voiceSignature
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.addVoiceSignature(),Gson().toJson(map))
            .post(
                response
            )
    }
    /**
     * Sends the target and the current user as JSON; the caller interprets the reply.
     */
    fun getVoiceSignature( toUserId:String,response: Http.onResponse) {
        val map = mutableMapOf<String, String>()
        map["toUserId"] = toUserId
        val userId = getUserId(context)
        map["userId"] = userId
        Http(context, BaseUrl.getVoiceSignature(),Gson().toJson(map))
            .post(
                response
            )
    }



    /**
     * Posts with no body; the caller's onResponse handles the reply.
     */
    fun isIndexFloat(response: Http.onResponse) {
        Http(context, BaseUrl.isIndexFloat())
            .post(
                response
            )
    }

}
