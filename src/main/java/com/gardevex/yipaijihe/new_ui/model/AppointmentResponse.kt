/*
 * Parses the reply into ProgramBean with Gson and passes only its data field to
 * AuthorProgramDataCall. A reply that cannot be parsed throws before the callback runs.
 */
package com.gardevex.yipaijihe.new_ui.model

import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
import com.gardevex.yipaijihe.utils.Http

class AppointmentResponse(
    private val authorProgramDataCall: MineModel.AuthorProgramDataCall
) : Http.onResponse {
    override fun OnResponse(response: String) {
        authorProgramDataCall.dataCall(
            Gson().fromJson<ProgramBean>(
                response,
                ProgramBean::class.java
            ).data
        )
    }
}
