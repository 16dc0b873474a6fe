/*
 * Builds a placeholder page from layout_default_page, showing the given tips text or hiding the
 * tips view when tips is null.
 */
package com.gardevex.yipaijihe.view.block

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R

class DefaultPage(context: Context, tips: String?) : FrameLayout(context) {

    init {
        // With no parent given, the layout root's own layout attributes are not applied before
        // addView.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_default_page, null, false)
        if (tips != null) {
            view.findViewById<TextView>(R.id.tips).text = tips
        } else {
            view.findViewById<TextView>(R.id.tips).visibility = View.GONE
        }
        addView(view)
    }
}
