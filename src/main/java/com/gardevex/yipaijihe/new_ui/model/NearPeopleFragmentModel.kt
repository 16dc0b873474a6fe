/*
 * Builds the request parameters for the nearby-user list, the hot list, the selected list, the
 * like (accost) call and the single greet payment. It posts them through Http and parses the JSON
 * replies with Gson into beans that go to small callback interfaces. The filter values (sex,
 * online flag, city, age range, coordinates) are read from OpenConstruction at each call rather
 * than stored here. Paging for the two lists lives in the offset and hotoffset fields on this
 * instance, so "more" calls must reuse the same instance after a first call with isMore false.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.LikeBean
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.HomeTipsBean
import com.gardevex.yipaijihe.new_ui.bean.NearData
import com.gardevex.yipaijihe.new_ui.bean.NearSelectedBean
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http

class NearPeopleFragmentModel(var context: Context?) : BaseModle() {
    /**
     * The hot-list offset always advances by 3, even when hotlimit is 1.
     */
    var hotoffset = 0
    /**
     * This offset moves by a literal 20, which equals limit's initial value, so changing limit
     * alone does not change the page step.
     */
    var offset = 0
    var limit = 20
    var hotlimit = 3
    /**
     * The offset is advanced before the request goes out. From a fresh instance, two more-calls
     * request offsets 20 and then 40, and a non-more call resets it to 0.
     */
    fun getNearData(type: String, isMore: Boolean, group: String, nearDataCallBack: NearDataCallBack) {
        if (isMore) {
            offset += 20
        } else {
            offset = 0
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        map["offset"] = offset.toString()
        // The group parameter is sent only when type is "1".
        if (type == "1") {
            map["group"] = group
        }
        map["limit"] = limit.toString()
        map["sex"] = OpenConstruction.nearSex
        map["onLineType"] = if (OpenConstruction.nearOnLine) "1" else "0"
        map["type"] = type
        map["city"] = OpenConstruction.nearOnlineCity
        map["maxAge"] = OpenConstruction.nearMaxAge.toString()
        map["minAge"] = OpenConstruction.nearMinAge.toString()
        // The coordinates are joined as "la,lo" into one parameter.
        map["LLInfo"] = "${OpenConstruction.la},${OpenConstruction.lo}"
        Http(context, BaseUrl.getNearByUserList(), map).post(object :
            Http.onResponse {
            override fun OnResponse(response: String) {
                // A response that fails to parse is reported to the callback through failed.
                try {
                    val bean = Gson().fromJson(response, NearData::class.java)
                    nearDataCallBack.data(bean.data)
                } catch (e: Exception) {
                    nearDataCallBack.failed()
                }
            }

            override fun successAndAbnormal(response: String) {
                nearDataCallBack.successAndAbnormal()
            }

            override fun onFailure() {
                // A failed more-request rolls the offset back by one page, so a retry asks for the
                // same page. For example, 40 falls back to 20 and the next more-call requests 40
                // again. Parse errors and successAndAbnormal leave the offset advanced.
                if (isMore) offset -= 20
                nearDataCallBack.failed()
            }
        })
    }

    /**
     * addone picks a limit of 1 instead of 3. This is the only method that neither sends type nor
     * group, and a failure does not roll hotoffset back.
     */
    fun getHotData(isMore: Boolean, addone: Boolean, nearDataCallBack: NearDataCallBack) {

        if (addone) {
            hotlimit = 1
        } else {
            hotlimit = 3
        }
        if (isMore) {
            hotoffset += 3
        } else {
            hotoffset = 0
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        map["offset"] = hotoffset.toString()
        map["limit"] = hotlimit.toString()
        map["sex"] = OpenConstruction.nearSex
        map["onLineType"] = if (OpenConstruction.nearOnLine) "1" else "0"
        map["city"] = OpenConstruction.nearOnlineCity
        map["maxAge"] = OpenConstruction.nearMaxAge.toString()
        map["minAge"] = OpenConstruction.nearMinAge.toString()
        map["LLInfo"] = "${OpenConstruction.la},${OpenConstruction.lo}"
        Http(context, BaseUrl.getNearByUserHot(), map).post(object :
            Http.onResponse {
            override fun OnResponse(response: String) {
                try {
                    val bean = Gson().fromJson(response, NearData::class.java)
                    nearDataCallBack.data(bean.data)
                } catch (e: Exception) {
                    nearDataCallBack.failed()
                }
            }

            override fun successAndAbnormal(response: String) {
                nearDataCallBack.successAndAbnormal()
            }

            override fun onFailure() {
                nearDataCallBack.failed()
            }
        })
    }

    fun getSelectedData(selectedDataCallBack: SelectedDataCallBack) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A nearSex value equal to "男" sends "1", and any other value, including empty, sends "2".
        map["sex"] = if ("男" == OpenConstruction.nearSex) "1" else "2"
        map["limit"] = "15"
        Http(context, BaseUrl.getSelectedUserList(), map).post(object :
            Http.onResponse {
            // This object overrides only OnResponse, and the parse is not wrapped in try, unlike
            // the list calls.
            override fun OnResponse(s: String?) {

                val bean = Gson().fromJson(s, NearSelectedBean::class.java)
                selectedDataCallBack.data(bean.data)
            }

        })
    }

    fun likeTa(userId: String, likeCallBack: LikeCallBack) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["originUserId"] = userId
        Http(context, BaseUrl.insertAccost(), map).post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                likeCallBack.success()
            }

            // The code field of the reply picks the callback: "2008" calls runOut and "2010" calls
            // already. Any other code calls nothing.
            override fun successAndAbnormal(response: String?) {
                val bean = Gson().fromJson(response, LikeBean::class.java)
                when (bean.code) {
                    "2008" -> likeCallBack.runOut()
                    "2010" -> likeCallBack.already()
                }
            }
        })
    }
    /**
     * Unlike the other calls, the body is posted as a JSON string built from the map. The userId
     * comes from getUserId, and the caller supplies the response handler directly.
     */
    fun greetPaySingle(greeterId : String, response: Http.onResponse){
        val bodyMap: MutableMap<String, String> = LinkedHashMap()
        bodyMap["greeterId"] = greeterId
        val userId = getUserId(context)
        bodyMap["userId"] = userId
        Http(context, BaseUrl.greetPaySingle(), Gson().toJson(bodyMap)).post(response)
    }

    /**
     * Both getNearData and getHotData report through this interface.
     */
    interface NearDataCallBack {
        fun data(data: MutableList<NearData.DataBean>)
        fun failed()
        fun successAndAbnormal()
    }

    interface TipsListCallBack {
        fun success(data: HomeTipsBean)
    }

    interface SelectedDataCallBack {
        fun data(data: List<NearSelectedBean.DataBean>)
    }

    interface LikeCallBack {
        fun runOut()
        fun success()
        fun already()
    }
}
