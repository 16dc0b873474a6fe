/*
 * Sends the app's network requests for anchor video lists, the call cycle (start, answer, hang up,
 * call details), call ratings, received lists and other-user info, each through Http to a BaseUrl
 * endpoint. Most bodies are maps or a bean turned into JSON by Gson, while three methods hand Http
 * the map itself. The paged methods getVideoListData, getEvaluateListByUserId and
 * selectCallDetailPage all move the one offset field, so a fresh load of any of them resets the
 * position for the other two. Apart from getVideoListData, results go straight to the caller's
 * Http.onResponse or are dropped.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.VideoListBean
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.PostEvaluateBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils

class VideoLineModel(var context: Context?) : BaseModle() {


    /**
     * Start index for every paged request, shared by all three paged methods; only
     * getVideoListData steps it back after a network failure.
     */
    var offset: Int = 0
    /**
     * Page size sent with each paged request; the offset steps add a fixed 10, not this value, so
     * pages line up only while it stays 10.
     */
    var limit: Int = 10

    /**
     * data receives only a parsed list whose code is "200"; failed covers both a parse error and a
     * network failure; successAndAbnormal is passed through from Http unchanged.
     */
    interface VideoListCallBack {
        fun data(data: VideoListBean)
        fun failed()
        fun successAndAbnormal()
    }

    /**
     * isMore false starts again at offset 0. isMore true moves forward before sending, and a network
     * failure on a "more" load moves it back. Example: three "more" calls give offset 30, which
     * asks for items 30 to 39.
     */
    fun getVideoListData(type: String, isMore: Boolean , videoListCallBack : VideoListCallBack){
        if(isMore){
            offset+=10
        }else{
            offset = 0
        }

        var map = mutableMapOf<String,String>()
        map["offset"] = offset.toString()
        map["limit"] = limit.toString()
        map["type"] = type
        // The map is sent as a JSON string here, unlike the two other paged methods, which pass
        // the map itself to Http.
        Http(context, BaseUrl.getAnchorList(), Gson().toJson(map)).post(object: Http.onResponse{
            override fun OnResponse(s: String?) {
                try {
                    var videoListBean = Gson().fromJson<VideoListBean>(s, VideoListBean::class.java)
                    // Only code "200" reaches the callback. Any other code just shows the message,
                    // so the caller hears nothing back; a parse error is reported as failed.
                    if(videoListBean.code == "200"){
                        videoListCallBack.data(videoListBean)
                    }else{
                        ToastUtils.toastCenter(context,videoListBean.message)
                    }
                }catch (e : Exception){
                    videoListCallBack.failed()
                }
            }

            override fun successAndAbnormal(s: String?) {
                videoListCallBack.successAndAbnormal()
            }

            override fun onFailure() {
                if(isMore){
                    offset-=10
                }
                videoListCallBack.failed()
            }
        })
    }

    /**
     * Posts the callee, the room id (taken from callid) and the media type; the response is
     * ignored, so the caller gets no result back.
     */
    fun userCall(callee : String,callid: String,mediaType : String){
        var mmp = mutableMapOf<String,String>()
        mmp["callee"]=callee
        mmp["roomId"]=callid
        mmp["mediaType"]=mediaType
        Http(context, BaseUrl.userCall(), Gson().toJson(mmp)).post(object :Http.onResponse{
            override fun OnResponse(s: String?) {

            }
        })
    }

    /**
     * Same body shape as userCall but keyed "caller"; the given listener handles the server's
     * reply.
     */
    fun answer(caller : String,callid: String,mediaType : String,response: Http.onResponse){
        var mmp = mutableMapOf<String,String>()
        mmp["caller"]=caller
        mmp["roomId"]=callid
        mmp["mediaType"]=mediaType
        Http(context, BaseUrl.answer(), Gson().toJson(mmp)).post(response)
    }

    /**
     * Posts the room id with a status value; as with userCall, the reply is discarded.
     */
    fun hangUp(callid: String,status: String,mediaType : String){
        var mmp = mutableMapOf<String,String>()
        mmp["roomId"]=callid
        mmp["status"]=status
        mmp["mediaType"]=mediaType
        Http(context, BaseUrl.hangUp(), Gson().toJson(mmp)).post(object :Http.onResponse{
            override fun OnResponse(s: String?) {

            }
        })
    }

    fun getCallInterFaceDetail(callid: String,originUserId : String,mediaType: String,response: Http.onResponse){
        var mmp = mutableMapOf<String,String>()
        mmp["roomId"]=callid
        mmp["originUserId"]=originUserId
        mmp["mediaType"]=mediaType
        Http(context, BaseUrl.getCallInterFaceDetail(), Gson().toJson(mmp)).post(response)
    }

    fun getCallDetailByRooId(callid: String,response: Http.onResponse){
        var mmp = mutableMapOf<String,String>()
        mmp["roomId"]=callid
        Http(context, BaseUrl.getCallDetailByRooId(), Gson().toJson(mmp)).post(response)
    }

    /**
     * The whole PostEvaluateBean is serialized, so the JSON keys follow that bean's field names,
     * such as start and descTxt.
     */
    fun evaluate(start : Int, roomId : String, type : String,labels : List<String>,descTxt : String,response: Http.onResponse){
        var postEvaluateBean = PostEvaluateBean()
        postEvaluateBean.start = start
        postEvaluateBean.roomId = roomId
        postEvaluateBean.type = type
        postEvaluateBean.labels = labels
        postEvaluateBean.descTxt = descTxt
        Http(context, BaseUrl.evaluate(), Gson().toJson(postEvaluateBean)).post(response)
    }

    fun getReceiveListByUserId(response: Http.onResponse){
        // No body is built; Http gets only the context and the URL.
        Http(context, BaseUrl.getReceiveListByUserId()).post(response)
    }
    /**
     * Pages like getVideoListData but never steps offset back when a request fails. Example: a
     * failed "more" load at offset 10 still leaves it at 20.
     */
    fun getEvaluateListByUserId(isMore: Boolean,response: Http.onResponse){
        if(isMore){
            offset+=10
        }else{
            offset = 0
        }

        var map = mutableMapOf<String,String>()
        map["offset"] = offset.toString()
        map["limit"] = limit.toString()
        Http(context, BaseUrl.getEvaluateListByUserId(), map).post(response)
    }

    /**
     * Same paging as getEvaluateListByUserId, on the same shared offset.
     */
    fun selectCallDetailPage(isMore: Boolean,response: Http.onResponse){
        if(isMore){
            offset+=10
        }else{
            offset = 0
        }

        var map = mutableMapOf<String,String>()
        map["offset"] = offset.toString()
        map["limit"] = limit.toString()
        Http(context, BaseUrl.selectCallDetailPage(), map).post(response)
    }

    fun getUserOtherInfo(httpCall: Http.onResponse){
        var map = mutableMapOf<String,String>()
        // The user id comes from BaseModle's getUserId for this model's context.
        map["userId"] = getUserId(context)
        Http(context, BaseUrl.getUserOtherInfo(), map).post(httpCall)
    }
}
