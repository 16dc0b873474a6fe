/*
 * Hosts a one-to-one chat screen. onCreate reads the target id, title, avatar and wx number from
 * the intent, puts a MyConversationFragment in the container, and wires the toolbar, the
 * fragment's input buttons, and the chat kit's click listener and message interceptor. The
 * listener and interceptor are global to the kit, so they are kept in fields, set again in
 * onResume, and cleared in onDestroy only by the activity recorded in registeredBy. onResume also
 * runs imBlock, which asks the server whether the chat may go on and can show dialogs that finish
 * the activity; it then picks one profile prompt banner. Two fixed target ids skip the blurred
 * background, the more menu, the interceptor, the server check and the banner. Server replies are
 * parsed with Gson into bean classes, and their fields decide which DialogUtil dialog opens.
 */
package com.gardevex.yipaijihe.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.BaseResponse
import com.gardevex.yipaijihe.modle.RongImActivityModle
import com.gardevex.yipaijihe.new_ui.AddWxActivity
import com.gardevex.yipaijihe.new_ui.PhotoWallActivity
import com.gardevex.yipaijihe.new_ui.PhraseListActivity
import com.gardevex.yipaijihe.new_ui.SweetBoyAuthActivity2
import com.gardevex.yipaijihe.new_ui.bean.ChatBlockBean
import com.gardevex.yipaijihe.new_ui.bean.GetChatGiftBean
import com.gardevex.yipaijihe.new_ui.bean.SaveBlackBean
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBean
import com.gardevex.yipaijihe.new_ui.fragment.MyConversationFragment
import com.gardevex.yipaijihe.new_ui.model.ImModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.clipboard.Clipboard

import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

import jp.wasabeef.glide.transformations.BlurTransformation

import java.nio.charset.StandardCharsets

