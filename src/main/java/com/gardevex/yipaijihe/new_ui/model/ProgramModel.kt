/*
 * Wraps the server calls behind the program screens: listing labels, paging the program feed,
 * loading one program's detail and sign-up list, signing up and deleting. Every method builds its
 * parameters, posts them through Http, parses the reply string with Gson and hands the result to a
 * caller-supplied callback interface. The limit and offset fields are shared paging state:
 * getInfoData moves offset, and getProgramList sends whatever offset the last feed request left
 * behind. Only getInfoData forwards request failures; the other methods react to a successful
 * response alone.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context

import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.DatingSignUpBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
import com.gardevex.yipaijihe.new_ui.bean.ProgramDetailBean
import com.gardevex.yipaijihe.new_ui.bean.SignProgramBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus

class ProgramModel(var context:Context):BaseModle(){

    /**
     * Page size sent with both getInfoData and getProgramList.
     */
    var limit = 20
    /**
     * Shared between getInfoData and getProgramList, so loading a sign-up list after paging the
     * feed sends the feed's current offset.
     */
    var offset = 0

    fun getIconData(iconDataCallBack: IconDataCallBack){
       var map = HashMap<String,String>()
        map.put("place","5")
        Http(context,BaseUrl.getSystemLable(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                var systemLabelBean = Gson().fromJson(s,LabelBean::class.java)
                var data = systemLabelBean.data
                iconDataCallBack.dataCallBack(data)

            }

        })
    }


    fun getInfoData(labelId:String,isMore:Boolean,infoDataCallBack: InfoDataCallBack){
        if (isMore){
            // Steps by the literal 20, which equals limit's default: a fresh call gives offset 0,
            // then each "more" call gives 20, 40, 60.
            offset += 20
        }else{
            // Any non-"more" call restarts the feed at its first page.
            offset = 0
        }
        var map = LinkedHashMap<String,String>()
        map.put("limit",limit.toString())
        map.put("offset",offset.toString())
        map.put("labelId",labelId)
        // The user id comes from BaseModle's getUserId for the stored context.
        map.put("userId",getUserId(context))

        Http(context,BaseUrl.getAppointmentFeed(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
               var infoData = Gson().fromJson(s,ProgramBean::class.java)
                var data = infoData.data
                infoDataCallBack.dataCallBack(data)
            }

            // InfoDataCallBack has an empty default onFailure, so callers that skip it get no
            // signal when the feed request fails.
            override fun onFailure() {
                infoDataCallBack.onFailure()
            }
        })
    }

    fun getProgramDetail(programId:String,timelineId:String,detailDataCallBack: DetailDataCallBack){
        var map = LinkedHashMap<String,String>()
        map.put("timelineId",timelineId)
        map.put("id",programId)
        map.put("userId",getUserId(context))
        Http(context,BaseUrl.getAppointmentDetail(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                var detailBean = Gson().fromJson(s,ProgramDetailBean::class.java)
                detailDataCallBack.dataCallBack(detailBean)
            }

        })
    }


    /**
     * Unlike the other calls, the user id is taken from the caller rather than from getUserId, and
     * offset is neither reset nor advanced here.
     */
    fun getProgramList(timelineId: String, id: String, userId: String,programListCallBack: ProgramListCallBack){
        var map = HashMap<String,String>()
        map.put("timelineId",timelineId)
        map.put("id",id)
        map.put("userId",userId)
        // Prefixing an empty string leaves the value unchanged: limit 20 is sent as "20".
        map.put("limit",""+limit.toString())
        map.put("offset",""+offset.toString())
        Http(context,BaseUrl.getAppointmentSignDetail(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                var datingSignUpBean = Gson().fromJson(s,DatingSignUpBean::class.java)
                var data = datingSignUpBean.data
                programListCallBack.dataCall(data)
            }
        })
    }
    /**
     * Sends a JSON body rather than a form map, with the one image wrapped into a single-element
     * imgs list.
     */
    fun signProgram(timelineId: String, id: Long, userId: String, img: String,signProgramCallBack: SignProgramCallBack){
        var bean = SignProgramBean()
        bean.timelineId = timelineId
        bean.id = id
        bean.userId = userId
        var imgList = mutableListOf(img)
        bean.imgs = imgList
        Http(context,BaseUrl.signUpAppointment(),Gson().toJson(bean)).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                // Other screens listening on the default EventBus get the refresh event carrying
                // the program id as text, before the toast shows and the caller's callback runs.
                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_PROGRAM_SIGN_REFRESH, id.toString()))
                ToastUtils.toast(context, "报名成功，等待回复")
                signProgramCallBack.callBack()
            }
        })
    }

    /**
     * The caller is told only of success; nothing is passed back from the response.
     */
    fun deleteProgram(timelineId: String, id: Long, deleteProgramCallBack: DeleteProgramCallBack) {
        var map = LinkedHashMap<String,String>()
        map.put("id",id.toString())
        map.put("timelineId",timelineId)
        Http(context,BaseUrl.delAppointmentById(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                deleteProgramCallBack.callBack()
            }
        })
    }

    interface SignProgramCallBack{
        fun callBack()
    }

    interface ProgramListCallBack{
        fun dataCall(data: List<DatingSignUpBean.DataBean>)
    }
    interface IconDataCallBack{
        fun dataCallBack(data: MutableList<LabelBean.DataBean>)
    }
    interface InfoDataCallBack{
        fun dataCallBack(data: MutableList<ProgramBean.DataBean>)
        /**
         * Default empty bodies let implementers override only the success method.
         */
        fun onFailure(){}
    }

    interface DetailDataCallBack{
        fun dataCallBack(data: ProgramDetailBean)
        fun onFailure(){}
    }

    interface DeleteProgramCallBack{
        fun callBack()
    }

}
