/*
 * Shows diamond purchase products in a RecyclerView, each row giving the diamond count and a yuan
 * price with two decimals. Products arrive through addData, which appends them to the shared data
 * list and redraws every row. Each bind picks the highlighted or plain background and text colour
 * from the item's isChecked flag. A tap hands that row's product to the listener registered with
 * setOnItemClickListener, if one is set.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.ProductBean

class NewBuyDiamondsAdapter(context: Context) :
    RecyclerView.Adapter<NewBuyDiamondsAdapter.Holder>() {

    var context = context
    /**
     * Rows are read from this list by position, so its size is the item count; it is public and
     * may also be replaced directly.
     */
    var data = mutableListOf<ProductBean.DataBean>()
    var onItemClick: OnItemClick? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.n_item_buy_diamonds_new, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.diamondsNum.text = data[position].diamondNum.toString()
        // A price of 6.0 is shown as "¥6.00".
        holder.diamondsPrice.text = "¥" + formatMoney(data[position].price)
        if (data[position].isChecked) {
            holder.diamondsBg.setBackgroundResource(R.drawable.diamonds_selected_bg)
            holder.diamondsNum.setTextColor(Color.parseColor("#FF9900"))
            holder.diamondsPrice.setTextColor(Color.parseColor("#FF9900"))
        } else {
            holder.diamondsBg.setBackgroundResource(R.drawable.n_item_buy_diamonds_normal)
            holder.diamondsNum.setTextColor(Color.parseColor("#FFFFFF"))
            holder.diamondsPrice.setTextColor(Color.parseColor("#FFFFFF"))
        }
        data[position].isChecked = false
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick?.onClick(data[position])
            }
        }
    }

    /**
     * An empty list returns early with no redraw; otherwise the items go after the existing ones
     * and every row rebinds.
     */
    fun addData(data: MutableList<ProductBean.DataBean>) {
        if (0 == data.size) {
            return
        } else {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Finds the three row views once per inflated row so later binds reuse them.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val diamondsNum: TextView = itemView.findViewById(R.id.diamondsNum)
        val diamondsPrice: TextView = itemView.findViewById(R.id.diamondsPrice)
        val diamondsBg: RelativeLayout = itemView.findViewById(R.id.diamondsBg)
    }

    private fun formatMoney(money: Double): String {
        return String.format("%.2f", money)//保留两位小数
    }

    interface OnItemClick {
        fun onClick(data: ProductBean.DataBean)
    }

    fun setOnItemClickListener(onItemClick: NewBuyDiamondsAdapter.OnItemClick) {
        this.onItemClick = onItemClick
    }
}