class RongImActivity : BaseActivity() {
    private var rongImActivityModle: RongImActivityModle? = null
    /**
     * Target user id from the intent's targetId extra. Many server calls read it with !!, so those
     * paths expect the extra to be present.
     */
    private var originUserId: String? = ""
    private var title: String? = ""
    private var audioPrice:String?=""
    private  var videoPrice:String?=""
    /**
     * Intent im_type value. "1" shows the more button and hides prompt_tv, "10" does the reverse,
     * and any other value leaves both as the layout defines them.
     */
    private var imType: String? = ""
    /**
     * Target's avatar URL. It is loaded blurred as the screen background and passed to the wx, VIP
     * and remaining-count dialogs.
     */
    private  var avatar:String?= ""
    private  var wxNo: String? = ""
    /**
     * Created in onCreate before the imClick callbacks are set, so those callbacks can pass it to
     * PictureSelector.create as the receiver of picker results.
     */
    private lateinit var conversationFragment: MyConversationFragment
    /**
     * Rebuilt on each tap of the more button. The menu item handlers that dismiss it can only run
     * after show, and by then it has been assigned.
     */
    private lateinit var moreDialog: BoxDialog
    private var followStatus = false
    private var mineModel: MineModel? = null
    private var imModel: ImModel? = null
    /**
     * Holds the same listener instance that initView registers, so onResume can register it again;
     * it is null until initView runs.
     */
    private var clickListener: ConversationClickListener? = null
    /**
     * Stays null for the two fixed target ids, so for those chats onResume clears any interceptor
     * left in the kit.
     */
    private var messageInterceptor: MessageInterceptor? = null
       /**
        * Runs each time the chat comes to the front. The server check in imBlock and the banner
        * choice are therefore redone after the user returns from the auth, wx or photo-wall
        * screens.
        */
       override fun onResume() {
        super.onResume()
        // Set again on resume, so the chat below a closed one gets its own listeners back.
        RongIM.setConversationClickListener(clickListener)
        IMCenter.getInstance().setMessageInterceptor(messageInterceptor)
        // Records this activity as owner of the global listener and interceptor; onDestroy checks
        // this before clearing them.
        registeredBy = this
        // The two fixed target ids get neither the server check nor a banner.
        if(originUserId!="100000000001"&&originUserId!="202120212021"){
            imBlock()
            // The banner is only for users whose profile sex is "女". It shows the first unmet step
            // in this order: auth, then wx, then photo wall. For example, authFlag "1", wxFlag "0"
            // and a blank wxNo skip the first branch and show the wx prompt.
            if(getUserInformation().mainPageInfo.sex=="女"){
                if("1"!=getUserInformation().authFlag&&"3"!=getUserInformation(). authFlag){
                    val imChatPromptRl = findViewById<RelativeLayout>(R.id.im_chat_prompt_rl)
                    imChatPromptRl.visibility=View.VISIBLE
                    findViewById<TextView>(R.id.prompt_title).text="完善真人认证"
                    findViewById<TextView>(R.id.prompt_content).text="完成真人认证可获得更多推荐，"
                    findViewById<TextView>(R.id.go_activity_tv).text="去认证"
                    findViewById<TextView>(R.id.go_activity_tv).setOnClickListener {
                        startActivity(Intent(this,SweetBoyAuthActivity2::class.java))
                    }
                } else if("1"!=getUserInformation().wxFlag&&TextUtils.isEmpty(getUserInformation().wxNo.trim())) {
                    val imChatPromptRl = findViewById<RelativeLayout>(R.id.im_chat_prompt_rl)
                    imChatPromptRl.visibility=View.VISIBLE
                    findViewById<TextView>(R.id.prompt_title).text="完善微信"
                    findViewById<TextView>(R.id.prompt_content).text="填写微信助你交友"
                    findViewById<TextView>(R.id.go_activity_tv).text="去填写"
                    findViewById<TextView>(R.id.go_activity_tv).setOnClickListener {
                        startActivity(Intent(this, AddWxActivity::class.java))
                    }
                }else if(getUserInformation().photoWall.isNotEmpty()) {
                   findViewById<RelativeLayout>(R.id.im_chat_prompt_rl).visibility=View.GONE
                }else{
                    val imChatPromptRl = findViewById<RelativeLayout>(R.id.im_chat_prompt_rl)
                    imChatPromptRl.visibility=View.VISIBLE
                    findViewById<TextView>(R.id.prompt_title).text="完善写真/视频"
                    findViewById<TextView>(R.id.prompt_content).text="上传更多照片/视频，更多吸引力"
                    findViewById<TextView>(R.id.go_activity_tv).text="去上传"
                    findViewById<TextView>(R.id.go_activity_tv).setOnClickListener {
                        startActivity(Intent(this, PhotoWallActivity::class.java))
                    }
                }

                // Closing only hides the banner until the next onResume works it out again.
                findViewById<ImageView>(R.id.prompt_close).setOnClickListener {
                    findViewById<RelativeLayout>(R.id.im_chat_prompt_rl).visibility = View.GONE
                }
            }else{
                findViewById<RelativeLayout>(R.id.im_chat_prompt_rl).visibility=View.GONE
            }
        }

    }
    override fun onDestroy() {
        // Only the chat whose listeners are set clears them; another chat may have resumed since.
        if (registeredBy === this) {
            IMCenter.getInstance().setMessageInterceptor(null)
            RongIM.setConversationClickListener(null)
            registeredBy = null
        }
        super.onDestroy()
    }
    /**
     * Builds the screen once, in this order: layout and status bar, the three models, the current
     * user's cache entry, the conversation fragment, intent extras, toolbar listeners, the
     * per-target setup, and finally the fragment's button callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rong_im)
        ButterKnife.bind(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.titles))
        mineModel = MineModel(this)
        imModel=ImModel(this)
        rongImActivityModle = RongImActivityModle(this)

        //重新设置UserInfo
        val u1 = UserInfo(getUserId_2(),getUserInformation().mainPageInfo.name, Uri.parse(getUserInformation().mainPageInfo.headImg))
        // Updates the kit's user cache with the current profile name and head image under this
        // user's id, so the kit uses these values for the user's own entries.
        RongIM.getInstance().refreshUserInfoCache(u1)

        conversationFragment = MyConversationFragment()
        // commit() only schedules the transaction, so the fragment attaches later. The imClick
        // callback below is set on the instance itself and does not wait for that.
        supportFragmentManager.beginTransaction().replace(findViewById<FrameLayout>(R.id.container).id, conversationFragment).commit()

        title = intent.getStringExtra("title")
        imType = intent.getStringExtra("im_type")
        originUserId = intent.getStringExtra("targetId")
        avatar=intent.getStringExtra("avatar")
        wxNo=intent.getStringExtra("wx_no")
        // A missing or empty title leaves the layout's title text as it is.
        if(!TextUtils.isEmpty(title)) {
            val activityTitle = findViewById<TextView>(R.id.activityTitle)
            activityTitle.text = title
        }
        initView()

        // For the two fixed ids, the more button and prompt_tv become INVISIBLE, which, unlike
        // GONE, keeps their space in the layout.
        if(originUserId=="100000000001"||originUserId=="202120212021"){
            findViewById<ImageView>(R.id.more).visibility=View.INVISIBLE
            findViewById<TextView>(R.id.prompt_tv).visibility=View.INVISIBLE
        }else{
            if(imType=="1") {
                findViewById<ImageView>(R.id.more).visibility=View.VISIBLE
                findViewById<TextView>(R.id.prompt_tv).visibility=View.GONE
            }else if(imType=="10") {
                findViewById<TextView>(R.id.prompt_tv).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.more).visibility=View.GONE
            }
            // Glide applies the transformations in order: a blur with radius 25 on a bitmap
            // downsampled by 4, then a center-crop into the background view.
            val transformation = MultiTransformation(BlurTransformation(25,4), CenterCrop())
            val requestOptions = RequestOptions.bitmapTransform(transformation)
            Glide.with(this).load(avatar).apply(requestOptions).into(findViewById(R.id.im_detail_bg))
            imModel?.getChatInfo(originUserId,object:Http.onResponse{
                override fun OnResponse(response: String) {

                }
            })
            // Registered only for ordinary targets, and also saved in messageInterceptor for
            // onResume. Every hook returns false, so no received, outgoing or sent message is
            // blocked.
            IMCenter.getInstance().setMessageInterceptor(object : MessageInterceptor {
                override fun interceptReceivedMessage(
                    message: Message?,
                    left: Int,
                    hasPackage: Boolean,
                    offline: Boolean
                ): Boolean {
                    return false
                }

                override fun interceptOnSendMessage(message: Message?): Boolean {
                    when (originUserId) {
                        "20210312161550" -> {

                        }
                        "202120212021" -> {

                        }
                        "202110100900" -> {

                        }
                        "202110101000" -> {

                        }
                    }
                    return false
                }

                override fun interceptOnSentMessage(message: Message?): Boolean {
                    return false
                }
            }.also { messageInterceptor = it })
        }

        // Every button here except GiftBtn first runs the same check as imBlock: a user with sex
        // "女" and an authFlag other than "1" or "3" gets the auth dialog instead of the action.
        conversationFragment.imClick= object : MyConversationFragment.ImClick{
            override fun creamBtn() {
                if(getUserInformation()?.mainPageInfo?.sex=="女"&&"1"!=getUserInformation()?.authFlag&&"3"!=getUserInformation()?.authFlag){
                    DialogUtil(this@RongImActivity).showAuthDialog()
                }else{
                    // The picker is created on conversationFragment, so its result goes to that
                    // fragment. Video is offered only when the kit's conversation config allows
                    // it, and video length is capped by the client's videoLimitTime.
                    PictureSelector.create(conversationFragment)
                        .openCamera(
                            if (RongConfigCenter.conversationConfig().rc_media_selector_contain_video) PictureMimeType.ofAll() else PictureMimeType.ofImage())
                        .loadImageEngine(RongConfigCenter.featureConfig().kitImageEngine).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .videoDurationLimit(RongIMClient.getInstance().videoLimitTime)
                        .maxSelectNum(9)
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(-1)
                }
            }

            override fun picBtn() {
                if(getUserInformation()?.mainPageInfo?.sex=="女"&&"1"!=getUserInformation()?.authFlag&&"3"!=getUserInformation()?.authFlag){
                    DialogUtil(this@RongImActivity).showAuthDialog()
                }else{
                    // Same picker setup as creamBtn but opening the gallery: up to 9 items, 3 per
                    // row, GIFs included.
                    PictureSelector.create(conversationFragment)
                        .openGallery(
                            if (RongConfigCenter.conversationConfig().rc_media_selector_contain_video) PictureMimeType.ofAll() else PictureMimeType.ofImage())
                        .loadImageEngine(RongConfigCenter.featureConfig().kitImageEngine).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .videoDurationLimit(RongIMClient.getInstance().videoLimitTime)
                        .maxSelectNum(9)
                        .imageSpanCount(3)
                        .isGif(true)
                        .forResult(-1)
                }
            }

            override fun topicBtn() {
                if(getUserInformation()?.mainPageInfo?.sex=="女"&&"1"!=getUserInformation()?.authFlag&&"3"!=getUserInformation()?.authFlag){
                    DialogUtil(this@RongImActivity).showAuthDialog()
                }else{
                    // The phrase list screen gets the target id under the originUserId extra.
                    val intent= Intent(this@RongImActivity, PhraseListActivity::class.java)
                    intent.putExtra("originUserId",originUserId)
                    startActivity(intent)
                }

            }

            override fun wxBtn() {
                if(getUserInformation()?.mainPageInfo?.sex=="女"&&"1"!=getUserInformation()?.authFlag&&"3"!=getUserInformation()?.authFlag){
                    DialogUtil(this@RongImActivity).showAuthDialog()
                }else{
                    // The reply picks the route. If flag is true, a selection dialog chosen by
                    // vipFlag opens and calls wxDialog with the chosen number. If flag is false,
                    // data.wxNo is shown directly.
                    mineModel?.getWeChatGift(originUserId!!,object : Http.onResponse{
                        override fun OnResponse(response: String) {
                            val gson=Gson().fromJson(response,WxChatGiftBean::class.java)
                            if(gson.data.flag){
                                if (getUserInformation().vipFlag=="1") {
                                    DialogUtil(this@RongImActivity).wxImMaxDialog(avatar,originUserId!!,gson.data.wlist,object : DialogUtil.wxNoCallBack{
                                        override fun wxNoStr(wxNo: String) {
                                            wxDialog(wxNo)
                                        }
                                    })
                                } else {
                                    DialogUtil(this@RongImActivity).openWxDialog(avatar,originUserId!!,gson.data.wlist,object : DialogUtil.wxNoCallBack{
                                        override fun wxNoStr(wxNo: String) {
                                            wxDialog(wxNo)
                                        }
                                    })
                                }
                            }else{
                                wxDialog(gson.data.wxNo)
                            }
                        }
                        // Replies that the Http helper treats as abnormal carry a message, which
                        // is shown as a toast.
                        override fun successAndAbnormal(response: String?) {
                            val gson=Gson().fromJson(response, Http.MessageBean::class.java)
                            ToastUtils.toast(this@RongImActivity,gson.message)
                        }
                    })
                }
            }

            // Unlike the other buttons, this one has no auth check. The parsed list is stored in
            // getChatInfoBean, and the dialog opens only when originUserId is not null.
            override fun GiftBtn() {
                imModel?.getChatGiftList(object:Http.onResponse{
                    override fun OnResponse(response: String?) {
                        getChatInfoBean=Gson().fromJson(response, GetChatGiftBean::class.java)
                        originUserId?.let {
                            DialogUtil(this@RongImActivity).showChatGiftDialog(
                                it,getChatInfoBean?.data!!)
                        }
                    }
                })
            }
        }
    }

    /**
     * Wires the toolbar buttons and registers the kit-wide conversation click listener, keeping it
     * in clickListener so onResume can set it again.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            if(clickNext()){
                    removeActivity()
            }
        }

        findViewById<ImageView>(R.id.more).setOnClickListener {
            if (clickNext()) {
                // Each tap inflates a new menu view and a new BoxDialog. The item listeners below
                // refer to moreDialog, which is assigned just before show, so it is set when they
                // run.
                val view = LayoutInflater.from(this).inflate(R.layout.n_dialog_other_home_more, null, false)
                val followTv = view.findViewById<TextView>(R.id.followText)
                //拉黑
                view.findViewById<TextView>(R.id.add_black_tv).setOnClickListener {
                    if (clickNext()) {
                        // Blocking asks for confirmation first. When saveBlack reports success, a
                        // toast appears and the chat finishes. The menu is dismissed as soon as
                        // the confirmation dialog opens.
                        DialogUtil(this@RongImActivity).showConfirmDialog("确认拉黑TA?", "取消", "确认", object : DialogUtil.OnConfirmClickListener {
                            override fun determine(): Boolean {
                                mineModel!!.saveBlack(originUserId!!,  object : MineModel.saveBlacksCall{
                                    override fun dataCall(data: SaveBlackBean) {
                                        ToastUtils.toastCenter(this@RongImActivity, "操作成功")
                                        finish()
                                    }
                                })
                                return true
                            }

                            override fun cancel(): Boolean {
                                return true
                            }
                        })
                        moreDialog.dismiss()
                    }
                }
                followTv.setOnClickListener {
                //关注
                    if (clickNext()) {
                        // followRequests is called with false here to follow and with true below
                        // to unfollow. followStatus is updated only from the matching callback.
                        mineModel!!.followRequests(originUserId!!, false, object : MineModel.FollowRequestsCallBack {
                            override fun followStatus(isFollow: Boolean) {

                            }
                            override fun followCall() {
                                followStatus = true
                                ToastUtils.toast(this@RongImActivity, "关注成功")
                            }

                            override fun followCancellationCall() {

                            }

                        })
                        moreDialog.dismiss()
                    }

                }
                //取消关注
                view.findViewById<TextView>(R.id.cancelFollowText).setOnClickListener {
                    if (clickNext()) {
                        mineModel!!.followRequests(originUserId!!, true, object : MineModel.FollowRequestsCallBack {
                            override fun followStatus(isFollow: Boolean) {

                            }
                            override fun followCall() {
                            }

                            override fun followCancellationCall() {
                                followStatus = false
                            }
                        })
                        moreDialog.dismiss()
                    }
                }
                //举报
                view.findViewById<TextView>(R.id.reportText).setOnClickListener {
                    if (clickNext()) {
                        // The report screen gets the target id as typeId and the type "5".
                        val intent = Intent(this, ReportActivity::class.java)
                        intent.putExtra("typeId", originUserId)
                        intent.putExtra("type", "5")
                        startActivity(intent)
                        moreDialog.dismiss()
                    }
                }

                view.findViewById<TextView>(R.id.cancel).setOnClickListener {
                    if (clickNext()) {
                        moreDialog.dismiss()
                    }
                }
                moreDialog = BoxDialog(this, view, true, true)
                moreDialog.show()
            }
        }

        findViewById<TextView>(R.id.prompt_tv).setOnClickListener {
            clickNext()
        }
        // A failed Lottie load only prints the stack trace; this listener replaces Lottie's
        // default failure handling.
        findViewById<LottieAnimationView>(R.id.lottie_chat_gift_view).setFailureListener {
            it.printStackTrace()
        }
        // Each callback returns whether the click is consumed; false leaves it to the kit's
        // default handling.
        RongIM.setConversationClickListener(object : ConversationClickListener {
            override fun onUserPortraitClick(context: Context, conversationType: Conversation.ConversationType, user: UserInfo, targetId: String): Boolean {

                // A tap on any portrait other than user id "100000000001" opens that user's home
                // page. The method still returns false.
                if("100000000001" != user.userId){
                    ToActivityUtils(this@RongImActivity).toOtherHome( user.userId,null)
                }
                return false
            }

            override fun onUserPortraitLongClick(context: Context, conversationType: Conversation.ConversationType, user: UserInfo, targetId: String): Boolean {

                return false
            }

            override fun onMessageClick(context: Context, view: View, message: Message): Boolean {

                // The content is encoded to bytes, read as UTF-8 JSON and mapped onto
                // MediaMessageType, so only mediaType is used; if the field is absent it stays 0.
                // This parse runs for every clicked message, before the objectName check.
                val gson = Gson().fromJson(String(message.content.encode(), StandardCharsets.UTF_8), MediaMessageType::class.java)
                // Only messages with objectName "RC:VSTMsg" are consumed. Such a message returns
                // true even when mediaType is neither 1 nor 2, and every other message returns
                // false.
                if (message.objectName == "RC:VSTMsg") {
                    when (gson.mediaType) {
                        1 -> {
                                // mediaType 1 and 2 make the same RECORD_AUDIO request and differ
                                // only in the type string passed to IsCallVideo.
                                // explainReasonBeforeRequest shows the reason dialog before the
                                // first system prompt. If any permission is denied, a toast
                                // appears and nothing starts.
                                PermissionX.init(this@RongImActivity).permissions(Manifest.permission.RECORD_AUDIO)
                                    .onExplainRequestReason { scope, deniedList ->
                                        scope.showRequestReasonDialog(
                                            deniedList,
                                            "即将重新申请的权限是附近功能必须依赖的权限",
                                            "同意",
                                            "拒绝"
                                        )
                                    }
                                    .onForwardToSettings { scope, deniedList ->
                                        scope.showForwardToSettingsDialog(
                                            deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "同意",
                                            "拒绝"
                                        )
                                    }
                                    .explainReasonBeforeRequest()
                                    .request { allGranted, grantedList, deniedList ->
                                        if (allGranted) {
                                            imModel?.IsCallVideo(originUserId!!, 1.toString())
                                        } else {
                                            ToastUtils.toastCenter(this@RongImActivity, "允许权限后使用此功能")
                                        }
                                    }
                        }
                        2 -> {
                             PermissionX.init(this@RongImActivity).permissions(Manifest.permission.RECORD_AUDIO)
                                 .onExplainRequestReason { scope, deniedList ->
                                     scope.showRequestReasonDialog(
                                         deniedList,
                                         "即将重新申请的权限是附近功能必须依赖的权限",
                                         "同意",
                                         "拒绝"
                                     )
                                 }
                                 .onForwardToSettings { scope, deniedList ->
                                     scope.showForwardToSettingsDialog(
                                         deniedList,
                                         "您需要去应用程序设置当中手动开启权限",
                                         "同意",
                                         "拒绝"
                                     )
                                 }
                                 .explainReasonBeforeRequest()
                                 .request { allGranted, grantedList, deniedList ->
                                     if (allGranted) {
                                         imModel?.IsCallVideo(originUserId!!, 2.toString())
                                     } else {
                                         ToastUtils.toastCenter(this@RongImActivity, "允许权限后使用此功能")
                                     }
                                 }
                        }
                    }
                    return true
                }
                return false
            }

            override fun onMessageLinkClick(context: Context, link: String, message: Message): Boolean {

                return false
            }

            override fun onMessageLongClick(context: Context, view: View, message: Message): Boolean {

                return false
            }

            override fun onReadReceiptStateClick(context: Context, message: Message): Boolean {
                return false
            }
        }.also { clickListener = it })
    }

    /**
     * Gift list from the most recent GiftBtn tap; each tap replaces it.
     */
    private var getChatInfoBean:GetChatGiftBean?=null
    /**
     * Shows the wx number dialog with the target's avatar. Both actions copy the number to the
     * clipboard first.
     */
    fun wxDialog(wxNo: String) {
        DialogUtil(this@RongImActivity).showWxDialgo(avatar,wxNo, object : DialogUtil.ShowWxDialgoCallBack {
            override fun copy() {
                Clipboard.putClipboard(this@RongImActivity, wxNo)
                ToastUtils.toastCenter(this@RongImActivity, "复制成功")
            }

            override fun goChat() {
                Clipboard.putClipboard(this@RongImActivity, wxNo)
                try {
                    // Builds an explicit MAIN/LAUNCHER intent for a fixed component of another
                    // app. NEW_TASK starts it in its own task. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // a toast.
                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.toastCenter(this@RongImActivity, "检查到您手机没有安装微信，请安装后使用该功能")
                }

            }
        })
    }

