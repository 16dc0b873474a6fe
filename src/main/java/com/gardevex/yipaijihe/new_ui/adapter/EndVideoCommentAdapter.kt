/*
 * Shows a set of comment options as chips whose background marks whether each one is checked.
 * addData replaces the whole list with a non-empty batch. onBindViewHolder picks one of two
 * drawables from each bean's isCheck flag. Taps are forwarded with the bean and its position to an
 * OnItemClick listener. The adapter does not change isCheck itself, so a listener that toggles it
 * must also notify the adapter to refresh the chips.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.AnchorCommentBean

class EndVideoCommentAdapter(var context: Context) : RecyclerView.Adapter<EndVideoCommentAdapter.Holder>() {
    var onItemClick: OnItemClick? = null
    var data = mutableListOf<AnchorCommentBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.n_item_video_end_comment, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.comment_content.setText(data[position].content)
        // The checked state lives in the bean, so it survives view recycling and rebinding.
        if (data[position].isCheck) {
            holder.comment_content.setBackgroundResource(R.drawable.bg_ff9900_r50)
        } else {
            holder.comment_content.setBackgroundResource(R.drawable.bg_4b5362_r50)
        }

        // The listener is read when the tap happens, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(View.OnClickListener {
            if (onItemClick != null) {
                onItemClick?.onClick(data[position], position)
            }
        })
    }

    //添加数据的方法
    fun addData(data: MutableList<AnchorCommentBean>) {
        // Unlike the other adapters' addData, this one clears the old items first; an empty batch
        // leaves the current list untouched rather than emptying it.
        if (data.size != 0) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(onItemClick: OnItemClick) {
        this.onItemClick = onItemClick
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val comment_content: TextView = itemView.findViewById(R.id.comment_content)
    }

    interface OnItemClick {
        fun onClick(data: AnchorCommentBean, position: Int)
    }
}
