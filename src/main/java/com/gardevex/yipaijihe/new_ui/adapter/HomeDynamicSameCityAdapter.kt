/*
 * Shows a grid of posts near the user in a RecyclerView. Each row shows a caption preview, the
 * distance from the stored location, a like count and toggle, a cover sized to its thumbnail's
 * shape, and a video badge. The shared list `data` is changed by addData, clearData and
 * deleteDynamicById, and onBindViewHolder reads it by position. A like tap changes the bean in
 * memory, redraws that row and posts the like to the server through Http. Binding the fourth item
 * from the end calls moreCallBack, so setOnMoreListener must be called before rows bind.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.EventFabulousBean
import com.gardevex.yipaijihe.bean.RecommendDynamicBean
import com.gardevex.yipaijihe.new_ui.DynamicDetailActivity
import com.gardevex.yipaijihe.new_ui.DynamicVideoPlayActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.GpsUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.PopWindowUtils
import com.gardevex.yipaijihe.view.CircleImageView
import com.gardevex.yipaijihe.view.RadiusImageView
import com.thirdgoddess.tnt.view.DipPx

/**
 * The click handlers and likeDynamic cast context to BaseActivity, so the adapter must be created
 * with a BaseActivity.
 */
class HomeDynamicSameCityAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * Rows are read from this list by position, and its size is the item count. The methods below
     * change it together with the matching notify call.
     */
    var data: MutableList<RecommendDynamicBean.DataBean> = mutableListOf()

    /**
     * Width in pixels of one grid column, used to size the covers.
     */
    private var thisWidth: Float = 0f

    val ITEM_ONE = 1
    val ITEM_TWO = 2

    lateinit var onItemClick: ItemClick

    init {
        // Half the screen width minus 18dp. For example, a 1080px screen at density 3 gives 540 -
        // 54 = 486px.
        thisWidth = (OpenConstruction.screenWidth / 2).toFloat() - DipPx.dipGoPx(context, 18f).toFloat()
    }

    interface ItemClick {
        fun onItemClick(dataBean: RecommendDynamicBean.DataBean?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        // Only ITEM_TWO creates a holder. getItemViewType returns ITEM_TWO for every position, so
        // the non-null assertion below holds.
        if (viewType == ITEM_TWO) {
            val view = LayoutInflater.from(context).inflate(R.layout.n_item_home_dynamic, parent, false)
            viewHolder = Holder(view)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {

            val dataBean = data[position]

            //内容
            if (dataBean.feeling.isEmpty()) {
                holder.info.visibility = View.GONE
            } else {
                // A caption of 15 or more characters keeps its first 15 and gets "…" appended, so
                // a caption of exactly 15 also gets the ellipsis.
                if (dataBean.feeling.length >= 15) {
                    holder.info.text = dataBean.feeling.substring(0, 15) + "…"
                } else {
                    holder.info.text = dataBean.feeling
                }
                holder.info.visibility = View.VISIBLE
            }


            //距离
            run {
                // Set visible again on every bind because holders are recycled and an earlier bind
                // may have hidden this row.
                holder.same_city_jl_ll.visibility = View.VISIBLE
                // Any exception, such as a lat or lon string that does not parse as a Double,
                // hides the distance row.
                try {
                    val la = OpenConstruction.la
                    val lo = OpenConstruction.lo

                    val calculateDistance = GpsUtil.calculateDistance(la, lo, dataBean.lliInfo.lat.toDouble(), dataBean.lliInfo.lon.toDouble())
                    // The distance is in metres. Under 1000 it shows in m. Over 100 km the row is
                    // hidden. Otherwise it shows in km as a float, so 2500 shows "2.5km".
                    if (calculateDistance < 1000) {
                        holder.same_city_jl_tv.text = "距你  " + calculateDistance + "m"
                    } else
                        if (calculateDistance / 1000f > 100) {
                            holder.same_city_jl_ll.visibility = View.GONE
                        } else {
                            holder.same_city_jl_tv.text = "距你  " + calculateDistance / 1000f + "km"
                        }
                } catch (e: Exception) {
                    holder.same_city_jl_ll.visibility = View.GONE
                }

            }

            //点赞
            holder.likeNum.text = dataBean.likerNum.toString()

            // A likeFlag of "1" shows the filled heart, and any other value shows the hollow one.
            holder.like.setImageResource(

                    if (dataBean.likeFlag == "1"){
                        R.mipmap.xin_xuanzhong
                    }else{
                        R.mipmap.xin_noxuanzhong
                    }

            )

            holder.likeLayout.setOnClickListener {
                if ((context as BaseActivity).clickNext()) {
                    // A flag of "0" adds one to the count, marks the post liked and shows the like
                    // popup. Any other flag takes one away and sets "0". Both branches send the
                    // same request, and notifyItemChanged rebinds the row so the new count and
                    // icon appear.
                    if ("0" == dataBean.likeFlag) {

                        data[position].likerNum++

                        data[position].likeFlag = "1"

                        PopWindowUtils(context).showLikeObj(it, 1)

                        likeDynamic(dataBean.feed_id)
                    } else {
                        data[position].likerNum--
                        data[position].likeFlag = "0"
                        likeDynamic(dataBean.feed_id)
                    }
                    notifyItemChanged(position)
                }
            }

            //封面
            if (dataBean.image_urls.urls.size != 0) {

                val thumbnail: RecommendDynamicBean.DataBean.ImageUrlsBean.UrlsBean.ThumbnailBean = dataBean.image_urls.urls[0].thumbnail

                val layoutParams1 = holder.cover.layoutParams


                // The cover height comes from the first thumbnail. A shape taller than 1.5:1 is
                // capped at 1.5 × thisWidth, and one wider than 2:1 is limited to half of
                // thisWidth. A 0×0 thumbnail gives a square, since neither earlier test is true
                // for zeros. Anything else scales in proportion: 300 wide by 200 high gives 486 /
                // 300 × 200 = 324.
                if (thumbnail.height > thumbnail.width * 1.5f) {
                    layoutParams1.height = (thisWidth * 1.5f).toInt()
                    holder.cover.layoutParams = layoutParams1
                } else if (thumbnail.height * 2 < thumbnail.width) {

                    layoutParams1.height = (thisWidth / 2).toInt()
                    holder.cover.layoutParams = layoutParams1
                } else if (thumbnail.height == 0 && thumbnail.width == 0) {

                    layoutParams1.width = thisWidth.toInt()
                    layoutParams1.height = thisWidth.toInt()

                    holder.cover.layoutParams = layoutParams1
                } else {
                    // The earlier branches catch a zero width with a non-negative height, so this
                    // division only sees non-zero widths.
                    layoutParams1.height = (thisWidth / thumbnail.width * thumbnail.height).toInt()
                    holder.cover.layoutParams = layoutParams1
                }

                // Both listener methods return false, so Glide still sets the loaded image or the
                // error drawable itself. The launcher icon is shown on failure.
                Glide.with(context).load(thumbnail.url).transition(DrawableTransitionOptions.withCrossFade()).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                }).error(R.mipmap.ic_launcher).into(holder.cover)
                holder.cover.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {

                // A post with no images gets a square cover filled with the publisher's avatar.
                val layoutParams = holder.cover.layoutParams

                layoutParams.height = thisWidth.toInt()
                holder.cover.layoutParams = layoutParams

                Glide.with(context).load(dataBean.user_info?.head)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                        .error(R.mipmap.ic_launcher).into(holder.cover)
                holder.cover.scaleType = ImageView.ScaleType.CENTER_CROP
            }

            // The same "video" type check decides which activity the item click opens.
            if (dataBean.image_urls.type == "video") {
                holder.videoPlay.visibility = View.VISIBLE
            } else {
                holder.videoPlay.visibility = View.GONE
            }

            //条目点击事件
            holder.itemView.setOnClickListener {
                if ((context as BaseActivity).clickNext()) {

                    if (dataBean.image_urls.type == "video") {
                        // The whole bean is passed as JSON, under "videoInfo" for videos and
                        // "dynamicData" for other posts.
                        val intent = Intent(this.context, DynamicVideoPlayActivity::class.java)
                        intent.putExtra("videoInfo", Gson().toJson(dataBean))
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(this.context, DynamicDetailActivity::class.java)
                        intent.putExtra("dynamicData", Gson().toJson(dataBean))
                        context.startActivity(intent)
                    }
                }

            }

            // A row without user_info stops binding here. Because this returns from
            // onBindViewHolder itself, it also skips the load-more check at the end.
            dataBean.user_info ?: return@onBindViewHolder

            //头像
            Glide.with(context).load(dataBean.user_info.head).into(holder.face)

            //头像点击事件
            holder.face.setOnClickListener {

                // Builds the profile data for the publisher's home page, with the location joined
                // as a "lat,lon" string and two fields left empty.
                val toOtherHomeBeanHead = ToOtherHomeBean(dataBean.publisher_id, dataBean.user_info.name, dataBean.user_info.sex, dataBean.user_info.head, "", "", dataBean.city, dataBean.user_info.birthday.toString(), dataBean.user_info.tangquanFlag,
                        dataBean.lliInfo.lat.toString() + "," + dataBean.lliInfo.lon.toString())

                ToActivityUtils(context).toOtherHome(dataBean.publisher_id, toOtherHomeBeanHead)
            }

            //昵称
            holder.name.text = dataBean.user_info.name
        }

        //加载更多
        if (data.size != 0) {
            // Fires only when the bound position is exactly size - 4. With 20 items, binding
            // position 16 calls addMore. A list shorter than 4 never triggers it.
            if (position == data.size - 4) {
                moreCallBack.addMore()
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TWO
    }

    /**
     * Looks up each row's views once. cover and face are found as RadiusImageView and
     * CircleImageView but kept as ImageView.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var videoPlay: ImageView = itemView.findViewById(R.id.videoPlay)

        var cover: ImageView = itemView.findViewById<RadiusImageView>(R.id.cover)
        var info: TextView = itemView.findViewById(R.id.info)
        var name: TextView = itemView.findViewById(R.id.name)
        var face: ImageView = itemView.findViewById<CircleImageView>(R.id.face)

        var like: ImageView = itemView.findViewById(R.id.like)
        var likeNum: TextView = itemView.findViewById(R.id.likeNum)
        var likeLayout: LinearLayout = itemView.findViewById(R.id.likeLayout)

        //距离
        var same_city_jl_ll: LinearLayout = itemView.findViewById(R.id.same_city_jl_ll)
        var same_city_jl_tv: TextView = itemView.findViewById(R.id.same_city_jl_tv)
    }

    /**
     * 添加数据实现动画的刷新
     */
    fun addData(data: MutableList<RecommendDynamicBean.DataBean>) {
        // An empty list is ignored. New rows go after the existing ones, so 5 added to 10 are
        // inserted at positions 10 to 14.
        if (data.size != 0) {
            val positionStart = this.data.size
            this.data.addAll(data)
            notifyItemRangeInserted(positionStart, data.size)
        }

    }

    /**
     * 清空数据并刷新
     */
    fun clearData() {
        // Notifies only when there was something to remove.
        if (data.size > 0) {
            data.clear()
            notifyDataSetChanged()
        }

    }

    private lateinit var moreCallBack: MoreCallBack

    interface MoreCallBack {
        fun addMore()
    }

    fun setOnMoreListener(moreCallBack: MoreCallBack) {
        this.moreCallBack = moreCallBack
    }


    /**
     * Removes only the first post whose feed_id matches, then refreshes the whole list. A null or
     * unknown id leaves the list unchanged.
     */
    fun deleteDynamicById(deleteDynamicId: String?) {
        val size = data.size
        for (i in 0 until size) {
            if (data[i].feed_id == deleteDynamicId) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Builds a JSON object of six string fields by joining strings.
     */
    private fun likeBody(ownerId: String, likerId: String, likerHeadUrl: String, commentId: String, type: String, opt: String): String {
        return "{" +
                "\"ownerId\":\"" + likerId + "\"" +
                ", \"likerId\":\"" + ownerId + "\"" +
                ", \"likerHeadUrl\":\"" + likerHeadUrl + "\"" +
                ", \"commentId\":\"" + commentId + "\"" +
                ", \"type\":\"" + type + "\"" +
                ", \"opt\":\"" + opt + "\"" +
                "}"
    }

    //点赞
    private fun likeDynamic(dynamicId: String) {
        // Posts only when clickNext() allows it. The body carries the current user's id, the post
        // id, the user's head image and type "dynamic". The response is ignored.
        if ((context as BaseActivity).clickNext()) {
            Http(context,
                    BaseUrl.likeUrl(),
                    likeBody((context as BaseActivity).userId_2, dynamicId, (context as BaseActivity).userInformation.mainPageInfo.headImg, dynamicId, "dynamic", "")
            ).post { }
        }
    }

    fun refreshLikeStatus(eventFabulousBean: EventFabulousBean) {


    }
}
