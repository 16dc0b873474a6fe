/*
 * Shows the current user's VIP membership screen: avatar, name, membership status and a fixed grid
 * of nine benefit tiles. onCreate builds the models, then initView wires the buttons and fills the
 * tiles before initData fills the header. initData first renders the status from locally held user
 * information, then asks MineModel for page data and renders the status again from that result's
 * vipEndTime. The pay button opens a dialog through DialogUtil, and onEvent reacts to a later
 * "vip" event by updating the button and expiry text. buttonText is state shared by all three
 * status paths.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.adapter.VipMealAdapter
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.VipActivityModel
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.CircleImageView

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class VipMealActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in initView and used by initData, so initView must run first; as lateinit, reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: MineModel

    lateinit var vipMealAdapter : VipMealAdapter
    lateinit var vipModel: VipActivityModel
    /**
     * Starts as "--" and is overwritten by whichever status branch runs last; initData's labels
     * end with a space, the event handler's label does not.
     */
    private var buttonText = "--"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_meal)
        vipModel = VipActivityModel(this)
        // Order matters: initData calls model, which only exists after initView.
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleLayout))
        StatusBarUtil.darkMode(this, false)
        model = MineModel(this)
        findViewById<TextView>(R.id.payButton).setOnClickListener(this)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(this)

        // Each v_type_N is a tile that holds its own iv_img, tv_title and tv_msg, so every lookup
        // is scoped to the tile view to reach that tile's copy of the repeated ids. The nine tiles
        // get a fixed image, title and message.
        findViewById<View>(R.id.v_type_1).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type1)
        findViewById<View>(R.id.v_type_2).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type2)
        findViewById<View>(R.id.v_type_3).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type3)
        findViewById<View>(R.id.v_type_4).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type4)
        findViewById<View>(R.id.v_type_5).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type5)
        findViewById<View>(R.id.v_type_6).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type6)
        findViewById<View>(R.id.v_type_7).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type7)
        findViewById<View>(R.id.v_type_8).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type8)
        findViewById<View>(R.id.v_type_9).findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.vip_type9)

        findViewById<View>(R.id.v_type_1).findViewById<TextView>(R.id.tv_title).setText("查看访客")
        findViewById<View>(R.id.v_type_2).findViewById<TextView>(R.id.tv_title).setText("定制筛选")
        findViewById<View>(R.id.v_type_3).findViewById<TextView>(R.id.tv_title).setText("颜遇无限")
        findViewById<View>(R.id.v_type_4).findViewById<TextView>(R.id.tv_title).setText("延长阅焚")
        findViewById<View>(R.id.v_type_5).findViewById<TextView>(R.id.tv_title).setText("发布动态")
        findViewById<View>(R.id.v_type_6).findViewById<TextView>(R.id.tv_title).setText("VIP标识")
        findViewById<View>(R.id.v_type_7).findViewById<TextView>(R.id.tv_title).setText("添加好友")
        findViewById<View>(R.id.v_type_8).findViewById<TextView>(R.id.tv_title).setText("消息畅聊")
        findViewById<View>(R.id.v_type_9).findViewById<TextView>(R.id.tv_title).setText("位置漫游")

        // The "\n" in each message breaks the tile text into two lines.
        findViewById<View>(R.id.v_type_1).findViewById<TextView>(R.id.tv_msg).setText("解锁来访\n喜欢你的人")
        findViewById<View>(R.id.v_type_2).findViewById<TextView>(R.id.tv_msg).setText("专属查看新人\n女神用户")
        findViewById<View>(R.id.v_type_3).findViewById<TextView>(R.id.tv_msg).setText("无限次查看\n异性主页相册")
        findViewById<View>(R.id.v_type_4).findViewById<TextView>(R.id.tv_msg).setText("阅后即焚\n延长6秒")
        findViewById<View>(R.id.v_type_5).findViewById<TextView>(R.id.tv_msg).setText("解锁发布\n动态权限")
        findViewById<View>(R.id.v_type_6).findViewById<TextView>(R.id.tv_msg).setText("专属排面\n人群中更闪亮")
        findViewById<View>(R.id.v_type_7).findViewById<TextView>(R.id.tv_msg).setText("突破每日\n解锁上限")
        findViewById<View>(R.id.v_type_8).findViewById<TextView>(R.id.tv_msg).setText("突破聊天\n人数上限")
        findViewById<View>(R.id.v_type_9).findViewById<TextView>(R.id.tv_msg).setText("切换任意城市\n位置漫游")
    }

    private fun initData() {
        val userInformation = getUserInformation()
        // The header uses the cached user information and does not wait for the MineModel request
        // below.
        val mainPageInfo = userInformation.mainPageInfo

        Glide.with(this).load(mainPageInfo.headImg).into(findViewById<CircleImageView>(R.id.face))
        val name = findViewById<TextView>(R.id.name)
        name.text = mainPageInfo.name

        val userInformation1 = getUserInformation()
        val vipEndTime = userInformation1.vipEndTime
        /*判断时间是否过期*/
        if (System.currentTimeMillis() > vipEndTime) {
            findViewById<TextView>(R.id.vipStatus).text = "未开通会员"
            findViewById<ImageView>(R.id.vip_icon).visibility = View.GONE
            buttonText = "确认支付 "
        } else {
            findViewById<ImageView>(R.id.vip_icon).visibility = View.VISIBLE
            // Only the date is shown; the "yyyy-MM-dd" pattern drops the time of day.
            val vip = TimeUtils.toTime("yyyy-MM-dd", vipEndTime)
            findViewById<TextView>(R.id.vipStatus).text = "会员有效期至：$vip"
            buttonText = "立即续费 "
        }
        val userId = getUserId_2()
        // When dataCall runs, it repeats the same branch with the vipEndTime from MinePageBean and
        // replaces whatever the cached value rendered.
        model.getMineDataOfMe("", userId, object : MineModel.MinePageDataCall {
            override fun dataCall(data: MinePageBean) {
                val vipEndTime = data.vipEndTime
                if (System.currentTimeMillis() > vipEndTime) {
                    findViewById<TextView>(R.id.vipStatus).text = "未开通会员"
                    findViewById<ImageView>(R.id.vip_icon).visibility = View.GONE
                    buttonText = "确认支付 "
                } else {
                    findViewById<ImageView>(R.id.vip_icon).visibility = View.VISIBLE
                    val vip = TimeUtils.toTime("yyyy-MM-dd", vipEndTime)
                    findViewById<TextView>(R.id.vipStatus).text = "会员有效期至：$vip"
                    buttonText = "立即续费 "
                }
            }

            // Nothing is done on failure, so the status rendered from cached user information
            // stays on screen.
            override fun failed() {

            }
        })
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.backButton -> {
                removeActivity()
            }

            R.id.payButton -> {
                val dialog = DialogUtil(this)
                dialog.showVipDialog()
            }
        }
    }


    /**
     * Delivered on the main thread, so the view lookups and text changes below run on the UI
     * thread; super.onEvent runs first so the base class still sees every event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        super.onEvent(eventMessage)
        when (eventMessage.code) {
            // Only code 2049 with message "vip" is handled here; any other code or message changes
            // nothing on this screen.
            2049 -> {
                if (eventMessage.message == "vip") {
                    val userInformation = getUserInformation()
                    var vipEndTime = userInformation.vipEndTime
                    // A zero end time is treated as now. For example, 0 becomes the current time
                    // plus vipAddTime, while a nonzero end time has vipAddTime added to it
                    // directly.
                    if (0L == vipEndTime) {
                        vipEndTime = System.currentTimeMillis()
                    }
                    val endTime = vipEndTime + OpenConstruction.vipAddTime
                    buttonText = "立即续费"
                    findViewById<TextView>(R.id.payButton).text = buttonText
                    ToastUtils.toast(this, "VIP开通成功")
                    // endTime is only displayed; this method does not write it back to the user
                    // information.
                    findViewById<TextView>(R.id.vipStatus).text = "VIP到期时间：" + TimeUtils.toTime("yyyy-MM-dd", endTime)
                }
            }
        }
    }
}
