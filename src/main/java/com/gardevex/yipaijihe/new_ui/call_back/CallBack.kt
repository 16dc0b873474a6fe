/*
 * A single callback interface whose call() takes no arguments and returns nothing.
 */
package com.gardevex.yipaijihe.new_ui.call_back

interface CallBack {
    fun call()
}
