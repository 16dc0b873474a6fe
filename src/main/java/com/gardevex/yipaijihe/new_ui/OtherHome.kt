/*
 * Shows a user's profile page: a header image, basic details, a short grid of recent posts, a
 * voice clip and buttons for following, liking, chatting and greetings. onCreate reads the target
 * user id and an optional ToOtherHomeBean from the Intent. initView then fills the header and
 * wires listeners, and initData asks MineModel for call prices, the voice signature and page data.
 * The page data goes to response objects that are handed this activity. Every tap goes through
 * onClick, which branches on view id behind clickNext. The chat and greeting actions compare the
 * viewer's and the target's sex and the viewer's auth flag before calling the model. minePageBean
 * and audioUrl are read here but not assigned in this class. A lazily created MediaPlayer plays
 * the clip; it is paused in onStop and released in onDestroy.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.ReportActivity
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.adapter.HomeMessageRecyclerAdapter
import com.gardevex.yipaijihe.new_ui.adapter.HomeWordAdapter
import com.gardevex.yipaijihe.new_ui.adapter.PhotoListAdapter
import com.gardevex.yipaijihe.new_ui.adapter.PhotoWallThumbnailAdapter
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.new_ui.bean.UserPriceBean
import com.gardevex.yipaijihe.new_ui.fragment.OtherHomeDynamicFragment
import com.gardevex.yipaijihe.new_ui.model.ImModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.model.NearPeopleFragmentModel
import com.gardevex.yipaijihe.new_ui.model.ProgramModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.GpsUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.PopUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.TimeetPublic
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.WechatUtil
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.clipboard.Clipboard

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.activity_other_home2.*

import java.io.File

class OtherHome : BaseActivity(), View.OnClickListener {

    lateinit var mineModel: MineModel
    lateinit var photoListAdapter: PhotoListAdapter
    lateinit var photoWallThumbnailAdapter: PhotoWallThumbnailAdapter
    var toOtherHomeBean: ToOtherHomeBean? = null
    /**
     * Latest scroll offset as a float, overwritten on every scroll event before any comparison
     * uses it.
     */
    private var toFloat = 0F
    /**
     * Filled once, after layout, with the header's measured height.
     */
    private var maxScroll = 0
    /**
     * Collects the direct children of root in initView, in child order.
     */
    val viewTemp = mutableListOf<View>()
    /**
     * Source of the MediaPlayer created on the first play tap; later values are not picked up by
     * an existing player.
     */
    var audioUrl = ""
    /**
     * Incremented on each successful like and written to likeNum, so the shown count starts from
     * zero on this page.
     */
    var likeCount = 0
    /**
     * Set to true only by the follow success callback; nothing here resets it.
     */
    var followStatus = false;
    var minePageBean: MinePageBean? = null;
    lateinit var moreDialog: BoxDialog
    var mediaPlayer: MediaPlayer? = null
    /**
     * Built with a string template, so a missing "userId" extra becomes the text "null" rather
     * than a Kotlin null.
     */
    lateinit var currentUserId: String;
    /**
     * Together with maxScrollY these are scroll offsets in pixels that decide the title bar's
     * background and the title text's visibility.
     */
    private var minScrollY = 725f
    private var maxScrollY = 950f
    /**
     * Default labels; initData overwrites both with the per-minute prices once getUserPrice
     * answers.
     */
    var audioPrice = "语音畅聊";
    var videoPrice = "视频嗨聊";
    lateinit var programModel: ProgramModel;
    lateinit var nearPeopleFragmentModel: NearPeopleFragmentModel;
    /**
     * Created during field initialisation with the activity as its argument.
     */
    private var homeMessageRecyclerAdapter = HomeMessageRecyclerAdapter(this)
    /**
     * The same list instance is given to wordAdapter, so getDynamic refills it in place and only
     * needs notifyDataSetChanged.
     */
    var mWordData = ArrayList<AuthorDynamicBean.DataBean>()
    private lateinit var wordAdapter: HomeWordAdapter
    private lateinit var imModel: ImModel
    /**
     * The models and currentUserId must be set before initView, because initView reads
     * currentUserId and calls mineModel.convert.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_home2)
        mineModel = MineModel(this)
        imModel = ImModel(this)
        programModel = ProgramModel(this)
        nearPeopleFragmentModel = NearPeopleFragmentModel(this)
        currentUserId = "${intent.getStringExtra("userId")}";
        toOtherHomeBean = intent.getSerializableExtra("toOtherHomeBean") as ToOtherHomeBean?
        initView()
        initData();
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleBar)
        // On one's own profile the follow, like, more and bottom controls are hidden and the edit
        // button is shown instead.
        val isOwnProfile = currentUserId == userId_2;
        if (isOwnProfile) {
            follow.visibility = View.INVISIBLE
            likeLayout.visibility = View.INVISIBLE
            more.visibility = View.INVISIBLE
            bottom_btn.visibility = View.GONE
            edit_btn.visibility = View.VISIBLE
        }
        /*定义视差切换*/
        val imageHeight = (OpenConstruction.screenWidth / 3) * 4
        val rootLayoutParams = parallaxViewPagerRoot.layoutParams

        /*主页图片设置*/
        val parallaxViewPagerLayoutParams = parallaxViewPager.layoutParams
        parallaxViewPagerLayoutParams.height = imageHeight
        parallaxViewPager.layoutParams = parallaxViewPagerLayoutParams

        /*图片最大高度*/
        parallax.post {
            maxScroll = parallax.height
        }
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The header effect is driven by the new offset (scrollY). The header moves up
                // at half the scroll speed, so an offset of 400 gives
                // translationY -200.
                toFloat = scrollY.toFloat()
                parallax.translationY = -(toFloat / 2)
                // Bands: an offset of 700 makes the bar transparent, and 800 or 1000 make it
                // solid. At exactly 725 or 950 no branch fires and the previous colour stays.
                if (toFloat < maxScrollY && toFloat > minScrollY) {
                    titleBar.setBackgroundColor(Color.parseColor("#11161F"))
                }
                if (toFloat < minScrollY) {
                    titleBar.setBackgroundColor(Color.parseColor("#00000000"))
                }
                if (toFloat > maxScrollY) {
                    titleBar.setBackgroundColor(Color.parseColor("#11161F"))
                }
                // The title text appears once the offset passes 950 - 165 = 785.
                if(toFloat > maxScrollY - 165){
                    titleName.visibility = View.VISIBLE
                }else{
                    titleName.visibility = View.INVISIBLE
                }
            }
        })
        // On every layout pass of scrollViewCalculation, its bottom minus the title bar height is
        // passed to setMaxScrollY; for example, a bottom of 3000 with a 200px bar gives 2800.
        scrollViewCalculation.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                scrollView.setMaxScrollY(bottom - titleBar.height)
            }
        })
        /**添加动态Fragment*/
        val beginTransaction = supportFragmentManager.beginTransaction()
        // replace keeps a single dynamic fragment in the container.
        beginTransaction.replace(
            R.id.otherHomeDynamicFragment,
            OtherHomeDynamicFragment.newInstance(currentUserId)
        )
        beginTransaction.commit()
        // Runs only when the Intent carried the bean; avatar and birthday are dereferenced with
        // !!, so both must be non-null then.
        toOtherHomeBean?.let {
            /*用户名称*/
            name.text = toOtherHomeBean?.name
            titleName.text = toOtherHomeBean?.name
            /*头像*/
            var avatar = toOtherHomeBean?.avatar
            // The marker must sit after index 0; a URL like "a.jpg?x-oss-process=image/x" is cut
            // at the marker and becomes "a.jpg?x-oss-process=image/resize,m_lfit,h_1080,w_1080".
            if (avatar!!.indexOf("?x-oss-process=i") > 0) {
                val indexOf = avatar!!.indexOf("?x-oss-process=i")
                val substring = avatar!!.substring(0, indexOf)
                avatar = "$substring?x-oss-process=image/resize,m_lfit,h_1080,w_1080"
            }
            Glide.with(this)
                .load(avatar)
                .into(parallaxViewPager)
            /*年龄*/
            ageText.text = mineModel.convert(toOtherHomeBean?.birthday!!)
            /*地址*/
            toOtherHomeBean?.liveAddress?.split(" ")?.let { cityText.text = it[it.size - 1] }
            /*性别*/
            if ("男" == toOtherHomeBean?.sex) {
                sex_icon.setImageResource(R.mipmap.sex_male)
            } else {
                sex_icon.setImageResource(R.mipmap.sex_fmale)
            }
            /*是否认证*/
            if ("1" == toOtherHomeBean?.tangquanFlag) {
                /*奖杯*/
                user_hot_img.visibility = View.GONE
                /*认证以及圈*/
                authenticationImg_ll.visibility = View.VISIBLE
                iv_rq.visibility = View.VISIBLE
                /*认证*/
                authenticationImg.visibility = View.GONE
            }
            /*距离*/
            when (toOtherHomeBean?.llInfo) {
                "0" -> {
                    distanceText.text = "保密"
                }
                "1" -> {
                    distanceText.text = "位置"
                }
                else -> {
                    val split = toOtherHomeBean?.llInfo?.split(",")
                    val distance = GpsUtil.calculateDistance(
                        split!![0].toDouble(),
                        split!![1].toDouble(),
                        TimeetPublic.getLatitude(),
                        TimeetPublic.getLongitude()
                    )
                    var temp: String = ""
                    // A distance of 532.7 shows "532m" (truncated), and 2345 shows "2.3km" (one
                    // decimal, default locale).
                    if (distance < 1000) {
                        temp = distance.toInt().toString() + "m"
                    } else if (distance > 1000) {
                        temp = String.format("%.1f", (distance / 1000))
                        temp += "km"
                    }
                    distanceText.text = temp
                }
            }
        }

        // Every listed view shares this activity's onClick, which tells them apart by id.
        for (bindView in arrayOf(
            back, goChat, follow, more, wxButton, say_hello_ll, tv_lock,
            likeLayout, audio_play, audio_playing, edit_btn, user_hot_img, rl_photo
        )) {
            bindView.setOnClickListener(this)
        }
        var childCount = root.childCount
        for (i in 0 until childCount) {
            val childAt = root.getChildAt(i)
            viewTemp.add(childAt)
        }

        //动态
        val layoutManager = GridLayoutManager(this, 4)
        rv_word.layoutManager = layoutManager
        wordAdapter = HomeWordAdapter(mWordData)
        rv_word.adapter = wordAdapter
        getDynamic()
        // An item whose image_urls type is "video" opens the video player; anything else opens the
        // detail page. Both receive the item serialised to JSON with Gson.
        wordAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mWordData[position]
            val image_urls = data?.getImage_urls()
            if ("video" == image_urls!!.type) {
                val intent = Intent(this@OtherHome, DynamicVideoPlayActivity::class.java)
                intent.putExtra("videoInfo", Gson().toJson(data))
                startActivity(intent)
            } else {
                val intent = Intent(this@OtherHome, DynamicDetailActivity::class.java)
                intent.putExtra("dynamicData", Gson().toJson(data))
                startActivity(intent)
            }
        }
        rl_word.setOnClickListener {
            val intent = Intent(this, UserWordActivity::class.java)
            intent.putExtra("userId", currentUserId)
            startActivity(intent)
        }

        // When WechatUtil.hideWx() is true, the greeting entry is removed from the layout.
        if (WechatUtil.hideWx()) {
            this.say_hello_ll.visibility = View.GONE
        }
    }


    /**
     * Sends three independent requests with no fixed order of replies. onEvent calls this again,
     * so each call re-requests everything.
     */
    private fun initData() {
        /*通话价格*/
        mineModel.getUserPrice(currentUserId, object : Http.onResponse {
            override fun OnResponse(Response: String?) {
                // The reply is parsed with Gson; for example, an audioPrice of 20 yields a label
                // of the form "语音畅聊(20钻石/分钟)".
                val userPriceBean = Gson().fromJson(Response, UserPriceBean::class.java)
                audioPrice = "语音畅聊(${userPriceBean.data.audioPrice}钻石/分钟)"
                videoPrice = "视频嗨聊(${userPriceBean.data.videoPrice}钻石/分钟)"
            }
        })
        /*语音签名*/
        mineModel.getVoiceSignature(
            currentUserId,
            VoiceSignatureResponse(this)
        )
        /*获取个人详情资料*/
        mineModel.getMineData(
            userId_2,
            currentUserId,
            MinePageDataResponse(this)
        )
    }

    /**
     * Inflates a fresh page from viewpager_other_home without a parent and loads url into its
     * titleImage with Glide.
     */
    fun getView(url: String): View {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.viewpager_other_home, null, false)
        val requestBuilder = Glide.with(this)
            .load(url)
        requestBuilder.into(view.findViewById<ImageView>(R.id.titleImage))
        return view
    }

    /**界面停止*/
    override fun onStop() {
        super.onStop()
        audio_playing.visibility = View.GONE
        audio_play.visibility = View.VISIBLE
        mediaPlayer?.pause();
        mediaPlayer?.seekTo(0);
    }

    /**页面销毁*/
    override fun onDestroy() {
        // After release the player is set to null, so no further calls reach a released instance.
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Every branch runs only when clickNext() returns true.
     */
    override fun onClick(v: View?) {
        if (clickNext()) {
            val vId = v?.id;
            if (vId == back.id) {
                removeActivity()
            } else if (vId == edit_btn.id) {/*编辑资料*/
                startActivity(Intent(this, EditingMaterials::class.java));
            } else if (vId == user_hot_img.id) {
                DialogUtil(this).showPopPrompt()
            } else if (vId == audio_play.id) {/*播放*/
                audio_playing.visibility = View.VISIBLE
                audio_play.visibility = View.GONE
                // The player is created lazily on the first tap from audioUrl. Later taps resume
                // that same player, so a later change to audioUrl has no effect.
                // MediaPlayer.create returns null when the source cannot be prepared; the buttons
                // then switch back and the ?. calls do nothing.
                if (mediaPlayer == null) {
                    var parse = Uri.parse(audioUrl);
                    mediaPlayer = MediaPlayer.create(this, parse);
                    if (mediaPlayer == null) {
                        audio_playing.visibility = View.GONE
                        audio_play.visibility = View.VISIBLE
                    }
                    mediaPlayer?.let { it.start() }
                    mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                        override fun onCompletion(player: MediaPlayer?) {
                            audio_playing.visibility = View.GONE
                            audio_play.visibility = View.VISIBLE
                        }
                    })
                } else {
                    mediaPlayer?.let { it.start() }
                }
            } else if (vId == audio_playing.id) {/*停止*/
                mediaPlayer?.let {
                    audio_playing.visibility = View.GONE
                    audio_play.visibility = View.VISIBLE
                    it.pause()
                }
            } else if (vId == follow.id) {/*关注*/
                // Only the success callback changes state: it sets followStatus and hides the
                // follow button. The other overrides just call their defaults.
                mineModel.followRequests(currentUserId, false, object : MineModel.FollowRequestsCallBack {
                    override fun followCall() {
                        followStatus = true
                        ToastUtils.toast(this@OtherHome, "关注成功")
                        follow.visibility = View.INVISIBLE
                    }

                    override fun followStatus(status: Boolean) {
                        super.followStatus(status)
                    }

                    override fun followCancellationCall() {
                        super.followCancellationCall()
                    }
                })
            } else if (vId == tv_lock.id) {
                sayHello()
            } else if (vId == say_hello_ll.id) {
                sayHello()
            } else if (vId == wxButton.id) {
                // Same sex as the viewer ends with a toast. A viewer whose sex is not "女" calls
                // greetPaySingle directly; a "女" viewer also needs authFlag "1" or "3", otherwise
                // the auth dialog is shown.
                if (minePageBean?.mainPageInfo?.sex ==
                    userInformation.mainPageInfo.sex
                ) {
                    ToastUtils.toastCenter(this, "暂未对同性开放")
                    return
                }
                if (userInformation?.mainPageInfo?.sex != "女") {
                    mineModel.greetPaySingle(currentUserId, WeChatGiftOtherResponse(this))
                } else {
                    if ("1" != userInformation?.authFlag && "3" != userInformation?.authFlag) {
                        DialogUtil(this).showAuthDialog()
                        return
                    }
                    mineModel.greetPaySingle(
                        currentUserId,
                        WeChatGiftResponse(this)
                    )
                }
            } else if (vId == goChat.id) {
                // Both branches open the same private conversation with the same bundle; the "女"
                // branch only adds the authFlag check. Nothing happens while minePageBean is null.
                if (minePageBean?.mainPageInfo?.sex ==
                    userInformation.mainPageInfo.sex
                ) {
                    ToastUtils.toastCenter(this, "暂未对同性开放")
                    return
                }
                if (userInformation?.mainPageInfo?.sex == "女") {
                    if ("1" != userInformation?.authFlag && "3" != userInformation?.authFlag) {
                        DialogUtil(this).showAuthDialog()
                        return
                    }
                    if (minePageBean != null) {
                        RouteUtils.routeToConversationActivity(
                            this,
                            Conversation.ConversationType.PRIVATE,
                            currentUserId,
                            Bundle().apply {
                                putString(
                                    "title",
                                    minePageBean?.mainPageInfo!!.name
                                )
                                putString("targetId", currentUserId)
                                putString("im_type", "1")
                                putString("wx_no", minePageBean?.wxNo?.trim())
                                putString(
                                    "avatar",
                                    minePageBean!!.getMainPageInfo().getHeadImg()
                                )
                            })
                    }
                } else {
                    if (minePageBean != null) {
                        RouteUtils.routeToConversationActivity(
                            this,
                            Conversation.ConversationType.PRIVATE,
                            currentUserId,
                            Bundle().apply {
                                putString(
                                    "title",
                                    minePageBean?.mainPageInfo!!.name
                                )
                                putString("targetId", currentUserId)
                                putString("im_type", "1")
                                putString("wx_no", minePageBean?.wxNo?.trim())
                                putString(
                                    "avatar",
                                    minePageBean!!.getMainPageInfo().getHeadImg()
                                )
                            })
                    }
                }
            } else if (vId == more.id) {
                //更多
                val moreDialogView = LayoutInflater.from(this)
                    .inflate(R.layout.n_dialog_other_home_more, null, false).apply {
                        var mes = ""
                        if ("1" == minePageBean?.getUserBlack()) {
                            (this.findViewById<TextView>(R.id.add_black_tv)).text = "移除黑名单"
                            mes = "确认将TA移除黑名单?"
                        } else {
                            (this.findViewById<TextView>(R.id.add_black_tv)).text = "拉黑"
                            mes = "确认拉黑TA?"
                        }
                        this.findViewById<TextView>(R.id.add_black_tv).setOnClickListener(
                            BlackClickListener(this@OtherHome, mes)
                        )
                        // Both follow entries are hidden even though listeners are attached to
                        // them just after.
                        this.findViewById<TextView>(R.id.followText).visibility = View.GONE
                        this.findViewById<TextView>(R.id.cancelFollowText).visibility = View.GONE
                        this.findViewById<TextView>(R.id.followText).setOnClickListener(
                            FollowTextClickListener(this@OtherHome)
                        )
                        this.findViewById<TextView>(R.id.cancelFollowText).setOnClickListener(
                            CancelFollowClickListener(this@OtherHome)
                        )
                        this.findViewById<TextView>(R.id.reportText).setOnClickListener {
                            if (clickNext()) {
                                // Report is opened with typeId set to the viewed user and type
                                // "5", then the dialog is dismissed.
                                val intent = Intent(this@OtherHome, ReportActivity::class.java)
                                intent.putExtra(
                                    "typeId",
                                    currentUserId
                                )
                                intent.putExtra(
                                    "type",
                                    "5"
                                )
                                startActivity(intent)
                                moreDialog.dismiss()
                            }
                        }
                        this.findViewById<TextView>(R.id.cancel).setOnClickListener {
                            if (clickNext()) {
                                moreDialog.dismiss()
                            }
                        }
                    }
                // moreDialog is assigned here before show, which the report and cancel listeners
                // rely on when they call dismiss.
                moreDialog = BoxDialog(this, moreDialogView, true, true)
                moreDialog.show()
            } else if (vId == likeLayout.id) {
                // success updates the count, the icon and a popup, then posts EVENT_ACCOST_FLAG
                // with the user id on EventBus; already and runOut only show toasts.
                nearPeopleFragmentModel.likeTa(
                    currentUserId,
                    object : NearPeopleFragmentModel.LikeCallBack {
                        override fun success() {
                            likeCount++
                            likeNum.text = likeCount.toString() + ""
                            likeImg.setImageResource(R.mipmap.like_yellow)
                            PopUtils(this@OtherHome).showLikeView()
                            EventBus.getDefault().post(
                                EventMessage(
                                    OpenConstruction.EVENT_ACCOST_FLAG,
                                    currentUserId
                                )
                            )
                        }

                        override fun already() {
                            ToastUtils.toast(this@OtherHome, "今日已搭讪")
                        }

                        override fun runOut() {
                            ToastUtils.toast(this@OtherHome, "今日已用完")
                        }

                    })
            } else if (vId == rl_photo.id) {
            }
        }

    }

    /**打招呼点击事件---------------*/
    fun sayHello() {
        if (minePageBean?.mainPageInfo?.sex ==
            userInformation.mainPageInfo.sex
        ) {
            ToastUtils.toastCenter(this, "暂未对同性开放")
            return
        }
        if (TextUtils.isEmpty(minePageBean?.wxNo?.trim())) {
            ToastUtils.toast(this, "对方暂未填写微信，无法查看")
            return
        }
        if (userInformation?.mainPageInfo?.sex != "女") {
            mineModel.getWeChatGift(currentUserId, WeChatGiftOtherResponse(this))
        } else {
            if ("1" != userInformation?.authFlag && "3" != userInformation?.authFlag) {
                DialogUtil(this).showAuthDialog()
                return
            }
            mineModel.getWeChatGift(
                currentUserId,
                WeChatGiftResponse(this)
            )
        }
    }

    /**交换微信弹窗*/
    fun wxDialog(wxNo: String?) {
        // Both callbacks copy wxNo to the clipboard first; goChat then launches the hard-coded
        // launcher component.
        DialogUtil(this).showWxDialgo(
            minePageBean?.mainPageInfo?.headImg,
            wxNo,
            object : DialogUtil.ShowWxDialgoCallBack {
                override fun copy() {
                    Clipboard.putClipboard(this@OtherHome, wxNo)
                    ToastUtils.toastCenter(this@OtherHome, "复制成功")
                }

                override fun goChat() {
                    Clipboard.putClipboard(this@OtherHome, wxNo)
                    try {
                        val launchIntent = Intent(Intent.ACTION_MAIN)
                        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        launchIntent.component = cmp
                        startActivity(launchIntent)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.toastCenter(this@OtherHome, "检查到您手机没有安装微信，请安装后使用该功能")
                    }
                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked file is uploaded, under a name from getFileName("appointment",
        // "jpg"); both upload callbacks are empty, so the result is not used.
        if (requestCode == OpenConstruction.PROGRAM_SIGN_IMAGE) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                val upFileUtils = UpFileUtils();
                upFileUtils.upSingleFile(
                    this,
                    File(selectList[0].getAndroidQToPath()),
                    upFileUtils.getFileName("appointment", "jpg"),
                    object : UpFileUtils.UpSingleFileCallBack {
                        override fun success(fileUrl: String?) {}

                        override fun failed() {}
                    }
                )
            }
        }
    }

    /**
     * Runs on the main thread; code 2049 reloads data only when the viewed id equals userId_2.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        super.onEvent(eventMessage)
        if (2049 == eventMessage.code) {
            if (userId_2.equals(currentUserId)) {
                initData()
            }
        }
    }

    /**
     * 获取文字动态
     */
    private fun getDynamic() {
        mineModel.getAuthorDynamic(
            currentUserId,
            false,
            object : MineModel.AuthorDynamicDataCall {
                override fun dataCall(data: MutableList<AuthorDynamicBean.DataBean>) {
                    mWordData.clear()
                    // Keeps at most the first four items: 2 items stay 2, and 7 items become 4.
                    if (data.size < 4) {
                        mWordData.addAll(data)
                    } else {
                        mWordData.add(data[0])
                        mWordData.add(data[1])
                        mWordData.add(data[2])
                        mWordData.add(data[3])
                    }
                    wordAdapter.notifyDataSetChanged()
                    // An empty result swaps the grid for the empty-state text, and any later
                    // non-empty result swaps it back.
                    if (mWordData.size == 0) {
                        this@OtherHome.tv_word_empty.visibility = View.VISIBLE
                        this@OtherHome.rv_word.visibility = View.GONE
                    } else {
                        this@OtherHome.tv_word_empty.visibility = View.GONE
                        this@OtherHome.rv_word.visibility = View.VISIBLE
                    }
                }

            })
    }
}
