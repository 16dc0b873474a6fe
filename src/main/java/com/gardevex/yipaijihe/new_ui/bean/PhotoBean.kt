/*
 * Holds an entrance label and a list of image url/height pairs.
 */
package com.gardevex.yipaijihe.new_ui.bean

class PhotoBean {
    var entrance: String = ""
    var data: MutableList<PhotoData> = ArrayList()

    class PhotoData(url: String, val heightTemp: String) {
        val imageUrl: String = url
    }
}
