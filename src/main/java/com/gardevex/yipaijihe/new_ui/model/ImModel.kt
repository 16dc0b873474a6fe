/*
 * Wraps the chat-related server calls for the current user: contacts, chat popup info, chat gifts,
 * messages, saved chat texts and the call permission check. Each method builds a map of request
 * fields, usually turns it into JSON with Gson, and posts it through Http to a BaseUrl endpoint.
 * The raw reply goes to the caller's Http.onResponse. The user id comes from getUserId(context),
 * inherited from BaseModle. Only IsCallVideo reads the reply itself, and it branches on the
 * returned code.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import io.rong.callkit.RongCallKit

class ImModel(var context: Context) : BaseModle() {

    /**
     * 获取聊天联系人
     */
    fun getUserContact(
        originUserId: String, type: String, response: Http.onResponse) {

        // Unlike the other requests, this map is passed to Http as it is rather than turned into
        // JSON with Gson; originUserId is sent only when it is non-empty.
        val map = LinkedHashMap<String, String>().apply {
            if (!TextUtils.isEmpty(type)) put("userId", getUserId(context))
            if (!TextUtils.isEmpty(type)) put("type", type)
            if (!TextUtils.isEmpty(originUserId)) put("originUserId", originUserId)
        }
        Http(context, BaseUrl.getUserContact(), map).post(response)
    }

    /**
     * 私聊弹窗信息获取
     */
    fun getChatInfo(originUserId: String?, response: Http.onResponse) {
        val map = LinkedHashMap<String,String>().apply {
            // A null or empty originUserId leaves the map empty, so Gson posts {}; the !! is
            // reached only after the emptiness check.
            if (!TextUtils.isEmpty(originUserId)) put("receptionUserId",originUserId!!)
        }
        Http(context, BaseUrl.getChatInfo(),Gson().toJson(map)).post(response)
    }




    fun getChatGiftList(response: Http.onResponse) {
        // Posts with no request body; the caller's callback parses the reply.
        Http(context, BaseUrl.getChatGiftList()).post(response)
    }

    fun receiveChatGift(originUserId: String?) {
        val map = LinkedHashMap<String,String>().apply {
            if (!TextUtils.isEmpty(originUserId)) put("receptionUserId",originUserId!!)
        }
        // The reply is ignored, so callers get no result or error signal.
        Http(context, BaseUrl.receiveChatGift(),Gson().toJson(map)).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
            }
        })
    }

    fun sendMessage(originUserId: String?, response: Http.onResponse) {
        val map = LinkedHashMap<String,String>().apply {
            // originUserId must be non-null here: the !! throws NullPointerException on null,
            // before any request is made.
            put("receptionUserId",originUserId!!)
            put("sendUserId", getUserId(context))
        }
        Http(context,BaseUrl.sendMessage(),Gson().toJson(map)).post(response)
    }

    fun getChatText(sex: String,response: Http.onResponse) {
        val map = LinkedHashMap<String, String>().apply {
            put("userId",getUserId(context))
            put("sex",sex)
        }
        Http(context,BaseUrl.getChatText(),Gson().toJson(map)).post(response)
    }

    fun addChatText(chatText: String, sex: String, response: Http.onResponse) {
        val map = LinkedHashMap<String, String>().apply {
            put("userId",getUserId(context))
            put("sex",sex)
            put("chatText",chatText)
        }
        Http(context,BaseUrl.addChatText(),Gson().toJson(map)).post(response)
    }

    fun delChatText(chatTextId: String, response: Http.onResponse) {
        val map = LinkedHashMap<String, String>().apply {
           put("chatTextId",chatTextId)
        }
        Http(context,BaseUrl.delChatText(),Gson().toJson(map)).post(response)
    }

    fun sendCustomTextMessage(customText: String, originUserId:String,customTextId:String, response: Http.onResponse) {
        val map = LinkedHashMap<String,String>().apply {
            put("userId",getUserId(context))
            put("toUserId", originUserId)
            put("customText",customText)
            put("customTextId",customTextId)
        }
        Http(context,BaseUrl.sendCustomTextMessage(),Gson().toJson(map)).post(response)
    }

    /**
     * Asks the server whether a call to callee may start; mediaType "1" means audio and any other
     * value means video. Example: code "200" with mediaType "2" starts a video call, code "1010"
     * opens the insufficient-diamond dialog, and other codes do nothing in OnResponse.
     */
    fun IsCallVideo(callee:String,mediaType:String){
        val map = HashMap<String,String>().apply {
            put("callee",callee)
            put("mediaType",mediaType)
        }
        Http(context,BaseUrl.isCall(),Gson().toJson(map)).post(object : Http.onResponse{
            override fun OnResponse(response: String) {
                val bean = Gson().fromJson(response,Http.MessageBean::class.java)
                if ("200"==bean.code){
                    if ("1"==mediaType){
                        RongCallKit.startSingleCall(context, callee, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO)

                    }else{
                        RongCallKit.startSingleCall(context, callee, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO)

                    }
                }else if ("1010"==bean.code){
                    DialogUtil(context).diamondInsufficientDialog()
                }
            }

            // On this path, code "1010" still shows the diamond dialog, and any other code shows
            // the server's message as a centred toast.
            override fun successAndAbnormal(response: String) {
                val bean = Gson().fromJson(response,Http.MessageBean::class.java)
                if ("1010"==bean.code){
                    DialogUtil(context).diamondInsufficientDialog()
                }else{
                    ToastUtils.toastCenter(context,bean.message)
                }
            }

        })
    }
}
