/*
 * Shows a row of text labels that all share one style. addData stores the style and appends the
 * strings, and the style number picks the background drawable and text color in onBindViewHolder.
 * Each item collapses its label when the string is empty and hides its trailing spacer on the last
 * position, so gaps appear only between items.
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

class NearLabelAdapter(context: Context?) : RecyclerView.Adapter<NearLabelAdapter.Holder>() {
    var context = context
    /**
     * This style applies to every item. A value outside 0 to 3 sets no background or color, so a
     * recycled view keeps whatever it had before.
     */
    var labelStyle = 0
    var data: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.n_item_near_label, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int
    ) {
        when (labelStyle) {
            0 -> {
                holder.label.setBackgroundResource(R.drawable.n_near_label0)
                holder.label.setTextColor(Color.parseColor("#333333"))
            }
            1 -> {
                holder.label.setBackgroundResource(R.drawable.n_near_label1)
                holder.label.setTextColor(Color.parseColor("#333333"))
            }
            2 -> {
                holder.label.setBackgroundResource(R.drawable.n_near_label2)
                holder.label.setTextColor(Color.parseColor("#F368B3"))
            }
            3 -> {
                holder.label.setBackgroundResource(R.drawable.n_near_label_black)
                holder.label.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
        // An empty string removes the label with GONE, but its spacer can still show.
        if (("" == data[position])) {
            holder.label.visibility = View.GONE
        } else {
            holder.label.visibility = View.VISIBLE
        }
        holder.label.setText(data[position])
        // The spacer is hidden only on the last position, so three labels give two gaps.
        if (position == data.size - 1) {
            holder.empty.visibility = View.GONE
        } else {
            holder.empty.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null or empty list changes nothing, including the style. Otherwise labelStyle is
     * overwritten for all items, including earlier ones, and the strings are appended after the
     * existing data.
     */
    fun addData(data: MutableList<String>?, labelStyle: Int) {
        if ((data != null)) {
            if (data.size != 0) {
                this.labelStyle = labelStyle
                this.data.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var label = itemView.findViewById<TextView>(R.id.label)
        var empty = itemView.findViewById<View>(R.id.empty)
    }
}
