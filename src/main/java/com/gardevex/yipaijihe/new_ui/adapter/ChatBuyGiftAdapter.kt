/*
 * Shows chat gifts as RecyclerView rows with a name, a price in diamonds and an icon loaded by
 * Glide. Each item's isChecked flag picks a highlighted background and grey price text, and
 * binding clears that flag after drawing, so the highlight lasts only until the row is bound
 * again. A tap hands the item to the OnItemClick listener, which is set through
 * setOnItemClickListener or the public field.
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
import com.gardevex.yipaijihe.new_ui.bean.GetChatGiftBeanBean

class ChatBuyGiftAdapter(context: Context) : RecyclerView.Adapter<ChatBuyGiftAdapter.Holder>() {
    var context = context
    var data: MutableList<GetChatGiftBeanBean> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_item_buy_gift, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.gift_name.text = data[position].name.toString()
        holder.gift_price.text = data[position].price.toString()+"钻石"
        // If the load fails, the face_zan image is shown instead.
        Glide.with(context).load(data[position].picUrl)
            .error(R.mipmap.face_zan)
            .into(holder.gift_icon)
        if(data[position].isChecked){
            holder.giftBg.setBackgroundResource(R.drawable.gift_selected_bg)
            holder.gift_price.setTextColor(Color.parseColor("#999999"))
        }else{
            holder.giftBg.setBackgroundResource(R.drawable.n_dialog_background2)
            holder.gift_price.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Because the flag is cleared here, a caller must set isChecked again and refresh for the
        // highlight to survive the next bind.
        data[position].isChecked = false

        holder.itemView.setOnClickListener {
            if (onItemClick != null){
                onItemClick?.onClick(data[position])
            }
        }
    }

    /**
     * Appends to the existing gifts; an empty list triggers no refresh.
     */
    fun addData(data: List<GetChatGiftBeanBean>) {
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Tap listener; with none set, a tap does nothing.
     */
    var onItemClick: OnItemClick?= null

    interface OnItemClick{
        fun onClick(data: GetChatGiftBeanBean)
    }

    private fun formatMoney(money: Double): String {
        return String.format("%.2f", money)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gift_icon = itemView.findViewById<ImageView>(R.id.gift_icon)
        val gift_name = itemView.findViewById<TextView>(R.id.gift_name)
        val gift_price = itemView.findViewById<TextView>(R.id.gift_price)
        val giftBg = itemView.findViewById<RelativeLayout>(R.id.giftBg)
    }

    fun setOnItemClickListener(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

}
