/*
 * Parses the reply into AuthorDynamicBean with Gson and passes only its data field to
 * AuthorDynamicDataCall, unlike AuthorDynamic2Response, which forwards raw text.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.utils.Http

class AuthorDynamicResponse(
    private val authorDynamicDataCall: MineModel.AuthorDynamicDataCall  //作者动态数据
) : Http.onResponse {
    override fun OnResponse(response: String) {
        authorDynamicDataCall.dataCall(
            Gson().fromJson<AuthorDynamicBean>(
                response,
                AuthorDynamicBean::class.java
            ).data
        )
    }

}
