/*
 * Receives single-file upload results and ignores both failure and success.
 */
package com.gardevex.yipaijihe.new_ui

import com.gardevex.yipaijihe.new_ui.util.UpFileUtils

class OtherHomeUpFileCallback() : UpFileUtils.UpSingleFileCallBack {
    override fun failed() {

    }

    override fun success(url: String?) {

    }
}
