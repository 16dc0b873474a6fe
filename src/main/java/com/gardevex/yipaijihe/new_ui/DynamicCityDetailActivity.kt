/*
 * Shows the detail screen for one feed post. It parses the post passed as JSON in the launching
 * intent, requests full details through DynamicModel, and fills the header, media, location,
 * labels, like state and comment list when that callback returns. The parsed intent bean supplies
 * the ids and is used for sending comments, while the loaded bean (feedData) drives the avatar,
 * like and more-menu actions and stays null until the load completes. A single click listener
 * dispatches buttons by view id, each behind clickNext. A bottom dialog offers delete to the
 * publisher and report to everyone else.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.ReportActivity
import com.gardevex.yipaijihe.new_ui.adapter.CommentRecyclerAdapter
import com.gardevex.yipaijihe.new_ui.adapter.DynamicLabelAdapter
import com.gardevex.yipaijihe.new_ui.bean.DynamicDetailBean
import com.gardevex.yipaijihe.new_ui.bean.NewDynamicDetailBean
import com.gardevex.yipaijihe.new_ui.bean.PhotoBean
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.new_ui.model.DynamicModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.GpsUtil
import com.gardevex.yipaijihe.utils.PopWindowUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.CircleImageView
import com.gardevex.yipaijihe.view.FriendsScrollview
import com.gardevex.yipaijihe.view.RadiusImageView
import com.gardevex.yipaijihe.view.dialog.BoxDialog

class DynamicCityDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Post id from the intent bean; sent with the detail request and reused by like, delete and
     * report.
     */
    lateinit var feedId: String
    /**
     * Publisher id from the intent bean, used only for the detail request.
     */
    lateinit var user_id: String
    lateinit var dynamicModel: DynamicModel
    /**
     * Full details from the load callback; null until it arrives, so the avatar and like handlers
     * check it before use.
     */
    var feedData: NewDynamicDetailBean.DataBean? = null
    /**
     * Post as parsed from the intent; onCreate dereferences it with !! and sendComment receives
     * it, so the extra must be present.
     */
    var feedDataOld: DynamicDetailBean.DynamicFeedsBean? = null
    lateinit var dynamicLabelAdapter: DynamicLabelAdapter
    lateinit var commentRecyclerAdapter: CommentRecyclerAdapter
    /**
     * Media view built for the post type, either an image pager or a video thumbnail; it stays
     * null for any other type, and then nothing is added to detailLayout.
     */
    var inflate: View? = null
    /**
     * Assigned each time moreDialog runs; the dialog's buttons dismiss it through this field.
     */
    lateinit var boxDialog: BoxDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.titleBar))
        dynamicModel = DynamicModel(this)
        // Gson returns null for a missing extra, and the !! below then throws, so the launching
        // screen must always supply "dynamicData".
        feedDataOld = Gson().fromJson(
            intent.getStringExtra("dynamicData"),
            DynamicDetailBean.DynamicFeedsBean::class.java
        )
        feedId = feedDataOld!!.feed_id
        user_id = feedDataOld!!.publisher_id
        // initView must run first: the load callback writes into dynamicLabelAdapter and
        // commentRecyclerAdapter, which are lateinit and only created there.
        initView()
        initData()
    }

    private fun initData() {
        dynamicModel.getDynamicDetailData(feedId, user_id, object :
            DynamicModel.DynamicDetailedCallback {
            override fun dynamicDetailedCall(data: NewDynamicDetailBean.DataBean) {
                // The reply can come after the screen has closed, so no views are touched once the
                // activity is destroyed.
                if (isDestroyed) {
                    return
                }
                feedData = data
                data.let {
                    data.user_info.let { user ->
                        Glide.with(applicationContext).load(user.head)
                            .into(findViewById<CircleImageView>(R.id.dynamicFace))
                        findViewById<TextView>(R.id.dynamicName).text = user.name
                        // The value "男" selects the man-styled background and icon; any other
                        // value, empty included, falls to the woman style.
                        if (feedData!!.user_info.sex == "男") {
                            findViewById<LinearLayout>(R.id.ageLayout).setBackgroundResource(R.drawable.style_dynamic_sex_man)
                            findViewById<ImageView>(R.id.dynamicSex).setImageResource(R.mipmap.dynamic_sex_man)
                        } else {
                            findViewById<LinearLayout>(R.id.ageLayout).setBackgroundResource(R.drawable.style_dynamic_sex_woman)
                            findViewById<ImageView>(R.id.dynamicSex).setImageResource(R.mipmap.dynamic_sex_woman)
                        }
                        // The age is computed from the birthday string by TimeUtils and shown with
                        // a unit suffix.
                        findViewById<TextView>(R.id.dynamicAge).text =
                            "${TimeUtils.getAge(feedData!!.user_info.birthday)}岁"
                        findViewById<TextView>(R.id.time).text =
                            TimeUtils.formatToHereTimeOfDynamic(data.publish_time)
                        try {
                            // Distance is measured from the post's lat/lon to the values held in
                            // OpenConstruction.la and OpenConstruction.lo, then truncated to a
                            // whole number.
                            val lliInfo = feedData!!.lliInfo
                            val llMsg = GpsUtil.calculateDistance(
                                lliInfo.lat.toDouble(),
                                lliInfo.lon.toDouble(),
                                OpenConstruction.la, OpenConstruction.lo
                            ).toInt()
                            // Below 1000 the raw number is shown with "m"; otherwise integer
                            // division gives kilometres, so 999 shows "999m" and 2500 shows "2km",
                            // not "2.5km".
                            if (llMsg < 1000) {
                                findViewById<TextView>(R.id.dynamicTime).text =
                                    "${llMsg}m"
                            } else {
                                findViewById<TextView>(R.id.dynamicTime).text =
                                    "${llMsg / 1000}km"
                            }
                        } catch (e: java.lang.Exception) {
                            findViewById<TextView>(R.id.dynamicTime).text = ""
                        }
                        // Flag "1" shows the hot-flag icon and leaves visibility unchanged. Any
                        // other flag shows the other icon, and only when authFlag is "3";
                        // otherwise the view is hidden.
                        when (user.tangquanFlag) {
                            "1" -> {
                                if (user.sex == "男") {
                                    findViewById<ImageView>(R.id.dynamicAuth).setImageResource(R.mipmap.ic_hot_flag)
                                } else {
                                    findViewById<ImageView>(R.id.dynamicAuth).setImageResource(R.mipmap.ic_hot_flag)
                                }
                            }
                            else -> {
                                findViewById<ImageView>(R.id.dynamicAuth).setImageResource(R.mipmap.n_zhenren_n)
                                if(user.authFlag=="3"){
                                    findViewById<ImageView>(R.id.dynamicAuth).visibility = View.VISIBLE
                                }else{
                                    findViewById<ImageView>(R.id.dynamicAuth).visibility = View.GONE
                                }
                            }
                        }
                        // The VIP badge is visible only for flag "1"; every other value, empty
                        // included, hides it.
                        when (user.vipFlag) {
                            "1" -> {
                                findViewById<ImageView>(R.id.dynamicVip).visibility = View.VISIBLE
                            }
                            else -> {
                                findViewById<ImageView>(R.id.dynamicVip).visibility = View.GONE
                            }
                        }
                    }
                }
                data.image_urls.let { imageUrls ->
                    when (imageUrls.type) {
                        "image" -> {
                            // Image posts become a ViewPager that keeps up to four neighbouring
                            // pages alive and scales pages with ZoominPagerTransFormer.
                            inflate =
                                LayoutInflater.from(this@DynamicCityDetailActivity).inflate(
                                    R.layout.n_dynamic_detail_image,
                                    null,
                                    false
                                )
                            val imageViewPager =
                                inflate!!.findViewById<ViewPager>(R.id.imageViewPager)
                            inflate!!.findViewById<ViewPager>(R.id.imageViewPager)
                                .offscreenPageLimit = 4
                            imageViewPager.setPageTransformer(
                                true,
                                ZoominPagerTransFormer()
                            )
                            val views = java.util.ArrayList<View>()
                            // Bundle handed to PhotoActivity; entrance marks where the viewer was
                            // opened from.
                            val photoBean = PhotoBean()
                            photoBean.entrance = "dynamicDetail"
                            val list = java.util.ArrayList<PhotoBean.PhotoData>()
                            // One page per URL: the page shows the thumbnail while the viewer list
                            // receives the original URL at the same index, so a pager position
                            // maps to the same photo in PhotoActivity.
                            for (i in 0 until imageUrls.urls.size) {
                                val inflate =
                                    LayoutInflater.from(this@DynamicCityDetailActivity)
                                        .inflate(
                                            R.layout.n_dynamic_detail_image_item,
                                            null,
                                            false
                                        )
                                Glide.with(this@DynamicCityDetailActivity)
                                    .load(imageUrls.urls[i].thumbnail.url)
                                    .into(inflate.findViewById<RadiusImageView>(R.id.viewPagerImageView))
                                views.add(inflate)
                                list.add(
                                    PhotoBean.PhotoData(
                                        imageUrls.urls[i].original.url,
                                        ""
                                    )
                                )
                            }
                            photoBean.data = list
                            // The pager shows the pre-built views in list order, and a tap reports
                            // the page position.
                            val goodsAdapter = GoodsAdapter(this@DynamicCityDetailActivity, views)
                            goodsAdapter.setOnItemClick(object : GoodsAdapter.ItemClick {
                                override fun onClick(position: Int) {
                                    // The viewer gets the whole photo list as JSON plus the tapped
                                    // index, so it can open at that photo and page through the
                                    // rest.
                                    val intent =
                                        Intent(applicationContext, PhotoActivity::class.java)
                                    intent.putExtra(
                                        "photoData",
                                        Gson().toJson(photoBean)
                                    )
                                    intent.putExtra("index", position)
                                    startActivity(intent)
                                    imageViewPager.offscreenPageLimit = 4
                                }
                            })
                            imageViewPager.adapter = goodsAdapter
                        }
                        "video" -> {
                            // 布局
                            inflate =
                                LayoutInflater.from(this@DynamicCityDetailActivity)
                                    .inflate(R.layout.n_dynamic_detail_video, null, false)
                            // Video posts show only the first URL's thumbnail; playback happens in
                            // a separate screen.
                            Glide.with(this@DynamicCityDetailActivity)
                                .load(imageUrls.urls[0].thumbnail.url)
                                .into(inflate!!.findViewById<RadiusImageView>(R.id.videoImageView))
                            // 点击进行视频播放
                            inflate!!.findViewById<RadiusImageView>(R.id.videoImageView)
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        if (clickNext()) {
                                            // The player receives the whole detail bean as JSON
                                            // under "videoInfo", not just the video URL.
                                            val intent = Intent(
                                                this@DynamicCityDetailActivity,
                                                VideoPlayEasyActivity::class.java
                                            )
                                            intent.putExtra(
                                                "videoInfo",
                                                Gson().toJson(data)
                                            )
                                            startActivity(intent)
                                        }
                                    }
                                })
                        }
                    }
                }
                // Text that is empty or only whitespace hides the view entirely; otherwise the
                // untrimmed text is shown.
                if ("" == data.feeling.trim()) {
                    findViewById<TextView>(R.id.dynamicText).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.dynamicText).text = data.feeling
                }
                // With an empty place only the city is shown; otherwise city and place are joined
                // with "·", for example city X and place Y give "X·Y".
                if ("" == data.place) {
                    findViewById<TextView>(R.id.locationText).text = data.city
                } else {
                    findViewById<TextView>(R.id.locationText).text =
                        data.city + "·" + data.place
                }
                // An empty city hides the whole location row, even if a place is set, because this
                // check runs after the text is filled.
                if ("" == data.city) {
                    findViewById<LinearLayout>(R.id.locationLayout).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.locationLayout).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.locationText_go_icon).visibility = View.GONE
                // Labels go into the flexbox list that initView set up.
                dynamicLabelAdapter.addData(data.dynamic_labels)
                // The media view is added only after its type branch has built it; unknown types
                // add nothing.
                if (inflate != null) {
                    findViewById<FrameLayout>(R.id.detailLayout).addView(inflate)
                }
                // Like state uses flag "1" for liked; the same icon pair is swapped by the like
                // handler in onClick.
                findViewById<ImageView>(R.id.likeImg).setImageResource(
                    if ("1" == feedData?.likeFlag) R.mipmap.body_collection2 else R.mipmap.body_collection)
                findViewById<TextView>(R.id.likeNum).text = ("${data.likerNum}")
                findViewById<TextView>(R.id.dynamicCommentNum).text = ("${data.commentNum}")
                // Existing comments are appended to the adapter; new ones sent from this screen
                // are appended later by sendComment's callback.
                commentRecyclerAdapter.addData(data.commentFeeds)
            }

            // Called instead of the data callback, for example when the post can no longer be
            // shown; only the server message is toasted and the screen stays open.
            override fun dynamicDel(msg: String) {
                ToastUtils.toastCenter(this@DynamicCityDetailActivity, msg)
            }
        })

    }

    private fun initView() {
        // Flexbox in row direction with wrapping, so labels flow onto new lines; vertical
        // scrolling is turned off, so the list does not scroll on its own.
        val flexboxLayoutManager = object : FlexboxLayoutManager(this, 0, 1) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                // Children default to full width and content height.
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.dynamicLabelRecyclerView).layoutManager =
            flexboxLayoutManager
        dynamicLabelAdapter = DynamicLabelAdapter(this)
        findViewById<RecyclerView>(R.id.dynamicLabelRecyclerView).adapter = dynamicLabelAdapter
        val layoutParams = findViewById<FrameLayout>(R.id.commentFrameLayout).layoutParams
        // Run after layout, when the scroll view has a real height; read earlier, it would still
        // be zero. The comment area is then made exactly one screen of the scroll view tall.
        findViewById<FriendsScrollview>(R.id.scrollView).post {
            layoutParams.height = findViewById<FriendsScrollview>(R.id.scrollView).height
            findViewById<FrameLayout>(R.id.commentFrameLayout).layoutParams = layoutParams
        }
        // Each layout pass of the post block passes its bottom edge to setMaxScrollY on the scroll
        // view.
        findViewById<LinearLayout>(R.id.dynamicLayout).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            findViewById<FriendsScrollview>(R.id.scrollView).setMaxScrollY(bottom)
        }
        commentRecyclerAdapter = CommentRecyclerAdapter(this)
        findViewById<RecyclerView>(R.id.commentRecyclerView).adapter = commentRecyclerAdapter
        findViewById<ImageView>(R.id.sendComment).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.dynamicFace).setOnClickListener(this)
        findViewById<ImageView>(R.id.dynamicMore).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.likeLayout).setOnClickListener(this)
    }

    /**
     * Every button goes through clickNext first, and the branch is picked by comparing the clicked
     * id with each view's id.
     */
    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                findViewById<ImageView>(R.id.back).id -> {
                    removeActivity()
                }
                findViewById<ImageView>(R.id.sendComment).id -> {
                    // An empty comment is not sent.
                    val input = findViewById<EditText>(R.id.inputComment)
                    val comment = input.text.toString()
                    if (comment.trim() != "") {
                        // On success the input is cleared and a comment built locally from the
                        // current user's name and head image is appended, so the list updates
                        // without reloading the post.
                        dynamicModel.sendComment(feedDataOld!!, comment, object : DynamicModel.CommentCallBack {
                            override fun call() {
                                input.setText("")
                                val me = userInformation.mainPageInfo
                                commentRecyclerAdapter.addData(mutableListOf(DynamicDetailBean.CommentFeedsBean(comment, me.name, me.headImg)))
                            }
                        })
                    }
                }
                findViewById<CircleImageView>(R.id.dynamicFace).id -> { // 点击头像
                    // Until the details load this tap does nothing, since the profile fields come
                    // from feedData.
                    if (feedData != null) {
                        feedData!!.let { data ->
                            val otherDataSet = ToOtherHomeBean(
                                data.publisher_id,
                                data.user_info.name, data.user_info.sex, data.user_info.head, "", "", data.city,
                                "${data.user_info.birthday}", data.user_info.tangquanFlag,
                                data.lliInfo.lat + "," + data.lliInfo.lon
                            )
                            // Opens the publisher's home page with their profile; location is
                            // passed as one "lat,lon" string and two fields are left empty.
                            ToActivityUtils(this).toOtherHome(data.publisher_id, otherDataSet)
                        }


                    }

                }
                findViewById<ImageView>(R.id.dynamicMore).id -> {
                    moreDialog()
                }
                findViewById<LinearLayout>(R.id.likeLayout).id -> {
                    // The request only toggles the server state; the screen updates local state in
                    // the callback instead of reloading details.
                    dynamicModel.likeDynamic(feedId,
                        object : DynamicModel.DynamicLike {
                            override fun likeCall() {
                                if (feedData == null) return
                                // A liked post ("1") becomes unliked and its count drops by one,
                                // so 5 becomes 4; otherwise it becomes liked, the count rises, and
                                // a popup is shown anchored at the tapped view.
                                if (feedData?.likeFlag == "1") {
                                    feedData?.likeFlag = "0"
                                    feedData?.likerNum = feedData?.likerNum!! - 1
                                    findViewById<TextView>(R.id.likeNum).text =
                                        (feedData?.likerNum ?: null).toString()
                                    findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.body_collection)
                                } else {
                                    feedData?.likeFlag = "1"
                                    feedData?.likerNum = feedData?.likerNum!! + 1
                                    findViewById<TextView>(R.id.likeNum).text =
                                        (feedData?.likerNum ?: null).toString()
                                    findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.body_collection2)
                                    PopWindowUtils(this@DynamicCityDetailActivity).showLikeObj(v, 2)
                                }

                            }
                        })
                }
            }
        }
    }

    /**
     * Builds a fresh bottom dialog on each call. The listeners read the boxDialog field at click
     * time, and by then it holds the dialog created at the end of this method.
     */
    private fun moreDialog() {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_dynaamic_more, null, false)
        val tvDOperation = inflate.findViewById<TextView>(R.id.dynamicOperation)
        val tvCance = inflate.findViewById<TextView>(R.id.cance)
        val userid = getUserId_2()
        // The publisher sees the delete label and anyone else sees report; the click handler
        // repeats the same comparison, so label and action always agree.
        when (feedData?.publisher_id) {
            userid -> {
                tvDOperation.text = "删除"
            }
            else -> {
                tvDOperation.text = "举报"
            }
        }
        tvDOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) { // 删除、举报
                if (clickNext()) {
                    // Delete closes the dialog and leaves the screen after the server confirms;
                    // report opens ReportActivity with this post's id and type "1" and keeps the
                    // detail screen open.
                    if (feedData?.publisher_id == userid) { // 删除
                        dynamicModel.deleteDynamic(
                            feedId,
                            object : DynamicModel.DeleteDynamicCallBack {
                                override fun deleteSuccess(dynamicId: String) {
                                    boxDialog.dismiss()
                                    removeActivity()
                                }
                            })
                    } else { // 举报
                        val intent =
                            Intent(this@DynamicCityDetailActivity, ReportActivity::class.java)
                        intent.putExtra("typeId", feedId)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        boxDialog.dismiss()
                    }
                }
            }
        })
        tvCance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    boxDialog.dismiss()
                }
            }
        })

        boxDialog = BoxDialog(this, inflate, true, true)
        boxDialog.show()
    }

    /**
     * Scales a page by 1 − 0.1 × |position|: the centred page (0) stays at 1.0, a half-offset page
     * at 0.95, and the adjacent page (±1) at 0.9. All four branches reduce to this one rule.
     */
    class ZoominPagerTransFormer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1) {
                page.scaleX = (1 + position * 0.1).toFloat()
                page.scaleY = (1 + position * 0.1).toFloat()
            } else if (position <= 0) {

                page.scaleX = (1 + position * 0.1).toFloat()
                page.scaleY = (1 + position * 0.1).toFloat()
            } else if (position <= 1) {
                page.scaleX = (1 - position * 0.1).toFloat()
                page.scaleY = (1 - position * 0.1).toFloat()
            } else if (position > 1) {
                page.scaleX = (1 - position * 0.1).toFloat()
                page.scaleY = (1 - position * 0.1).toFloat()
            }
        }
    }

    /**
     * Pages a fixed list of pre-built views rather than creating views per position; the list's
     * size is the page count.
     */
    class GoodsAdapter(var context: Context, ivGoodsList: List<View>) :
        PagerAdapter() {
        var ivGoodsList: List<View>
        private var itemClick: ItemClick? = null
        override fun getCount(): Int {
            return ivGoodsList.size
        }

        /**
         * Pages are the views themselves, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * The same view object is added back whenever its position is shown again, and a click
         * listener is reattached each time. Position is captured here, so taps report the page's
         * index.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val imageView: View = ivGoodsList[position]
            container.addView(imageView)
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Assumes the context is a BaseActivity; any other context type makes this
                    // cast fail on the first tap.
                    if ((context as BaseActivity).clickNext() && itemClick != null) {
                        if (itemClick != null) {
                            itemClick!!.onClick(position)
                        }
                    }
                }
            })
            return imageView
        }

        /**
         * Removes the view only from the pager; it stays in the list so it can be added again
         * later.
         */
        override fun destroyItem(container: View, position: Int, `object`: Any) {
            (container as ViewPager).removeView(`object` as View)
        }

        fun setOnItemClick(itemClick: ItemClick) {
            this.itemClick = itemClick
        }

        interface ItemClick {
            fun onClick(position: Int)
        }

        init {
            this.ivGoodsList = ivGoodsList
        }
    }
}
