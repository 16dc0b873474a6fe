/*
 * Selects the "wx" payment method by writing "wx" into the shared buyFlag holder, then restyles
 * both rows: the wx row gets the gold background and black text, while the zfb row returns to the
 * normal background with white text.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import kotlin.jvm.internal.Ref

internal class WxSelectListener(
    private val buyFlag: Ref.ObjectRef<String>,
    private val buyWxLl: LinearLayout,
    private val buyZfbLl: LinearLayout,
    private val bugWxTv: TextView,
    private val bugZfbTv: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        buyFlag.element = "wx"
        buyWxLl.setBackgroundResource(R.drawable.vip_button_gold)
        buyZfbLl.setBackgroundResource(R.drawable.n_item_buy_diamonds_normal)
        bugWxTv.setTextColor(Color.parseColor("#000000"))
        bugZfbTv.setTextColor(Color.parseColor("#FFFFFF"))
    }
}
