/*
 * Listener with a single callback that takes no arguments.
 */
package com.gardevex.yipaijihe.new_ui.observation

interface EditingMaterialsObservation {
    fun notification()
}
