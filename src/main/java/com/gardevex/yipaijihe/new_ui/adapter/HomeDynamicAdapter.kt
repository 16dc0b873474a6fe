/*
 * Keeps the list of dynamics in data and binds each cell's text, cover, author and like state from
 * it. A like tap changes the bean in place, sends it to LikeOperationModel and redraws the cell.
 * Binding the cell four from the end asks the MoreCallBack for the next page. addData, clearData,
 * deleteDynamicById and refreshLikeStatus are the mutators that also notify the RecyclerView.
 * bannerData is only stored here and is never bound.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.EventFabulousBean
import com.gardevex.yipaijihe.new_ui.DynamicDetailActivity
import com.gardevex.yipaijihe.new_ui.DynamicVideoPlayActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.bean.BannerBean
import com.gardevex.yipaijihe.new_ui.model.LikeOperationModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.PopWindowUtils
import com.thirdgoddess.tnt.view.DipPx

/**
 * Two-column dynamics grid (a user's dynamics, the waterfall feed): cover, text, author and
 * likes. A tap goes to the ItemClick when one is set, else to the dynamic's detail or video page.
 */
class HomeDynamicAdapter(var context: Context) : RecyclerView.Adapter<HomeDynamicAdapter.Holder>() {

    /**
     * Public and reassignable. Code that changes or replaces it directly must send its own notify
     * call, because only the methods below do so.
     */
    var data: MutableList<AuthorDynamicBean.DataBean> = mutableListOf()

    /**
     * Banners of the feed; the fragment shows them above the grid.
     */
    var bannerData: MutableList<BannerBean.DataBean> = mutableListOf()

    /**
     * Column width in pixels: half of OpenConstruction.screenWidth, read once when the adapter is
     * built, minus DipPx.dipGoPx for 18f. For example, 1080 with a result of 54 gives 486.
     */
    private val thisWidth: Float =
        (OpenConstruction.screenWidth / 2).toFloat() - DipPx.dipGoPx(context, 18f).toFloat()

    private val likeOperationModel = LikeOperationModel(context)

    /**
     * When set, it takes every item tap instead of the built-in detail or video navigation.
     */
    private var onItemClick: ItemClick? = null

    /**
     * Stays null until setOnMoreListener is called, so paging requests are dropped before that.
     */
    private var moreCallBack: MoreCallBack? = null

    interface ItemClick {
        fun onItemClick(dataBean: AuthorDynamicBean.DataBean)
    }

    fun setOnItemClick(onItemClick: ItemClick) {
        this.onItemClick = onItemClick
    }

    interface MoreCallBack {
        fun addMore()
    }

    fun setOnMoreListener(moreCallBack: MoreCallBack) {
        this.moreCallBack = moreCallBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.n_item_home_dynamic, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dataBean = data[position]

        //内容
        if (dataBean.feeling.isNullOrEmpty()) {
            holder.info.visibility = View.GONE
        } else {
            // Text longer than 15 characters is cut to its first 15 plus an ellipsis. A
            // 20-character text shows 15 and "…", and a 15-character text shows whole.
            holder.info.text =
                if (dataBean.feeling.length > 15) dataBean.feeling.substring(0, 15) + "…" else dataBean.feeling
            holder.info.visibility = View.VISIBLE
        }
        // The distance row belongs to the same-city feed only.
        holder.same_city_jl_ll.visibility = View.GONE

        //点赞
        holder.likeNum.text = dataBean.likerNum.toString()
        // Only "1" shows the filled heart; any other flag, null included, shows the empty one.
        holder.like.setImageResource(
            if (dataBean.likeFlag == "1") R.mipmap.xin_xuanzhong else R.mipmap.xin_noxuanzhong
        )
        holder.likeLayout.setOnClickListener {
            if ((context as BaseActivity).clickNext()) {
                // Only "0" counts as not liked here. For example, 5 likes with flag "0" becomes 6
                // with "1" and shows the popup, and a second tap goes back to 5 with "0".
                if ("0" == dataBean.likeFlag) {
                    dataBean.likerNum++
                    dataBean.likeFlag = "1"
                    PopWindowUtils(context).showLikeObj(it, 1)
                } else {
                    dataBean.likerNum--
                    dataBean.likeFlag = "0"
                }
                // Called after the bean has been changed, so the model receives the new flag and
                // count.
                likeOperationModel.like(dataBean)
                notifyItemChanged(position)
            }
        }

        //封面
        val layoutParams = holder.cover.layoutParams
        if (dataBean.image_urls != null && dataBean.image_urls.urls.size != 0) {
            val thumbnail = dataBean.image_urls.urls[0].thumbnail
            // Cover height follows the thumbnail's ratio, kept between half and one and a half of
            // thisWidth. With thisWidth 486: 300x600 gives 729, 600x200 gives 243, and 400x500
            // gives 607. The width==0 branch is reached only when the height is 0 as well, because
            // a positive height with width 0 is already taken by the first branch.
            layoutParams.height = when {
                thumbnail.height > thumbnail.width * 1.5f -> (thisWidth * 1.5f).toInt()
                thumbnail.height * 2 < thumbnail.width -> (thisWidth / 2).toInt()
                thumbnail.width == 0 -> thisWidth.toInt()
                else -> (thisWidth / thumbnail.width * thumbnail.height).toInt()
            }
            holder.cover.layoutParams = layoutParams
            Glide.with(context).load(thumbnail.url).transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.ic_launcher).into(holder.cover)
        } else {
            // Without images the author's head is the cover, one column square.
            layoutParams.height = thisWidth.toInt()
            holder.cover.layoutParams = layoutParams
            Glide.with(context).load(dataBean.user_info?.head).transition(DrawableTransitionOptions.withCrossFade())
                .error(R.mipmap.ic_launcher).into(holder.cover)
        }
        // Cropping fills the fixed-height cell when the ratio was clamped and differs from the
        // image's own ratio.
        holder.cover.scaleType = ImageView.ScaleType.CENTER_CROP
        // Only an exact "video" type counts as a video; a null image_urls means not a video.
        val isVideo = dataBean.image_urls?.type == "video"
        holder.videoPlay.visibility = if (isVideo) View.VISIBLE else View.GONE

