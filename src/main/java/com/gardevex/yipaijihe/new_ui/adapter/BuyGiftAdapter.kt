/*
 * Shows gifts in a RecyclerView with name, diamond price and an image loaded by Glide,
 * highlighting any gift whose isChecked flag is set at bind time. Taps pass the gift to one
 * listener. The flag is cleared as soon as its row is drawn, so a highlight lasts only until that
 * row is bound again. addData appends items and redraws all rows.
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
import com.gardevex.yipaijihe.bean.GiftBean

class BuyGiftAdapter(context: Context) : RecyclerView.Adapter<BuyGiftAdapter.Holder>() {

    var context: Context
    var data: MutableList<GiftBean.DataBean> = mutableListOf()

    init {
        this.context = context
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gift_icon: ImageView = itemView.findViewById(R.id.gift_icon)
        val gift_name: TextView = itemView.findViewById(R.id.gift_name)
        val gift_price: TextView = itemView.findViewById(R.id.gift_price)
        val giftBg: RelativeLayout = itemView.findViewById(R.id.giftBg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.n_item_buy_gift, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.gift_name.text = data[position].name.toString()
        // The price is shown as the number followed by a fixed unit suffix.
        holder.gift_price.text = data[position].price.toString() + "钻石"
        // Glide loads picUrl asynchronously into the icon and shows the face_zan mipmap if loading
        // fails.
        Glide.with(context).load(data[position].picUrl).error(R.mipmap.face_zan)
            .into(holder.gift_icon)

        // Both branches set the background and the price colour, because a recycled holder keeps
        // whatever look its previous row had.
        if (data[position].isChecked) {
            holder.giftBg.setBackgroundResource(R.drawable.gift_selected_bg)
            holder.gift_price.setTextColor(Color.parseColor("#999999"))
        } else {
            holder.giftBg.setBackgroundResource(R.drawable.n_dialog_background2)
            holder.gift_price.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Clearing the flag right after drawing means a later rebind of this row, such as a scroll
        // or another addData, draws it unselected.
        data[position].isChecked = false
        holder.itemView.setOnClickListener {
            // The gift is read from data at the bound position; with no listener set the tap does
            // nothing.
            onItemClick?.onClick(data[position])
        }


    }

    var onItemClick: OnItemClick? = null

    interface OnItemClick {
        fun onClick(data: GiftBean.DataBean)
    }


    fun addData(data: List<GiftBean.DataBean>) {
        // An empty list is ignored and triggers no redraw; otherwise items go after the existing
        // rows and every row is bound again.
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    private fun formatMoney(money: Double): String {
        return String.format("%.2f", money)
    }


    fun setOnItemClickListener(onItemClick: OnItemClick) {
        // Replaces any earlier listener, just as assigning onItemClick directly does.
        this.onItemClick = onItemClick
    }

}
