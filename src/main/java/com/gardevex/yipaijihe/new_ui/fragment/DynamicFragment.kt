/*
 * Shows a two-page feed: a ViewPager holds a newest feed and a same-city feed, linked to an
 * XTabLayout whose tabs are titled "最新" and "同城". initview builds the tabs, pages and listeners
 * and registers with EventBus; onDestroy unregisters. The page-change listener keeps index in step
 * with the visible page, so homeActivityRefresh refreshes only that child. An EventBus message can
 * switch the page, and both clickable views open PushDynamicActivity.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.androidkun.xtablayout.XTabLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.fragment.DynamicFragmentSameNew
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.PushDynamicActivity
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class DynamicFragment : BaselazyFragment(), View.OnClickListener {
    lateinit var inflate: View
    /**
     * Position last reported by onPageSelected: 0 is the newest feed, 1 the same-city feed. It
     * starts at 0 to match the default page.
     */
    var index = 0
    var newLoading = false
    var dynamicFragmentSameNew: DynamicFragmentSameNew? = null
    var dynamiclSameCityFragment: DynamiclSameCityFragment? = null
    var dynamicWaterfallFragment: DynamicWaterfallFragment? = null
    override fun initview(v: View) {
        inflate = v
        // Registered only after inflate is set, because onEvent looks up the ViewPager through
        // inflate.
        EventBus.getDefault().register(this)


        StatusBarUtil.setPaddingSmart(context, inflate.findViewById<RelativeLayout>(R.id.titleBar))

        // Each of these three blocks adds one empty tab, and only when the layout has a tabLayout
        // view.
        if (inflate.findViewById<XTabLayout>(R.id.tabLayout) != null) {
            inflate.findViewById<XTabLayout>(R.id.tabLayout).addTab(inflate.findViewById<XTabLayout>(R.id.tabLayout)!!.newTab())
        }
        if (inflate.findViewById<XTabLayout>(R.id.tabLayout) != null) {
            inflate.findViewById<XTabLayout>(R.id.tabLayout).addTab(inflate.findViewById<XTabLayout>(R.id.tabLayout)!!.newTab())
        }
        if (inflate.findViewById<XTabLayout>(R.id.tabLayout) != null) {
            inflate.findViewById<XTabLayout>(R.id.tabLayout).addTab(inflate.findViewById<XTabLayout>(R.id.tabLayout)!!.newTab())
        }

        inflate.findViewById<LottieAnimationView>(R.id.lottieAnimationView).playAnimation()

        val fragments = ArrayList<Fragment>()

        dynamicFragmentSameNew = DynamicFragmentSameNew.newInstance()
        dynamiclSameCityFragment = DynamiclSameCityFragment.newInstance()

        fragments.add(dynamicFragmentSameNew!!)
        fragments.add(dynamiclSameCityFragment!!)

        val viewPager = inflate.findViewById<ViewPager>(R.id.viewPager)
        // The list order fixes the positions: 0 is DynamicFragmentSameNew and 1 is
        // DynamiclSameCityFragment. The tab titles, homeActivityRefresh and page numbers in events
        // all depend on this order.
        val pagerFragmentStateAdapter = ViewPagerFragmentStateAdapter(childFragmentManager, fragments)
        viewPager.adapter = pagerFragmentStateAdapter

        inflate.findViewById<XTabLayout>(R.id.tabLayout)?.setupWithViewPager(inflate.findViewById<ViewPager>(R.id.viewPager))
        inflate.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(0)?.setText("最新")
        inflate.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(1)?.setText("同城")

        //设置viewpager默认选中的页面
        viewPager.currentItem = 0
        // Tab 1 is selected before tab 0, so tab 0 is the one left selected, matching currentItem
        // 0.
        inflate.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(1)?.select()
        inflate.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(0)?.select()
        //setOffscreenPageLimit：保存几个页面不被释放，即缓存几个页面
        viewPager.offscreenPageLimit = 2
        inflate.findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }


            // This is the only place index changes. Swipes, tab taps and onEvent page switches all
            // pass through here.
            override fun onPageSelected(position: Int) {
                index = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        inflate.findViewById<View>(R.id.lottieAnimationView_top).setOnClickListener ( this )
        inflate.findViewById<View>(R.id.iv_send).setOnClickListener ( this )
    }



    /**
     * Only the newest-feed child receives the saved state. The same-city child is not initialized
     * from here.
     */
    override fun initData(savedInstanceState: Bundle?) {
        dynamicFragmentSameNew?.initData(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.n_fragment_dynamic
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Refreshes the child on screen. For example, after the user swipes to 同城, index is 1, so only
     * the same-city fragment reloads. Any other value does nothing, and a null child is skipped.
     */
    fun homeActivityRefresh() {
        when (index) {
            0 -> {
                dynamicFragmentSameNew?.refreshData()
            }
            1 -> {
                dynamiclSameCityFragment?.refreshData()
            }
            else -> {
            }
        }
    }

    /**
     * Each ID is read from the view found in the layout and compared with the clicked view's ID.
     * Both branches start the same activity.
     */
    override fun onClick(v: View?) {
        when(v?.getId()){
            inflate.findViewById<LinearLayout>(R.id.lottieAnimationView_top).getId() -> {
                startActivity(Intent(getContext(), PushDynamicActivity::class.java))
            }
            inflate.findViewById<ImageView>(R.id.iv_send).getId() -> {
                startActivity(Intent(getContext(), PushDynamicActivity::class.java))
            }
        }
    }

    /**
     * Runs on the main thread because it changes the ViewPager. The message is turned into a page
     * position with toInt(), so a value of 1 shows the same-city page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        // Event code asking to switch to a given page
        if (OpenConstruction.CHANGE_DYNAMIC_PAGE == eventMessage.code) {
            (inflate.findViewById<ViewPager>(R.id.viewPager)).currentItem = eventMessage.message.toInt()
        }
    }
}
