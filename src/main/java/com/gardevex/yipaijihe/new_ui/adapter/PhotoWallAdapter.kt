/*
 * Drives a photo wall grid where each entry in data shows as a photo tile and, when isMine is set,
 * one extra trailing tile lets the user pick a new image. getItemCount and getItemViewType
 * together decide this layout: the extra slot sits at index data.size and is the only position
 * given ITEM_TWO. Tapping a photo converts the whole list to MyInforBean.PhotoWall objects and
 * opens MinePhotoWallActivity on it. Tapping the add tile starts a single-image gallery pick with
 * a 3:4 crop under request code 998. addData fills the list, clearData empties it, and each ends
 * with a full refresh.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.MinePhotoWallActivity
import com.gardevex.yipaijihe.bean.MyInforBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.view.RadiusImageView

import java.io.Serializable

class PhotoWallAdapter(var context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Photo entries in display order; the add tile is not stored here but added by getItemCount.
     */
    var data = mutableListOf<MinePageBean.PhotoWallBean>()

    /**
     * View type for a photo tile backed by a data entry.
     */
    val ITEM_ONE = 1
    /**
     * View type for the add tile, used only for the position just past the last data entry.
     */
    val ITEM_TWO = 2

    /**
     * Only when true is an extra position counted; addData sets it, and clearData leaves it
     * unchanged.
     */
    var isMine:Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var holder:RecyclerView.ViewHolder ?= null

        if (viewType == ITEM_ONE){
            var view = LayoutInflater.from(context).inflate(R.layout.n_item_photo_wall_1,parent,false)
            holder = Holder1(view)
        }else if(viewType == ITEM_TWO){
            var view = LayoutInflater.from(context).inflate(R.layout.n_item_photo_wall_2,parent,false)
            holder = Holder2(view)
        }

        // getItemViewType returns only ITEM_ONE or ITEM_TWO, and both set holder; any other type
        // would make this throw.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder1){

            var bean = data.get(position)

            // Recycled holders keep their old visibility, so both branches set it explicitly.
            if (bean.isVideo){
                holder.videoIcon.visibility = View.VISIBLE
            }else{
                holder.videoIcon.visibility = View.GONE
            }

            Glide.with(context).load(bean.imgUrl).into(holder.photo)

            (context as BaseActivity)
            holder.itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if ((context as BaseActivity).clickNext()){
                        // Rebuilds every entry, not just the tapped one, as a
                        // MyInforBean.PhotoWall, copying auth, id, imgUrl, type, status and
                        // ephemeralFlag, so the viewer receives the full list.
                        var list = mutableListOf<MyInforBean.PhotoWall>()
                        for (i in 0 until data.size){
                            list.add(MyInforBean.PhotoWall(data.get(i).auth,data.get(i).id,data.get(i).imgUrl,data.get(i).type,data.get(i).status,data.get(i).ephemeralFlag))
                        }
                        var intent = Intent(context,MinePhotoWallActivity::class.java)
                        intent.putExtra("data",list as Serializable)
                        // When the first entry is a video, the passed index is shifted down by
                        // one; e.g. tapping position 3 sends 2, and tapping position 0 sends -1.
                        if (data.size !=0 && data.get(0).isVideo){
                            intent.putExtra("position",position - 1)
                        }else{
                            intent.putExtra("position",position)
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            })
        }else if(holder is Holder2){
            holder.add.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The context must be a BaseActivity, which receives the result under request
                    // code 998. The picker allows a single uncompressed image, cropped at 3:4 with
                    // no grid and no rotation. Unlike photo taps, this path does not check
                    // clickNext.
                    PictureSelector.create(context as BaseActivity).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .compress(false)
                        .withAspectRatio(3,4)
                        .showCropGrid(false)
                        .rotateEnabled(false)
                        .forResult(998)
                }
            })



        }
    }

    override fun getItemCount(): Int {
        // With isMine the count is one more than data, which reserves the last position for the
        // add tile; e.g. 4 photos give 5 positions, and index 4 is the add tile.
        if (isMine) {
            return data.size + 1
        }else{
            return data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Without isMine, position never reaches data.size, so ITEM_TWO is never requested.
        return if (position == data.size){
            ITEM_TWO
        }else{
            ITEM_ONE
        }
    }

    /**
     * An empty list is ignored entirely, including its isMine value, so addData with no photos and
     * isMine true shows no add tile; otherwise entries are appended and the flag replaced before a
     * full rebind.
     */
    fun addData(data: MutableList<MinePageBean.PhotoWallBean>,isMine:Boolean){
        if (data.size != 0){
            this.isMine = isMine
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun clearData(){
        // Skips the refresh when the list is already empty.
        if (data.size > 0){
            data.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Photo tile holding the image and an overlay icon shown only for videos.
     */
    class Holder1(itemView: View):RecyclerView.ViewHolder(itemView){
        var photo:ImageView = itemView.findViewById<RadiusImageView>(R.id.photo)
        var videoIcon:ImageView = itemView.findViewById(R.id.videoIcon)
    }

    /**
     * Add tile holding the image that opens the gallery picker.
     */
    class Holder2(itemView:View):RecyclerView.ViewHolder(itemView){
        var add:ImageView = itemView.findViewById<RadiusImageView>(R.id.add)
    }
}
