/*
 * Sends like requests to one shared like endpoint, either for a dynamic feed post or for an
 * appointment timeline. Both methods read the current user from the hosting BaseActivity, so
 * context must be a BaseActivity or the cast throws ClassCastException. The JSON bodies are built
 * with string templates rather than Gson, and the replies are ignored.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class LikeOperationModel(var context: Context) : BaseModle() {

    fun like(data: AuthorDynamicBean.DataBean) {
        val userId = (context as BaseActivity).userId_2
        val userInfo = (context as BaseActivity).userInformation
        // The feed id fills both likerId and commentId, with type "dynamic" and an empty opt;
        // likeBody also adds an empty timelineId.
        Http(context, BaseUrl.likeUrl(), likeBody(userId,
            likerId = data.feed_id,
            likerHeadUrl =userInfo.mainPageInfo.headImg,

            commentId = data.feed_id,
            type = "dynamic",
            opt = ""
        )).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
            }
        })
    }


    fun likeProgram(ownerId: String, timelineId: String) {
        val userId = (context as BaseActivity).userId_2
        Http(context, BaseUrl.likeUrl(), programBody(ownerId, likerId = userId, timelineId = timelineId)).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
            }
        })
    }

    private fun programBody(ownerId: String, likerId: String,timelineId: String):String{
        // Example: ownerId "a", likerId "b" and timelineId "t" give
        // {"ownerId":"a","likerId":"b","type":"appointment","timelineId":"t"}, with tabs and
        // newlines between the fields.
        return "{\n" +
                "\t\"ownerId\": \""+ownerId+"\",\n" +
                "\t\"likerId\": \""+likerId+"\",\n" +
                "\t\"type\": \"appointment\",\n" +
                "\t\"timelineId\": \"" +timelineId+ "\"\n"+
                "}"
    }

    private fun likeBody(ownerId: String, likerId: String, likerHeadUrl: String,
                         commentId:String, type: String, opt: String ):String{
        return "{\"ownerId\":\"$likerId\", \"likerId\":\"$ownerId\", \"likerHeadUrl\":\"$likerHeadUrl\", " +
                "\"commentId\":\"$commentId\", \"type\":\"$type\", \"opt\":\"$opt\", \"timelineId\":\"\"}"
    }
}
