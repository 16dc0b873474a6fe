/*
 * Shows one dynamic post in detail and lets the viewer act on it. onCreate takes the feed id and
 * publisher id from the intent, or from a JSON feed bean when no id is passed. initView then sets
 * up the label and comment lists, and initData asks DynamicModel for the detail. Its callback
 * fills the header, distance, media (a video thumbnail or a paged image strip), text, location,
 * labels, like state and comments, and stores the result in feedData. The click handlers read
 * feedData and do nothing, or only part of their work, while it is still null; they send comments,
 * toggle likes, open the publisher's home page, and offer delete or report.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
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
import com.gardevex.yipaijihe.view.RadiusImageView
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlinx.android.synthetic.main.activity_dynamic_detail.*

class DynamicDetailActivity : BaseActivity(), View.OnClickListener {

    // Detail returned by the model. It stays null until the detail callback runs, and the like
    // handler changes its likeFlag and likerNum in place.
    var feedData: NewDynamicDetailBean.DataBean? = null
    // Feed bean parsed from the intent's dynamicData extra. It is only set when no dynamicId extra
    // is passed.
    var feedDataOld: DynamicDetailBean.DynamicFeedsBean? = null

    lateinit var dynamicModel: DynamicModel
    // feedId and user_Id are both assigned in onCreate before initData reads them, on either path.
    lateinit var feedId: String
    lateinit var user_Id: String

    private var dynamicId: String? = null
    private var publisher_id: String? = null

    lateinit var dynamicLabelAdapter: DynamicLabelAdapter

    // Media view built by the detail callback. It stays null for any image_urls.type other than
    // video or image, and then nothing is added to detailLayout.
    var inflate: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleBar)
        dynamicModel = DynamicModel(this)

        //获取传入的动态ID和发布者ID
        dynamicId = intent.getStringExtra("dynamicId")
        publisher_id = intent.getStringExtra("publisher_id")

        //有动态ID时直接使用,否则解析传入的动态数据
        if (dynamicId == null || TextUtils.isEmpty(dynamicId)) {
            feedDataOld = Gson().fromJson(
                intent.getStringExtra("dynamicData"),
                DynamicDetailBean.DynamicFeedsBean::class.java
            )
            feedId = feedDataOld!!.feed_id
            user_Id = feedDataOld!!.publisher_id
        } else {
            feedId = dynamicId!!
            // With an explicit dynamicId the publisher id comes from the separate publisher_id
            // extra, not from any bean.
            user_Id = publisher_id!!
        }
        // initView must run first: the detail callback writes into dynamicLabelAdapter and
        // commentRecyclerAdapter, which are lateinit and only created there.
        initView()
        initData()
    }

    private fun initData() {

        dynamicModel.getDynamicDetailData(feedId, user_Id, object : DynamicModel.DynamicDetailedCallback {
            override fun dynamicDetailedCall(data: NewDynamicDetailBean.DataBean) {
                // The request can finish after the screen has closed. Loading images into a
                // destroyed activity through Glide and touching its views would fail, so the
                // result is dropped.
                if (isDestroyed) {
                    return
                }
                feedData = data

                val user_info = data.user_info
                Glide.with(applicationContext).load(user_info.head).into(dynamicFace)
                dynamicName.text = user_info.name
                if ("男" == user_info.sex) {
                    ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_man)
                    dynamicSex.setImageResource(R.mipmap.dynamic_sex_man)
                } else {
                    ageLayout.setBackgroundResource(R.drawable.style_dynamic_sex_woman)
                    dynamicSex.setImageResource(R.mipmap.dynamic_sex_woman)
                }
                dynamicAge.text = TimeUtils.getAge(user_info.birthday).toString() + "岁"
                time.text = TimeUtils.formatToHereTimeOfDynamic(data.publish_time)

                // lat and lon are parsed from strings, so a missing or non-numeric value throws
                // and the distance is left blank. The result is truncated to whole units: 850
                // gives "850m" and 2500 gives "2km", because the division is integer.
                try {
                    dynamicTime.text = (GpsUtil.calculateDistance(
                        feedData!!.lliInfo.lat.toDouble(),
                        feedData!!.lliInfo.lon.toDouble(),
                        OpenConstruction.la,
                        OpenConstruction.lo
                    ).toInt()).let {
                        if (it < 1000) {
                            "${it}m"
                        } else {
                            "${it / 1000}km"
                        }
                    }
                } catch (e: Exception) {
                    dynamicTime.text = ""
                }

                // With tangquanFlag "1" the hot icon is set and visibility is not touched.
                // Otherwise the icon switches to the real-person badge, shown only when authFlag
                // is "3".
                if ("1" == user_info.tangquanFlag) {
                    if ("男" == user_info.sex) {
                        dynamicAuth.setImageResource(R.mipmap.ic_hot_flag)
                    } else {
                        dynamicAuth.setImageResource(R.mipmap.ic_hot_flag)
                    }
                } else {
                    dynamicAuth.setImageResource(R.mipmap.n_zhenren_n)
                    dynamicAuth.visibility =
                        if ("3" == user_info.authFlag) View.VISIBLE else View.GONE
                }

                if ("1" == user_info.vipFlag) dynamicVip.visibility =
                    View.VISIBLE else dynamicVip.visibility = View.GONE

                val image_urls = data.image_urls
                // The video layout shows the thumbnail of the first URL. Tapping it passes the
                // whole detail as JSON under videoInfo to the player screen.
                when (image_urls.type) {
                    "video" -> {
                        inflate = LayoutInflater.from(this@DynamicDetailActivity)
                            .inflate(R.layout.n_dynamic_detail_video, null, false).apply {
                                Glide.with(this@DynamicDetailActivity)
                                    .load(image_urls.urls[0].thumbnail.url).into(
                                        findViewById<RadiusImageView>(
                                            R.id.videoImageView
                                        )
                                    )
                                findViewById<RadiusImageView>(R.id.videoImageView).setOnClickListener(
                                    object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            if (clickNext()) {
                                                val intent = Intent(
                                                    this@DynamicDetailActivity,
                                                    DynamicVideoPlayActivity::class.java
                                                )
                                                intent.putExtra("videoInfo", Gson().toJson(data))
                                                startActivity(intent)
                                            }

                                        }
                                    }
                                )
                            }
                    }
                    "image" -> {
                        inflate = LayoutInflater.from(this@DynamicDetailActivity)
                            .inflate(R.layout.n_dynamic_detail_image, null, false).apply {
                                val viewPager: ViewPager = findViewById(R.id.imageViewPager)
                                // Keeps up to four pages on each side of the current one attached,
                                // so Glide-loaded pages are not torn down and rebuilt while
                                // swiping.
                                viewPager.offscreenPageLimit = 4
                                viewPager.setPageTransformer(true, ZoominPagerTransFormer())
                                val list = ArrayList<View>()

                                //带入进去的参数
                                val photoData = PhotoBean()
                                photoData.entrance = "dynamicDetail"
                                photoData.data = ArrayList()

                                // The range runs 0 to size - 1. For three URLs it visits 0, 1 and
                                // 2, and for none it is 0..-1, which is empty, giving an empty
                                // pager.
                                for (index in 0..image_urls.urls.size.let { it - 1 }) {
                                    list.add(
                                        LayoutInflater.from(this@DynamicDetailActivity)
                                            .inflate(
                                                R.layout.n_dynamic_detail_image_item,
                                                null,
                                                false
                                            ).apply {
                                                Glide.with(this@DynamicDetailActivity).load(
                                                    image_urls.urls[index].thumbnail.url
                                                ).into(
                                                    this.findViewById<RadiusImageView>(
                                                        R.id.viewPagerImageView
                                                    )
                                                )
                                            })

                                    //点击后查看的图片
                                    photoData.data.add(
                                        PhotoBean.PhotoData(
                                            url = image_urls.urls[index].original.url,
                                            heightTemp = ""
                                        )
                                    )
                                }
                                val goodsAdapter =
                                    GoodsAdapter(this@DynamicDetailActivity, list as List<out View>)
                                goodsAdapter.setOnItemClick(object : GoodsAdapter.ItemClick {
                                    override fun onClick(position: Int) {
                                        startActivity(
                                            Intent(
                                                this@DynamicDetailActivity.applicationContext,
                                                PhotoActivity::class.java
                                            ).apply {
                                                putExtra("photoData", Gson().toJson(photoData))
                                                putExtra("index", position)
                                            }
                                        )
                                        viewPager.offscreenPageLimit = 4
                                    }
                                })
                                viewPager.adapter = goodsAdapter
                            }
                    }
                }

                //显示文字内容
                if ("" == data.feeling.trim().toString()) {
                    dynamicText.visibility = View.GONE
                } else dynamicText.text = data.feeling

                //这里是位置--数据
                if ("" == data.place) locationText.text = data.city else locationText.text =
                    data.city + "·" + data.place

                // The whole location row is hidden when the city is empty, even if a place is set.
                // Tapping it opens the city screen for data.city.
                if ("" == data.city) locationLayout.visibility =
                    View.GONE else locationLayout.visibility = View.VISIBLE
                locationLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (clickNext()) {
                            val intent = Intent(
                                this@DynamicDetailActivity,
                                DynamicCityActivity::class.java
                            )
                            intent.putExtra("dynamic_city", data.city)
                            startActivity(intent)
                        }
                    }
                })

                //设置标签内容
                dynamicLabelAdapter.addData(data.dynamic_labels)

                //添加视图--图片或者视频
                if (inflate != null) detailLayout.addView(inflate!!)

                //判断是否点赞
                likeImg.setImageResource(if ("1" == feedData?.likeFlag) R.mipmap.body_collection2 else R.mipmap.body_collection)
                // The like icon and count are shown from server state. Later taps change them
                // locally through the like handler.
                likeNum.text = data.likerNum.toString()

                //评论数
                dynamicCommentNum.text = data.commentNum.toString()
                commentRecyclerAdapter.addData(data.commentFeeds)
            }

            // When the model reports the dynamic as deleted, only its message is shown. The screen
            // stays open with its empty layout.
            override fun dynamicDel(msg: String) {
                ToastUtils.toastCenter(this@DynamicDetailActivity, msg)
            }
        })
    }


    private fun initView() {
        // Labels flow left to right in rows, and the third argument sets the flex-wrap mode. Child
        // views default to full width and their own height.
        val layoutManager = object : FlexboxLayoutManager(this, FlexDirection.ROW, 1) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }

            // Vertical scrolling is turned off, so the label list grows to its full height inside
            // the outer scrollView instead of scrolling by itself.
            override fun canScrollVertically(): Boolean {
                return false
            }

        }
        dynamicLabelRecyclerView.layoutManager = layoutManager
        dynamicLabelAdapter = DynamicLabelAdapter(this@DynamicDetailActivity)
        dynamicLabelRecyclerView.adapter = dynamicLabelAdapter

        //评论内容
        val layoutParams = commentFrameLayout.layoutParams
        // The height is copied inside post because scrollView has not been measured yet during
        // onCreate. The comment area then ends up one full viewport tall.
        scrollView.post(object : Runnable {
            override fun run() {
                layoutParams.height = scrollView.height
                commentFrameLayout.layoutParams = layoutParams
            }
        })
        dynamicLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Every relayout of dynamicLayout passes its new bottom edge to
                // scrollView.setMaxScrollY. The value therefore follows the content as it grows
                // after the detail loads and media is added.
                scrollView.setMaxScrollY(bottom)
            }
        })
        commentRecyclerAdapter = CommentRecyclerAdapter(this@DynamicDetailActivity)
        commentRecyclerView.adapter = commentRecyclerAdapter

        sendComment.setOnClickListener(this)
        back.setOnClickListener(this)
        dynamicFace.setOnClickListener(this)
        dynamicMore.setOnClickListener(this)
        likeLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every button on the screen goes through clickNext() before its action runs.
        if (clickNext()) {
            when (v?.id) {
                back.id -> {
                    removeActivity()
                }
                sendComment.id -> {
                    // An empty comment is not sent. The comment names its dynamic through a feed
                    // bean: the one handed in, else the loaded detail read as one (none before
                    // it has loaded).
                    val comment = inputComment.text.toString()
                    // The Gson round trip copies the fields that the two bean classes share.
                    // Serializing a null feedData yields "null", which parses back to null.
                    val feed = feedDataOld ?: Gson().fromJson(Gson().toJson(feedData), DynamicDetailBean.DynamicFeedsBean::class.java)
                    if (comment.trim() != "" && feed != null) {
                        dynamicModel.sendComment(feed, comment, object : DynamicModel.CommentCallBack {
                            override fun call() {
                                inputComment.setText("")
                                // After the server accepts a comment, it is added to the list from
                                // the current user's name and head image, without reloading the
                                // detail.
                                val me = userInformation.mainPageInfo
                                commentRecyclerAdapter.addData(mutableListOf(DynamicDetailBean.CommentFeedsBean(comment, me.name, me.headImg)))
                            }
                        })
                    }
                }
                dynamicFace.id -> {
                    // The publisher's home page can only be opened once the detail has loaded.
                    // Weight and height are sent empty, and llInfo is written as "lat,lon".
                    if (feedData != null) {
                        val toOtherHomeBean = ToOtherHomeBean(
                            userId = feedData!!.publisher_id,
                            name = feedData!!.user_info.name,
                            sex = feedData!!.user_info.sex,
                            avatar = feedData!!.user_info.head,
                            weight = "",
                            height = "",
                            liveAddress = feedData!!.city,
                            birthday = "${feedData!!.user_info.birthday}",
                            tangquanFlag = feedData!!.user_info.tangquanFlag,
                            llInfo = "${feedData!!.lliInfo.lat},${feedData!!.lliInfo.lon}",
                        )
                        val toActivityUtils = ToActivityUtils(this@DynamicDetailActivity)
                        toActivityUtils.toOtherHome(feedData!!.publisher_id, toOtherHomeBean)
                    }

                }
                dynamicMore.id -> {
                    moreDialog()
                }
                likeLayout.id -> {
                    // The request uses feedId, so it is sent even before the detail loads. The
                    // local flip that follows only happens when the model reports success.
                    dynamicModel.likeDynamic(feedId, object : DynamicModel.DynamicLike {
                        override fun likeCall() {
                            // Toggles the local state from its current value. A liked post with
                            // count 5 becomes unliked with 4, and the reverse adds one and plays
                            // the like animation.
                            if ("1" == feedData?.likeFlag) {
                                feedData?.likeFlag = "0"
                                feedData?.let { it.likerNum-- }
                                likeNum.text = feedData?.likerNum.toString()
                                likeImg.setImageResource(R.mipmap.body_collection)
                            } else {
                                feedData?.likeFlag = "1"
                                feedData?.let { it.likerNum++ }
                                likeNum.text = feedData?.likerNum.toString()
                                likeImg.setImageResource(R.mipmap.body_collection2)
                                //显示点赞动画
                                PopWindowUtils(this@DynamicDetailActivity).showLikeObj(v, 2)
                            }
                        }
                    })
                }
            }
        }

    }

    lateinit var boxDialog: BoxDialog

    lateinit var commentRecyclerAdapter: CommentRecyclerAdapter


    //删除或者是举报的DialogView
    private fun moreDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_dynaamic_more, null, false)
        val dynamicOperation: TextView = view.findViewById(R.id.dynamicOperation)
        val cance: TextView = view.findViewById(R.id.cance)
        // The local copy holds the current user id used by both the label choice and the click
        // branch. The publisher check therefore uses the same value in both places.
        val userId_2 = userId_2

        // Before the detail loads, feedData?.publisher_id is null. A non-null current user id then
        // never matches, so the dialog offers report.
        if (feedData?.publisher_id == userId_2) {
            dynamicOperation.text = "删除"
        } else {
            dynamicOperation.text = "举报"

        }
        dynamicOperation.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (clickNext()) {
                    if (feedData?.publisher_id == userId_2) {
                        // A successful delete closes both the dialog and the screen. With no
                        // success callback, the dialog stays open.
                        dynamicModel.deleteDynamic(feedId, object : DynamicModel.DeleteDynamicCallBack {
                            override fun deleteSuccess(dynamicId: String) {
                                boxDialog.dismiss()
                                removeActivity()
                            }

                        })
                    } else {
                        val intent = Intent(this@DynamicDetailActivity, ReportActivity::class.java)
                        // The report screen gets the feed id as typeId and the type "1".
                        intent.putExtra("typeId", feedId)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        boxDialog.dismiss()
                    }
                }
            }
        })
        cance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (clickNext()) {
                    boxDialog.dismiss()
                }
            }
        })

        // boxDialog is assigned before show. The click listeners above only run after that, so
        // their dismiss calls find it initialized.
        boxDialog = BoxDialog(this, view, true, true)
        boxDialog.show()
    }

    // Pages are views built in advance, and the adapter only attaches and detaches them. context
    // must be a BaseActivity because of the cast in the click listener.
    class GoodsAdapter(var context: Context, var ivGoodsList: List<View>) :
        PagerAdapter() {
        override fun getCount(): Int {
            return ivGoodsList.size
        }


        /**
         * The click listener is attached each time a page is attached, and it reports the page's
         * position to the registered ItemClick.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            val view: View = ivGoodsList[position]
            container.addView(view)
            view.setOnClickListener {
                if ((context as BaseActivity).clickNext() && itemClick != null) {
                    itemClick?.onClick(position)
                }
            }
            return view
        }

        override fun destroyItem(container: View, position: Int, obj: Any) {
            (container as ViewPager).removeView(obj as View)
        }

        /**
         * Pages are their own keys: instantiateItem returns the view itself, so identity is the
         * match test.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        interface ItemClick {
            fun onClick(position: Int);
        }

        private var itemClick: ItemClick? = null

        fun setOnItemClick(itemClick: ItemClick) {
            this.itemClick = itemClick
        }
    }

    // Pages shrink by a tenth per page of distance from the centre. Position 0 gives scale 1, -0.5
    // or 0.5 gives 0.95, -1 or 1 gives 0.9, and 2 gives 0.8.
    class ZoominPagerTransFormer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1) {
                page.scaleY = (1 + 0.1 * position).toFloat()
                page.scaleX = (1 + 0.1 * position).toFloat()
            } else if (position <= 0) {
                page.scaleX = (1 + 0.1 * position).toFloat()
                page.scaleY = (1 + 0.1 * position).toFloat()
            } else if (position <= 1) {
                page.scaleX = (1 - 0.1 * position).toFloat()
                page.scaleY = (1 - 0.1 * position).toFloat()
            } else if (position > 1) {
                page.scaleX = (1 - 0.1 * position).toFloat()
                page.scaleY = (1 - 0.1 * position).toFloat()
            }
        }

    }
}
