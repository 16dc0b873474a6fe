/*
 * Shows a tabbed pager of people-list pages filtered by city, precise location, sex and age, and
 * routes header taps, filter dialogs and events to those pages. initview keeps the root view,
 * registers with EventBus, asks for location permission and adds the tabs. initData then sets the
 * target sex to the opposite of the user's sex, looks up the city, and calls showPage, which
 * builds the page fragments and binds them to the tabs. Filters live in static fields on
 * OpenConstruction (nearSex, nearMinAge, nearMaxAge, nearOnlineCity, nearLocation), which the
 * dialogs write and the pages read when reloading. The EventBus registration made in initview is
 * released in onDestroy.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.modle.PerfectActivityModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.SelectCityActivity
import com.gardevex.yipaijihe.new_ui.adapter.SelectedAdapter
import com.gardevex.yipaijihe.new_ui.bean.NearSelectedBean
import com.gardevex.yipaijihe.new_ui.bean.rong.NewPeopleData
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.model.NearPeopleFragmentModel
import com.gardevex.yipaijihe.new_ui.view.AgaSelectSeeBar
import com.gardevex.yipaijihe.new_ui.view.MyVideoPlayer
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.PopWindowUtils
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import kotlinx.android.synthetic.main.n_fragment_near.*
import kotlinx.android.synthetic.main.n_fragment_near.view.*

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Keeps references to every page so the layout switch, both filters, incoming events and the home
 * refresh can all reach the pages directly.
 */
class NearFragment : BaselazyFragment(), View.OnClickListener {
    /**
     * Holds the dialog from newScreenDialog so that its confirm button can dismiss it.
     */
    private var newScreenBoxDialog: BoxDialog? = null
    private var screenBoxDialog: BoxDialog? = null
    lateinit var model: NearPeopleFragmentModel
    lateinit var perfectActivityModle: PerfectActivityModle
    lateinit var mineModle: MineModel

    override fun getLayoutId(): Int {
        return R.layout.n_fragment_near
    }

    /**
     * These fields are reassigned with new instances on every showPage call. The fourth page is
     * only put into the pager when nearSex is not "男".
     */
    var nearPeopleFragment1: NearPeopleFragment? = null
    var nearPeopleFragment2: NearPeopleFragment? = null
    var nearPeopleFragment3: NearPeopleFragment? = null
    var nearPeopleFragment4: NearPeopleFragment? = null
    var objectAnimatorStatus = false
    /**
     * Pager position, updated in onPageSelected. The city button works only at 0, the address row
     * only at 1, and homeActivityRefresh uses it to pick the page to reload.
     */
    var index = 0
    private lateinit var inflate: View
    /**
     * showPage runs again after the filter dialog is confirmed on the same ViewPager, so this flag
     * stops a second page-change listener from being added.
     */
    var isAdd = false
    lateinit var objectAnimator: ObjectAnimator
    lateinit var selectedAdapter: SelectedAdapter


    /**
     * All later view lookups go through the stored root view, inflate, rather than the fragment's
     * synthetic properties.
     */
    override fun initview(v: View) {
        inflate = v
        EventBus.getDefault().register(this)
        model = NearPeopleFragmentModel(context)
        perfectActivityModle = PerfectActivityModle(activity)
        mineModle = MineModel(requireContext())

        StatusBarUtil.setPaddingSmart(context, inflate.titleBar)
        // The permission result callbacks here are empty, so nothing on this screen depends on
        // whether access was granted.
        PermissionX.init(this)
            .permissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .onExplainRequestReason { scope, deniedList ->
            }
            .onForwardToSettings { scope, deniedList ->
            }
            .explainReasonBeforeRequest()
            .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? -> }

        // Two tabs are always present. The rest depend on the user's own sex.
        inflate.tabLayout?.addTab(inflate.tabLayout.newTab())
        inflate.tabLayout?.addTab(inflate.tabLayout.newTab())

        inflate.tabLayout?.getTabAt(0)?.text = "活跃"
        inflate.tabLayout?.getTabAt(1)?.text = "附近"


