/*
 * Shows the signed-in user's own profile page and routes each entry on it to another screen.
 * onCreateView inflates the layout, then initview creates the MineModel, attaches onClick to every
 * entry row and saves the server's privacy switches. After that, initData loads the profile and
 * fills the views. A successful load stores the result in userInformation and postBean, which the
 * click handlers and the edit-profile prompt read later. Pull-to-refresh and several EventBus
 * messages rerun the same load. onResume separately asks the server for unseen vote notices and
 * toggles a prompt dot.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.SettingActivity
import com.gardevex.yipaijihe.bean.RecommendDynamicBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.AddWxActivity
import com.gardevex.yipaijihe.new_ui.CertificationCenterActivity
import com.gardevex.yipaijihe.new_ui.DiamondsRechargeActivity
import com.gardevex.yipaijihe.new_ui.EditingMaterials
import com.gardevex.yipaijihe.new_ui.InvitationActivity
import com.gardevex.yipaijihe.new_ui.MineDynamicActivity
import com.gardevex.yipaijihe.new_ui.NewMyWalletActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.OtherHome
import com.gardevex.yipaijihe.new_ui.PhotoWallActivity
import com.gardevex.yipaijihe.new_ui.PopularityVoteActivity
import com.gardevex.yipaijihe.new_ui.PushDynamicActivity
import com.gardevex.yipaijihe.new_ui.SweetAllAuthActivity2
import com.gardevex.yipaijihe.new_ui.SweetBoyAuthActivity2
import com.gardevex.yipaijihe.new_ui.SweetBoyAuthNoBackActivity
import com.gardevex.yipaijihe.new_ui.VipMealActivity
import com.gardevex.yipaijihe.new_ui.bean.IsIndexFloatBean
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.new_ui.bean.UserInformationBean
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseFragment
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.WechatUtil
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import java.util.HashMap

import kotlin.UninitializedPropertyAccessException
import kotlin.jvm.JvmStatic

/**
 * The fragment is its own View.OnClickListener, so one onClick handles every tappable row by
 * comparing the tapped view's id.
 */
