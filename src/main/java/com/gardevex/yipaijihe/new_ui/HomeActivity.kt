/*
 * Runs the app's four-tab home screen and links it to the RongCloud IM connection. onCreate sets
 * up the tip queue and the slide-in AnimatorSet, may upload a device id, creates the models and
 * wires the pager to the bottom navigation. It then offers a free-diamond claim, connects to
 * RongIM and schedules an auth prompt. Incoming IM messages are sorted by object name and then by
 * target id into EventBus posts, queued floating tips, sounds and background notifications. Tips
 * pass through mQueue, isTipAnimSend and mHandler, which show one tip every 5.5 s until the queue
 * is empty; onDestroy unregisters the listener, the observer and pending messages.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.ChatCardBean
import com.gardevex.yipaijihe.bean.VideoEventBean
import com.gardevex.yipaijihe.bean.VideoGiftBean
import com.gardevex.yipaijihe.message.AppShortCutUtil
import com.gardevex.yipaijihe.message.DesktopCornerUtil
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.message.NotificationClickReceiver
import com.gardevex.yipaijihe.modle.HomeActivityModle
import com.gardevex.yipaijihe.new_ui.bean.DialogEventBean
import com.gardevex.yipaijihe.new_ui.bean.EncryptionParamBean
import com.gardevex.yipaijihe.new_ui.bean.HomeTipBean
import com.gardevex.yipaijihe.new_ui.bean.SaveDeviceBean
import com.gardevex.yipaijihe.new_ui.bean.StringBean
import com.gardevex.yipaijihe.new_ui.bean.SystemDataMessageBean
import com.gardevex.yipaijihe.new_ui.bean.rong.ImUserInfoBean
import com.gardevex.yipaijihe.new_ui.fragment.DynamicFragment
import com.gardevex.yipaijihe.new_ui.fragment.HomeConversationListFragment
import com.gardevex.yipaijihe.new_ui.fragment.MineFragment2
import com.gardevex.yipaijihe.new_ui.fragment.NearFragment
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.model.ProgramModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.NotificationUtils
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.new_ui.util.UIUtils
import com.gardevex.yipaijihe.new_ui.util.UpFileUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.LogUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.TimeetPublic
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.NoScrollViewPager
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imkit.notification.NotificationConfig
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ReceivedProfile
import io.rong.imlib.model.UserInfo

import org.json.JSONObject

import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

import q.rorbin.badgeview.QBadgeView

class HomeActivity : BaseActivity() {
    private lateinit var homeActivityModel :HomeActivityModle
    lateinit var mineModel :MineModel
    /**
     * Time in ms of the last back press that showed the exit toast; it is 0 until the first press,
     * and onBackPressed compares against it.
     */
    private var firstPressedTime:Long = 0
     /**
      * Index of the pager page the bottom navigation last switched to: 0 near, 1 dynamic, 2
      * conversations, 3 mine. It starts at 0, so a first tap on the near tab refreshes that page
      * rather than switching.
      */
     var flag:Int = 0
    private lateinit var nearFragment:NearFragment
    lateinit var dynamicFragment:DynamicFragment
    lateinit var mineFragment:MineFragment2
     /**
      * Created lazily by showBadgeView and bound to the nav item passed on its first call; later
      * calls reuse this one badge whatever index they pass.
      */
     var qBadgeView:QBadgeView?=null
    lateinit var programModel: ProgramModel
    /**
     * Handler message code for the floating-tip loop. It differs from WORLD_GROUP_ANTM, so both
     * loops can share mHandler.
     */
    val TIP_ANTM = -5
    /**
     * True while a tip chain is running. It is set before the first TIP_ANTM is sent, so tips
     * arriving mid-chain are only queued and do not start a second chain.
     */
    var isTipAnimSend = false
    /**
     * Tips waiting for the floating banner; onReceivedMessage offers into it and mHandler polls
     * from it.
     */
    lateinit var mQueue :ConcurrentLinkedQueue<HomeTipBean>
    private  val WORLD_GROUP_ANTM = -4
    /**
     * Flag for the world-group banner loop driven by WORLD_GROUP_ANTM; it works like isTipAnimSend
     * does for tips.
     */
    var isWorldGroupAnimSend = false
    /**
     * Queue that mHandler polls for world-group banners, in the same way mQueue feeds the tip
     * banner.
     */
    lateinit var mWorldGroupQueue :ConcurrentLinkedQueue<HomeTipBean>
    /**
     * Slide-in, hold and slide-out sequence for the floating tip banner; it is built once in
     * onCreate and restarted for each tip.
     */
    lateinit var animSet: AnimatorSet
    /**
     * Kept so connectRongIM can remove the previous listener before adding a new one on reconnect,
     * and onDestroy can remove the last one.
     */
    var mRongImListener: OnReceiveMessageWrapperListener? = null
    /**
     * Kept for the same reason as mRongImListener, so repeated connects never leave two unread
     * observers registered.
     */
    private var mUnReadObserver: UnReadMessageManager.IUnReadMessageObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home2)
        // Must exist before connectRongIM runs, because its message listener offers tips into this
        // queue.
        mQueue = ConcurrentLinkedQueue();
        val interpolator: Interpolator = AccelerateDecelerateInterpolator()

        // Enter step: moves floating_screen_ll horizontally to -500 dp over 1 s. With a single
        // value, the animator starts from the view's current translationX.
        val enterAnim = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.floating_screen_ll), "translationX",
            UIUtils.dp2px(applicationContext, -500)
                .toFloat()
        )
        enterAnim.duration = 1000
        enterAnim.setInterpolator(interpolator)

        // Exit step: carries the banner on to a translationX of -1000 dp over another 1 s.
        val outerAnim = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.floating_screen_ll), "translationX",
            UIUtils.dp2px(applicationContext, -1000).toFloat()
        )

        outerAnim.duration = 1000
        outerAnim.interpolator = interpolator

        animSet = AnimatorSet()
        // outerAnim waits both for enterAnim to finish and for a 3000 ms delay from the set's
        // start. With the 1000 ms durations, the banner is in place by 1 s, leaves at 3 s and is
        // done at about 4 s, inside the 5500 ms tip spacing used by startTipAnim.
        animSet.play(outerAnim).after(enterAnim).after(3000)
        // Hides the banner once the exit step ends; startTipAnim makes it visible again for the
        // next tip.
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                findViewById<LinearLayout>(R.id.floating_screen_ll).visibility =
                    View.INVISIBLE
            }
        })

        removeActivityBefore(this)
        mainApplication.setAppKeyValue("nChannelCode", "nNull")
        mainApplication.setAppKeyValue("nAgentName", "nNull")
        setAppKeyValue("nRegisterMessageCode", "200")
   var  juoSugarRecognition = getSharedPreferences("SugarRecognition", MODE_PRIVATE)
        // The device-id upload depends on a stored nJurisdiction; the value "nNull" is treated as
        // absent.
        var Jurisdiction = juoSugarRecognition.getString("nJurisdiction", "nNull")
        if(Jurisdiction != null && Jurisdiction != "nNull" ) {
            // Upload only while the VERSION_UP marker in noCleanSP is empty or differs from
            // "3.6.7". uploadDeviceId writes that value after a response, so the upload is not
            // repeated on later launches.
            if( TextUtils.isEmpty(noCleanSP.getString("VERSION_UP",""))  ||   noCleanSP.getString("VERSION_UP","") != "3.6.7") {
                uploadDeviceId();
            }
        }
