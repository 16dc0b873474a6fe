/*
 * Loads a page of diamond detail records and the diamond balance for the current user. Both calls
 * post a parameter map through Http, parse the reply with Gson and hand the bean to a
 * DataCallBack. The detail paging offset is kept on this instance between calls.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.BalanceBean
import com.gardevex.yipaijihe.bean.ProductBean
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.bean.DiamondsDetailBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class NewDiamondsModel(var context: Context):BaseModle() {

    var diamondsDetailedOffset = 0
    var diamondsDetailedLimit = 20
    /**
     * The offset moves by 20 on a more-call and resets to 0 otherwise, with no rollback on
     * failure. The type argument is sent as metaType.
     */
    fun getDiamondsDetailed(type:String,incOrExpType:String,isMore: Boolean, dataCallBack: DataCallBack) {
        if (isMore) {
            diamondsDetailedOffset += 20
        } else {
            diamondsDetailedOffset = 0
        }
        // This is a HashMap, so parameter iteration order is not the insertion order.
        val map: MutableMap<String, String> = HashMap()
        map["limit"] = "" + diamondsDetailedLimit
        map["offset"] = "" + diamondsDetailedOffset
        val userId = getUserId(context)
        map["userId"] = userId
        map["metaType"] = type
        map["incOrExpType"] = incOrExpType
        Http(context, BaseUrl.getUserDiamondList(), map).post(object :
            Http.onResponse {
            override fun OnResponse(s: String?) {

                val bean = Gson().fromJson(s, DiamondsDetailBean::class.java)
                dataCallBack.diamondsDetailedCallBack(bean.data)
            }

        })
    }


    fun getDiamondsBalance(dataCallBack: DataCallBack) {
        val map: MutableMap<String, String> = LinkedHashMap()
        val userId = getUserId(context)
        map["userId"] = userId
        // The balance is read from the getUserOtherInfo endpoint and parsed as a BalanceBean.
        Http(context, BaseUrl.getUserOtherInfo(), map).post(object :
            Http.onResponse {
            override fun OnResponse(s: String?) {

                val bean = Gson().fromJson(s, BalanceBean::class.java)
                dataCallBack.diamondsBalance(bean)
            }

        })
    }

    /**
     * Every method has an empty default body, so implementers override only the ones they need.
     * The shown code never calls productData.
     */
    interface  DataCallBack{
        fun diamondsDetailedCallBack(data:List<DiamondsDetailBean.DataDTO>){}
        fun diamondsBalance(data:BalanceBean){}
        fun productData(data : ProductBean){}
    }
}