        // A "男" user gets four tabs and any other user gets three. showPage uses the same split,
        // because nearSex is the opposite of this value.
        if ("男" == baseActivity.userInformation.mainPageInfo.sex) {
            inflate.tabLayout?.addTab(inflate.tabLayout.newTab())
            inflate.tabLayout?.addTab(inflate.tabLayout.newTab())
            inflate.tabLayout?.getTabAt(2)?.text = "人气"
            inflate.tabLayout?.getTabAt(3)?.text = "新萌"
        } else {
            inflate.tabLayout?.addTab(inflate.tabLayout.newTab())
            inflate.tabLayout?.getTabAt(2)?.text = "人气"
        }
        // Selecting tab 1 and then tab 0 leaves tab 0 selected through an actual change rather
        // than a reselection.
        inflate.tabLayout?.getTabAt(1)?.select()
        inflate.tabLayout?.getTabAt(0)?.select()

        (activity as BaseActivity).userInformation
        // A stored value of 1 shows the n_near_view1 icon. Any other value shows n_near_view2,
        // matching the branches in onClick.
        if (1 == OpenConstruction.getNearSpKey(activity as BaseActivity)) {
            inflate.viewLayout.setImageResource(R.mipmap.n_near_view1)
        } else {
            inflate.viewLayout.setImageResource(R.mipmap.n_near_view2)
        }

        // The red dot stays until the layout switch has been used once
        inflate.redDot.visibility =
            if ("nNull" == baseActivity!!.getAppKeyValue("nNearDot")) View.VISIBLE else View.GONE

        inflate.viewLayout.setOnClickListener(this)
        inflate.screenButton.setOnClickListener(this)
        inflate.screen_btn.setOnClickListener(this)
        inflate.select_city.setOnClickListener(this)

