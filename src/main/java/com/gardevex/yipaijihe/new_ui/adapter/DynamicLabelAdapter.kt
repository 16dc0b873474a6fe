/*
 * Lists plain text tags, one string per row. Strings arrive through addData, which appends
 * non-empty batches to the public data list and triggers a full redraw. onBindViewHolder just
 * copies the string at that index into the row's TextView.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R

class DynamicLabelAdapter(var context: Context) : RecyclerView.Adapter<DynamicLabelAdapter.Holder>() {
    /**
     * Public, so outside code can also edit it directly; code that does so must call a notify
     * method itself.
     */
    val data = mutableListOf<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_dynamic_lable, parent, false)
        return Holder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.tableText.text = data[position]

    }

    override fun getItemCount(): Int {
        return data.size
    }

    //添加数据的方法
    fun addData(data: MutableList<String>) {
        // Empty batches are skipped; earlier tags are kept and new ones follow them.
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    //自定义ViewHoler类，绑定item控件
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       val tableText: TextView =itemView.findViewById(R.id.tableText)


    }
}
