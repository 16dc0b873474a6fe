/*
 * Shows the signed-in user's own profile page and keeps it current. onCreateView inflates the
 * layout, creates a MineModel and registers with EventBus, then runs initView before the first
 * getMineData call. getMineData is the central refresh path. Pull-to-refresh, several EventBus
 * codes (most after a delay) and onResume's visitor reload all lead back into it or into the
 * model. It sends three requests: profile, a delayed share check and user preferences. Their
 * callbacks write into views reached through the inflated root. Clicks go through one onClick that
 * starts activities or acts directly, and onDestroy unregisters from EventBus.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.SettingActivity
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.AddWxActivity
import com.gardevex.yipaijihe.new_ui.AuthActivity
import com.gardevex.yipaijihe.new_ui.EditingMaterials
import com.gardevex.yipaijihe.new_ui.InvitationActivity
import com.gardevex.yipaijihe.new_ui.LookedMeActivity
import com.gardevex.yipaijihe.new_ui.NewDiamondsActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.VipMealActivity
import com.gardevex.yipaijihe.new_ui.adapter.GuestAdapter
import com.gardevex.yipaijihe.new_ui.adapter.PhotoWallAdapter
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.OpenShareBean
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseFragment
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.thirdgoddess.tnt.view.DipPx
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

import kotlinx.android.synthetic.main.n_fragment_mine.view.*

class MineFragment : BaseFragment(), View.OnClickListener {

    // Root of the inflated layout; every synthetic view lookup goes through it, so it must be set
    // before initView or any callback runs.
    lateinit var inflate: View
    lateinit var photoWallAdapter: PhotoWallAdapter
    // Created in onCreateView from the fragment's context and used for the profile, visitor and
    // preference requests.
    lateinit var model: MineModel
    lateinit var guestAdapter: GuestAdapter
    // Latest profile received; assigned only in the success callback, so reading it before the
    // first success throws as an uninitialized lateinit.
    lateinit var data: MinePageBean
    // Empty until the share check returns a non-null share_url; passed as the "url" extra to
    // InvitationActivity.
    var shareUrl = ""

    // Kept so pull-to-refresh can call refreshData on the two pager pages directly.
    private var otherHomeDynamicFragment: OtherHomeDynamicFragment? = null
    private var otherHomeProgramFragment: OtherHomeProgramFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        inflate = inflater.inflate(R.layout.n_fragment_mine, container, false)
        model = MineModel(context!!)
        // The check keeps the same instance from being registered twice when its view is
        // recreated, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // initView must come first because the data callbacks use the adapters and listeners it
        // sets up.
        initView()
        initData()
        return inflate
    }

    private fun initData() {
        getMineData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads visitors on every resume after 2000 ms; clearing before adding replaces the list
        // instead of appending to it.
        Handler().postDelayed(Runnable {
            model.getVisitorListV2(object : MineModel.VisitorDataCall {
                override fun dataCall(data: VisitorBean) {
                    guestAdapter.clearData()
                    guestAdapter.addData(data.data.visitors)
                }
            })
        }, 2000)

    }

    private fun getMineData() {
        // Returns without loading when the host is not a BaseActivity, including when the activity
        // is null.
        val baseActivity = activity as? BaseActivity ?: return
        val userId = baseActivity.getUserId_2()!!
        val userId2 = baseActivity.getUserId_2()!!
        model.getMineDataOfMe(userId, userId2, object : MineModel.MinePageDataCall {
            override fun dataCall(data: MinePageBean) {
                // Stops the refresh indicator on success, as failed() does on failure, so a
                // pull-to-refresh never spins forever.
                inflate.refresh.finishRefresh()
                this@MineFragment.data=data
                val mainPageInfo = data.mainPageInfo!!
                Glide.with(context!!).load(mainPageInfo.headImg).into(inflate.face)
                inflate.name.setText(mainPageInfo.name)
                try {//对城市进行分割
                    // Keeps only the last space-separated part of liveAddress, e.g. "Guangdong
                    // Shenzhen" gives "Shenzhen".
                    val split = mainPageInfo.liveAddress.split(" ")
                    inflate.address.setText(split[split.size - 1])
                } catch (e: NullPointerException) {
                }

                inflate.age.setText(
                    model.convert(mainPageInfo.birthday)
                )
                inflate.heightText.setText(mainPageInfo.height)
                inflate.weight.setText(mainPageInfo.weight)
                val photoWall = data.photoWall

                // For any videoStatus other than "0", a video entry built from videoUrl is
                // inserted at index 0 of the bean's own photoWall list, so the adapter shows it
                // first.
                if ("0" != data.videoStatus) {
                    val photoWallBean = MinePageBean.PhotoWallBean(
                        "0",
                        0,
                        data.videoUrl
                    )
                    photoWallBean.setVideo(true)
                    photoWall!!.add(0, photoWallBean)
                }
                // An empty wall shows the upload placeholder instead of the horizontal list.
                if (photoWall!!.size > 0) {
                    inflate.upImageArr.visibility = View.GONE
                    inflate.imageArr.visibility = View.VISIBLE
                    photoWallAdapter.clearData()
                    photoWallAdapter.addData(photoWall, true)
                } else {
                    inflate.upImageArr.visibility = View.VISIBLE
                    inflate.imageArr.visibility = View.GONE
                }

                inflate.diamondsCount.setText(data.diamondCount.toString())

                // Tab titles carry counts, e.g. dynamicCount 5 gives "动态（5）"; they replace the
                // "（0）" placeholders set in initView.
                inflate.tabLayout?.getTabAt(0)?.setText("动态（${data.dynamicCount}）")
                inflate.tabLayout?.getTabAt(1)?.setText("节目（${data.appointmentCount}）")
                // Shows the vip badge only for "1"; in the "女" branch this is overwritten so any
                // value except "0" shows it.
                if ("1" == data.vipFlag) {//vip
                    inflate.vip.visibility = View.VISIBLE
                } else {
                    inflate.vip.visibility = View.GONE
                }
                // authFlag "1" or "3" both count as authenticated here and for the real-person
                // icon below.
                if (("1" == data.authFlag) || ("3" == data.authFlag)) {//认证
                    inflate.authentication.visibility = View.VISIBLE
                } else {
                    inflate.authentication.visibility = View.GONE
                }
                // The "女" branch shows the WeChat button, the auth icons and the authentication
                // entry; every other value shows the vip entry with its expiry text.
                if ("女" == mainPageInfo!!.sex) {
                    inflate.addWx.visibility = View.VISIBLE
                    // An empty wxNo shows the add icon; a set one shows the plain WeChat icon.
                    if (TextUtils.isEmpty(data.wxNo)) {
                        inflate.addWx.setImageResource(R.mipmap.n_mine_add_wx)
                    } else {
                        inflate.addWx.setImageResource(R.mipmap.n_wx)
                    }
                    inflate.invitation.setImageResource(R.mipmap.n_mine_invitation)

                    if ("0" == data.vipFlag) {//vip
                        inflate.vip.visibility = View.GONE
                    } else {
                        inflate.vip.visibility = View.VISIBLE
                    }

                    if (("1" == data.authFlag) || ("3" == data.authFlag)) {//真人认证
                        inflate.oneself.setImageResource(R.mipmap.n_mine_zhenren)
                    } else {
                        inflate.oneself.setImageResource(R.mipmap.n_mine_zhenren_n)
                    }
                    if ("3" == data.videoStatus) {//视频认证
                        inflate.videoImageView.setImageResource(R.mipmap.n_mine_video_y)
                    } else {
                        inflate.videoImageView.setImageResource(R.mipmap.n_mine_video_n)
                    }
                    if ("3" == data.tangquanFlag) {//唐圈认证
                        inflate.sweetImageView.setImageResource(R.mipmap.n_mine_sweet_y)
                    } else {
                        inflate.sweetImageView.setImageResource(R.mipmap.n_mine_sweet_n)
                    }

                    inflate.sexBackground.setBackgroundResource(R.drawable.n_flag2)
                    inflate.sex.setImageResource(R.mipmap.n_nv)
                    inflate.authenticationLayout.visibility = View.VISIBLE
                    // This click listener is registered only in this branch, so
                    // authenticationLayout responds only for "女" profiles.
                    inflate.authenticationLayout.setOnClickListener(this@MineFragment)
                    // Each nested post runs after pending layout, so the heights read are measured
                    // values; the maximum scroll is scrollViewCalculation minus tabLayout minus
                    // vipLayout, e.g. 1400 − 120 − 200 = 1080 px.
                    inflate.scrollViewCalculation.post(Runnable {
                        inflate.vipLayout.post(Runnable {
                            inflate.authenticationLayout.post(Runnable {
                                inflate.scrollView.setMaxScrollY(
                                    (inflate.scrollViewCalculation.height - inflate.tabLayout.height) -
                                            (inflate.vipLayout.height)
                                )
                            })
                        })
                    })
                } else {
                    inflate.sexBackground.setBackgroundResource(R.drawable.n_flag6)
                    inflate.sex.setImageResource(R.mipmap.n_nan)
                    inflate.invitation.setImageResource(R.mipmap.n_mine_invitation2)
                    // vipEndTime 0 gives the open-membership prompt; any other value shows renew
                    // text and the end date as yyyy-MM-dd followed by "到期".
                    if (0L == data.vipEndTime) {
                        inflate.vipButton.setText("立即开通")
                        inflate.vipLastTimeText.setText("开通会员获取更多权益")
                    } else {
                        inflate.vipButton.setText("立即续费")
                        inflate.vipLastTimeText.setText(
                            String.format(
                                TimeUtils.toTime("yyyy-MM-dd", data.vipEndTime) + "到期"
                            )
                        )
                    }
                    inflate.vipLayout.visibility = View.VISIBLE
                    // vipLayout gets its click listener only in this branch, mirroring
                    // authenticationLayout above.
                    inflate.vipLayout.setOnClickListener(this@MineFragment)
                    // Same measurement chain as the other branch, but subtracts
                    // authenticationLayout's height instead of vipLayout's.
                    inflate.scrollViewCalculation.post(Runnable {
                        inflate.vipLayout.post(Runnable {
                            inflate.authenticationLayout.post(Runnable {
                                inflate.scrollView.setMaxScrollY(
                                    (inflate.scrollViewCalculation.height - inflate.tabLayout.height) -
                                            (inflate.authenticationLayout.height)
                                )
                            })
                        })
                    })

                }
            }

            // On failure only the refresh indicator stops; views keep whatever the previous load
            // showed.
            override fun failed() {
                inflate.refresh.finishRefresh()
            }

            fun failed(code: String, message: String) {
            }

        })
        // The share check runs 1000 ms later and sends sex "1" when the stored user is "男" and "2"
        // otherwise.
        Handler().postDelayed(Runnable {
            val params = LinkedHashMap<String, String>()
            params.put(
                "sex", if (("男" == baseActivity.getUserInformation().mainPageInfo.sex)) {
                    "1"
                } else {
                    "2"
                }
            )
            Http(
                activity,
                BaseUrl.isOpenShare(),
                params
            ).post(object : Http.onResponse {
                override fun OnResponse(response: String?) {
                    val gson = Gson().fromJson(response, OpenShareBean::class.java)
                    // A non-null share_url reveals the invitation button and stores the URL;
                    // successAndAbnormal hides the button instead.
                    if (gson.data.share_url != null) {
                        inflate.invitation.visibility = View.VISIBLE
                        shareUrl = gson.data.share_url
                    }
                }

                override fun successAndAbnormal(response: String?) {
                    inflate.invitation.visibility = View.GONE
                }
            })
        }, 1000)
        // Mirrors three preference flags into app key-value storage; a status of "1" is stored as
        // "false", and any other value, including null, as "true".
        model.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(s: String?) {
                val userPreference = Gson().fromJson(s, UserPreference::class.java)
                if ("1" == userPreference.data.onlineStatus) {
                    baseActivity.setAppKeyValue("nOnLineButton", "false")
                } else {
                    baseActivity.setAppKeyValue("nOnLineButton", "true")
                }
                if ("1" == userPreference.data.distanceStatus) {
                    baseActivity.setAppKeyValue("nDistanceButton", "false")
                } else {
                    baseActivity.setAppKeyValue("nDistanceButton", "true")
                }
                if ("1" == userPreference.data.llinfoStatus) {
                    baseActivity.setAppKeyValue("nNearbyButton", "false")
                } else {
                    baseActivity.setAppKeyValue("nNearbyButton", "true")
                }
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setPaddingSmart(context, inflate.titleBar);
        // Two blank tabs are added, then tab 1 and tab 0 are selected, which leaves the first tab
        // selected.
        inflate.tabLayout?.addTab(inflate.tabLayout.newTab())
        inflate.tabLayout?.addTab(inflate.tabLayout.newTab())
        inflate.tabLayout?.getTabAt(1)?.select()
        inflate.tabLayout?.getTabAt(0)?.select()
        photoWallAdapter = PhotoWallAdapter(context!!)
        inflate.imageArr.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        inflate.imageArr.adapter = photoWallAdapter
        // After layout, the pager height becomes root minus title bar minus tabs, e.g. 1920 − 150
        // − 120 = 1650 px, so the pager fills the space below the tabs.
        inflate.root.post(Runnable {
            val viewPagerH = (inflate.root.height -
                    (inflate.titleBar.height)
                    - (inflate.tabLayout.height))
            var layoutParams=inflate.viewPager.layoutParams
            layoutParams.height=viewPagerH
            inflate.viewPager.layoutParams=layoutParams
        })

        val fragments: MutableList<Fragment> = ArrayList()
        // Both pages get the same user id, and the hard cast requires the host to be a
        // BaseActivity.
        otherHomeDynamicFragment = OtherHomeDynamicFragment.newInstance((activity as BaseActivity).getUserId_2()!!)
        otherHomeProgramFragment = OtherHomeProgramFragment.newInstance((activity as BaseActivity).getUserId_2()!!)

        fragments.add(otherHomeDynamicFragment!!)
        fragments.add(otherHomeProgramFragment!!)
        val baseFragmentPagerAdapter =
            ViewPagerFragmentStateAdapter(childFragmentManager, fragments)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        inflate.guestRecyclerView.layoutManager = layoutManager
        inflate.guestRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // A negative 10 dp left offset makes neighbouring visitor items overlap.
                outRect.left = -(DipPx.dipGoPx(context, 10f))
            }
        })
        guestAdapter = GuestAdapter(context!!)
        inflate.guestRecyclerView.adapter = guestAdapter
        inflate.refresh.setOnRefreshListener(object : OnRefreshListener {
            // A pull reloads the profile, posts EVENT_SELECTED_REFRESH and tells both child pages
            // to reload their own data.
            override fun onRefresh(it: RefreshLayout) {
                getMineData()
                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_SELECTED_REFRESH, "刷新交友个人精选状态"))
                otherHomeDynamicFragment?.refreshData()
                otherHomeProgramFragment?.refreshData()
            }
        })
        inflate.viewPager.adapter = baseFragmentPagerAdapter //给ViewPager设置适配器
        // TabLayout rebuilds its tabs from the pager here, which is why the titles are set again
        // on the next two lines.
        inflate.tabLayout?.setupWithViewPager(inflate.viewPager)//将TabLayout和ViewPager关联起来
        inflate.tabLayout?.getTabAt(0)?.setText("动态（0）")
        inflate.tabLayout?.getTabAt(1)?.setText("节目（0）")
        // vipLayout and authenticationLayout are left out here; getMineData registers the one that
        // matches the profile's sex.
        inflate.editData.setOnClickListener(this)
        inflate.upImageArr.setOnClickListener(this)
        inflate.diamondsLayout.setOnClickListener(this)
        inflate.customerService.setOnClickListener(this)
        inflate.setting.setOnClickListener(this)
        inflate.lookedMe.setOnClickListener(this)
        inflate.invitation.setOnClickListener(this)
        inflate.addWx.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // When clickNext() returns false, the click is dropped before any branch runs.
        if (!clickNext()) return
        // Stays null for branches that act directly (gallery, customer service), so no activity is
        // started for them.
        var intent: Intent? = null
        when (v?.id) {
            inflate.editData.id -> {
                intent = Intent(context, EditingMaterials::class.java)
            }
            inflate.setting.id -> {
                intent = Intent(context, SettingActivity::class.java)
            }
            inflate.vipLayout.id -> {
                intent = Intent(context, VipMealActivity::class.java)
            }
            inflate.authenticationLayout.id -> {
                intent = Intent(context, AuthActivity::class.java)
            }
            inflate.diamondsLayout.id -> {
                intent = Intent(context, NewDiamondsActivity::class.java)
            }
            inflate.upImageArr.id -> {
                // Opens the gallery for one image with 3:4 cropping and no compression; the result
                // comes back with request code 998.
                PictureSelector.create(activity as Activity?)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(1) // 多选 or 单选
                    .enableCrop(true)
                    .compress(false)
                    .withAspectRatio(3, 4)
                    .showCropGrid(false)
                    .rotateEnabled(false)
                    .forResult(998)
            }
            inflate.customerService.id -> {
                // Starts a private RongIM conversation with a fixed target id, titled "客服".
                RongIM.getInstance()
                    .startConversation(
                        context,
                        Conversation.ConversationType.PRIVATE,
                        "100000000001",
                        "客服"
                    )
            }
            inflate.lookedMe.id -> {
                intent = Intent(context, LookedMeActivity::class.java)
            }
            inflate.invitation.id -> {
                intent = Intent(context, InvitationActivity::class.java)
                // shareUrl is still empty if the share check has not returned yet.
                intent.putExtra("url", shareUrl)
            }
            inflate.addWx.id -> {
                intent = Intent(context, AddWxActivity::class.java)
            }
        }
        if (intent != null)
            startActivity(intent)

    }

    // Runs on the main thread, and each matching code reloads the profile with its own delay.
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(messageEvent: EventMessage) {
        if (2049 == messageEvent.getCode()) {
            // For code 2049, the message "vip" delays the reload by 5000 ms; any other message
            // reloads at once.
            if ("vip" == messageEvent.message) {
                Handler().postDelayed(Runnable {
                    getMineData()
                }, 5000)
            } else
                getMineData()
        }
        if (messageEvent.code == OpenConstruction.EVENT_DELETE_PROGRAM) {
            Handler().postDelayed(Runnable {
                getMineData()
            }, 2000)
        }
        if (messageEvent.code == OpenConstruction.EVENT_DYNAMIC_DELETE) {
            Handler().postDelayed(Runnable {
                getMineData()
            }, 2000)
        }
        // A newly created dynamic waits 10000 ms before reloading, longer than the 2000 ms used
        // after deletions.
        if (OpenConstruction.EVENT_CREATE_DYNAMIC == messageEvent.getCode())
            Handler().postDelayed(Runnable {
                getMineData()
            }, 10000)
        if (OpenConstruction.EVENT_REFRESH_MINE_DATA == messageEvent.getCode())
            // The message is the delay in milliseconds, e.g. "3000" reloads after 3 s; a message
            // that is not a number makes toLong throw.
            Handler().postDelayed(Runnable {
                getMineData()
                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_SELECTED_REFRESH, "刷新交友个人精选状态"))
            }, (messageEvent.message).toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView, so events stop only when the fragment
        // itself is destroyed, not when its view is.
        EventBus.getDefault().unregister(this)
    }

}
