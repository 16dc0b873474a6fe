/*
 * A single shared Http.onResponse whose OnResponse ignores every answer, null included.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.gardevex.yipaijihe.utils.Http

object MineTestResponse : Http.onResponse{
    override fun OnResponse(s: String?) {

    }
}
