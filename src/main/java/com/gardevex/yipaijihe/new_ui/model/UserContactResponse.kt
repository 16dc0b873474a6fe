/*
 * Parses the contact answer into WxBean with Gson and passes the whole bean to
 * MineModel.GetUserContactCallBack.call, with no fields picked out.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.WxBean
import com.gardevex.yipaijihe.utils.Http

/**
 * 查看个人联系方式
 */
class UserContactResponse(private val getUserContactCallBack: MineModel.GetUserContactCallBack) : Http.onResponse {
    override fun OnResponse(s: String) {
        getUserContactCallBack.call(Gson().fromJson(s, WxBean::class.java))
    }
}
