/*
 * Gathers sign-up profile data and talks to the server for the data-filling screens. selectData
 * shows a year-month-day wheel picker and returns the pick as a yyyy-MM-dd string through
 * selectDateCallBack. submit reads values already stored in OpenConstruction and in the activity's
 * key store, builds a UserInformationBean with a nested detail bean, and posts it as JSON.
 * getSystemLabel and updateUserLabel post form maps for labels. nextApp saves token data from a
 * login response and then opens a screen chosen by the stored response code. selectData and submit
 * cast context to BaseActivity, so both need that type of context.
 */
package com.gardevex.yipaijihe.new_ui.model

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.auth0.android.jwt.JWT
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.NewLoginBean
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.AddWxActivity
import com.gardevex.yipaijihe.new_ui.DataFillingActivity00
import com.gardevex.yipaijihe.new_ui.DataFillingActivity06
import com.gardevex.yipaijihe.new_ui.DataFillingActivity08
import com.gardevex.yipaijihe.new_ui.DataFillingActivity09
import com.gardevex.yipaijihe.new_ui.HomeActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.UserInformationBean
import com.gardevex.yipaijihe.new_ui.call_back.CallBack
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.thirdgoddess.tnt.board.Board
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DataFillingModel(var context: Context?) : BaseModle() {
    /**
     * Set only in the "200" branch of nextApp; reading it before that branch runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: MineModel
    fun selectData(selectDateCallBack: selectDateCallBack) {
        Board.hide(context as BaseActivity)
        // 时间选择器
        val instance = Calendar.getInstance()
        // The indexed set calls set(year, month, date), so this sets 1995, month index 5 (June),
        // day 1; setDate uses it as the wheels' starting position.
        instance[1995, 6 - 1] = 1
        // 注意，Calendar.MONTH months 取值为：0-11


//设置系统时间
        val selectedDate: Calendar = Calendar.getInstance()
        // The current time is formatted into separate year, month and day strings, which are
        // parsed back to ints for the upper bound; a month of "03" becomes 3, and 3 - 1 = 2 is the
        // zero-based month index.
        val millis = System.currentTimeMillis()
        val startYear: String = SimpleDateFormat("yyyy").format(Date(millis))
        val startMonth: String = SimpleDateFormat("MM").format(Date(millis))
        val startDay: String = SimpleDateFormat("dd").format(Date(millis))
        // Despite its name, this is the lower bound of the range, 1 February 1960 (month index 1).
        selectedDate[1960, 2 - 1] = 1


// 注意：Calendar.MONTH, months 取值为：0-11
        val endDate: Calendar = Calendar.getInstance()
        // The upper bound is today, so a birthday later than the current day can't be picked.
        endDate[startYear.toInt(), startMonth.toInt() - 1] = startDay.toInt()
        // The picker hands the chosen Date to this listener, which formats it as yyyy-MM-dd, for
        // example "1995-06-01" for the starting position, and passes the string to the caller.
        val listener =
            OnTimeSelectListener { date, v ->
                val date1 = Date(date.time)
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val date2 = sdf.format(date1)
                selectDateCallBack.select(date2)
            }
        // The six flags show only the year, month and day columns, so the hour, minute and second
        // labels given to setLabel have no visible column.
        val pickerView =
            TimePickerBuilder(context as BaseActivity, listener).setType(booleanArrayOf(true,
                true,
                true,
                false,
                false,
                false)).setCancelText("取消")     //取消按钮文字
                .setSubmitText("确认")          //确认按钮文字
                .setContentTextSize(20)         //滚轮文字大小
                .setTitleSize(16)               //标题文字大小
                .setTitleText("选择生日")                     //标题文字
                .setOutSideCancelable(true)    //点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)                 //是否循环滚动
                .setTitleColor(Color.WHITE)      //标题文字颜色
                .setDividerColor(Color.WHITE)    //设置分割线的颜色
                .setTextColorCenter(Color.WHITE) //设置选中项的颜色
                .setDate(instance)
                .setRangDate(selectedDate, endDate)
                .setSubmitColor(Color.parseColor("#ffffff")) //确定按钮文字颜色
                .setCancelColor(Color.parseColor("#ffffff")) //取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#11161f")) //标题背景颜色 Night mode
                .setBgColor(Color.parseColor("#11161f"))
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build()
        pickerView.show()
    }

    fun submit(callBack: CallBack ){
        val baseActivity = context as BaseActivity
        val userInformationBean = UserInformationBean()
        userInformationBean.mobile =  baseActivity.getAppKeyValue("nMobile")
        userInformationBean.userId = baseActivity.userId_2
        // Each of these four OpenConstruction values loses its last character before it goes into
        // the top-level bean, so "a,b," becomes "a,b". The !! means a null value throws
        // NullPointerException, and an empty string makes substring(0, -1) throw.
        var qidai = OpenConstruction.qidai!!.substring(0, OpenConstruction.qidai!!.length - 1)
        userInformationBean.relationships = qidai
        userInformationBean.relationshipsDescribe =
            OpenConstruction.xingrongci!!.substring(0, OpenConstruction.xingrongci!!.length - 1)
        userInformationBean.ilike = OpenConstruction.ilike!!.substring(0, OpenConstruction.ilike!!.length - 1)
        userInformationBean.iunlike =
            OpenConstruction.ijujue!!.substring(0, OpenConstruction.ijujue!!.length - 1)
        val userDetailBean = UserInformationBean.UserDetailBean()
        userDetailBean.introduction = ""
        userDetailBean.hometown = ""
        // The detail fields copy OpenConstruction as they are, so empty strings here mean fields
        // that were not collected.
        userDetailBean.birthday = OpenConstruction.birthday
        userDetailBean.occupation = ""
        userDetailBean.liveAddress = OpenConstruction.city
        userDetailBean.headImg = OpenConstruction.faceUrl
        userDetailBean.sex = OpenConstruction.sex
        userDetailBean.name = OpenConstruction.name
        userDetailBean.userInterest = ""
        userDetailBean.height= (OpenConstruction.height)
        userDetailBean.weight = OpenConstruction.weight
        userDetailBean.getAlone = OpenConstruction.getAlone
        userDetailBean.likeType = OpenConstruction.likeType
        userDetailBean.channelCode = ""
        userDetailBean.datingCity = OpenConstruction.city
        // The nested bean gets the untrimmed strings, so these four values differ from the
        // top-level copies by their final character.
        userDetailBean.relationships = OpenConstruction.qidai
        userDetailBean.relationshipsDescribe = OpenConstruction.xingrongci
        userDetailBean.iLike = OpenConstruction.ilike
        userDetailBean.iUnlike = OpenConstruction.ijujue
        var nChannelCode = baseActivity.getAppKeyValue("nChannelCode")
        // "nNull" marks a key that has no stored value; only a real value replaces the empty
        // channelCode, and it is written to both beans.
        if (nChannelCode != "nNull") {
            userDetailBean.channelCode = nChannelCode
            userInformationBean.channelCode = nChannelCode
        }
        userDetailBean.seekRelation = OpenConstruction.seekRelation
        userDetailBean.originType = "YingYongBao"
        userDetailBean.deviceNo = OpenConstruction.getPhoneId()//设备唯一标识
        userDetailBean.agentName = ""
        val nAgentName = baseActivity.getAppKeyValue("nAgentName")
        // Same sentinel check as above, so agentName stays empty unless a real value was stored.
        if (nAgentName != "nNull") {
            userDetailBean.agentName = nAgentName
            userInformationBean.agentName = nAgentName
        }
        userInformationBean.userDetail = userDetailBean
        userInformationBean.originType = "YingYongBao"
        userInformationBean.wxNo = OpenConstruction.wechat
        // The whole bean, nested detail included, is serialized with Gson and posted. The callback
        // fires on any response the Http wrapper delivers, and the body is ignored.
        Http(context,
            BaseUrl.saveMyInfo(),
            Gson().toJson(userInformationBean))
            .post(object : Http.onResponse {
                override fun OnResponse(response: String?) {
                    callBack.call()
                }
            })
    }

    fun selectLocation(){ }

    interface selectDateCallBack {
        fun select(date: String)
    }

    interface selectLoccationCallBack {
        fun select(date: String)
    }


    /**
     * 获取系统标签
     */
    fun getSystemLabel(
        sex: String,
        place: String,
        isAddType: Boolean,
        getSystemLabelCallBack: GetSystemLabelCallBack
    ) {
        // The gender string decides the label type: "男" gives "2", and any other value, including
        // an empty one, gives "1".
        var type = "1"
        if ("男" == sex) {
            type = "2"
        }
        val map: MutableMap<String, String> = HashMap()
        map["place"] = place
        // When isAddType is false the request carries only place, with no type filter.
        if (isAddType) {
            map["type"] = type
        }
        Http(context, BaseUrl.getSystemLable(), map)
            .post(object : Http.onResponse {
                override fun OnResponse(response: String?) {
                    // The JSON is parsed into LabelBean and only its data list reaches the caller;
                    // Gson returns null for a null response, and then reading labelBean.data
                    // throws.
                    val labelBean = Gson().fromJson(response, LabelBean::class.java)
                    getSystemLabelCallBack.dataCall(labelBean.data)
                }
            })
    }

    /**
     * 提交用户标签
     */
    fun updateUserLabel(
        param: MutableMap<String, String?>,
        onResponse: Http.onResponse
    ) {
        // The caller's map and handler pass through unchanged, so the caller parses any result.
        Http(
            context,
            BaseUrl.updateUserLabel(),
            param
        )
            .post(onResponse)
    }
    /**
     * 获取系统标签的回调
     */
    interface GetSystemLabelCallBack {
        /**
         * Receives the parsed label list from getSystemLabel.
         */
        fun dataCall(data: List<LabelBean.DataBean>)
    }

    fun getSectionTime(){
        val time = TimeUtils.toTime("yyyy", System.currentTimeMillis())
        time.toInt()
    }

    /**
     * Parses the login response into NewLoginBean; the token saved here is the one read back by
     * later requests through the same key store.
     */
    fun nextApp(response: String) {
        val data = Gson().fromJson(
            response,
            NewLoginBean::class.java
        )
        val token = data.token
        // The token is decoded twice, once for the subject saved as nUserId and once for the
        // expiry time.
        val subject: String? =
            JWT(token).getSubject()
        val expiresAt: Date? =
            JWT(token).getExpiresAt()
        setAppKeyValue(context, "nUserToken", token)
        setAppKeyValue(
            context,
            "nUserTokenExp",
            expiresAt?.getTime().toString() + ""
        )
        setAppKeyValue(context, "nUserId", subject)
        // The phone number comes from OpenConstruction.phoneTemp, so an earlier step must have set
        // it.
        setAppKeyValue(context, "nMobile", OpenConstruction.phoneTemp)
        // The response code is saved and read back at once, so the routing below uses whatever
        // getAppKeyValue returns for this key.
        setAppKeyValue(context, "nRegisterMessageCode", data.data.code.toString() + "")
        val nextPage = data.data.data
        val nRegisterMessageCode = getAppKeyValue(context, "nRegisterMessageCode")
        nRegisterMessageCode?.let {
            // Each code opens one screen. 1022 and 1025 open DataFillingActivity06 with no extras,
            // while 1021 and 1024 open it with a boolean extra. An unlisted code leaves the user
            // on the current screen.
            when (it) {
                "1000" -> {
                    val intent1 =
                        Intent(context, DataFillingActivity00::class.java)
                    context?.startActivity(intent1)
                }
                "200" -> {
                    // The "200" branch first loads the user's mine-page data and opens
                    // HomeActivity only when that data call returns, so a failed fetch means no
                    // navigation.
                    model = MineModel(context!!)
                    model.getMineDataOfMe("",
                        getUserId(context), object : MineModel.MinePageDataCall {
                            override fun dataCall(data: MinePageBean) {
                                val intent =
                                    Intent(context, HomeActivity::class.java)
                                context?.startActivity(intent)
                            }
                        })
                }
                "1021" -> {
                    // isJumpAuth is the only thing that makes this branch differ from "1022".
                    val intent = Intent(context, DataFillingActivity06::class.java)
                    intent.putExtra("isJumpAuth", true)
                    context?.startActivity(intent)
                }
                "1022" -> {
                    val intent5 = Intent(context, DataFillingActivity06::class.java)
                    context?.startActivity(intent5)
                }
                "1023" -> {
                    val intent6 = Intent(context, DataFillingActivity08::class.java)
                    context?.startActivity(intent6)
                }
                "1024" -> {
                    val intent7 = Intent(context, DataFillingActivity06::class.java)
                    // isJumpTicket is the only thing that makes this branch differ from "1025".
                    intent7.putExtra("isJumpTicket", true)
                    context?.startActivity(intent7)
                }
                "1025" -> {
                    val intent56 = Intent(context, DataFillingActivity06::class.java)
                    context?.startActivity(intent56)
                }
                "1026" -> {
                    val intent9 = Intent(context, DataFillingActivity09::class.java)
                    context?.startActivity(intent9)
                }
                "1030"->{ // 添加微信
                    val intent10 = Intent(context, AddWxActivity::class.java)
                    context?.startActivity(intent10)
                }
                else -> {}
            }
        }
    }
}
