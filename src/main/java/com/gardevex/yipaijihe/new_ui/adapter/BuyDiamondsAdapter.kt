/*
 * Shows diamond products in a RecyclerView, each row giving its diamond count and a yuan price
 * with two decimals, and passes the tapped product to the one registered listener. Rows are filled
 * from data, which addData appends to before redrawing the whole list.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.ProductBean

class BuyDiamondsAdapter(context: Context) : RecyclerView.Adapter<BuyDiamondsAdapter.Holder>() {

    var context: Context
    var data: MutableList<ProductBean.DataBean> = mutableListOf()

    init {
        this.context = context
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val diamondsNum: TextView = itemView.findViewById(R.id.diamondsNum)
        val diamondsPrice: TextView = itemView.findViewById(R.id.diamondsPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.n_item_buy_diamonds, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.diamondsNum.text = data[position].diamondNum.toString()
        // formatMoney gives two decimals, so a price of 6.5 shows as "¥6.50".
        holder.diamondsPrice.text = "¥" + formatMoney(data[position].price)

        holder.itemView.setOnClickListener {
            // The product is read from data at the bound position; with no listener set the tap
            // does nothing.
            onItemClick?.onClick(data[position])
        }
    }

    var onItemClick: OnItemClick? = null

    interface OnItemClick {
        fun onClick(data: ProductBean.DataBean)
    }


    fun addData(data: List<ProductBean.DataBean>) {
        // An empty list is ignored and triggers no redraw; otherwise items go after the existing
        // rows and every row is bound again.
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    private fun formatMoney(money: Double): String {
        // Rounds to two decimals using the default locale, so the decimal separator follows the
        // device settings.
        return String.format("%.2f", money)
    }


    fun setOnItemClickListener(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

}
