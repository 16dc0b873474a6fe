/*
 * Feeds a scrolling picker with one row per integer from start to end inclusive, each shown with a
 * unit suffix, plus two invisible padding rows at each end. Row position p shows the value start +
 * p - 2, and getSelectedMessage applies the same mapping to turn a chosen position back into a
 * value.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R

class TimeSelectAdapter(var context: Context, unit: String, start: Int, end: Int) :
    RecyclerView.Adapter<TimeSelectAdapter.Holder>() {

    val start: Int
    private val end: Int
    private val unit: String

    init {
        this.start = start
        this.end = end
        this.unit = unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_item_time_select, parent, false);
        return Holder(view);
    }

    // Two blank padding rows at each end of the value range
    override fun getItemCount(): Int {
        // end is inclusive. For example, start 0 and end 23 give 28 rows holding the values 0 to
        // 23.
        return end - start + 5
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions 0, 1, itemCount - 2 and itemCount - 1 are the padding rows; they keep their
        // space but show no text.
        if (position == 0 || 1 == position || position == itemCount - 1 || position == itemCount - 2) {
            holder.textInfo.visibility = View.INVISIBLE
        } else {
            holder.textInfo.visibility = View.VISIBLE
            // Values below 10 are zero-padded, so 5 with unit "时" shows "05时".
            if (start + position - 2 < 10)
                holder.textInfo.text =
                    "0${(position + start - 2).toString()}${unit}"
            else
                holder.textInfo.text = "${(position + start - 2).toString()}${unit}"
        }
    }


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textInfo: TextView = itemView.findViewById(R.id.textInfo)
    }

    /**
     * This is the inverse of the row mapping used in binding: with start 1, position 2 returns 1
     * and position 4 returns 3.
     */
    fun getSelectedMessage(yearSelect: Int): Int {
        return yearSelect + start - 2
    }
}
