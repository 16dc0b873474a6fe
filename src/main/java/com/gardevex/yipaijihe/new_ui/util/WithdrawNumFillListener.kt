/*
 * Fills the numText input with the withdrawable amount shown in now_withdraw_num when clicked.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gardevex.yipaijihe.R

internal class WithdrawNumFillListener(private val inflate: View) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val numText = inflate.findViewById<EditText>(R.id.numText)
        val withdrawNumText= inflate.findViewById<TextView>(R.id.now_withdraw_num).text.toString()
        // Drops the first character, so a label "A150" fills "150"; the label needs at least one
        // character for substring to work.
        var withdrawNum=withdrawNumText.substring(1,inflate.findViewById<TextView>(R.id.now_withdraw_num).text.toString().length)
        numText.setText(withdrawNum)
    }
}