        //条目点击事件
        holder.itemView.setOnClickListener {
            if ((context as BaseActivity).clickNext()) {
                // A set ItemClick wins for both videos and images. Otherwise the bean goes to the
                // target page as Gson JSON.
                if (onItemClick != null) {
                    onItemClick!!.onItemClick(dataBean)
                } else if (isVideo) {
                    val intent = Intent(context, DynamicVideoPlayActivity::class.java)
                    intent.putExtra("videoInfo", Gson().toJson(dataBean))
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, DynamicDetailActivity::class.java)
                    intent.putExtra("dynamicData", Gson().toJson(dataBean))
                    context.startActivity(intent)
                }
            }
        }

        //头像、昵称
        if (dataBean.user_info != null) {
            Glide.with(context).load(dataBean.user_info.head).into(holder.face)
            holder.name.text = dataBean.user_info.name
        } else {
            // Holders are reused, so without this clear the head and name of an earlier author
            // would stay on the cell.
            Glide.with(context).clear(holder.face)
            holder.name.text = ""
        }

        //加载更多: when the fourth item from the end is bound.
        if (position == data.size - 4) {
            // The check uses exact equality. With 20 items it fires at position 16, it fires again
            // each time that cell is rebound (for example after a like), and it never fires with
            // fewer than 4 items.
            moreCallBack?.addMore()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up every child view once per holder, so binding does no findViewById.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoPlay: ImageView = itemView.findViewById(R.id.videoPlay)
        var cover: ImageView = itemView.findViewById(R.id.cover)
        var info: TextView = itemView.findViewById(R.id.info)
        var name: TextView = itemView.findViewById(R.id.name)
        var face: ImageView = itemView.findViewById(R.id.face)
        var like: ImageView = itemView.findViewById(R.id.like)
        var likeNum: TextView = itemView.findViewById(R.id.likeNum)
        var likeLayout: LinearLayout = itemView.findViewById(R.id.likeLayout)
        var same_city_jl_ll: LinearLayout = itemView.findViewById(R.id.same_city_jl_ll)
    }

    /**
     * Appends and notifies only the new range. With 20 items and 10 added, positions 20 to 29 are
     * inserted. An empty list does nothing.
     */
    fun addData(data: List<AuthorDynamicBean.DataBean>) {
        if (data.isNotEmpty()) {
            val positionStart = this.data.size
            this.data.addAll(data)
            notifyItemRangeInserted(positionStart, data.size)
        }
    }

    /**
     * Skips the notify when the list is already empty.
     */
    fun clearData() {
        if (data.size > 0) {
            data.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the banner list without a notify, because no cell binds banners.
     */
    fun addBanner(data: List<BannerBean.DataBean>) {
        bannerData.clear()
        bannerData.addAll(data)
    }

    fun deleteDynamicById(deleteDynamicId: String?) {
        // Removes only the first dynamic whose feed_id matches, then redraws the whole list.
        for (i in data.indices) {
            if (data[i].feed_id == deleteDynamicId) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * A like or unlike made elsewhere (event 837): updates that dynamic's flag and count.
     */
    fun refreshLikeStatus(eventFabulousBean: EventFabulousBean) {
        // The count moves by one on each call, based on status alone and not on the previous flag.
        // Only the first matching dynamic is updated.
        for (i in data.indices) {
            if (data[i].feed_id == eventFabulousBean.id) {
                data[i].likeFlag = eventFabulousBean.status
                if ("1" == eventFabulousBean.status) data[i].likerNum++ else data[i].likerNum--
                notifyItemChanged(i)
                break
            }
        }
    }
}
