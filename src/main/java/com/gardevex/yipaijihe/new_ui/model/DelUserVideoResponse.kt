/*
 * Reports deleteSuccess for every reply that reaches OnResponse, without reading its content.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.gardevex.yipaijihe.utils.Http

class DelUserVideoResponse(  //删除作品的视频
    private val delUserVideoCallBack: MineModel.DelUserVideoCallBack
) : Http.onResponse {
    override fun OnResponse(response: String) {
        delUserVideoCallBack.deleteSuccess()
    }

}
