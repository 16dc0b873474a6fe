/*
 * Publishes a new program and loads the labels offered when publishing. pushProgram sends the
 * whole bean as JSON and maps each outcome of Http.onResponse onto one of the two
 * PushProgramCallBack methods. getLabel reads the signed-in user's sex from the hosting activity
 * to choose which label type to request.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context

import com.google.gson.Gson
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.bean.PushProgramBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class PushProgramModel(var context: Context):BaseModle() {

    /**
     * Sends the whole bean as a JSON body. A failure or a refused reply goes to failed() and a
     * response with code "200" to dataCallBack().
     */
    fun pushProgram(pushProgramBean: PushProgramBean, pushProgramCallBack: PushProgramCallBack){
        Http(context,BaseUrl.publishAppointment(),Gson().toJson(pushProgramBean)).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                pushProgramCallBack.dataCallBack()

            }
            override fun onFailure() {
                pushProgramCallBack.failed()
            }
            override fun successAndAbnormal(s: String?) {
                pushProgramCallBack.failed()
            }
            override fun serverError() {
                pushProgramCallBack.failed()
            }
        })



    }
    fun getLabel(labelDataCall: LabelDataCall) {
        var map = LinkedHashMap<String,String>()
        map.put("place","6")
        // Precondition: the model must be built with a BaseActivity as its context, otherwise this
        // cast throws ClassCastException.
        var userInformation = (context as BaseActivity).userInformation
        var mainPageInfo = userInformation.mainPageInfo
        // Only the exact string "男" selects type 2; any other value, including an empty one, falls
        // to type 1.
        if ("男"==mainPageInfo.sex){
            map.put("type","2")
        }else{
            map.put("type","1")
        }

        Http(context,BaseUrl.getSystemLable(),map).post(object :Http.onResponse{
            override fun OnResponse(s: String) {
                // Builds a throwaway LabelBean only to read its class; the parse target is the
                // same as LabelBean::class.java.
                var labelBean = Gson().fromJson(s,LabelBean()::class.java)
                var data = labelBean.data
                labelDataCall.dataCall(data)
            }

        })

    }






    interface LabelDataCall {
        /**
         * Declared nullable because the parsed bean's data may be absent in the reply.
         */
        fun dataCall(data: MutableList<LabelBean.DataBean>?)
    }

    interface PushProgramCallBack{
        fun dataCallBack()
        fun failed()
    }
}
