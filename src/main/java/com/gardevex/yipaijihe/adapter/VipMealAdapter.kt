/*
 * Shows VIP plan cards in a RecyclerView: plans appended through addData are bound with a selected
 * or unselected background from isSelect and with labels picked by their day count. A tap runs
 * setSelect with that card's day, which marks the matching plans as selected, calls onClick for
 * each match and redraws the list. The listener then calls onClick once more for the tapped plan.
 */
package com.gardevex.yipaijihe.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.VipProductListBean.DataBean
import java.math.BigDecimal

class VipMealAdapter(var context: Context): RecyclerView.Adapter<VipMealAdapter.Holder>() {

    var onClick: OnClick? = null

    /**
     * Backing list for the cards; addData only appends to it, and nothing here removes entries.
     */
    val data: MutableList<DataBean> = ArrayList()

    class Holder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val recommend: ImageView = itemView.findViewById(R.id.recommend)
        val flag: TextView = itemView.findViewById(R.id.flag)
        val time: TextView = itemView.findViewById(R.id.time)
        val price: TextView = itemView.findViewById(R.id.price)
        val bg: LinearLayout = itemView.findViewById(R.id.bg)
    }

    interface OnClick {
        fun onClick(data: DataBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.n_item_vip_meal, parent, false)
        return Holder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val d = data[position]
        // The background reflects only the stored isSelect flag, so selection survives view
        // recycling.
        if (d.isSelect) {
            holder.bg.setBackgroundResource((R.drawable.n_vip_select))
        } else {
            holder.bg.setBackgroundResource((R.drawable.n_vip_select_n))
        }
        // Longer plans show the price per month, rounded to two decimals
        if (d.day <= 7) {
            holder.price.text = "¥${d.price}"
            holder.time.text = "一周"
            holder.recommend.visibility = View.INVISIBLE
            holder.flag.text = "一周会员"
        } else if (d.day == 30) {
            holder.price.text = "¥${BigDecimal(d.price).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}/月"
            holder.time.text = "一月"
            holder.recommend.visibility = View.INVISIBLE
            holder.flag.text = "包月会员"
        } else if (d.day == 90) {
            // For example, price 90 becomes 30, then 30.00 and then 30.0, which shows as
            // "¥30.0/月".
            holder.price.text = "¥${BigDecimal(d.price / 3).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}/月"
            holder.time.text = "三月"
            // Of these branches, only the 90-day plan shows the recommend badge.
            holder.recommend.visibility = View.VISIBLE
            holder.flag.text = "包季会员"
        } else if (d.day == 180) {
            holder.price.text = "¥${BigDecimal(d.price / 6).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}/月"
            holder.time.text = "六月"
            holder.recommend.visibility = View.INVISIBLE
            holder.flag.text = "半年会员"
        } else if (d.day == 360) {
            holder.price.text = "¥${BigDecimal(d.price / 12).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}/月"
            holder.time.text = "一年"
            holder.recommend.visibility = View.INVISIBLE
            holder.flag.text = "包年会员"
        }

        holder.itemView.setOnClickListener {
            // Taps do nothing until a listener is set, and selection is also skipped then.
            if (onClick != null) {
                setSelect(d.day)
                onClick?.onClick(d)
            }
        }
    }

    fun setOnItemClickListener(onClick: OnClick) {
        this.onClick = onClick
    }

    fun addData(data: List<DataBean>) {
        // An empty list triggers no redraw.
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Selection is keyed by day, so every plan sharing that day count is marked, and onClick fires
     * for each one.
     */
    fun setSelect(day: Int) {
        for (i in 0 until data.size) {
            if (data[i].day == day) {
                data[i].isSelect = true
                onClick?.onClick(data[i])
            } else {
                data[i].isSelect = false
            }
        }
        notifyDataSetChanged()
    }
}