class MineFragment2 : BaseFragment(), View.OnClickListener{
    /**
     * Invite link from the most recent delayed isIndexFloat response that initData schedules. It
     * stays empty until that call answers, and the capsule click passes whatever it holds at that
     * moment.
     */
    var shareUrl: String = ""
    /**
     * Host activity, captured in initview. It is used to write the preference and wx flags into
     * the app's key-value storage.
     */
    var activity: BaseActivity?=null
    /**
     * Root view returned by onCreateView. Every view lookup goes through it, and initData does
     * nothing while it is null.
     */
    private var inflate:View?=null
    /**
     * Kept so that a second open request can see that the dialog is already showing and return.
     */
    private var joinCircleDialog:BoxDialog?=null
    /**
     * Kept so that openEditUserInfo can return early while this dialog is still showing.
     */
    private var EditUserDialog:BoxDialog?=null
    /**
     * Created in initview before initData first runs. onResume still guards its use by catching
     * UninitializedPropertyAccessException.
     */
    lateinit var model: MineModel
    /**
     * Set only by a successful getMineDataOfMe. Click handlers check isInitialized before
     * reading it.
     */
    lateinit var userInformation:MinePageBean
    /**
     * Rebuilt on each successful load from the user id and the loaded main page info.
     * showEditUserInfoDialog does nothing while this is null.
     */
    private var postBean: UserInformationBean?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
        // Registered here and unregistered in onDestroy, so onEvent can run for the whole fragment
        // lifetime, not only while the view is on screen.
        EventBus.getDefault().register(this)  // 注册EventBus
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is stored before initview and initData run, because both look up views
        // through it.
        inflate = inflater.inflate(R.layout.n_fragment_mine2, container, false)
       // Order matters here: initview creates model, and initData calls into model.
       initview()
        initData()
        return inflate
    }

    /**
     * 初始化对象
     */
    private fun initview() {
        // Captured once; the privacy callback below and the wx flag writes in initData write
        // through this reference.
        activity = getBaseActivity()
        model = MineModel(requireContext())
        inflate?.let {
            // Pads the title bar by the status bar height so the title is not drawn under it.
            StatusBarUtil.setPaddingSmart(getContext(), it.findViewById(R.id.titleRoot))
            // A pull reruns the full load. Both dataCall and failed call finishRefresh, so the
            // spinner stops whether the load succeeds or fails.
            it.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(p0: RefreshLayout) {
                    initData()
                }
            })
            // When WechatUtil.hideWx() is true, the wx row and its divider are removed from the
            // layout. The row still gets a click listener below, but a gone view cannot be tapped.
            if (WechatUtil.hideWx()) {
                it.findViewById<LinearLayout>(R.id.wxLayout).visibility = View.GONE
                it.findViewById<View>(R.id.vx_line).visibility = View.GONE
            }
            // Each row below points to this fragment's onClick, which tells the rows apart by view
            // id.
            it.findViewById<LinearLayout>(R.id.itemPhotoWall).setOnClickListener(this)
            it.findViewById<ImageView>(R.id.itemSetting).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.user_info_title_ll).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.wxLayout).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.customerService).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.wallet2).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.recharge_ll).setOnClickListener(this)
            it.findViewById<RelativeLayout>(R.id.vipLayout2).setOnClickListener(this)
            it.findViewById<ImageView>(R.id.preview).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.myDynamic).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.capsule_img).setOnClickListener(this)//胶囊
            it.findViewById<LinearLayout>(R.id.myCertification).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.myCertification_vote).setOnClickListener(this)
            it.findViewById<TextView>(R.id.tv_send).setOnClickListener(this)
            it.findViewById<LinearLayout>(R.id.ll_invice).setOnClickListener(this)
        }

        // Copies three server-side privacy switches into the app's key-value storage as the text
        // "true" or "false". A status of "1" stores "false", and any other value, including null,
        // stores "true". For example, onlineStatus "1" gives nOnLineButton = "false", and
        // onlineStatus "0" gives "true".
        model.getUserOtherInfo(object : Http.onResponse{
            override fun OnResponse(s: String?) {
                val bean = Gson().fromJson(s, UserPreference::class.java)
                val data = bean.data
                if("1" == data.onlineStatus){
                    activity?.setAppKeyValue("nOnLineButton", false.toString())
                }else{
                    activity?.setAppKeyValue("nOnLineButton", true.toString())
                }
                if("1" == data.distanceStatus){
                    activity?.setAppKeyValue("nDistanceButton", false.toString())
                }else{
                    activity?.setAppKeyValue("nDistanceButton", true.toString())
                }
                if("1"==data.llinfoStatus){
                    activity?.setAppKeyValue("nNearbyButton", false.toString())
                }else{
                    activity?.setAppKeyValue("nNearbyButton", true.toString())
                }
            }
        })
    }
    /**
     * Loads the user's own page data and redraws every part of the view that depends on it. It
     * returns without sending a request when the view or the host activity is missing.
     */
    private fun initData() {
        inflate?.let{inflate ->
            if (getBaseActivity() == null)return
            // The same id is used both for the profile request and for postBean.userId.
            val userId = getBaseActivity().userId_2
            model.getMineDataOfMe("",userId, object : MineModel.MinePageDataCall{
                override fun dataCall(data: MinePageBean) {
                    // Stops the refresh spinner first, so it stops even when the code below
                    // returns early because mainPageInfo is missing.
                    inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    // Assigned before any other use. From here on, the isInitialized checks in
                    // onClick pass.
                    this@MineFragment2.userInformation = data
                    // 会员
                    if ("1" == userInformation.getVipFlag()) {//VIP会员
                        this@MineFragment2.inflate?.findViewById<TextView>(R.id.tv_vip)?.text = "我的会员"
                        this@MineFragment2.inflate?.findViewById<TextView>(R.id.tv_vip_button)?.text = "立即续费"
                        // An end time of 0 is replaced by the current time. So a VIP with no end
                        // time shows today's date plus OpenConstruction.vipAddTime, formatted as
                        // yyyy-MM-dd.
                        var endTime =
                            if (0L == userInformation.getVipEndTime()) System.currentTimeMillis() else userInformation.getVipEndTime()
                        endTime += OpenConstruction.vipAddTime
                        this@MineFragment2.inflate?.findViewById<TextView>(R.id.tv_vip_time)?.text =
                            "会员有效期至：" + TimeUtils.toTime("yyyy-MM-dd", endTime)
                    } else {//开通VIP会员
                        this@MineFragment2.inflate?.findViewById<TextView>(R.id.tv_vip)?.text = "开通会员"
                        this@MineFragment2.inflate?.findViewById<TextView>(R.id.tv_vip_button)?.text = "立即开通"
                        this@MineFragment2.inflate?.findViewById<TextView>(R.id.tv_vip_time)?.text = "解锁更多权益，马上开通吧！"
                    }
                    // An authFlag of "5" opens SweetBoyAuthNoBackActivity on every successful
                    // load. That includes loads started by pull-to-refresh and by events.
                    if ("5"==userInformation.authFlag){
                        startActivity(Intent(getContext(),SweetBoyAuthNoBackActivity::class.java))
                    }
                    // Gson writes mainPageInfo to JSON and reads it back as UserDetailBean, which
                    // copies each field whose JSON name matches. calculationProportion later reads
                    // this copy.
                    postBean = UserInformationBean()
                    postBean?.userId = userId
                    postBean?.setUserDetail(Gson().fromJson(Gson().toJson(userInformation.getMainPageInfo()),
                        UserInformationBean.UserDetailBean::class.java))
                    // Saves the mobile number from the rebuilt bean under nMobile in the app's
                    // key-value storage.
                    setAppKeyValue("nMobile",postBean?.getMobile())

                    // A wxFlag of "2" stores "false" and "1" stores "true". Any other value leaves
                    // the stored nOnWxHideButton value unchanged.
                    if ("2"==userInformation.wxFlag){//微信屏蔽
                        activity!!.setAppKeyValue("nOnWxHideButton", false.toString())
                    }else if ("1"==userInformation.wxFlag){
                        activity!!.setAppKeyValue("nOnWxHideButton", true.toString())
                    }
                    // A tangquanFlag of "1" shows the ic_hot_flag badge. Otherwise, authFlag "3"
                    // or "1" shows the n_zhenren_n image, and any other value shows
                    // no_renzhen_flag. The badge is made visible in every case.
                    if("1" == userInformation.tangquanFlag){
                        if ("男"== userInformation.mainPageInfo?.sex){
                            inflate.findViewById<ImageView>(R.id.authFlagImg).setImageResource(R.mipmap.ic_hot_flag)
                        }else{
                            inflate.findViewById<ImageView>(R.id.authFlagImg).setImageResource(R.mipmap.ic_hot_flag)
                        }
                        inflate.findViewById<ImageView>(R.id.authFlagImg).visibility = View.VISIBLE
                    }else{
                        if ("3" == userInformation.authFlag || "1" == userInformation.authFlag){
                            inflate.findViewById<ImageView>(R.id.authFlagImg).setImageResource(R.mipmap.n_zhenren_n)
                        }else{
                            inflate.findViewById<ImageView>(R.id.authFlagImg).setImageResource(R.mipmap.no_renzhen_flag)
                        }
                        inflate.findViewById<ImageView>(R.id.authFlagImg).visibility = View.VISIBLE
                    }

                    // A Handler created with no arguments posts to the current thread's looper.
                    // After one second the invite link is fetched and cached in shareUrl. The
                    // delay is scheduled before the mainPageInfo check below, so it also runs when
                    // that check returns early.
                    Handler().postDelayed({
                        model.isIndexFloat(object : Http.onResponse{
                            override fun OnResponse(s: String?) {
                                val bean = Gson().fromJson(s, IsIndexFloatBean::class.java)
                                shareUrl = bean.data.url
                                if (true == bean.data.visible){
                                    inflate.findViewById<LinearLayout>(R.id.capsule_img).visibility=View.GONE

                                }else{
                                    inflate.findViewById<LinearLayout>(R.id.capsule_img).visibility=View.GONE
                                }
                            }
                        })

                    },1000L)

                    // Without mainPageInfo, a toast is shown and the load stops here. The VIP
                    // texts, the badge, the flags and postBean above are already updated, but the
                    // avatar, name, photos and wx text below keep their earlier content.
                    if (userInformation.mainPageInfo == null){
                        ToastUtils.toastCenter(getActivity(), "用户信息异常")
                        return
                    }

                    // An empty avatar URL leaves the current image in place. Any exception from
                    // context!! or from Glide is printed and skipped.
                    if (!TextUtils.isEmpty(userInformation.mainPageInfo.headImg)){
                        try {
                            Glide.with(context!!).load(userInformation.mainPageInfo.headImg)
                                .into(inflate.findViewById<RoundedImageView>(R.id.face))
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    inflate.findViewById<TextView>(R.id.name).text = userInformation.mainPageInfo.name
                    // Only the exact value "男" selects the male icon. Any other value, including
                    // null, gets the female icon.
                    if ("男" == userInformation.mainPageInfo.sex){
                        inflate.findViewById<ImageView>(R.id.iv_my_sex).setImageResource(R.mipmap.sex_male)
                    }else{
                        inflate.findViewById<ImageView>(R.id.iv_my_sex).setImageResource(R.mipmap.sex_fmale)
                    }
                    inflate.findViewById<TextView>(R.id.tv_id).text = "ID:" + userInformation.userId
                    Log.d("myLog-app:", userInformation.mainPageInfo.name)
                    val moreAttribute = ArrayList<String>()
                    val age = model.convert(userInformation.mainPageInfo.birthday)!!
                    moreAttribute.add(age)
                    val constellation = userInformation.mainPageInfo.likeType

                    if (!TextUtils.isEmpty(constellation.trim())) {
                        moreAttribute.add(userInformation.mainPageInfo.likeType.trim())
                    }
                    if (!TextUtils.isEmpty(userInformation.mainPageInfo.height.trim())) {
                        //不为空加入
                        moreAttribute.add(userInformation.mainPageInfo.height.trim())
                    }

                    var moreAttributeString = ""
                    for (i in moreAttribute.indices) {
                        moreAttributeString += moreAttribute[i]
                        if (i != moreAttribute.size - 1) {
                            moreAttributeString += " | "
                        }
                    }
                    // This TextView is filled with the user's introduction text.
                    inflate.findViewById<TextView>(R.id.moreAttribute).text = userInformation.mainPageInfo.introduction


                    // Clears the earlier thumbnails first, so repeated loads do not stack
                    // duplicates.
                    inflate.findViewById<LinearLayout>(R.id.myPhotoLayout).removeAllViews()
                    if (userInformation.photoWall.size > 0) {
                        inflate.findViewById<TextView>(R.id.photo_prompt_tv).visibility = View.GONE
                        // Shows at most three photos. For example, five photos give three
                        // thumbnails and two photos give two; an empty wall shows the prompt text
                        // instead.
                        val minLen = Math.min(3, userInformation.photoWall.size)
                        for (i in 0 until minLen) {
                            // If the fragment has no context, the loop stops, leaving fewer
                            // thumbnails than photos.
                            val ctx = context ?: break
                            // The row is inflated against the parent so it gets that parent's
                            // layout params, with attachToRoot set to false so it can be added
                            // explicitly on the next lines.
                            val childView = LayoutInflater.from(ctx).inflate(R.layout.n_fragment_mine2_photo, inflate.findViewById<LinearLayout>(R.id.myPhotoLayout), false)
                            val image = childView.findViewById<ImageView>(R.id.photoImage)
                            Glide.with(ctx).load(userInformation.photoWall.get(i).imgUrl)
                                .into(image)
                            inflate.findViewById<LinearLayout>(R.id.myPhotoLayout).addView(childView)
                        }
                    } else {
                        inflate.findViewById<TextView>(R.id.photo_prompt_tv).visibility = View.VISIBLE
                    }
                    //我的动态
                    inflate.findViewById<LinearLayout>(R.id.myDynamicPhotoLayout).removeAllViews()
                    // The post thumbnails need a second request, sent only when dynamicCount is
                    // above zero. Each post's thumbnail is read from image_urls.urls[0], so every
                    // returned post is expected to carry at least one image.
                    if (userInformation.dynamicCount>0){
                        inflate.findViewById<TextView>(R.id.dynamic_prompt_tv).visibility = View.GONE
                        model.getAuthorDynamic2(getBaseActivity().userId_2, false, object : MineModel.AuthorDynamicDataCall2{
                            override fun dataCall(data: String) {
                                val recommendDynamicBean = Gson().fromJson(data, RecommendDynamicBean::class.java)
                                // coerceAtMost(3) caps the list the same way as the photo wall.
                                // For example, eight posts give three thumbnails.
                                val minLen = recommendDynamicBean.data.size.coerceAtMost(3)
                                for (i in 0 until minLen) {
                                    val ctx = context ?: break
                                    val childView = LayoutInflater.from(ctx).inflate(R.layout.n_fragment_mine2_photo, inflate.findViewById<LinearLayout>(R.id.myDynamicPhotoLayout), false)
                                    val image = childView.findViewById<ImageView>(R.id.photoImage)
                                    Glide.with(ctx).load(recommendDynamicBean.data[i].image_urls.urls[0].thumbnail.url).into(image)
                                    inflate.findViewById<LinearLayout>(R.id.myDynamicPhotoLayout).addView(childView)
                                }
                            }
                        })
                    } else {
                        inflate.findViewById<TextView>(R.id.dynamic_prompt_tv).visibility = View.VISIBLE
                    }


                    // The wx number is shown only when wxFlag is "1". The EVENT_SAVE_WX handler
                    // also sets this text directly, before the reload it starts.
                    if ("1"==userInformation.wxFlag){
                        inflate.findViewById<TextView>(R.id.wxText).visibility = View.VISIBLE
                        inflate.findViewById<TextView>(R.id.wxText).text = userInformation.wxNo

                    }else{
                        inflate.findViewById<TextView>(R.id.wxText).visibility = View.GONE
                    }
                }

                // A failed load only stops the spinner. Every view keeps what the last successful
                // load put there.
                override fun failed() {
                    inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                }
            })
        }

    }


    /**
     * 显示设置个人信息弹窗
     */
    fun showEditUserInfoDialog(){
        // Shows the edit-profile dialog at most once per calendar day, and only while the
        // completeness score is under 60. The last date it was shown is stored as yyyyMMdd by
        // openEditUserInfo and compared as text with today's date. Any exception is printed and
        // nothing is shown. For example, a profile with only an introduction scores 37 + 10 = 47,
        // so the dialog is shown once that day.
        try {
            postBean?.let {
                if (calculationProportion(it) < 60) { //个人信息小于60
                    val editTime = getAppKeyValue("n_mine_edit_time")
                    val today = TimeUtils.toTime("yyyyMMdd", System.currentTimeMillis())
                    if (editTime != today) {//每天显示一次
                        openEditUserInfo()
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Asks the server on every resume. A message count above zero shows the prompt dot; zero hides
     * it.
     */
    override fun onResume() {
        super.onResume()

        //检查未读喜欢我的人气投票
     try {
         model.watchVotePopular(object : Http.onResponse{
             override fun OnResponse(s: String?) {
                 val messageBean = Gson().fromJson(s,Http.MessageBean::class.java)
                 if (messageBean.count >0){
                     inflate?.findViewById<View>(R.id.prompt_view)?.visibility=View.VISIBLE
                 }else{
                     inflate?.findViewById<View>(R.id.prompt_view)?.visibility=View.GONE
                 }
             }
         })
     }catch (e:UninitializedPropertyAccessException){
         e.printStackTrace()
     }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }



    private fun getUpdateUserVideoParam(videoFlag: Boolean): Map<String, String> {
        val paramsMap = HashMap<String, String>()
        if (videoFlag) {
            paramsMap["status"] = "1"
        } else {
            paramsMap["status"] = "0"
        }
        return paramsMap
    }

    /**
     * 用户资料占比
     */
    fun calculationProportion(bean: UserInformationBean): Int {
        // Starts at 37 and adds a fixed weight for each detail field that is non-null and not the
        // empty string; a value of only spaces still counts as filled. The weights are 6 each for
        // seekRelation, likeType and getAlone; 7 each for height, weight, income, figure,
        // emotional, education and children; and 10 for introduction. For example, seekRelation,
        // likeType and height give 37 + 6 + 6 + 7 = 56, which is still under the threshold of 60
        // used by showEditUserInfoDialog.
        var proportion = 37
        val detailBean = bean.getUserDetail()
        if (detailBean.seekRelation != null && "" != detailBean.seekRelation) {
            proportion = proportion + 6
        }
        if (detailBean.likeType != null && "" != detailBean.likeType) {
            proportion = proportion + 6
        }
        if (detailBean.getAlone != null && "" != detailBean.getAlone) {
            proportion = proportion + 6
        }
        if (detailBean.height != null && "" != detailBean.height) {
            proportion = proportion + 7
        }
        if (detailBean.weight != null && "" != detailBean.weight) {
            proportion = proportion + 7
        }
        if (detailBean.income != null && "" != detailBean.income) {
            proportion = proportion + 7
        }
        if (detailBean.figure != null && "" != detailBean.figure) {
            proportion = proportion + 7
        }
        if (detailBean.emotional != null && "" != detailBean.emotional) {
            proportion = proportion + 7
        }
        if (detailBean.education != null && "" != detailBean.education) {
            proportion = proportion + 7
        }
        if (detailBean.children != null && "" != detailBean.children) {
            proportion = proportion + 7
        }
        if (detailBean.introduction != null && "" != detailBean.introduction) {
            proportion = proportion + 10
        }
        return proportion
    }

    /**
     * Matches the tapped view's id against ids looked up in the inflated root, stopping at the
     * first match. Most branches act only when clickNext() returns true; the tv_send and ll_invice
     * branches do not call it.
     */
    override fun onClick(v: View?) {
        if (v?.id == inflate?.findViewById<LinearLayout>(R.id.itemPhotoWall)?.id){
                if (clickNext()){
                    val intent = Intent(context, PhotoWallActivity::class.java)
                    // Before the first successful load, the isOpenPhoto extra is null.
                    intent.putExtra("isOpenPhoto", if (this::userInformation.isInitialized) userInformation.isOpenPhoto else null)
                    startActivity(intent)
                }
        }else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.myCertification_vote)?.id){
            if (clickNext()) {
                // The time update is sent without waiting for its response, which is ignored, and
                // the vote page opens right away.
                model.updateWatchVotePopularTime (object : Http.onResponse{
                    override fun OnResponse(s: String?) {
                    }
                })
                startActivity(Intent(context, PopularityVoteActivity::class.java))
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.user_info_title_ll)?.id){
            // Does nothing until a profile has loaded. The bean is built from the cached profile
            // data, with birthday turned into a string.
            if (!this::userInformation.isInitialized) return
            val toOtherHomeBean =  ToOtherHomeBean(
                getBaseActivity().userId_2
                , userInformation.mainPageInfo.name
                , userInformation.mainPageInfo.sex
                , userInformation.mainPageInfo.headImg
                , userInformation.mainPageInfo.weight
                , userInformation.mainPageInfo.height
                , userInformation.mainPageInfo.liveAddress
                , userInformation.mainPageInfo.birthday.toString()
                , userInformation.tangquanFlag
                , userInformation.mainPageInfo.llInfo
            )
            ToActivityUtils(context).toOtherHome(getBaseActivity().userId_2, toOtherHomeBean)
        } else if (v?.id == inflate?.findViewById<ImageView>(R.id.itemSetting)?.id){
            if (clickNext()) {
                startActivity(Intent(getContext(), SettingActivity::class.java))
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.wallet2)?.id){//我的钱包
            if (clickNext()) {
                startActivity(Intent(context, NewMyWalletActivity::class.java))
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.recharge_ll)?.id){
            if (clickNext()) {
                startActivity(Intent(context, DiamondsRechargeActivity::class.java))
            }
        } else if (v?.id == inflate?.findViewById<RelativeLayout>(R.id.vipLayout2)?.id){//VIP套餐
            if (clickNext()) {
                startActivity(Intent(context, VipMealActivity()::class.java))
            }
        } else if (v?.id == inflate?.findViewById<ImageView>(R.id.preview)?.id){//查看主页按钮
            if (clickNext()) {
                // Opens OtherHome with the user's own id.
                val intent = Intent(context, OtherHome::class.java)
                intent.putExtra("userId", getBaseActivity().userId_2)
                startActivity(intent)
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.customerService)?.id){//客服
            if (clickNext()) {
                // Opens a private Rong IM conversation with the fixed target id. The same id is
                // also passed in the bundle, together with the title and im_type values.
                RouteUtils.routeToConversationActivity(
                    getContext(), Conversation.ConversationType.PRIVATE, "100000000001", Bundle().apply {
                        putString("title", "客服")
                        putString("im_type","1")
                        putString("targetId", "100000000001")
                    })
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.wxLayout)?.id){//完善微信
            if (clickNext()) {
                startActivity(Intent(context, AddWxActivity()::class.java))
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.myCertification)?.id){//我的认证
            if (clickNext()) {
                startActivity(Intent(context, CertificationCenterActivity::class.java))
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.myDynamic)?.id){//我的动态
            if (clickNext()) {
                startActivity(Intent(context, MineDynamicActivity::class.java))
            }
        } else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.capsule_img)?.id){//邀请胶囊
            if (clickNext()) {
                // Uses the cached shareUrl, which is empty if the delayed fetch in initData has
                // not answered yet.
                val intent = Intent(context, InvitationActivity::class.java)
                intent.putExtra("url", shareUrl)
                intent.putExtra("title", "邀请好友")
                startActivity(intent)
            }
        }else if (v?.id == inflate?.findViewById<TextView>(R.id.tv_send)?.id){//发布资讯
            // Opens the post screen directly, without a clickNext() check.
            startActivity(Intent(context, PushDynamicActivity::class.java))
        }else if (v?.id == inflate?.findViewById<LinearLayout>(R.id.ll_invice)?.id){//邀请胶囊
            // Fetches a fresh invite URL and title on each tap and opens the invite page only
            // after the response arrives. Because there is no clickNext() check, repeated taps
            // each send their own request.
            model.isIndexFloat(object : Http.onResponse{
                override fun OnResponse(s: String?) {
                    val bean = Gson().fromJson(s, IsIndexFloatBean::class.java)
                    val intent = Intent(context, InvitationActivity::class.java)
                    intent.putExtra("url", bean.data.url)
                    intent.putExtra("title", bean.data.title)
                    startActivity(intent)
                }
            })
        }
    }

    /**
     * 打开人气好评认证
     */
    private fun openPopularityAttest() {
        if (joinCircleDialog != null && joinCircleDialog!!.isShowing) {
            return
        }
        val childView = LayoutInflater.from(context).inflate(R.layout.n_dialog_near_circle_popularity, null, false)
        if ("3" == userInformation.authFlag ||"1" == userInformation.authFlag){
            childView.findViewById<ImageView>(R.id.popularity_bodyAuth).visibility = View.GONE
            childView.findViewById<TextView>(R.id.popularity_bodyPass).visibility = View.VISIBLE
        }else{
            childView.findViewById<ImageView>(R.id.popularity_bodyAuth).visibility = View.VISIBLE
            childView.findViewById<TextView>(R.id.popularity_bodyPass).visibility = View.GONE
        }
        if (userInformation.tangquanStatus != null) {
            when (userInformation.tangquanStatus) {
                "0" -> {
                    childView.findViewById<TextView>(R.id.popularityPass).visibility = View.GONE
                    childView.findViewById<ImageView>(R.id.popularityAuth).visibility = View.VISIBLE
                    childView.findViewById<ImageView>(R.id.popularityAuth).setImageResource(R.mipmap.n_near_circle_popularity_button)
                }
                "1" -> {
                    childView.findViewById<TextView>(R.id.popularityPass).text = "审核中"
                    childView.findViewById<TextView>(R.id.popularityPass).visibility = View.VISIBLE
                    childView.findViewById<ImageView>(R.id.popularityAuth).visibility = View.GONE
                }
                "2" -> {
                    childView.findViewById<TextView>(R.id.popularityPass).visibility = View.GONE
                    childView.findViewById<ImageView>(R.id.popularityAuth).visibility = View.VISIBLE
                    childView.findViewById<ImageView>(R.id.popularityAuth).setImageResource(R.mipmap.n_near_circle_popularity_button2)
                }
                "3" -> {
                    childView.findViewById<TextView>(R.id.popularityPass).text = "认证通过"
                    childView.findViewById<TextView>(R.id.popularityPass).visibility = View.VISIBLE
                    childView.findViewById<ImageView>(R.id.popularityAuth).visibility = View.GONE
                }
                "5" -> {//认证失败
                    childView.findViewById<TextView>(R.id.popularityPass).text = "认证失败"
                    childView.findViewById<TextView>(R.id.popularityPass).visibility = View.VISIBLE
                    childView.findViewById<ImageView>(R.id.popularityAuth).visibility = View.GONE
                }
                "6" -> {
                    childView.findViewById<TextView>(R.id.popularityPass).text = "认证通过"
                    childView.findViewById<TextView>(R.id.popularityPass).visibility = View.VISIBLE
                    childView.findViewById<ImageView>(R.id.popularityAuth).visibility = View.GONE
                }
            }
        }
        childView.findViewById<ImageView>(R.id.dialogClose2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    if (null != joinCircleDialog) {
                        joinCircleDialog!!.dismiss()
                    }
                }
            }
        })
        childView.findViewById<ImageView>(R.id.popularity_bodyAuth).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    startActivity(Intent(getContext(), SweetBoyAuthActivity2::class.java))
                    if (null != joinCircleDialog) {
                        joinCircleDialog!!.dismiss()
                    }
                }
            }
        })
        childView.findViewById<ImageView>(R.id.popularityAuth).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    if ("3" == userInformation.authFlag ||"1" == userInformation.authFlag){
                        val intent = Intent(getContext(), SweetAllAuthActivity2::class.java)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                        if (null != joinCircleDialog) {
                            joinCircleDialog!!.dismiss()
                        }
                    }else{
                        ToastUtils.toastCenter(context,"人气认证前，先通过真人认证")
                    }
                }
            }
        })
        joinCircleDialog = BoxDialog(getContext(), childView, true, true, BoxDialog.LocationView.BOTTOM)
        if (null != joinCircleDialog) {
            joinCircleDialog!!.show()
        }
    }

    /**
     * 编辑用户信息
     */
    private fun openEditUserInfo() {
        // Returns while the dialog is already showing, so a repeated call cannot stack a second
        // copy.
        if (EditUserDialog != null && EditUserDialog!!.isShowing) {//弹窗存在且被显示
            return
        }
        val childView = LayoutInflater.from(context).inflate(R.layout.n_dialog_edit_user_info, null, false)
        // The edit button closes the dialog before opening EditingMaterials; the cancel button
        // only closes it.
        childView.findViewById<TextView>(R.id.edit_user).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    if (null != EditUserDialog) {
                        EditUserDialog!!.dismiss()
                    }
                    startActivity(Intent(context, EditingMaterials::class.java))
                }
            }
        })
        childView.findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    if (null != EditUserDialog) {
                        EditUserDialog!!.dismiss()
                    }
                }
            }
        })
        // A new BoxDialog is built on every call that gets past the check above, and the field is
        // replaced with it.
        EditUserDialog = BoxDialog(getContext(), childView, false, false, BoxDialog.LocationView.CENTER)
        if (null != EditUserDialog) {
            EditUserDialog!!.show()
        }
        // Today's date is stored as soon as the dialog is shown, whether or not the user edits.
        // showEditUserInfoDialog then skips the prompt for the rest of that day.
        setAppKeyValue("n_mine_edit_time", TimeUtils.toTime("yyyyMMdd", System.currentTimeMillis()))
    }

    /**
     * Delivered on the main thread, so the no-argument Handlers below post to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        when (eventMessage.code) {
            // The message text is parsed with toLong as a delay in milliseconds, so it must be a
            // whole decimal number. For example, "500" reloads the page half a second later.
            OpenConstruction.EVENT_REFRESH_MINE_DATA -> {
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        initData()
                    }
                }, eventMessage.message.toLong())
            }
            // A message of "vip" delays the reload by 5000 ms. Any other message reloads at once.
            2049 -> {
                if ("vip".equals(eventMessage.message)) {
                    Handler().postDelayed(object :Runnable{
                        override fun run() {
                            initData()
                        }
                    },5000)
                }else{
                    initData()
                }
            }
            // Updates the wx text right away from the message, hiding it when the message is
            // empty. The reload that follows then sets it again from wxFlag.
            OpenConstruction.EVENT_SAVE_WX->{//更新微信号
                if ("" == eventMessage.message){
                    inflate?.findViewById<TextView>(R.id.wxText)?.visibility = View.GONE
                }else{
                    inflate?.findViewById<TextView>(R.id.wxText)?.visibility = View.VISIBLE
                }
                inflate?.findViewById<TextView>(R.id.wxText)?.text = eventMessage.message
                initData()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MineFragment2().apply {
                // An empty Bundle is set so that arguments is non-null for every instance made
                // here.
                arguments = Bundle()
            }
    }

}
