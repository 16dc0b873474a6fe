/*
 * Shows gifts in a RecyclerView, one row per WxChatGiftBeanDataWlist, with icon, name and price,
 * and reports taps through OnItemClick. addData appends items and rebinds every row. A row's
 * isChecked flag decides its highlighted look only for the bind that reads it, because binding
 * clears the flag.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBeanDataWlist

class WxChatBuyGiftAdapter(context: Context) : RecyclerView.Adapter<WxChatBuyGiftAdapter.Holder>() {

    var context: Context
    var data: MutableList<WxChatGiftBeanDataWlist> = mutableListOf()
    /**
     * Stays null until setOnItemClickListener runs, and taps do nothing while it is null.
     */
    var onItemClick: OnItemClick? = null

    init {
        this.context = context;
    }

    interface OnItemClick {
        fun onClick(data: WxChatGiftBeanDataWlist)
    }


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is forced non-null, so a row layout missing any of these ids throws when the
         * holder is built.
         */
        val gift_icon = itemView.findViewById<ImageView>(R.id.gift_icon)!!
        val gift_name = itemView.findViewById<TextView>(R.id.gift_name)!!
        val gift_price = itemView.findViewById<TextView>(R.id.gift_price)!!
        val giftBg = itemView.findViewById<RelativeLayout>(R.id.giftBg)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.n_item_buy_gift, parent, false)
        return Holder(view);
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.gift_name.text = data[position].giftName.toString()
        // Price and unit are joined with no separator, so price 5 and unit "x" display as "5x".
        holder.gift_price.text = data[position].giftPrice.toString() + data[position].giftPriceUnit.toString()
        // If the image fails to load, the face_zan image is shown instead.
        Glide.with(context).load(data[position].picUrl).error(R.mipmap.face_zan).into(holder.gift_icon)
        if (data[position].isChecked) {
            holder.giftBg.setBackgroundResource(R.drawable.gift_selected_bg)
            holder.gift_price.setTextColor(Color.parseColor("#999999"))
        } else {
            holder.giftBg.setBackgroundResource(R.drawable.n_dialog_background2)
            holder.gift_price.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // The flag is reset after drawing, so the next rebind shows this row unselected unless
        // isChecked is set again first.
        data[position].isChecked = false
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                // The item is looked up by the position captured at bind time.
                onItemClick?.onClick(data[position])
            }
        }
    }

    fun addData(data: MutableList<WxChatGiftBeanDataWlist>) {
        // An empty list returns early without notifying, and any other list is appended.
        if (data.size == 0) return
        this.data.addAll(data)
        notifyDataSetChanged()
    }


    private fun formatMoney(money: Double): String {
        val format = "%.2f"
        return java.lang.String.format(format, money)
    }


    fun setOnItemClickListener(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

}
