/*
 * Loads a page of popularity-vote entries through MineModel, shows them one card at a time, and
 * lets the user vote agree or disagree on the card shown. The parsed response sits in bean, and
 * mPiece indexes the entry that setUiData copies into dataBean and into the views. A vote click
 * raises the local counters, plays a small "+1" animation and redraws the numbers before the vote
 * is sent. When the server accepts the vote, initData fetches a fresh page and the display starts
 * again from its first entry. initView must run before initData because it creates the model that
 * every request goes through.
 */
package com.gardevex.yipaijihe.new_ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.PhotoBean
import com.gardevex.yipaijihe.new_ui.bean.PopVoteListBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_popularity_vote.*

class PopularityVoteActivity : BaseActivity(), View.OnClickListener {

    // Last parsed list response, null until the first response has been parsed; click handlers
    // test it before touching dataBean.
    private var bean: PopVoteListBean? = null
    // Entry count of the current page; zero switches the screen to the empty view.
    private var postSize: Int = 0
    // Zero-based index of the card on screen, reset to 0 on every successful load and kept below
    // postSize before setUiData is called.
    private var mPiece = 0

    // Local copies of the shown card's counts, raised at once on a vote click so the labels and
    // bar change before the server answers.
    private var totalAgree: Int = 0
    private var totalUnagree: Int = 0
    private var isLike = 0
    // Page size, sent as a string to getVotePopularList.
    private val limit = 10
    // Keeps the rules dialog from showVoteNorm to one showing per activity, even though initData
    // runs again after each vote and after the last card.
    private var isShowPrompt = false
    // Assigned only in setUiData, so it must not be read before the first card has been drawn.
    private lateinit var dataBean: PopVoteListBean.DataBean
    // One instance reused for every card; setUiData replaces its entrance and picture list, so its
    // JSON always describes the card on screen.
    private var photoBean: PhotoBean = PhotoBean()
    private var model: MineModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popularity_vote)
        // Must follow initView, because model is created there; with a null model the safe calls
        // skip the request and nothing loads.
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.darkMode(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.titles))
        model = MineModel(this)
        // Every listener is this activity, so all clicks are routed through onClick.
        backButton.setOnClickListener(this)
        prompt_tv.setOnClickListener(this)
        vote_no.setOnClickListener(this)
        vote_yes.setOnClickListener(this)
        go_vote_tv.setOnClickListener(this)
        vote_img1.setOnClickListener(this)
        vote_img2.setOnClickListener(this)
        vote_img3.setOnClickListener(this)
        video_img.setOnClickListener(this)
    }


    fun initData() {
        model?.getVotePopularList(limit.toString(), "1", object : Http.onResponse {
            @SuppressLint("SetTextI18n")
            override fun OnResponse(response: String) {
                try {
                    // A null parse result makes bean!! throw a NullPointerException, which the
                    // catch below turns into a toast and finish().
                    bean = Gson().fromJson(response, PopVoteListBean::class.java)
                    postSize = bean!!.data.size

                    //空白页处理
                    if (postSize == 0) {
                        // An empty page hides the data and vote areas and returns before mPiece or
                        // any card view is touched.
                        no_data_view.visibility = View.VISIBLE
                        data_rl.visibility = View.GONE
                        vote_rl.visibility = View.GONE
                        return
                    }

                    if (!isShowPrompt) {
                        DialogUtil(this@PopularityVoteActivity).showVoteNorm()
                        isShowPrompt = true
                    }
                    data_rl.visibility = View.VISIBLE

                    // Every load restarts at the first entry of the new page, whatever index was
                    // shown before.
                    mPiece = 0
                    setUiData(mPiece)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    ToastUtils.toastCenter(this@PopularityVoteActivity, "服务器数据异常")
                    finish()
                }
            }
        })
    }

    /**
     * piece从0开始
     */
    @SuppressLint("SetTextI18n")
    fun setUiData(piece: Int) {
        // piece must lie in 0 until bean.data.size, or the list access throws.
        dataBean = bean!!.data[piece]
        ageText.text = model?.convert(dataBean.birthday)
        // An empty birthday leaves the constellation blank; any other value is parsed with toLong
        // before the lookup.
        xingzuo_tv.text = if ("" == dataBean.birthday) "" else model?.getConstellation(dataBean.birthday.toLong())
        // Only the last space-separated token of city is shown, e.g. "A B C" shows "C", and a
        // value with no spaces shows whole.
        val list = dataBean.city.split(" ")
        cityText.text = list[list.size - 1]
        // Empty profile fields show "--" instead of a blank.
        height_tv.text = if (dataBean.height == "") "--" else dataBean.height
        weight_tv.text = if (dataBean.weight == "") "--" else dataBean.weight
        likeType_tv.text = if (dataBean.likeType == "") "--" else dataBean.likeType
        education_tv.text = if (dataBean.education == "") "--" else dataBean.education
        getAlone_tv.text = if (dataBean.getAlone == "") "--" else dataBean.getAlone
        income_tv.text = if (dataBean.income == "") "--" else dataBean.income


        // The slots are cleared first so a card with fewer pictures does not keep the previous
        // card's images.
        vote_img1.setImageDrawable(null)
        vote_img2.setImageDrawable(null)
        vote_img3.setImageDrawable(null)
        // At most three pictures get thumbnails, but photoList below carries all of them to
        // PhotoActivity.
        if (dataBean.tangquanPics.size >= 1) {
            Glide.with(this)
                .load(dataBean.tangquanPics[0] as String)
                .into(vote_img1)
        }
        if (dataBean.tangquanPics.size >= 2) {
            Glide.with(this)
                .load(dataBean.tangquanPics[1] as String)
                .into(vote_img2)
        }

        if (dataBean.tangquanPics.size >= 3) {
            Glide.with(this)
                .load(dataBean.tangquanPics[2] as String)
                .into(vote_img3)
        }

        Glide.with(this).load(dataBean.headImage).into(vote_face)
        // An empty video string clears the slot, so the previous card's frame does not stay
        // visible.
        if (dataBean.video != "") {
            Glide.with(this).load(dataBean.video).into(video_img)
        } else {
            video_img.setImageDrawable(null)
        }

        photoBean.entrance = "votePopularity"
        val photoList = ArrayList<PhotoBean.PhotoData>()
        for (i in 0 until dataBean.tangquanPics.size) {
            photoList.add(PhotoBean.PhotoData(dataBean.tangquanPics[i] as String, ""))
        }
        photoBean.data = photoList

        vote_name.text = dataBean.name
        // Only the exact value "男" selects the male icon; any other value, including empty,
        // selects the other one.
        if (dataBean.sex == "男") {
            sex_icon.setImageResource(R.mipmap.sex_male)
        } else {
            sex_icon.setImageResource(R.mipmap.sex_fmale)
        }


        // Seeded from the entry, so a local increment starts from the server's counts for this
        // card.
        totalAgree = dataBean.totalAgree
        totalUnagree = dataBean.totalUnagree
        showNum()
        progressUi()
        vote_rl.visibility = View.VISIBLE


        // Set again for each card; the lambda reads dataBean when it is clicked, so it opens the
        // profile of the card then on screen.
        ll_user.setOnClickListener {
            (Intent(
                this@PopularityVoteActivity,
                OtherHome::class.java
            )).apply {
                putExtra("userId", dataBean.userId)
                startActivity(this)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun progressUi() {
        // The bar fraction is the disagree share, e.g. 3 agree and 1 disagree start it at 1/4 =
        // 0.25; with no votes at all it starts at 0.5, avoiding 0/0.
        vote_no_tv.text = "$totalUnagree" + "人"
        vote_yes_tv.text = "$totalAgree" + "人"
        if (totalAgree == 0 && totalUnagree == 0) {
            vote_progress_view.start(0.5f)
        } else {
            vote_progress_view.start((totalUnagree).toFloat() / (totalAgree + totalUnagree))
        }
    }

    //投票
    private fun votePopular(
        voteNo: String,
        userId: String,
        voterId: String,
        voterHeadImageUrl: String,
        voterResult: String,
        voterName: String
    ) {
        // Shown without a message and not cancelable; each of the four callbacks below dismisses
        // it.
        showLoadingDialog("", false)
        model?.votePopular(
            voteNo,
            userId,
            voterId,
            voterHeadImageUrl,
            voterResult,
            voterName,
            object : Http.onResponse {

                override fun successAndAbnormal(response: String?) {
                    dismissLoadingDialog()
                }

                override fun OnResponse(response: String) {
                    dismissLoadingDialog()
                    // On success the page is reloaded, which resets mPiece to 0 and redraws the
                    // first entry of the new response.
                    runOnUiThread {
                        Thread.sleep(500)
                        initData()
                    }
                }

                override fun onFailure() {
                    dismissLoadingDialog()
                }

                override fun serverError() {
                    dismissLoadingDialog()
                }
            })
    }


    @SuppressLint("SetTextI18n")
    private fun showNum() {
        // tv_bl is the agree share truncated to a whole percent, e.g. 2 agree of 3 gives 66.6 and
        // shows "66%"; with 0 votes 0f/0 is NaN, which toInt turns into "0%".
        val totalNum = totalUnagree + totalAgree
        tv_ok.text = "$totalAgree" + "票"
        tv_nook.text = "$totalUnagree" + "票"
        tv_total.text = "$totalNum" + "票"
        tv_bl.text = "${(totalAgree.toFloat() / totalNum * 100).toInt()}%"
    }

    override fun onClick(v: View) {
        // A click is dropped whenever clickNext() returns false.
        if (!clickNext())
            return
        when (v.id) {
            R.id.prompt_tv -> {
                DialogUtil(this@PopularityVoteActivity).showVoteNorm()
            }
            R.id.vote_yes -> {
                // The counters and the animation change before the bean check, so they react even
                // when no page has loaded; the request is sent only when bean is set.
                isLike = 1
                totalAgree++
                likeJiaNumTrans()
                showNum()
                progressUi()
                if (bean == null)
                    return
                // vote_yes sends result "1" and vote_no sends "0", along with the entry's voteNo
                // and the current user's id, avatar and name.
                votePopular(
                    dataBean.voteNo,
                    dataBean.userId,
                    getUserId_2(),
                    getUserInformation().mainPageInfo.headImg,
                    "1",
                    getUserInformation().mainPageInfo.name
                )
            }
            R.id.vote_no -> {
                isLike = 2
                totalUnagree++
                noLikeJiaNumTrans()
                showNum()
                progressUi()
                if (bean == null)
                    return
                votePopular(
                    dataBean.voteNo,
                    dataBean.userId,
                    getUserId_2(),
                    getUserInformation().mainPageInfo.headImg,
                    "0",
                    getUserInformation().mainPageInfo.name
                )
            }
            R.id.vote_img1 -> {
                if (bean == null)
                    return
                // All three thumbnail handlers send the same JSON and differ only in the index
                // opened first: 0, 1 or 2.
                Intent(this, PhotoActivity::class.java).apply {
                    putExtra("photoData", Gson().toJson(photoBean))
                    putExtra("index", 0)
                    startActivity(this)
                }
            }
            R.id.vote_img2 -> {
                if (bean == null)
                    return
                Intent(this, PhotoActivity::class.java).apply {
                    putExtra("photoData", Gson().toJson(photoBean))
                    putExtra("index", 1)
                    startActivity(this)
                }
            }
            R.id.vote_img3 -> {
                if (bean == null)
                    return
                Intent(this, PhotoActivity::class.java).apply {
                    putExtra("photoData", Gson().toJson(photoBean))
                    putExtra("index", 2)
                    startActivity(this)
                }
            }
            R.id.video_img -> {
                if (bean == null)
                    return
                // A card without a video shows a toast and opens no player.
                if (dataBean.video == "") {
                    ToastUtils.toastCenter(this@PopularityVoteActivity, "暂无审核视频")
                    return
                }
                Intent(this, VideoPlayEasyActivity::class.java).apply {
                    putExtra("video_url", dataBean.video)
                    startActivity(this)
                }

            }
            R.id.go_vote_tv -> {
                // This advances the index, resets the bar and draws the next card, or refetches
                // once every loaded card has been shown.
                mPiece++
                vote_progress_view.start(0.5f)
                go_vote_tv.visibility = View.GONE
                // With ten loaded entries (indices 0 to 9), pressing on index 9 makes mPiece 10,
                // so initData runs and sets it back to 0.
                if (mPiece >= postSize) {
                    initData()
                } else {
                    setUiData(mPiece)
                }
            }
            // Back simply closes the screen; the watch-time report is sent from onDestroy.
            R.id.backButton -> {
                finish()
            }
        }
    }


    override fun onDestroy() {
        // Reports the watch time on every destroy, with an empty success handler, before the
        // framework teardown in super.onDestroy().
        model?.updateWatchVotePopularTime(object : Http.onResponse {
            override fun OnResponse(s: String?) {}
        })
        super.onDestroy()
    }

    /**
     * 喜欢动画
     */
    private fun likeCardTrans() {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -0.5f
        )
        translateAnimation.duration = 800
        translateAnimation.repeatCount = 0
        translateAnimation.repeatMode = Animation.REVERSE
        val alpha = AlphaAnimation(1.0f, 0.2f)
        alpha.duration = 500
        alpha.repeatCount = 0
        alpha.repeatMode = Animation.REVERSE
        vote_card_ll.startAnimation(alpha)
        val set = AnimationSet(false)
        set.addAnimation(translateAnimation)
        set.addAnimation(alpha)
        set.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    vote_card_ll.visibility = View.INVISIBLE
                    if (mPiece == postSize) {
                        initData()
                    } else {
                        setUiData(mPiece)
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            }
        )
        vote_card_ll.startAnimation(set)
    }

    /**
     * 不喜欢动画
     */
    private fun noLikeCardTrans() {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -1.2f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -0.5f
        )
        translateAnimation.duration = 800
        translateAnimation.repeatCount = 0
        translateAnimation.repeatMode = Animation.REVERSE
        val alpha = AlphaAnimation(1.0f, 0.2f)
        alpha.duration = 800
        alpha.repeatCount = 0
        alpha.repeatMode = Animation.REVERSE
        vote_card_ll.startAnimation(alpha)
        val set = AnimationSet(false)
        set.addAnimation(translateAnimation)
        set.addAnimation(alpha)
        set.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    vote_card_ll.visibility = View.INVISIBLE
                    if (mPiece == postSize) {
                        initData()
                    } else {
                        setUiData(mPiece)
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            }
        )
        vote_card_ll.startAnimation(set)
    }

    /**
     * 底栏不喜欢+1动画
     */
    @SuppressLint("SetTextI18n")
    private fun noLikeJiaNumTrans() {
        // The "+1" label becomes visible, rises 15% of its own height over 500 ms and fades to
        // transparent over 1000 ms; AnimationSet(false) lets each child keep its own interpolator.
        vote_no_num_jia.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -0.15f
        )
        translateAnimation.duration = 500
        translateAnimation.repeatCount = 0
        translateAnimation.repeatMode = Animation.REVERSE
        val alpha = AlphaAnimation(1.0f, 0.0f)
        alpha.duration = 1000
        alpha.repeatCount = 0
        alpha.repeatMode = Animation.REVERSE
        val set = AnimationSet(false)
        set.addAnimation(translateAnimation)
        set.addAnimation(alpha)
        set.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                // Hidden again at the end so the label does not stay on screen after the fade.
                override fun onAnimationEnd(animation: Animation?) {
                    vote_no_num_jia.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            }
        )
        vote_no_num_jia.startAnimation(set)
    }

    /**
     * 底栏喜欢+1动画
     */
    @SuppressLint("SetTextI18n")
    private fun likeJiaNumTrans() {
        // Same effect as the disagree "+1", except that the rise lasts 800 ms while the fade still
        // lasts 1000 ms.
        vote_yes_num_jia.visibility = View.VISIBLE
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            -0.15f
        )
        translateAnimation.duration = 800
        translateAnimation.repeatCount = 0
        translateAnimation.repeatMode = Animation.REVERSE
        val alpha = AlphaAnimation(1.0f, 0.0f)
        alpha.duration = 1000
        alpha.repeatCount = 0
        alpha.repeatMode = Animation.REVERSE
        val set = AnimationSet(false)
        set.addAnimation(translateAnimation)
        set.addAnimation(alpha)
        set.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {

                }

                // Hidden again at the end so the next vote starts from an invisible label.
                override fun onAnimationEnd(animation: Animation?) {
                    vote_yes_num_jia.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            }
        )
        vote_yes_num_jia.startAnimation(set)
    }
}
