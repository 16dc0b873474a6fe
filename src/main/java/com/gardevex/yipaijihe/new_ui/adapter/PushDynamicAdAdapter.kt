/*
 * Shows a list of ad text strings as a single-choice row and tracks which one the user tapped.
 * Each bind applies the selected or unselected style by comparing the row's position with
 * selectPosition. A tap stores the row's position and redraws every row, so only one row ever
 * shows the selected style. getSelect reads the stored index back against the current list.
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

class PushDynamicAdAdapter(var context: Context) :
    RecyclerView.Adapter<PushDynamicAdAdapter.Holder>() {

    val data: MutableList<String> = ArrayList()
    /**
     * -1 means nothing is chosen yet, and getSelect then returns an empty string.
     */
    var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.n_item_push_dynamic_ad, parent, false)
        return Holder(view)

    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * The text is trimmed only for display; getSelect returns the untrimmed string.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.ad.text = data[position].trim()
        if (selectPosition == position) {
            holder.ad.setBackgroundResource(R.drawable.n_item_push_dynamic_ad_style1)
            holder.ad.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.ad.setBackgroundResource(R.drawable.n_item_push_dynamic_ad_style2)
            holder.ad.setTextColor(Color.parseColor("#C2C8D0"))
        }
        holder.itemView.setOnClickListener {
            // The position captured at bind time is stored, and the full refresh restyles both the
            // old and the new selection.
            selectPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * An empty list is ignored, so the old items stay; a non-empty list replaces them but leaves
     * selectPosition unchanged.
     */
    fun addData(data: List<String>) {
        if (data.isNotEmpty()) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun getSelect(): String {
        return if (selectPosition == -1) "" else data[selectPosition]
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ad: TextView = itemView.findViewById(R.id.ad)
    }

}
