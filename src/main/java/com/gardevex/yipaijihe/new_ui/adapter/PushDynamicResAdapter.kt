/*
 * Lays out the media picked for a post as tiles: either one video alone, or images followed by an
 * add tile until four images fill every slot. getItemCount and getItemViewType derive the tiles
 * from the list: a position equal to data.size becomes the add tile, and every other position
 * becomes an image or video tile according to the entry's type. Taps on tiles are forwarded to
 * AdapterOnClick. A delete tap removes the entry only when deleteOnClick returns true.
 * onItemDelete and onItemChange edit the same list by position. setAdapterOnClick must run before
 * any tile is tapped, because the listener is lateinit.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.PushDynamicResBean
import com.gardevex.yipaijihe.new_ui.util.GlideUtil
import com.gardevex.yipaijihe.new_ui.util.ItemTouchHelperInter
import java.io.File
import java.util.ArrayList
import java.util.Collections

private const val ITEM_ONE = 1
private const val ITEM_TWO = 2
private const val ITEM_THREE = 3

class PushDynamicResAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperInter {

    /**
     * Must be set through setAdapterOnClick before any click; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterOnClick: AdapterOnClick
    private var data: MutableList<PushDynamicResBean> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_ONE -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.n_item_push_dynamic1, parent, false)
                HolderImage(view)
            }
            ITEM_TWO -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.n_item_push_dynamic2, parent, false)
                HolderVideo(view)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.n_item_push_dynamic3, parent, false)
                HolderAdd(view)
            }
        }
    }

    /**
     * A video in the first slot hides the add tile and shows one tile. Otherwise, two images give
     * 3 tiles, the last being the add tile, and four images give 4 tiles with no add tile.
     */
    override fun getItemCount(): Int {
        return if (data.isNotEmpty() && "video" == data[0].type) {
            1
        } else {
            if (data.size >= 4) 4 else data.size + 1
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HolderImage) {
            val data = data[position]
            GlideUtil.loadRadius(
                context,
                data.file,
                holder.image,
                8f
            )
            holder.image.setOnClickListener {
                adapterOnClick.resOnClick(data, position)
            }
            holder.delImage.setOnClickListener {
                // The adapter position is read at click time rather than the bound position,
                // because earlier removals may have shifted this tile.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION && adapterOnClick.deleteOnClick(data, pos)) {
                    this@PushDynamicResAdapter.data.removeAt(pos)//移除数据源,移除view
                    notifyItemRemoved(pos)
                    // After the removal animation, a full refresh rebinds every tile so that the
                    // positions captured by other click listeners match the list again.
                    Handler().postDelayed({
                        notifyDataSetChanged()
                    }, 400)

                }
            }

        } else if (holder is HolderVideo) {
            val data = data[position]
            GlideUtil.loadRadius(
                context,
                data.file,
                holder.video,
                8f
            )
            holder.delVideo.setOnClickListener {
                // Uses the bound position. This works because a video only ever fills the single
                // tile at index 0.
                if (adapterOnClick.deleteOnClick(data, position)) {
                    this@PushDynamicResAdapter.data.removeAt(position)//移除数据源,移除view
                    notifyItemRemoved(position)
                    Handler().postDelayed({
                        notifyDataSetChanged()
                    }, 400)

                }
            }
            // The duration is shown as minutes:seconds from milliseconds. For example, 7000 gives
            // 7 and "0:07", 65000 gives 65 and "1:05", and 75000 gives 75 and "1:15".
            val seconds = data.time / 1000
            holder.durationText.text =
                if (seconds < 10) {
                    "0:0$seconds"
                } else if (seconds < 10L) {
                    "0:$seconds"
                } else if (seconds % 60L < 10L) {
                    "${seconds / 60L}:0${seconds % 60L}"
                } else {
                    "${seconds / 60}:${seconds % 60}"
                }
            holder.video.setOnClickListener {
                adapterOnClick.resOnClick(data, position)
            }
        } else if (holder is HolderAdd) {
            holder.add.setOnClickListener {
                // The add tile's position equals the current entry count, so the listener learns
                // where a new item would go.
                adapterOnClick.addOnClick(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list, or a position one past the last entry, maps to the add tile.
        return if (data.size == 0 || position == data.size) {
            ITEM_THREE
        } else {
            if ("image" == data[position].type) {
                ITEM_ONE
            } else {
                ITEM_TWO
            }
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it bypass the adapter's
     * notifications.
     */
    fun getData(): List<PushDynamicResBean> {
        return data
    }

    /**
     * New entries are appended after the existing ones rather than replacing them.
     */
    fun addData(data: List<PushDynamicResBean>) {
        if (data.size > 0) {
            this.data.addAll(data)
            notifyDataSetChanged()

        }
    }

    class HolderImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<ImageView>(R.id.image)!!
        val delImage = itemView.findViewById<ImageView>(R.id.delImage)!!

    }

    class HolderVideo(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val video = itemView.findViewById<ImageView>(R.id.video)!!
        val durationText = itemView.findViewById<TextView>(R.id.durationText)!!
        val delVideo = itemView.findViewById<ImageView>(R.id.delVideo)!!

    }


    class HolderAdd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val add = itemView.findViewById<ImageView>(R.id.add)!!

    }

    fun getDataSize(): Int {
        return data.size
    }

    /**
     * Collects each entry's file in display order.
     */
    fun getFileList(): MutableList<File> {
        val mutableListOf = mutableListOf<File>()
        for (i in 0 until data.size) {
            mutableListOf.add(data[i].file)
        }
        return mutableListOf
    }

    fun setAdapterOnClick(adapterOnClick: AdapterOnClick) {
        this.adapterOnClick = adapterOnClick
    }

    override fun onItemDelete(pos: Int) {

        data.removeAt(pos)//移除数据源,移除view
        notifyItemRemoved(pos)


    }

    override fun onItemChange(fromPos: Int, toPos: Int) {
        // While fewer than four entries exist, the last tile is the add tile, so any move to or
        // from it is ignored. With four entries, every tile holds media and may be swapped.
        if (getDataSize() != 4 && (fromPos == itemCount - 1 || toPos == itemCount - 1)) {
            //未满4项时，末尾的添加项不参与移动
        } else {
            Collections.swap(data, fromPos, toPos)
            notifyItemMoved(fromPos, toPos)
            // Both swapped tiles are rebound so that their click listeners capture the new
            // positions.
            notifyItemChanged(fromPos)
            notifyItemChanged(toPos)
        }


    }

    interface AdapterOnClick {
        fun deleteOnClick(data: PushDynamicResBean, position: Int): Boolean
        fun addOnClick(position: Int): Boolean
        fun resOnClick(data: PushDynamicResBean, position: Int): Boolean
    }
}
