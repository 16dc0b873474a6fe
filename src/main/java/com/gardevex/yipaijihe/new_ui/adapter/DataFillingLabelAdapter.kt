/*
 * Displays a fixed list of text labels in which at most one is selected. selectPosition starts at
 * -1, meaning nothing is selected. A tap stores the tapped index, redraws all rows so the old
 * selection loses its highlight, and then reports the index and text to the optional OnClick
 * listener. onBindViewHolder picks one of two background drawables by comparing each row's
 * position with selectPosition.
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

class DataFillingLabelAdapter(var context: Context, var data: List<String>) :
    RecyclerView.Adapter<DataFillingLabelAdapter.Holder>() {
    /**
     * Index of the selected label, or -1 until a label has been tapped.
     */
    private var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.n_item_data_filling_label, parent, false)
        return Holder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = data[position]
        // Example: after the third label is tapped, selectPosition is 2, so only position 2 gets
        // style3 and every other row gets style1.
        if (selectPosition == position) {
            holder.text.setBackgroundResource(R.drawable.n_item_data_filling_label_style3)
            holder.text.setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.text.setBackgroundResource(R.drawable.n_item_data_filling_label_style1)
            holder.text.setTextColor(Color.parseColor("#ffffff"))
        }
        holder.text.setOnClickListener {
            selectPosition = position
            // A full refresh is used because both the previously selected row and the newly
            // selected row must rebind.
            notifyDataSetChanged()
            if (onClick != null) {
                onClick?.onItemClick(position, data[position])
            }
        }
    }

    /**
     * Optional; while it is null, a tap still changes the selection but reports nothing.
     */
    var onClick: OnClick? = null

    fun setOnClickListener(onClick: OnClick) {
        this.onClick = onClick
    }

    interface OnClick {
        fun onItemClick(position: Int, text: String)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.text)
    }
}