    /**
     * Decides whether this chat stays open. In the unverified case, an auth dialog opens and
     * cancelling it finishes the activity; otherwise the server reply picks a dialog. onResume
     * calls this, so the request repeats each time the user returns to the chat.
     */
    private fun imBlock() {
        if(getUserInformation()?.mainPageInfo?.sex=="女"&&"1"!=getUserInformation()?.authFlag&&"3"!=getUserInformation()?.authFlag){
            DialogUtil(this).showAuthDialog(object : DialogUtil.CancelBlock{
                override fun cancelDialog() {
                    this@RongImActivity.finish()
                }
            })
        }else{
            mineModel?.chatGetGiftList(originUserId!!,object:Http.onResponse{
                override fun OnResponse(response: String) {
                    val gson=Gson().fromJson(response, ChatBlockBean::class.java)
                    // flag true opens a dialog chosen by vipFlag, listing data.data. Cancelling
                    // that dialog finishes the activity.
                    if(gson.data.flag){
                        if (getUserInformation().vipFlag=="1") {
                            DialogUtil(this@RongImActivity).vipImMaxDialog(avatar,originUserId!!, gson.data.data,object :DialogUtil.CancelBlock{
                                override fun cancelDialog() {
                                    this@RongImActivity.finish()
                                }
                            })
                        } else{
                            DialogUtil(this@RongImActivity).openVipDialog(avatar,originUserId!!, gson.data.data,object :DialogUtil.CancelBlock{
                                override fun cancelDialog() {
                                    this@RongImActivity.finish()
                                }
                            })
                        }
                    }else if(gson.data.count!=-1){
                        // When flag is false, any count other than -1 shows the remaining and
                        // total counts; for example, count 3 and allCount 10 are passed as "3" and
                        // "10". A count of -1 shows nothing.
                        DialogUtil(this@RongImActivity).showVipSurplusDialog(gson.data.count.toString(),gson.data.allCount.toString(),avatar)
                    }
                }

                // A failed request closes the chat. An abnormal reply also closes it, after
                // showing the server message as a toast.
                override fun onFailure() {
                    this@RongImActivity.finish()
                }

                override fun successAndAbnormal(response: String?) {
                    val baseResponse = Gson().fromJson(response, BaseResponse::class.java)
                    ToastUtils.toastCenter(this@RongImActivity, baseResponse.message)
                    this@RongImActivity.finish()

                }

            })
        }
    }

    /**
     * Gson target for the custom message JSON; JSON fields not declared here are ignored.
     */
    inner class MediaMessageType {
        var mediaType = 0
    }

    companion object {
        /** The chat whose click listener and interceptor are set now. */
        private var registeredBy: RongImActivity? = null
    }

}
