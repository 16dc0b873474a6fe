/*
 * Shows a list of VIP products in a RecyclerView, and each row's layout depends on whether that
 * product is selected. Unselected rows inflate n_item_buy_vip3 into Holder1, and selected rows
 * inflate n_item_buy_vip4 into Holder2. Binding sorts each product's day count into a week, day,
 * month or year bucket, then fills in the count, the unit and the per-unit price. A tap reports
 * the price through the setOnClick callback and then calls select, which leaves one flagged item
 * and refreshes the whole list so that getItemViewType swaps the layouts. The data list and its
 * isSelect flags are the shared state, and getSelected and selectDay read and write the same
 * flags.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.VipProductListBean
import com.thirdgoddess.tnt.view.DipPx

class BuyVipAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context = context
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; ITEM2 marks
     * the selected row.
     */
    private val ITEM1 = 1
    private val ITEM2 = 2
    var data: MutableList<VipProductListBean.DataBean> = ArrayList()
    /**
     * Fixed width and height that onBindViewHolder applies to each item root, but only when the
     * list holds more than three items.
     */
    var maxWidth = DipPx.dipGoPx(context, 100f)
    var maxHeight = DipPx.dipGoPx(context, 110f)

    /**
     * Any view type other than ITEM1 gets the selected-row layout and Holder2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ITEM1) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.n_item_buy_vip3, parent, false)
            holder = Holder1(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.n_item_buy_vip4, parent, false)
            holder = Holder2(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder1) {
            // The yuan unit view is hidden on every bind, since the price texts below carry the ¥
            // sign themselves.
            holder.payPrice1_yuan.visibility = View.GONE

            // With three or fewer items each root keeps the size from its layout; only longer
            // lists get the fixed maxWidth by maxHeight.
            if (itemCount > 3) {//一个屏幕显示四个
                var relLayoutParams = holder.itemRoot1.layoutParams
                relLayoutParams.width = maxWidth
                relLayoutParams.height = maxHeight
                holder.itemRoot1.layoutParams = relLayoutParams
            }
            // A null or empty merberRate hides the discount badge with INVISIBLE, so the badge
            // keeps its space in the layout; otherwise the rate is shown with the 折 suffix, e.g.
            // "8" becomes "8折".
            if (TextUtils.isEmpty(data[position].merberRate)) {
                holder.discount1.visibility = View.INVISIBLE
                holder.discount1.text = ""
            } else {
                holder.discount1.visibility = View.VISIBLE
                holder.discount1.text = data[position].merberRate + "折"
            }
            // The checks run in order, so exactly 7 days counts as a week before the under-30 day
            // rule applies: 14 gives 天, 90 gives 月 and 365 gives 年.
            var dayType = ""
            if (data[position].day == 7) {
                dayType = "周"
            } else if (data[position].day < 30) {
                dayType = "天"
            } else if (data[position].day < 360) {
                dayType = "月"
            } else {
                dayType = "年"
            }
            when (dayType) {
                "周" -> {
                    holder.monthNum1.text = "1"
                    holder.monthNumTitle1.text = "周"
                    holder.price1.text = "¥" + formatMoney(data[position].price / 1) + "/周"
                    holder.payPrice1.text = "¥" + formatMoney(data[position].price)
                }
                "天" -> {
                    // Short plans show the raw day count and the price per day, e.g. day 14 with
                    // price 28.0 shows 14 天 and ¥2.00/天.
                    holder.monthNum1.text = data[position].day.toString()
                    holder.monthNumTitle1.text = "天"
                    holder.price1.text =
                        "¥" + formatMoney(data[position].price / data[position].day) + "/天"
                    holder.payPrice1.text = "¥" + formatMoney(data[position].price)
                }
                "月" -> {
                    // Months are whole 30-day units: day 90 with price 60.0 shows 3 个月 and
                    // ¥20.00/月.
                    holder.monthNum1.text = (data[position].day / 30).toString()
                    holder.monthNumTitle1.text = "个月"
                    holder.price1.text =
                        "¥" + formatMoney(data[position].price / (data[position].day / 30)) + "/月"
                    holder.payPrice1.text = "¥" + formatMoney(data[position].price)
                }
                "年" -> {
                    // Year rows show the count in 360-day units but the unit price per 30-day
                    // month: day 365 with price 120.0 shows 1 年 and 120.0 / 12 = ¥10.00/月.
                    holder.monthNum1.text = (data[position].day / 360).toString()
                    holder.monthNumTitle1.text = "年"
                    holder.price1.text =
                        "¥" + formatMoney(data[position].price / (data[position].day / 30)) + "/月"
                    holder.payPrice1.text = "¥" + formatMoney(data[position].price)
                }
            }

            var showDisc =  data[position].price

            // The listener reports the price as a string before select changes the flags and
            // refreshes the list.
            holder.itemRoot1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mOnClick != null) {
                        mOnClick!!.selectMenPiao(data[position].price.toString())
                    }
                    select(position)
                }
            })
        } else if (holder is Holder2) {
            // Selected rows repeat the Holder1 binding against the Holder2 views, so any change to
            // one branch needs the same change in the other.
            holder.payPrice2_yuan.visibility = View.GONE

            if (itemCount > 3) {
                var relLayoutParams = holder.itemRoot2.layoutParams
                relLayoutParams.width = maxWidth
                relLayoutParams.height = maxHeight
                holder.itemRoot2.layoutParams = relLayoutParams

            }
            if (TextUtils.isEmpty(data[position].merberRate)) {
                holder.discount2.visibility = View.INVISIBLE
                holder.discount2.text = ""
            } else {
                holder.discount2.visibility = View.VISIBLE
                holder.discount2.text = data[position].merberRate + "折"
            }
            var dayType = ""
            if (data[position].day == 7) {
                dayType = "周"
            } else if (data[position].day < 30) {
                dayType = "天"
            } else if (data[position].day < 360) {
                dayType = "月"
            } else {
                dayType = "年"
            }
            when (dayType) {


                "周" -> {
                    holder.monthNum2.text = "1"
                    holder.monthNumTitle2.text = "周"
                    holder.price2.text = "¥" + formatMoney(data[position].price / 1) + "/周"
                    holder.payPrice2.text = "¥" + formatMoney(data[position].price)
                }


                "天" -> {
                    holder.monthNum2.text = data[position].day.toString()
                    holder.monthNumTitle2.text = "天"
                    holder.price2.text =
                        "¥" + formatMoney(data[position].price / data[position].day) + "/天"
                    holder.payPrice2.text = "¥" + formatMoney(data[position].price)
                }
                "月" -> {
                    holder.monthNum2.text = (data[position].day / 30).toString()
                    holder.monthNumTitle2.text = "个月"
                    holder.price2.text =
                        "¥" + formatMoney(data[position].price / (data[position].day / 30)) + "/月"
                    holder.payPrice2.text = "¥" + formatMoney(data[position].price)
                }
                "年" -> {
                    holder.monthNum2.text = (data[position].day / 360).toString()
                    holder.monthNumTitle2.text = "年"
                    holder.price2.text =
                        "¥" + formatMoney(data[position].price / (data[position].day / 30)) + "/月"
                    holder.payPrice2.text = "¥" + formatMoney(data[position].price)
                }
            }


        }
    }

    /**
     * An out-of-range position is ignored. Otherwise every flag is cleared before one is set, so
     * exactly one item is selected, and the full refresh lets getItemViewType move that row to the
     * selected layout.
     */
    fun select(position: Int) {
        if (position < data.size) {
            for (index in data.indices) {
                data[index].isSelect = false
            }

            data[position].isSelect = true
            notifyDataSetChanged()
        }


    }

    /**
     * Selects only the first item whose day matches. It does not notify the adapter, so the caller
     * must refresh the list.
     */
    fun selectDay(dayNum: Int) {
        var found = false
        for (index in data.indices) {
            data[index].isSelect = false
            if (!found && data[index].day == dayNum) {
                data[index].isSelect = true
                found = true
            }
        }

    }

    /**
     * Returns the first flagged item, or the first item when none is flagged; an empty list throws
     * IndexOutOfBoundsException.
     */
    fun getSelected(): VipProductListBean.DataBean {
        for (index in data.indices) {
            if (data[index].isSelect) {
                return data[index]
            }
        }
        return data[0]
    }

    /**
     * Callback for taps; while it is null, a tap still selects the row.
     */
    var mOnClick: setOnClick? = null

    fun setSelectOnClick(onClick: setOnClick) {
        mOnClick = onClick
    }

    interface setOnClick {
        public fun selectMenPiao(priceTv: String)
    }

    /**
     * Read again after each notifyDataSetChanged, so changing isSelect and refreshing is what
     * switches a row between the two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        if (data[position].isSelect) {
            return ITEM2
        } else {
            return ITEM1
        }
    }

    /**
     * Appends to the existing items rather than replacing them; an empty list changes nothing and
     * triggers no refresh.
     */
    fun addData(data: List<VipProductListBean.DataBean>) {
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }


    /**
     * Two decimal places in the default locale, e.g. 20.0 becomes "20.00".
     */
    private fun formatMoney(money: Double): String {
        return String.format("%.2f", money)
    }

    /**
     * Views from n_item_buy_vip3, looked up once when the holder is created.
     */
    class Holder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemRoot1 = itemView.findViewById<RelativeLayout>(R.id.itemRoot1)
        val monthNum1 = itemView.findViewById<TextView>(R.id.monthNum1)
        val monthNumTitle1 = itemView.findViewById<TextView>(R.id.monthNumTitle1)
        val price1 = itemView.findViewById<TextView>(R.id.price1)
        val payPrice1 = itemView.findViewById<TextView>(R.id.payPrice1)
        val discount1 = itemView.findViewById<TextView>(R.id.discount1)
        val payPrice1_yuan = itemView.findViewById<TextView>(R.id.payPrice1_yuan)

    }

    /**
     * Views from n_item_buy_vip4, the layout used for the selected row.
     */
    class Holder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemRoot2 = itemView.findViewById<RelativeLayout>(R.id.itemRoot2)
        val monthNum2 = itemView.findViewById<TextView>(R.id.monthNum2)
        val monthNumTitle2 = itemView.findViewById<TextView>(R.id.monthNumTitle2)
        val price2 = itemView.findViewById<TextView>(R.id.price2)
        val payPrice2 = itemView.findViewById<TextView>(R.id.payPrice2)
        val discount2 = itemView.findViewById<TextView>(R.id.discount2)
        val payPrice2_yuan = itemView.findViewById<TextView>(R.id.payPrice2_yuan)

    }
}
