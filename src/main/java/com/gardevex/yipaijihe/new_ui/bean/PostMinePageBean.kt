/*
 * Mutable holder whose four string fields all start null until a caller assigns them.
 */
package com.gardevex.yipaijihe.new_ui.bean

class PostMinePageBean() {
    var limit: String? = null
    var offset: String? = null
    var visited: String? = null
    var type: String? = null
}