//***********华为
        val intent = Intent(Intent.ACTION_VIEW)
        val url = "pushscheme://com.huawei.codelabpush/deeplink?"
        val data = Uri.parse(url)
        intent.data = data
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.toUri(1)
        // The models are created here, before the free-diamond check and connectRongIM, which both
        // call into homeActivityModel and mineModel.
        homeActivityModel = HomeActivityModle(this)
        mineModel = MineModel(this)
        programModel = ProgramModel(this)

        initView()

        // Runs only for the sex value "男". The server is asked whether a free diamond grant is
        // available; if data.isFlag is set, a dialog offers it, its get callback claims it, and a
        // completion dialog follows a successful claim.
        if (userInformation.mainPageInfo.sex == "男") {
            homeActivityModel.getIsGetFreeDiamond(object : HomeActivityModle.getCardInfoCallBack {
                override fun successPost(chatCardBean: ChatCardBean) {
                    if (chatCardBean.data.isFlag) {
                        val dialogUtil = DialogUtil(this@HomeActivity)
                        dialogUtil.showDiamondsSendDialog(object : DialogUtil.ChatCardCallBack {
                            override fun get() {
                                homeActivityModel.getFreeDiamond(object : HomeActivityModle.receiveCardInfoCallBack {
                                    override fun successPost() {
                                        val dialogUtil = DialogUtil(this@HomeActivity)
                                        dialogUtil.showDiamondsSendEndDialog()
                                    }
                                })
                            }
                        })
                    }
                }
            })
        }

        connectRongIM()

        showAuth()
    }

    /**
     * Schedules the authentication dialog 10 s later for users whose sex is "女" and whose authFlag
     * is neither "1" nor "3". The Timer fires on its own thread, so the dialog is posted to the UI
     * thread and skipped if the activity is finishing or destroyed by then.
     */
    private fun showAuth() {

        if (userInformation?.mainPageInfo?.sex == "女") {
            if ("1" != userInformation?.authFlag && "3" != userInformation?.authFlag) {
                val delayTimer = Timer("delayTimer")
                delayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                if (!isFinishing && !isDestroyed) {
                                    DialogUtil(this@HomeActivity).showAuthDialog()
                                }
                            }

                        })
                    }

                }, 10 * 1000)
            }
        }
    }

    /**
     * Fetches an IM token from homeActivityModel. In the callback it connects RongIM and installs
     * the user-info provider, the connection-status listener, the unread observer, the
     * notification interceptor and the message listener. connectionStatusListener calls this again
     * on TOKEN_INCORRECT and TIMEOUT, so the registrations that could stack first remove their
     * predecessors.
     */
    private fun connectRongIM() {
        //***********融云
        homeActivityModel.getRongToken(object : HomeActivityModle.rongCallBack {
            override fun getToken(token: String) {
                try {
                    RongIM.connect(token, object : RongIMClient.ConnectCallback() {
                        override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {
                        }

                        // On connect, publishes the signed-in user's name and avatar as the
                        // current user info, keyed by userId_2. It does nothing if the profile is
                        // not loaded.
                        override fun onSuccess(userid: String?) {
                            if (userInformation != null && userInformation.mainPageInfo != null) {
                                RongIM.getInstance().setCurrentUserInfo(
                                        UserInfo(
                                                userId_2,
                                                userInformation.mainPageInfo.name, Uri.parse(userInformation.mainPageInfo.headImg)
                                        )
                                )
                            }
                        }

                        override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                        }
                    })
                    // The provider returns null at once, so the SDK has no info on the first
                    // lookup. The server request then refreshes the cache with id, name and avatar
                    // when it answers. Nothing is requested while userId_2 is "nNull", and errors
                    // while building the UserInfo are swallowed.
                    RongUserInfoManager.getInstance().setUserInfoProvider({ userId ->
                        if ("nNull" != userId_2) {
                            mineModel.getImUserInfo(userId, object : MineModel.ImUserInfoCallBack {
                                override fun userInfo(dataDTO: ImUserInfoBean.DataDTO) {
                                    try {
                                        RongUserInfoManager.getInstance().refreshUserInfoCache(
                                                UserInfo(
                                                        dataDTO.id,
                                                        dataDTO.name,
                                                        Uri.parse(dataDTO.headImg)
                                                )
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            })
                        }
                        null
                    }, true)
                    RongIM.getInstance().setMessageAttachedUserInfo(true)
                    RongIM.setConnectionStatusListener(connectionStatusListener)
                    // Removing the old observer first keeps a reconnect from registering a second
                    // one.
                    mUnReadObserver?.let { RongIM.getInstance().removeUnReadMessageCountChangedObserver(it) }
                    val unReadObserver = object : UnReadMessageManager.IUnReadMessageObserver {
                        override fun onCountChanged(count: Int) {
                            // Clamps the count for the badge: below 1 sends 0, which hides it; 1
                            // to 99 pass through; 150 becomes 99. Through this path the badge
                            // therefore reads at most "99".
                            if (count < 1) {
                                showBadgeView(2, 0)
                            } else if (count < 100) {
                                showBadgeView(2, count)
                            } else {
                                showBadgeView(2, 99)
                            }

                        }

                    }
                    mUnReadObserver = unReadObserver
                    // Only private and system conversations count towards the badge.
                    RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadObserver, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM)

                    RongConfigCenter.notificationConfig()
                        .setInterceptor(object : NotificationConfig.Interceptor {
                            override fun isNotificationIntercepted(message: io.rong.imlib.model.Message): Boolean {
                                // Returns true for these four object names, so the SDK posts no
                                // notification for them. Every other message type keeps the
                                // default behaviour.
                                return when (message.objectName) {
                                    "MX:TIPS" ->
                                        true
                                    "MX:REMIND" ->
                                        true
                                    "MX:DIAMOND_CHANGE" ->
                                        true
                                    "RC:VCInvite" ->
                                        true
                                    else ->
                                        false
                                }
                            }

                            override fun isHighPriorityMessage(message: io.rong.imlib.model.Message): Boolean {
                                return false
                            }

                            // The PendingIntent here and the channel below are passed through
                            // unchanged from the SDK defaults.
                            override fun onPendingIntent(notificationPendingIntent: PendingIntent, intent: Intent): PendingIntent {
                                return notificationPendingIntent
                            }

                            override fun onRegisterChannel(defaultChannel: NotificationChannel): NotificationChannel {
                                return defaultChannel
                            }

                        })

                } catch (e: NullPointerException) {
                    // Only a NullPointerException from the setup above is caught. The message
                    // listener below is registered either way.
                    e.printStackTrace()
                }
                //融云消息监听器
                mRongImListener?.let { RongCoreClient.removeOnReceiveMessageListener(it) }
                // Replaces any earlier listener. The old one was removed just above, so after a
                // reconnect each message is handled once.
                mRongImListener = object : OnReceiveMessageWrapperListener() {

                    override fun onReceivedMessage(message: io.rong.imlib.model.Message?, profile: ReceivedProfile?) {
                        Log.d("im-message----", "定义名称" +message?.objectName)
                        Log.d("im-message----", "会话id"+message?.targetId)
                        // message!! throws if the SDK passes null. Every branch below reads
                        // content as UTF-8 JSON.
                        Log.d("im-message----", "会话内容"+message!!.content?.encode()!!.toString(Charsets.UTF_8))
                        Log.d("im-message----", "发送者的id"+message.senderUserId)

                        // First dispatch, by object name. A message can also match the target-id
                        // dispatch further down, because the two are independent.
                        when (message.objectName) {
                            "MX:TIPS" -> {
                                // The tip payload is a JSON string under "content", parsed into
                                // HomeTipBean and queued. Only a tip arriving while no chain runs
                                // sends TIP_ANTM; the others wait in mQueue for the running chain.
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")
                                var HomeBean = Gson().fromJson(content, HomeTipBean::class.java)
                                mQueue.offer(HomeBean)
                                if (!isTipAnimSend) {
                                    isTipAnimSend = true
                                    mHandler.sendEmptyMessage(TIP_ANTM)
                                }
                            }
                            "System_Message" -> {
                                // Plays the default notification sound for every System_Message.
                                // The player releases itself on completion, or in the catch if
                                // setDataSource or prepare throws.
                                val player = MediaPlayer()
                                player.setOnCompletionListener { it.release() }
                                try {
                                    player.setDataSource(
                                        this@HomeActivity,
                                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                                    )
                                    player.prepare()
                                    player.start()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    player.release()
                                }
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")
                                // Reacts to exact content text: one string raises a local
                                // notification and a like event, and the success or failure
                                // phrases below trigger a refresh of the mine data.
                                if ("赞了你的动态" == content) {
                                    val notificationUtil = NotificationUtils(
                                            this@HomeActivity
                                    )
                                    notificationUtil.notificationAll("友空", content)
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_NOTIFICATION_LIKE, content))
                                }
                                if (content.contains("人气认证成功") || content.contains("人气认证失败")) {
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "100"))
                                }
                                // For this exact text, the nChatNum counter goes up, a chat-up
                                // event is posted and a local notification is shown.
                                if ("有小伙伴来喜欢了你，去看看TA是谁！" == content) {
                                    // nChatNum is kept as a string. "nNull" means unset and
                                    // becomes "1"; otherwise the value is parsed and incremented,
                                    // so "4" becomes "5".
                                    val chatNum = getAppKeyValue("nChatNum")
                                    if (chatNum == "nNull") {
                                        setAppKeyValue("nChatNum", "1")
                                    } else {
                                        setAppKeyValue(
                                            "nChatNum", (chatNum.toInt(
                                            ) + 1).toString() + ""
                                        )
                                    }
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_NOTIFICATION_CHAT_UP, ""))
                                    val notificationUtil = NotificationUtils(
                                            this@HomeActivity
                                    )
                                    notificationUtil.notificationAll("友空", content)
                                }
                            }
                            "MX:GIFT_MESSAGE" -> {
                                // The gift payload is parsed into VideoGiftBean and posted inside
                                // a VideoEventBean with status gift_message. Its content is set to
                                // the fixed text "test".
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")
                                val giftBean = Gson().fromJson(content, VideoGiftBean::class.java)
                                val videoEventBean = VideoEventBean()
                                videoEventBean.status = "gift_message"
                                videoEventBean.content = "test"
                                videoEventBean.videoGiftBean = giftBean
                                EventBus.getDefault().post(videoEventBean)
                            }
                            "MX:REMIND" -> {
                                // Reminders, and diamond changes below, post the raw content
                                // string in a VideoEventBean; only the status tag differs.
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")
                                val videoEventBean = VideoEventBean()
                                videoEventBean.status = "remind"
                                videoEventBean.content = content
                                EventBus.getDefault().post(videoEventBean)
                            }
                            "MX:SystemForceDialog" -> {
                                // SystemForceDialog and SystemForceReCheck both parse
                                // SystemDataMessageBean and differ only in the DialogEventBean
                                // tag, system_force or system_recheck.
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")

                                var bean = Gson().fromJson(content, SystemDataMessageBean::class.java)
                                val videoEventBean = DialogEventBean("system_force", bean)
                                EventBus.getDefault().post(videoEventBean)
                            }
                            "MX:SystemForceReCheck" -> {
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")

                                var bean = Gson().fromJson(content, SystemDataMessageBean::class.java)
                                val videoEventBean = DialogEventBean("system_recheck", bean)
                                EventBus.getDefault().post(videoEventBean)
                            }
                            "ShanYueMessage" -> {
                            }
                            "MX:DIAMOND_CHANGE" -> {
                                val JSkongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = JSkongZ.getString("content")
                                val videoEventBean = VideoEventBean()
                                videoEventBean.status = "diamond_change"
                                videoEventBean.content = content
                                EventBus.getDefault().post(videoEventBean)
                            }
                            else -> {
                            }
                        }

                        // Second dispatch, by conversation target id. Each of the next four ids
                        // parses the whole message content as StringBean, posts its text under its
                        // own event code, and calls isBackground to notify when the app is not in
                        // the foreground.
                        when (message.targetId) {
                            "202110100900" -> {
                                val gson = Gson()
                                var jsonObject =
                                    gson.fromJson(message.content.encode().toString(Charsets.UTF_8), StringBean::class.java)
                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_VISITOR_CONTENT, jsonObject.content))
                                isBackground(this@HomeActivity, jsonObject.content)
                            }
                            "202110101000" -> {
                                val gson = Gson()
                                var jsonObject =
                                    gson.fromJson(message.content.encode().toString(Charsets.UTF_8), StringBean::class.java)
                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_LIKE_CONTENT, jsonObject.content))
                                isBackground(this@HomeActivity, jsonObject.content)
                            }
                            "202111031133" -> {
                                val gson = Gson()
                                var jsonObject =
                                    gson.fromJson(message.content.encode().toString(Charsets.UTF_8), StringBean::class.java)
                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_POST_CONTENT, jsonObject.content))
                                isBackground(this@HomeActivity, jsonObject.content)
                            }
                            "20210312161550" ->{
                                val gson = Gson()
                                var jsonObject =
                                    gson.fromJson(message.content.encode().toString(Charsets.UTF_8), StringBean::class.java)
                                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_INTERACTION_CONTENT, jsonObject.content))
                                isBackground(this@HomeActivity, jsonObject.content)
                            }
                            "202120212021" -> {
                                // For this id, MX:SystemNotification posts only the parsed title
                                // and raises no notification. Any other type posts the content and
                                // may notify. If the raw content also contains the quoted phrase,
                                // events 2049 and 2062 are posted as well.
                                val KongZ = JSONObject(
                                        message.content?.encode()!!.toString(Charsets.UTF_8)
                                )
                                val content = KongZ.getString("content")
                                if (message.objectName == "MX:SystemNotification") {
                                    val systemMessage = Gson().fromJson(content, SystemDataMessageBean::class.java)
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_SYSTEM_CONTENT, systemMessage.title))
                                } else {
                                    val stringBean = Gson().fromJson(
                                            message.content.encode().toString(Charsets.UTF_8), StringBean::class.java
                                    )
                                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_SYSTEM_CONTENT, stringBean.content))
                                    isBackground(this@HomeActivity, stringBean.content)
                                    if (message.content.encode().toString(Charsets.UTF_8).contains("您已经成功加入高端精选")){
                                        EventBus.getDefault().post(EventMessage(2049, "Diamonds"))
                                        EventBus.getDefault().post(EventMessage(2062, "pass"))
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                        return
                    }
                }
                // This sits outside the try, so the listener is added even if the SDK setup above
                // threw.
                RongCoreClient.addOnReceiveMessageListener(mRongImListener)
            }
        })
    }

    /**
     * Builds the four pages in a fixed order, near 0, dynamic 1, conversations 2 and mine 3, and
     * maps the bottom navigation items onto them through flag.
     */
    private fun initView(){

        StatusBarUtil.immersive(this)

        var navigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // A null tint list keeps the menu icons in their own colours.
        navigationView!!.setItemIconTintList(null)
        // The selected state lets the tip TextView run a marquee when its layout is set up for
        // one.
        findViewById<TextView>(R.id.floating_screen_content).setSelected(true)

        var fragmentlist :MutableList<Fragment> = mutableListOf()
        nearFragment = NearFragment()
        dynamicFragment = DynamicFragment()
        fragmentlist.add(nearFragment)
        fragmentlist.add(dynamicFragment)
        fragmentlist.add(HomeConversationListFragment())
        mineFragment = MineFragment2.newInstance()
        fragmentlist.add(mineFragment)

        var fragmentTNTAdapter  = ViewPagerFragmentStateAdapter(supportFragmentManager, fragmentlist)

        findViewById<NoScrollViewPager>(R.id.viewPager).adapter = fragmentTNTAdapter

        // A limit of 4 with four pages keeps every page alive, so switching tabs does not destroy
        // fragments.
        findViewById<NoScrollViewPager>(R.id.viewPager).offscreenPageLimit = 4

        findViewById<BottomNavigationView>(R.id.bottomNavigationView).setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Tapping near or dynamic while already on it calls homeActivityRefresh instead of
                // switching. Chat and mine switch only when not already shown, and mine also calls
                // mineFragment.onResume to reload. Returning true marks the tapped item as
                // selected.
                when (item.itemId) {
                    R.id.chatButton -> {
                        if(flag != 2) {
                            findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(2)
                            flag = 2;
                        }
                    }
                    R.id.nearButton -> {
                        if(flag == 0) {
                            nearFragment.homeActivityRefresh()
                        }else {
                            findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(0)
                            flag = 0;
                        }
                    }
                    R.id.dynamicButton -> {
                        if(flag == 1) {
                            dynamicFragment.homeActivityRefresh()
                        }else {
                            findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(1)
                            flag = 1;
                        }
                    }
                    R.id.mineButton -> {
                        if(flag != 3) {
                            findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(3)
                            flag = 3;
                            mineFragment.onResume()
                        }

                    }
                }
                return true
            }
        })



    }

    /**
     * Fills the floating banner from the bean, makes it visible, restarts animSet and points its
     * click at the sender's profile. It then posts TIP_ANTM after 5500 ms, so mHandler can take
     * the next tip or end the chain. Exceptions are only logged.
     */
    private fun startTipAnim(bean: HomeTipBean) {
        try {
            if (findViewById<LinearLayout>(R.id.floating_screen_ll) == null) {
                return;
            }
            findViewById<LinearLayout>(R.id.floating_screen_ll).visibility = View.VISIBLE
            Glide.with(this).load(bean.headurl)
                    .into(findViewById<RoundedImageView>(R.id.floating_screen_face))
            findViewById<TextView>(R.id.floating_screen_name).text = bean.name
            findViewById<TextView>(R.id.floating_screen_content).text = bean.content

            animSet.start()

            findViewById<LinearLayout>(R.id.floating_screen_ll).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val toActivity = ToActivityUtils(this@HomeActivity)
                    toActivity.toOtherHome(bean.userId, null)
                }

            })
            mHandler.sendEmptyMessageDelayed(TIP_ANTM, 5500)
        } catch (e: java.lang.NullPointerException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Slides world_group_ll up by 200 px over 600 ms, then swaps in the new avatar, name and
     * content and snaps the view back to 0. The listener is attached after start() but still
     * receives the end, which comes on a later frame. WORLD_GROUP_ANTM is posted after 1500 ms to
     * fetch the next entry.
     */
    private fun startWorldGroupAnim(bean: HomeTipBean) {
        val animatOUT: ObjectAnimator =
                ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.world_group_ll), "translationY", 0f, -200f)
        val animatIN: ObjectAnimator =
                ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.world_group_ll), "translationY", -200f, 0f)
        animatOUT.duration = 600
        animatIN.duration = 600
        animatOUT.start()
        animatOUT.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                Glide.with(this@HomeActivity).load(bean.headurl)
                        .into(findViewById<RoundedImageView>(R.id.world_group_user_face))
                findViewById<TextView>(R.id.world_group_user_name).text = bean.name
                findViewById<TextView>(R.id.world_group_user_content).text = bean.content
                findViewById<LinearLayout>(R.id.world_group_ll).translationY = (0f)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }
        })
        findViewById<LinearLayout>(R.id.world_group_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val toActivity = ToActivityUtils(this@HomeActivity)
                toActivity.toOtherHome(bean.userId, null)
            }

        })
        mHandler.sendEmptyMessageDelayed(WORLD_GROUP_ANTM, 1500L)
    }

    /**
     * Pushes the count to the launcher badge helpers and to a QBadgeView on the nav item at
     * viewIndex. An index at or beyond the item count skips only the view badge. Counts below 1
     * hide the badge, and counts above 99 read "99+".
     */
    fun showBadgeView(viewIndex: Int, showNumber: Int) {
        DesktopCornerUtil.setBadgeNumber(showNumber);

        AppShortCutUtil.setCount(showNumber, this)
        var navigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        var blottomNavigationMenuView = navigationView.getChildAt(0) as BottomNavigationMenuView


        if (viewIndex < blottomNavigationMenuView.childCount) {
            var itemView = blottomNavigationMenuView.getChildAt(viewIndex)
            var icon=  itemView.findViewById<View>(R.id.navigation_bar_item_icon_view)
            // The horizontal offset is half the item width minus the icon width; a 180 px item
            // with a 72 px icon gives 18 px. It is applied only when the badge is first created,
            // using the sizes measured at that moment.
            var offset_x=(itemView.width / 2 - icon.width);
            var offest_y=3f
            if (qBadgeView == null) {
                qBadgeView = QBadgeView(this)
                qBadgeView!!.bindTarget(itemView)?.setGravityOffset(offset_x.toFloat(), offest_y, false);
            }
            if (showNumber < 1) {
                qBadgeView?.visibility = View.GONE
            } else {
                qBadgeView?.visibility = View.VISIBLE
                qBadgeView?.setBadgeText(if (showNumber > 99) "99+" else showNumber.toString())

            }
        }
    }


    /**
     * Returns true, after posting a system notification with content, when this app's process is
     * running below foreground importance. Returns false when the process is in the foreground or
     * not in the running list. The context argument picks the process; the notification is built
     * from this activity.
     */
    fun  isBackground(context: Context, content:String?):Boolean {
        var activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var runningAppProcesses = activityManager.getRunningAppProcesses()
        for (appProcess in runningAppProcesses) {
            if (appProcess.processName == context.packageName) {
                if(appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    var notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Each notification gets a new id, so background notices stack instead of
                    // replacing each other. The first one uses 2, because the counter starts at 1.
                    channelId++
                    var notificationId2 = "system_notice"
                    // From Android O on, a notification needs a channel. Creating the
                    // system_notice channel again with the same id does not add a second one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        var channel = NotificationChannel(notificationId2, "channel_name", NotificationManager.IMPORTANCE_HIGH)
                        notificationManager.createNotificationChannel(channel)
                    }

                    val builder: NotificationCompat.Builder
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder =  NotificationCompat.Builder(this, notificationId2)
                    } else {
                        builder =  NotificationCompat.Builder(this)
                    }
                    intent =  Intent(this, NotificationClickReceiver::class.java)
                    // Tapping the notification sends a broadcast to NotificationClickReceiver, and
                    // the notification is dismissed on tap through setAutoCancel.
                    val clickIntent =  PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
                    builder.setContentTitle("友空").setContentText(content).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(resources,R.mipmap.ic_launcher)).setContentIntent(clickIntent).setAutoCancel(true)
                    val notification: Notification = builder.build()
                    notificationManager.notify(channelId, notification)
                    return true
                }else {
                    return false;
                }

            }
        }
        return false
    }

    /**
     * 融云链接状态的监听器
     */
    private val connectionStatusListener: RongIMClient.ConnectionStatusListener = object : RongIMClient.ConnectionStatusListener {
        // Kicked, blocked and no-network states only show a toast. TOKEN_INCORRECT and TIMEOUT
        // call connectRongIM again, which fetches a new token and registers everything again.
        override fun onChanged(connectionStatusListener: RongIMClient.ConnectionStatusListener.ConnectionStatus?) {
            when (connectionStatusListener) {
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT ->
                    ToastUtils.toastCenter(this@HomeActivity, "账号在其它设备登录")
                RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT -> connectRongIM()
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONN_USER_BLOCKED -> ToastUtils.toastCenter(this@HomeActivity, "你已被封禁")
                RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE -> ToastUtils.toastCenter(this@HomeActivity, "网络不可用")
                RongIMClient.ConnectionStatusListener.ConnectionStatus.TIMEOUT -> connectRongIM()
                else -> {
                }
            }
        }
    }
    /**
     * Notification id counter that isBackground increments before each notify.
     */
    var channelId =1
    /**
     * Created with the activity on the main thread, so handleMessage and the animations it starts
     * run on the UI thread. Both loops keep their flag set, take the next bean and start its
     * animation, which posts the same code again. On an empty queue they clear the flag, so the
     * next arrival starts a new chain.
     */
    val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == TIP_ANTM) {
                isTipAnimSend = true
                if (mQueue.peek() != null) {
                    val bean: HomeTipBean = mQueue.poll()
                    startTipAnim(bean)
                } else {
                    isTipAnimSend = false
                }
            }
            if (msg.what == WORLD_GROUP_ANTM) {
                isWorldGroupAnimSend = true
                if (mWorldGroupQueue.peek() != null) {
                    val bean: HomeTipBean = mWorldGroupQueue.poll()
                    startWorldGroupAnim(bean)
                } else {
                    isWorldGroupAnimSend = false
                }
            }
        }
    }
    /**
     * Code 1003 refreshes the conversation badge from TimeetPublic.c2cMessageNum. The value is not
     * clamped here, so anything above 99 shows "99+".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        super.onEvent(eventMessage)
        if ( 1003 == eventMessage.code) {
            showBadgeView(2, TimeetPublic.c2cMessageNum)
        } else if ( eventMessage.code ==   1004) {
        }
    }

    /**
     * For PROGRAM_SIGN_IMAGE, only the first picked image is uploaded, under an "appointment" jpg
     * name. After the upload, the program held in OpenConstruction is signed with the returned
     * URL; upload failures are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //图像选择结果回调
        if (requestCode == OpenConstruction.PROGRAM_SIGN_IMAGE) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                //上传图片
                val upFileUtils = UpFileUtils()
                upFileUtils.upSingleFile(this,
                        File(selectList[0].androidQToPath),
                        upFileUtils.getFileName("appointment", "jpg"),
                        object : UpFileUtils.UpSingleFileCallBack {
                            override fun success(url: String?) {
                                programModel.signProgram(
                                        OpenConstruction.programTempTimelineId,
                                        OpenConstruction.programId.toLong(),
                                        userId_2, url!!, object : ProgramModel.SignProgramCallBack {
                                    override fun callBack() {
                                    }
                                }
                                )
                            }

                            override fun failed() {}
                        })
            }
        }
        // Result 1015 for request 1015 selects the first bottom item. That runs the navigation
        // listener, which returns to page 0, or refreshes it if page 0 is already shown.
        if (requestCode == 1015 && resultCode == 1015) {
            //切换到  首页
           findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =  findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.getItem(0).itemId
         }

    }

    /**
     * After the location permission request, the near page reloads with initData(null) whatever
     * the user granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == OpenConstruction.PERMISSION_LOCATION) {
            nearFragment.initData(null)
        }
    }


    /**
     * Exiting needs two presses within 2000 ms. A press at 10000 ms records the time; one at 11500
     * ms exits; one at 12500 ms only shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            super.onBackPressed()
        } else {
            ToastUtils.toast(this, "再按一次退出")
            firstPressedTime = System.currentTimeMillis()
        }
    }

    /**
     * Stops the tip animation, clears queued tips and pending handler messages, and unregisters
     * the IM listener and unread observer. The try keeps super.onDestroy running even if a step
     * throws.
     */
    override fun onDestroy() {
        try {
            animSet.pause()
            animSet.cancel()
            mQueue.clear()
            mHandler.removeMessages(TIP_ANTM)
            mHandler.removeMessages(WORLD_GROUP_ANTM)
            RongCoreClient.removeOnReceiveMessageListener(mRongImListener)
            mUnReadObserver?.let { RongIM.getInstance().removeUnReadMessageCountChangedObserver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
    /**
     * Does the upload only while nDeviceId is "nNull". It picks an id, stores it, and posts it
     * together with model, brand and SDK level, sent as a ticket plus the output of
     * Http.encryptThreeDESECB. VERSION_UP becomes "3.6.7" when Http reports a response.
     * OpenConstruction.ANDROID_ID is set from the stored id on every call, whether or not anything
     * was sent.
     */
    private fun uploadDeviceId() {
        if ("nNull" ==   getAppKeyValue("nDeviceId")) {
            var androidId = Settings.System.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            // When both the target and the device are Android 10 or later, getUniqueID derives the
            // id. Otherwise an empty value, "null" or the fixed value checked below gets a random
            // UUID, and any other ANDROID_ID is used as it is.
            androidId = if ( applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getUniqueID(androidId)
            } else if (TextUtils.isEmpty(androidId) || "null" == androidId) {
                UUID.randomUUID().toString()
            } else if ("9774d56d682e549c" == androidId) {
                UUID.randomUUID().toString()
            } else {
                androidId
            }
            // The id is stored before the request is sent, so a later call skips the upload branch
            // even if this post gets no response.
            setAppKeyValue("nDeviceId", androidId)
            val saveDeviceBean =  SaveDeviceBean(androidId, "YingYongBao", "api_" + Build.VERSION.SDK_INT, Build.MODEL, Build.BRAND, "")
            val gsonDE = Gson().toJson(saveDeviceBean)
            val paramTicket: String = Http.getParamTicket(gsonDE)
            val encodeParamDE: String =  Http.encryptThreeDESECB(gsonDE)
            val encryptionParamBean =  EncryptionParamBean(paramTicket, encodeParamDE)
            val encryptionParamBeanGDE = Gson().toJson(encryptionParamBean)
             Http(this, BaseUrl.saveDeviceInfo(), encryptionParamBeanGDE).post(object : Http.onResponse {
                override fun OnResponse(result: String?) {
                       var approval= noCleanSP.edit()
                       approval.putString("VERSION_UP","3.6.7")
                       approval.commit()
                 }
            })
        }
        LogUtils.systemLog("androidId", getAppKeyValue("nDeviceId"))
        val  uniqueID = getAppKeyValue("nDeviceId")
        OpenConstruction.ANDROID_ID = uniqueID
    }
    /**
     * android 10 获取等同于ANDROID_ID且唯一的UUID
     *
     * @param androidId ANDROID_ID
     * @return 等同于ANDROID_ID且唯一的UUID
     */
    private fun getUniqueID(androidId: String): String {
        // Turns ANDROID_ID into a name-based UUID, which is the same for the same input, unless it
        // is empty or the fixed value excluded above. If that gives nothing, it falls back to
        // getUUID and then to a random UUID, so the result is never empty.
        var dev = ""
        if (!TextUtils.isEmpty(androidId) && !("9774d56d682e549c" == androidId)) {
            try {
                dev =
                        UUID.nameUUIDFromBytes(androidId.toByteArray(charset("UTF-8"))).toString()
            } catch (e: Exception) {
                e.printStackTrace()
                dev = ""
            }
        }
        if (TextUtils.isEmpty(dev)) {
            dev = getUUID()
        }
        if (TextUtils.isEmpty(dev)) {
            dev = UUID.randomUUID().toString()
        }
        return dev
    }

    /**
     * 拼装uuid
     *
     * @return uuid
     */
    private fun getUUID(): String {
        // m is "35" followed by thirteen digits, each a Build field's length mod 10. A BRAND of
        // "google" adds 6 and a null CPU_ABI adds 0, giving a 15-digit string that stays the same
        // for a given build.
        val m = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                (if (Build.CPU_ABI != null) Build.CPU_ABI.length else 0) % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10

        var serial: String
        // Up to SDK 29 the serial is read, with Build.getSerial from 26 on and Build.SERIAL
        // before. If reading it throws, the code falls through and hashes the literal "serial"
        // instead. From SDK 30 on the literal "unknown" is used.
        if (Build.VERSION.SDK_INT <= 29) {
            serial = "serial"
            try {
                val deviceSerial = if (Build.VERSION.SDK_INT >= 26) {
                    Build.getSerial()
                } else {
                    Build.SERIAL
                }
                // The two String hash codes become the most and least significant halves. Widening
                // Int to Long sign-extends, so a hash of -1 yields ffffffff-ffff-ffff in the upper
                // half of the UUID.
                return UUID(
                    m.hashCode()
                        .toLong(), deviceSerial.hashCode().toLong()
                ).toString()
            } catch (e: Exception) {
            }
        } else {
            serial = "unknown"
        }
        val uuid: UUID = UUID(
            m.hashCode()
                .toLong(), serial.hashCode().toLong()
        )
        return uuid.toString()
    }


 }
