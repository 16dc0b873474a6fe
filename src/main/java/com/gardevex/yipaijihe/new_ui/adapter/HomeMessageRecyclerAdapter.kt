/*
 * Lists home messages as rows that each hold a title and a message body. Batches arrive through
 * addData, which appends them to a private list and redraws every row. onBindViewHolder copies the
 * bean's name into the title view and its message into the message view.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.HomeMessageBean

class HomeMessageRecyclerAdapter(var context: Context) : RecyclerView.Adapter<HomeMessageRecyclerAdapter.Holder>() {
    private val data = mutableListOf<HomeMessageBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.n_item_home_message, parent, false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        holder.title.text = bean.name
        holder.message.text = bean.message
    }

    override fun getItemCount(): Int {
        return data.size
    }

    //添加数据的方法
    fun addData(data: MutableList<HomeMessageBean>) {
        // An empty batch changes nothing; no method here removes items, so the list only grows.
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }


    //自定义ViewHoler类，绑定item控件
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are found once per holder, so binding does not search the layout again.
         */
        var title: TextView = itemView.findViewById(R.id.title)
        var message: TextView = itemView.findViewById(R.id.message)
    }

}
