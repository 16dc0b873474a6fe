/*
 * Shows a growing list of comment feeds, each row holding the commenter's avatar, name, time and
 * comment text. Callers push batches through addData, which appends them to the private list and
 * redraws every row. onCreateViewHolder inflates one row layout, and Holder looks up its views
 * once, so onBindViewHolder only copies fields from each entry's detail into them. No method here
 * removes or replaces entries, so the list only grows.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.DynamicDetailBean
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.view.CircleImageView

class CommentRecyclerAdapter(val context: Context) : RecyclerView.Adapter<CommentRecyclerAdapter.Holder>() {

    private val data = mutableListOf<DynamicDetailBean.CommentFeedsBean>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentRecyclerAdapter.Holder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_comment1, parent, false)
        return Holder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CommentRecyclerAdapter.Holder, position: Int) {
       // Every field shown comes from the nested detail object, not from the feed entry itself.
       val detail= data.get(position).detail
      Glide.with(context).load(detail.commenter_head_url).into(holder.head)
       holder.name.text=detail.commenter_name
        // The timestamp is converted to Long before TimeUtils turns it into display text.
        holder.time.text=TimeUtils.formatToHereTimeOfDynamic(detail.timestamp.toLong())
        holder.commentInfo.text=detail.comment


    }

    //添加数据的方法
    fun addData(data: MutableList<DynamicDetailBean.CommentFeedsBean>) {
        // An empty batch is ignored, which avoids a needless full redraw; a non-empty batch is
        // placed after the existing comments.
        if (data.size != 0) {
           this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    //自定义ViewHoler类，绑定item控件
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up as CircleImageView but stored as ImageView, which is all Glide
         * needs to load into it.
         */
        var head: ImageView = itemView.findViewById<CircleImageView>(R.id.head)
        var name: TextView = itemView.findViewById(R.id.name)
        var time: TextView = itemView.findViewById(R.id.time)
        var commentInfo: TextView = itemView.findViewById(R.id.commentInfor)

    }
}
