/*
 * Shows VIP products from data as selectable cards, labelling each by its day count and pricing it
 * by the plan's length. Selection lives in each bean's select flag. A tap fires the Click
 * callback, clears every flag, sets the tapped one and redraws all rows, while setSelect(day)
 * marks an item from code. Items arrive only through addData, which appends them.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.VipProductListBean
import com.thirdgoddess.tnt.view.DipPx
import java.math.BigDecimal

class VipRecyclerViewAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: MutableList<VipProductListBean.DataBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_item_vip, parent, false)
        return Holder(view)
    }

    var click: Click? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            val dataBean = data[position]
            // The first card gets 12dp on its left and the last card 12dp on its right, with 6dp
            // elsewhere, so neighbouring cards sit 12dp apart. A list with one item takes the
            // first branch, so that card gets 6dp on its right.
            if (position == 0) {
                holder.itemView.setPadding(
                    DipPx.dipGoPx(context, 12f),
                    0,
                    DipPx.dipGoPx(context, 6f),
                    0
                );
            } else if (position == data.size - 1) {
                holder.itemView.setPadding(
                    DipPx.dipGoPx(context, 6f),
                    0,
                    DipPx.dipGoPx(context, 12f),
                    0
                );
            } else {
                holder.itemView.setPadding(
                    DipPx.dipGoPx(context, 6f),
                    0,
                    DipPx.dipGoPx(context, 6f),
                    0
                );
            }
            // Plans under 7 days show the day count and the full price, and exactly 7 shows one
            // week. Longer plans count months as day / 30 with integer division and show the price
            // divided by that count, rounded half-up to two places, per month; 90 days gives 3
            // months.
            holder.duration.text = if (dataBean.day < 7) {
                holder.priceText.text = "¥" + dataBean.price.toString()
                dataBean.day.toString() + "天"
            } else if (dataBean.day == 7) {
                holder.priceText.text = "¥" + dataBean.price.toString()
                "1周"
            } else {
                holder.priceText.text =
                    "¥" + BigDecimal(dataBean.price / (dataBean.day / 30)).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toString() + "/月"
                (dataBean.day / 30).toString() + "个月"
            }
            if (dataBean.isSelect) {
            } else {
            }
            // Plans of exactly 30, 90 or 360 days get a badge label; shorter plans and any other
            // length keep it invisible.
            if (dataBean.day < 30) {
                holder.leftFlag.visibility = View.INVISIBLE
            } else {
                holder.leftFlag.visibility = View.VISIBLE
                if (dataBean.day == 30) holder.leftFlag.text = "包月会员"
                else if (dataBean.day == 90) holder.leftFlag.text = "包季会员"
                else if (dataBean.day == 360) holder.leftFlag.text = "包年会员"
                else holder.leftFlag.visibility = View.INVISIBLE
            }
            // Only the 90-day plan shows the recommend mark; GONE takes it out of the layout for
            // every other plan.
            if (dataBean.day == 90) {
                holder.recommend.visibility = View.VISIBLE
            } else holder.recommend.visibility = View.GONE
            // The callback runs before the flags change, so a listener that reads select flags
            // inside click still sees the previous selection.
            holder.root.setOnClickListener {
                click?.click(dataBean)
                for (temp in 0 until data.size) {
                    data[temp].setSelect(false)
                }
                data[position].setSelect(true)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Sets the flag on the first item whose day matches and fires the callback for it. Flags
     * already set on other items stay as they are, and the list redraws even when nothing matches.
     */
    fun setSelect(day: Int) {
        for (temp in data.indices) {
            if (day == data[temp].day) {
                data[temp].setSelect(true)
                click?.click(data[temp])
                break
            }
        }
        notifyDataSetChanged()
    }

    interface Click {
        fun click(data: VipProductListBean.DataBean)
    }

    fun setItemClickListener(click: Click) {
        this.click = click
    }

    fun addData(data: List<VipProductListBean.DataBean>) {
        if (data.size == 0) return
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout = itemView.findViewById(R.id.root)
        var duration: TextView = itemView.findViewById(R.id.duration)
        var recommend: ImageView = itemView.findViewById(R.id.recommend)
        var priceText: TextView = itemView.findViewById(R.id.priceText)
        var leftFlag: TextView = itemView.findViewById(R.id.leftFlag)
    }

}
