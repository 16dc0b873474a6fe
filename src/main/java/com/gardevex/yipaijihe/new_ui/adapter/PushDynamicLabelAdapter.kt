/*
 * Shows LabelBean.DataBean labels as single-choice tags, each prefixed with "#", and tracks which
 * one the user tapped. Unlike the ad list, the first label starts selected because selectPosition
 * defaults to 0. A tap stores the tapped position and redraws every row so that only one tag
 * carries the selected background. getSelect returns the entry at the stored index.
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

class PushDynamicLabelAdapter(var context: Context) :
    RecyclerView.Adapter<PushDynamicLabelAdapter.Holder>() {

    val data: MutableList<LabelBean.DataBean> = ArrayList()
    /**
     * Starts at 0, so the first label is preselected as soon as data arrives; -1 is never set
     * here.
     */
    var selectPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.n_item_push_dynamic_label, parent, false)
        return Holder(view)

    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.ad.text = "#" + data[position].labelName
        // The selected tag uses its own label drawable, while unselected tags share the unselected
        // background with the ad list.
        if (selectPosition == position) {
            holder.ad.setBackgroundResource(R.drawable.n_item_push_dynamic_label_style)
            holder.ad.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.ad.setBackgroundResource(R.drawable.n_item_push_dynamic_ad_style2)
            holder.ad.setTextColor(Color.parseColor("#C2C8D0"))
        }
        // The position is captured at bind time; the full refresh afterwards rebinds every row
        // with the new selection.
        holder.itemView.setOnClickListener {
            selectPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * An empty list is ignored and the current labels stay; otherwise the list is replaced and the
     * index is kept as is.
     */
    fun addData(data: List<LabelBean.DataBean>) {
        if (data.isNotEmpty()) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null only when a caller has set selectPosition to -1 itself.
     */
    fun getSelect(): LabelBean.DataBean? {
        return if (selectPosition == -1) null else data[selectPosition]
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ad: TextView = itemView.findViewById(R.id.ad)
    }

}
