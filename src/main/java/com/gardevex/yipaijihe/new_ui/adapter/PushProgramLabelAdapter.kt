/*
 * Shows the program types to choose from, where selectPosition is the highlighted index. A tap
 * stores the tapped position, redraws all rows so that only that row looks selected, and passes
 * its bean to the listener. The binding and styling rules are the same as ProgramTitleAdapter's;
 * only the callback parameter name differs.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.LabelBean

/**
 * Program types to pick from when publishing a program; a tap selects one and reports it.
 */
class PushProgramLabelAdapter(var context: Context) : RecyclerView.Adapter<PushProgramLabelAdapter.Holder>() {

    val data: MutableList<LabelBean.DataBean> = ArrayList()

    /**
     * -1 until a type is tapped, so nothing is chosen at first.
     */
    var selectPosition: Int = -1

    private var itemOnClickListener: ItemOnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.n_item_push_dynamic_label, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.ad.text = data[position].labelName
        // A match with selectPosition gets the filled style and white text; every other row gets
        // the second style and grey text.
        if (selectPosition == position) {
            holder.ad.setBackgroundResource(R.drawable.n_item_push_dynamic_label_style)
            holder.ad.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.ad.setBackgroundResource(R.drawable.n_item_push_dynamic_ad_style2)
            holder.ad.setTextColor(Color.parseColor("#C2C8D0"))
        }
        holder.itemView.setOnClickListener {
            // The captured bind position becomes the selection, and tapping the chosen row again
            // reports it once more.
            selectPosition = position
            notifyDataSetChanged()
            // With no listener set, the choice is shown but not reported.
            itemOnClickListener?.onClick(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addData(data: List<LabelBean.DataBean>) {
        // Appends without clearing and redraws all rows, while the selected index stays as it was.
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    interface ItemOnClickListener {
        fun onClick(bean: LabelBean.DataBean)
    }

    fun setOnClickListener(itemOnClickListener: ItemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ad: TextView = itemView.findViewById(R.id.ad)
    }
}
