/*
 * Shows a horizontal strip of photo wall thumbnails with single selection. Binding pads the two
 * end cells wider than the inner ones, and an isMine marker follows a different auth value for the
 * first cell than for the rest. The selected flag lives on each bean: setSelect rewrites the flags
 * and rebinds every cell. A tap only reports the position, so the caller decides whether to call
 * setSelect.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.thirdgoddess.tnt.view.DipPx

class PhotoWallThumbnailAdapter(var context: Context) : RecyclerView.Adapter<PhotoWallThumbnailAdapter.Holder>() {

    private var itemClick: ItemClick? = null
    var data: MutableList<MinePageBean.PhotoWallBean> = mutableListOf()
    /**
     * The value DipPx.dipGoPx returns for 1f is scaled by 15 or 4 below to build the paddings.
     */
    var dp2px = DipPx.dipGoPx(context, 1f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.n_item_ohther_home_thumbnail, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val photoWallBean = data[position]

        if (position == 0) {//第一个添加间距
            // The first-item check comes before the last-item check. With a single item, that item
            // gets 15 on the left and only 4 on the right.
            holder.itemView.setPadding(15 * dp2px, 0, 4 * dp2px, 0)
        } else if (position == data.size - 1) {
            //最后一个
            holder.itemView.setPadding(4 * dp2px, 0, 15 * dp2px, 0)
        } else {
            holder.itemView.setPadding(4 * dp2px, 0, 4 * dp2px, 0)
        }

        Glide.with(context)
                .load(photoWallBean.imgUrl)
                .into(holder.photo)
        if (position == 0) {
            // The first thumbnail shows the marker only for auth "3". Every other thumbnail shows
            // it only for auth "1". INVISIBLE keeps the marker's space in the layout.
            if ("3" == photoWallBean.auth) {
                holder.isMine.visibility = View.VISIBLE
            } else {
                holder.isMine.visibility = View.INVISIBLE
            }
        } else {
            if ("1" == photoWallBean.auth) {
                holder.isMine.visibility = View.VISIBLE
            } else {
                holder.isMine.visibility = View.INVISIBLE
            }
        }
        //选中
        if (photoWallBean.isSelected) {
            holder.isSelectedView.visibility = View.VISIBLE
        } else {
            holder.isSelectedView.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // The position is fixed at bind time, and itemClick may be null, in which case the tap
            // does nothing.
            itemClick?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 添加数据
     */
    fun addData(data: MutableList<MinePageBean.PhotoWallBean>) {
        // An empty list leaves the data unchanged and skips the refresh.
        if (data.size != 0) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun setSelect(position: Int) {
        for (index in 0 until data.size) {
            // Exactly the matching index is marked as selected. A position outside 0 until
            // data.size clears every selection.
            data[index].isSelected = position == index
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClick: ItemClick) {
        this.itemClick = itemClick
    }

    interface ItemClick {
        fun onClick(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var photo: ImageView = view.findViewById(R.id.photo)
        var isMine: ImageView = view.findViewById(R.id.isMine)
        var isSelectedView: ImageView = view.findViewById(R.id.isSelectedView)
    }
}
