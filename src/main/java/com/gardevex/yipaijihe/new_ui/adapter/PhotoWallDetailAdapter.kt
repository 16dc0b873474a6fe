/*
 * Adapts a list of photo wall entries into a fixed grid of nine image cells. Cells backed by an
 * entry show the photo, or a video frame with an overlay icon, and report clicks along with that
 * entry. The remaining cells show a placeholder background and report clicks with isEmpty true and
 * no entry. Callers fill the grid through addData or the public data list, and receive events
 * through the OnClick listener set with setOnClick.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.MinePhotoBean

class PhotoWallDetailAdapter(var imageHeight: Int, var context: Context) : RecyclerView.Adapter<PhotoWallDetailAdapter.Holder>() {
    /**
     * Both listener calls check this for null, so no events are delivered until setOnClick has
     * run.
     */
    var onClickListener: OnClick? = null

    /*调用者可操作的数据*/
    val data = mutableListOf<MinePhotoBean.DataBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_photo_wall_detailed, parent, false))
    }

    override fun getItemCount(): Int {
        // The count stays at nine whatever the size of data. With three entries, positions 0 to 2
        // show photos and positions 3 to 8 take the placeholder branch.
        return 9
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every cell gets the height passed to the constructor, so the caller decides the row
        // height.
        val layoutParams = holder.image.layoutParams
        layoutParams.height = imageHeight
        holder.image.layoutParams = layoutParams

        if (position < data.size) {
            // Type "1" is loaded as a plain image with the overlay hidden. Any other type value
            // goes to the frame-loading branch.
            if (data[position].type == "1") {
                holder.video_img.visibility = View.GONE
                Glide.with(context)
                        .load(data[position].imgUrl)
                        .into(holder.image)
            } else {
                holder.video_img.visibility = View.VISIBLE
                // Glide's frame option takes microseconds, so 1 * 1000 * 1000 asks for the frame
                // at one second. The memory cache is skipped for this request, while the disk
                // cache keeps all variants.
                val options = RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .frame(1 * 1000 * 1000.toLong())
                        .centerCrop()
                Glide.with(context)
                        .load(data[position].imgUrl)
                        .apply(options)
                        .error(R.mipmap.ic_launcher)
                        .into(holder.image)
            }

            //点击事件
            holder.image.setOnClickListener {
                if (null != onClickListener) {
                    // Position and entry are captured when the cell is bound. A later change to
                    // data without a rebind leaves the old values in this click handler.
                    onClickListener?.onItemClickListener(false, position, data[position])
                }
            }
            //长按事件
            holder.image.setOnLongClickListener {
                if (null != onClickListener) {
                    onClickListener?.onItemLongClickListener(false, position, data[position])
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        } else {
            holder.video_img.visibility = View.GONE
            // The earlier Glide request is cleared first, so a recycled cell's pending load cannot
            // overwrite the placeholder.
            Glide.with(context).clear(holder.image)
            holder.image.setImageResource(R.mipmap.n_photo_wall_detailed_bg)
            //空引导
            //点击事件
            holder.image.setOnClickListener {
                if (null != onClickListener) {
                    onClickListener?.onItemClickListener(true, position, null)
                }
            }
            //长按
            holder.image.setOnLongClickListener {
                onClickListener?.onItemLongClickListener(true, position, null)
                // Returning false leaves the long press unconsumed, unlike the filled cells.
                false
            }
        }
    }

    //刷新
    fun addData(data: MutableList<MinePhotoBean.DataBean>) {
        // The new entries are appended after the existing ones. Entries beyond the ninth are
        // stored but never shown, because the item count is fixed.
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    //清除数据
    fun clearData() {
        // The list is emptied without calling notifyDataSetChanged, so cells keep their old
        // content until the next refresh.
        if (data.size != 0) {
            data.clear()
        }
    }

    //删除
    fun deleteData() {

    }

    fun getAdapterData(): MutableList<MinePhotoBean.DataBean> {
        return data
    }


    fun setOnClick(onClickListener: OnClick) {
        this.onClickListener = onClickListener
    }

    interface OnClick {
        fun onItemClickListener(isEmpty: Boolean, position: Int, data: MinePhotoBean.DataBean?)
        fun onItemLongClickListener(isEmpty: Boolean, position: Int, data: MinePhotoBean.DataBean?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.image)
        var video_img: ImageView = view.findViewById(R.id.video_img)
        var audit_Flag: ImageView = view.findViewById(R.id.audit_Flag)
    }

}
