/*
 * Lists TicketMenu.DataDTO packages and picks a layout for each row from its isSelect flag:
 * unselected rows use n_item_buy_vip3 in a Holder1, and the selected row uses n_item_buy_vip4 in a
 * Holder2. Tapping an unselected row reports its price through the setOnClick listener and then
 * calls select. select clears every flag, marks that row and redraws the whole list, so the tapped
 * row is rebound as a Holder2. getSelected reads the marked row back. The list only grows, through
 * addData.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.TicketMenu
import com.thirdgoddess.tnt.view.DipPx

class MenPiaoAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context = context
    /**
     * These view-type constants tie getItemViewType to onCreateViewHolder, where ITEM1 means
     * unselected and anything else is treated as selected.
     */
    private val ITEM1 = 1
    private val ITEM2 = 2
    var data: MutableList<TicketMenu.DataDTO> = mutableListOf()
    /**
     * These are fixed row sizes in pixels, converted by DipPx from 100dp and 110dp at
     * construction, and they are applied only when the list holds more than three items.
     */
    var maxWidth = 0
    var maxHeight = 0

    init {
        maxWidth = DipPx.dipGoPx(this.context, 100f)
        maxHeight = DipPx.dipGoPx(this.context, 110f)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ITEM1) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.n_item_buy_vip3, parent, false)
            Holder1(view)
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.n_item_buy_vip4, parent, false)
            Holder2(view)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder1) {
            // With four or more packages every row is forced to 100dp by 110dp. With three or
            // fewer, the layout's own size is kept.
            if (itemCount > 3) {
                val layoutParams: ViewGroup.LayoutParams = holder.itemRoot1.layoutParams
                layoutParams.width = maxWidth
                layoutParams.height = maxHeight
                holder.itemRoot1.layoutParams = layoutParams
            }
            // A null or empty merberRate hides the badge but keeps its space. Otherwise the rate
            // gets 折 appended, so 8.5 shows as 8.5折.
            if (TextUtils.isEmpty(data[position].merberRate)) {
                holder.discount1.visibility = View.INVISIBLE
                holder.discount1.text = ""
            } else {
                holder.discount1.visibility = View.VISIBLE
                holder.discount1.text = data[position].merberRate + "折"
            }
            // Assigning to flags replaces every other paint flag with strike-through for the
            // original-price text.
            holder.payPrice1_yuan.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.monthNum1.text = data[position].mouth
            holder.price1.text = data[position].giveDiamond
            holder.payPrice1.text = "" + data[position].price
            holder.payPrice1_yuan.text = "原价￥" + data[position].originalPrice
            // Only Holder1 rows get a click listener, so tapping the row that is already selected
            // does nothing. The position captured here stays current because select rebinds every
            // row.
            holder.itemRoot1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener runs before select, so it receives the price while the row is
                    // still unselected.
                    mOnClick?.selectMenPiao("" + data[position].price)
                    select(position)
                }
            })
        } else if (holder is Holder2) {
            if (itemCount > 3) {
                val layoutParams: ViewGroup.LayoutParams = holder.itemRoot2.layoutParams
                layoutParams.width = maxWidth
                layoutParams.height = maxHeight
                holder.itemRoot2.layoutParams = layoutParams
            }
            if (TextUtils.isEmpty(data[position].merberRate)) {
                holder.discount2.visibility = View.INVISIBLE
                holder.discount2.text = ""
            } else {
                holder.discount2.visibility = View.VISIBLE
                holder.discount2.text = data[position].merberRate + "折"
            }
            holder.payPrice2_yuan.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            holder.monthNum2.text = data[position].mouth
            holder.price2.text = data[position].giveDiamond
            holder.payPrice2.text = "" + data[position].price
            holder.payPrice2_yuan.text = "原价￥" + data[position].originalPrice
        }
    }

    /**
     * An index at or past data.size is ignored. Otherwise exactly one item ends up selected. A
     * full refresh is needed because getItemViewType depends on isSelect, so both the old row and
     * the new row must change holder type.
     */
    fun select(position: Int) {
        if (position < data.size) {
            for (i in 0 until data.size) {
                data[i].isSelect = false
            }
            data[position].isSelect = true
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the first flagged item, or the first item when none is flagged. For example, with no
     * row tapped yet, data[0] comes back. On an empty list, data[0] throws.
     */
    fun getSelected(): TicketMenu.DataDTO {
        for (i in 0 until data.size) {
            if (data[i].isSelect) {
                return data[i]
            }
        }
        return data[0]
    }

    override fun getItemViewType(position: Int): Int {
        return if (data[position].isSelect) {
            ITEM2
        } else {
            ITEM1
        }
    }

    /**
     * Incoming items are appended, and nothing already listed is cleared. An empty list causes no
     * refresh.
     */
    fun addData(data: MutableList<TicketMenu.DataDTO>) {
        if ((data.size != 0)) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun setSelectOnClick(onClick: setOnClick) {
        this.mOnClick = onClick
    }

    public interface setOnClick {
        fun selectMenPiao(priceTv: String)
    }

    /**
     * When this is null, the price report is skipped, but the selection still changes.
     */
    var mOnClick: setOnClick? = null


    class Holder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemRoot1 = itemView.findViewById<RelativeLayout>(R.id.itemRoot1)
        val monthNum1 = itemView.findViewById<TextView>(R.id.monthNum1)
        val monthNumTitle1 = itemView.findViewById<TextView>(R.id.monthNumTitle1)
        val price1 = itemView.findViewById<TextView>(R.id.price1)
        val payPrice1 = itemView.findViewById<TextView>(R.id.payPrice1)
        val discount1 = itemView.findViewById<TextView>(R.id.discount1)
        val payPrice1_yuan = itemView.findViewById<TextView>(R.id.payPrice1_yuan)
    }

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