        inflate.open_dw_tv.setOnClickListener(this)
        inflate.select_address_ll.setOnClickListener(this)

    }

    /**
     * The user's sex is inverted, so "男" gives nearSex "女". A null sex anywhere in the chain fails
     * the comparison and gives "男".
     */
    override fun initData(savedInstanceState: Bundle?) {
        OpenConstruction.nearSex =
            if ("男" == baseActivity!!.userInformation?.mainPageInfo?.sex) "女" else "男"
        // showPage is called from both success and fail, so the pager is always built. On fail,
        // the city text and nearOnlineCity keep their previous values.
        model.getProiceCity(activity, object :
            BaseModle.LocationCityCallBack {
            override fun success(provice: String?, city: String?) {
                inflate.select_city_tv.text = city.toString()
                inflate.select_address_tv.text = (OpenConstruction.nearLocation)
                OpenConstruction.nearOnlineCity = city.toString()
                showPage()
            }

            override fun fail() {
                showPage()
            }
        })


    }

    /**
     * Creates a new set of fragments each time and replaces the adapter. The list order is the tab
     * order, and the string passed to newInstance is the only difference between pages.
     */
    fun showPage() {
        val list = ArrayList<Fragment>()
        nearPeopleFragment1 = NearPeopleFragment.newInstance("1")
        nearPeopleFragment2 = NearPeopleFragment.newInstance("")
        nearPeopleFragment3 = NearPeopleFragment.newInstance("2")
        nearPeopleFragment4 = NearPeopleFragment.newInstance("3")
        nearPeopleFragment1?.setOnMoreListener { }
        nearPeopleFragment2?.setOnMoreListener {


        }
        list.add(nearPeopleFragment1!!)
        list.add(nearPeopleFragment2!!)
        list.add(nearPeopleFragment3!!)
        // For example, nearSex "女" builds four pages and "男" builds three.
        if ("男" != OpenConstruction.nearSex) {
            list.add(nearPeopleFragment4!!)
        }


        // Fetches the count shown in the badge on the fourth tab.
        getNewUserNum()
        val viewPagerFragmentStateAdapter =
            ViewPagerFragmentStateAdapter(childFragmentManager, list)
        inflate.nearViewPager.adapter = viewPagerFragmentStateAdapter

        // A limit of 4 covers up to four pages, so no created page is destroyed while the pager is
        // shown. setLayout and getNearData therefore act on live pages.
        inflate.nearViewPager.offscreenPageLimit = 4
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //提供上次移动页面的距离进度，方便左右滑动UI联动
            }

            // Every selection first resets both header selectors to their grey, inactive look.
            // Then only the selector for the current page is highlighted.
            override fun onPageSelected(position: Int) {
                index = position
                inflate.select_city_img.visibility = View.GONE
                inflate.select_address_img.visibility = View.GONE
                inflate.select_address_icon.setImageResource(R.mipmap.white_loc)
                inflate.select_address_tv.setTextColor(Color.parseColor("#d9d9d9"))

                if (position == 0) {
                    inflate.select_address_img.visibility = View.GONE
                    inflate.select_address_icon.setImageResource(R.mipmap.white_loc)
                    inflate.select_address_tv.setTextColor(Color.parseColor("#d9d9d9"))

                }
                // The nearby page highlights the address selector, because select_address_ll only
                // acts on this page.
                if (position == 1) {
                    inflate.select_city_img.visibility = View.GONE
                    inflate.select_address_img.visibility = View.VISIBLE
                    inflate.select_address_icon.setImageResource(R.mipmap.blue_loc)
                    inflate.select_address_tv.setTextColor(activity!!.resources.getColor(R.color.color_ff9900))

                }

                // Opening the fourth page hides the badge that getNewUserNum showed.
                if (3 == position) {
                    //新萌
                    inflate.tv_new.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                //滑动状态改变
            }
        }
        // The listener object is new on every call, but only the first one is attached. Its body
        // uses only fields and views, so the first listener remains correct after a rebuild.
        if (!isAdd) {
            inflate.nearViewPager.addOnPageChangeListener(onPageChangeListener)
            isAdd = true
        }
        // setupWithViewPager rebuilds the tabs from the adapter, which provides no titles. That is
        // why the texts and the selection are applied again below.
        inflate.tabLayout?.setupWithViewPager(inflate.nearViewPager)

        inflate.tabLayout?.getTabAt(0)?.text = "活跃"
        inflate.tabLayout?.getTabAt(1)?.text = "附近"
        // Here the tab set is chosen by nearSex, not by the user's sex as in initview. After the
        // filter dialog changes sex, the tabs follow the new page count.
        if ("男" != OpenConstruction.nearSex) {
            inflate.tabLayout?.getTabAt(2)?.text = "人气"
            inflate.tabLayout?.getTabAt(3)?.text = "新萌"
        } else {
            inflate.tabLayout?.getTabAt(2)?.text = "人气"
        }

        inflate.tabLayout?.getTabAt(1)?.select()
        inflate.tabLayout?.getTabAt(0)?.select()

        // The response is ignored in both callbacks.
        mineModle.isIndexFloat(object : Http.onResponse {
            override fun OnResponse(response: String) {
            }

            override fun successAndAbnormal(code: String?) {
            }
        })
    }


    /**
     * Posts an empty map to the new-people endpoint and reads the integer data field as a count.
     * For example, a count of 5 with nearSex "女" shows "5". With nearSex "男", or with a count of 0
     * or less, the badge is hidden. A parse error is caught and leaves the badge as it was.
     */
    @SuppressLint("SetTextI18n")
    fun getNewUserNum() {
        val map = LinkedHashMap<String, String>()

        Http(
            context,
            BaseUrl.getNewPeopleNum(),
            map
        ).post(object : Http.onResponse {
            override fun successAndAbnormal(code: String?) {
            }

            override fun OnResponse(response: String) {
                try {
                    var bean = Gson().fromJson(response, NewPeopleData::class.java)
                    var count: Int = bean.data
                    if (count > 0) {
                        if ("男" == OpenConstruction.nearSex) {
                            inflate.tv_new.visibility = View.GONE
                        } else {
                            inflate.tv_new.text = count.toString()
                            inflate.tv_new.visibility = View.VISIBLE
                        }
                    } else {
                        inflate.tv_new.visibility = View.GONE

                    }
                } catch (e: Exception) {

                }
            }
        })


    }

    private fun getSelectedData() {
        model.getSelectedData(object : NearPeopleFragmentModel.SelectedDataCallBack {
            override fun data(data: List<NearSelectedBean.DataBean>) {
                selectedAdapter.addData(data)
            }
        })

    }

    override fun onClick(v: View?) {
        // Returns without doing anything when clickNext() is false.
        if (!clickNext()) return
        val view = v?.id
        when (view) {
            viewLayout.id -> {
                // The stored layout flips between 1 and 2 on each press. Every page in the pager and
                // the header icon are switched together, so they stay in step.
                if (1 == OpenConstruction.getNearSpKey(activity as BaseActivity)) {
                    OpenConstruction.setNearSpKey(activity as BaseActivity, 2.toString())
                    nearPeopleFragment1?.setLayout(2)
                    nearPeopleFragment2?.setLayout(2)
                    nearPeopleFragment3?.setLayout(2)
                    if ("女" == OpenConstruction.nearSex) nearPeopleFragment4?.setLayout(2)
                    inflate.viewLayout.setImageResource(R.mipmap.n_near_view2)
                } else {
                    OpenConstruction.setNearSpKey(activity as BaseActivity, 1.toString())
                    nearPeopleFragment1?.setLayout(1)
                    nearPeopleFragment2?.setLayout(1)
                    nearPeopleFragment3?.setLayout(1)
                    if ("女" == OpenConstruction.nearSex) nearPeopleFragment4?.setLayout(1)
                    inflate.viewLayout.setImageResource(R.mipmap.n_near_view1)
                }
                // Once "true" is stored, initview's comparison with "nNull" fails on later
                // openings.
                baseActivity!!.setAppKeyValue("nNearDot", "true")
                inflate.redDot.visibility = View.GONE
            }
            // This asks for location permission again and ignores the result, as in initview.
            open_dw_tv.id -> {
                PermissionX.init(this)
                    .permissions(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    .onExplainRequestReason { scope, deniedList ->
                    }
                    .onForwardToSettings { scope, deniedList ->
                    }
                    .explainReasonBeforeRequest()
                    .request { allGranted: Boolean, grantedList: MutableList<String?>?, deniedList: MutableList<String?>? ->

                    }

            }
            // The popup filter only reloads the pages. The top dialog at screen_btn also rebuilds
            // the pager.
            screenButton.id -> showScreenPop(v)
            screen_btn.id -> newScreenDialog()
            // A city chosen elsewhere reaches onEvent as EVENT_NEAR_CITY. onEvent then updates
            // select_city_tv and reloads page 0.
            select_city.id -> {
                if (index == 0) {
                    startActivity(
                        Intent(
                            activity,
                            SelectCityActivity::class.java
                        )
                    )
                } else ToastUtils.toastCenter(context, "地址选择只在活跃列表页操作")
            }
            // Only the nearby page takes this tap. A toast appears only when a permission is
            // denied, and a grant shows no message.
            select_address_ll.id -> {
                if (index == 1) {
                    PermissionX.init(this@NearFragment).permissions(
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                        .onForwardToSettings { scope: ForwardScope?, deniedList: List<String?>? -> }
                        .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                            if (!allGranted) {
                                ToastUtils.toastCenter(context, "允许权限后使用此功能")
                            }
                        }
                } else {
                    ToastUtils.toastCenter(context, "全国精准定位搜索查看附近人\n只在“附近”页操作")
                }
            }

        }

    }


    /**
     * The view is inflated fresh on every call, so the controls show the current static filters
     * each time the dialog opens.
     */
    private fun newScreenDialog() {
        val mLl_view = LayoutInflater.from(context)
            .inflate(R.layout.n_dialog_near_competition, null, false)
        // The age seek bar starts at 18
        mLl_view.findViewById<AgaSelectSeeBar>(R.id.agaselect_seeBar)
            .setProgressLow(OpenConstruction.nearMinAge - 18)
        // Progress is age minus 18. For example, nearMinAge 20 gives a low of 2, and nearMaxAge 30
        // gives a high of 12.
        mLl_view.findViewById<AgaSelectSeeBar>(R.id.agaselect_seeBar)
            .setProgressHigh(OpenConstruction.nearMaxAge - 18)
        // The radio buttons start from nearSex, not from the user's own sex.
        if ("男" == OpenConstruction.nearSex) {
            mLl_view.findViewById<RadioButton>(R.id.sex_select_man).isChecked = true
            mLl_view.findViewById<RadioButton>(R.id.sex_select_woman).isChecked = false
        } else {
            mLl_view.findViewById<RadioButton>(R.id.sex_select_man).isChecked = false
            mLl_view.findViewById<RadioButton>(R.id.sex_select_woman).isChecked = true
        }
        // Ages are written to OpenConstruction while dragging, so the new range takes effect even
        // if the dialog is closed without confirming.
        mLl_view.findViewById<AgaSelectSeeBar>(R.id.agaselect_seeBar)
            .setOnSeekBarChangeListener(object :
                AgaSelectSeeBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: AgaSelectSeeBar?,
                    progressA: Int,
                    progressB: Int
                ) {
                    //监听进度值的变化
                    OpenConstruction.nearMinAge = progressA + 18
                    OpenConstruction.nearMaxAge = progressB + 18
                }

                override fun onProgressBefore() {
                    //监听滑动开始
                }

                override fun onProgressAfter() {
                    //监听滑动结束
                }
            })
        // The sex choice is written to nearSex at once, and the two buttons swap text colours to
        // mark the checked one.
        mLl_view.findViewById<RadioGroup>(R.id.groupSensity)
            .setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                when (checkedId) {
                    R.id.sex_select_man -> {
                        OpenConstruction.nearSex = "男"
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_man)
                            .setTextColor(getResources().getColor(R.color.color_12161e))
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_woman)
                            .setTextColor(getResources().getColor(R.color.color_ffffff))
                    }
                    R.id.sex_select_woman -> {
                        OpenConstruction.nearSex = "女"
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_man)
                            .setTextColor(getResources().getColor(R.color.color_ffffff))
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_woman)
                            .setTextColor(getResources().getColor(R.color.color_12161e))
                    }
                }

            }
        mLl_view.findViewById<TextView>(R.id.competition_confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!clickNext()) return
                    // showPage runs first so the fields point at the new fragments. The
                    // getNearData calls below then target the rebuilt pages.
                    showPage()
                    nearPeopleFragment1?.getNearData()
                    nearPeopleFragment2?.getNearData()
                    nearPeopleFragment3?.getNearData()
                    // The same "女" test that showPage uses (as "not 男") to decide whether the
                    // fourth page exists.
                    if ("女" == OpenConstruction.nearSex) {
                        nearPeopleFragment4?.getNearData()
                    }
                    newScreenBoxDialog?.dismiss()
                }
            })
        mLl_view.findViewById<TextView>(R.id.competition_reset)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Low 0 and high 27 correspond to ages 18 to 45 under the +18 offset.
                    mLl_view.findViewById<AgaSelectSeeBar>(R.id.agaselect_seeBar)
                        .setProgressLow(0)
                    mLl_view.findViewById<AgaSelectSeeBar>(R.id.agaselect_seeBar)
                        .setProgressHigh(27)
                    // The reset picks the opposite of the user's stored sex, as initData does.
                    val spManger = baseActivity!!.userInformation.mainPageInfo
                    if ("男" == spManger.sex) {
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_man).isChecked = false
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_woman).isChecked = true
                    } else {
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_man).isChecked = true
                        mLl_view.findViewById<RadioButton>(R.id.sex_select_woman).isChecked = false
                    }

                }
            })


        // Shown anchored to the TOP location. The reference is kept so confirm can dismiss it.
        newScreenBoxDialog = BoxDialog(context, mLl_view, true, true, BoxDialog.LocationView.TOP)
        newScreenBoxDialog?.show()
    }

    /*******************************筛选PopupWindow  */
    private fun showScreenPop(v: View?) {
        // Applying the popup filter reloads every page in the pager.
        PopWindowUtils(requireActivity()).showScreen(v, object : PopWindowUtils.ScreenCallBack {
            // Reloads each page with the filters the popup set. The fourth page is included only
            // when it exists.
            override fun callBack() {
                nearPeopleFragment1?.getNearData()
                nearPeopleFragment2?.getNearData()
                nearPeopleFragment3?.getNearData()
                if ("女" == OpenConstruction.nearSex) nearPeopleFragment4?.getNearData()
            }
        })
    }


    /**
     * When this fragment is hidden, all video players are released so that none keep playing off
     * screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            MyVideoPlayer.releaseAllVideos()
        }
    }


    /**
     * Matches the register call in initview. Without it the bus would keep a reference to this
     * destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so views can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        when (eventMessage.code) {
            // A new precise location updates the address text and reloads only the nearby page at
            // index 1.
            OpenConstruction.EVENT_NEAR_LOCATION -> {
                inflate.select_address_tv.text = eventMessage.message
                nearPeopleFragment2?.getNearData()
            }
            // A new city updates the city text and reloads only the page at index 0.
            OpenConstruction.EVENT_NEAR_CITY -> {
                inflate.select_city_tv.text = eventMessage.message
                nearPeopleFragment1?.getNearData()
            }
        }
    }


    //保留两位小数点，直接舍弃
    fun getNoMoreThanTwoDigits(number: Double): String {
        // The "0.##" pattern with FLOOR drops extra digits instead of rounding. For example, 3.456
        // gives "3.45" and 2.0 gives "2". FLOOR rounds toward negative infinity, so -1.235 gives
        // "-1.24".
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR // 直接舍弃多余的小数位
        return decimalFormat.format(number)
    }

    /* 首页刷新接口调用*/
    fun homeActivityRefresh() {
        // Only the page at the current position is refreshed. Any other index does nothing.
        when (index) {
            0 -> nearPeopleFragment1?.refreshData()
            1 -> nearPeopleFragment2?.refreshData()
            2 -> nearPeopleFragment3?.refreshData()
            3 -> nearPeopleFragment4?.refreshData()
        }
    }
}
