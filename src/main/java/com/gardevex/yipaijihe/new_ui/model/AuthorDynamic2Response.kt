/*
 * Passes the raw reply string straight to AuthorDynamicDataCall2, leaving all decoding to the
 * receiver.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.gardevex.yipaijihe.utils.Http

class AuthorDynamic2Response(
    private val authorDynamicDataCall2: MineModel.AuthorDynamicDataCall2  //作者动态数据
) : Http.onResponse {
    override fun OnResponse(response: String) {
        authorDynamicDataCall2.dataCall(response)
    }

}
