/*
 * Fills the amount field with the shown withdrawable amount by dropping its first character, the ￥
 * prefix, so ￥123 becomes 123.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gardevex.yipaijihe.R

internal class WithdrawAmountFillClickListener(private val inflate: View) : View.OnClickListener {
    override fun onClick(p0: View?) {
        inflate.findViewById<EditText>(R.id.numText).setText(inflate.findViewById<TextView>(R.id.now_withdraw_num).text.toString()
            .substring(1, inflate.findViewById<TextView>(R.id.now_withdraw_num).text.toString().length))
    }
}
