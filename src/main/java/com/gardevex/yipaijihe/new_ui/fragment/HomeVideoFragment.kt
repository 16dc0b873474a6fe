/*
 * Builds a five-tab video box. In initview it creates five VideoListFragment pages, each given a
 * label, puts them into a ViewPager through a state adapter, ties the XTabLayout to the pager and
 * sets each tab's text. A page-change listener stores the selected position in index, and
 * homeActivityRefresh reads index to refresh only the list on screen. homeActivityRefresh must run
 * after initview, because the five lateinit page fields are assigned there and reading them
 * earlier throws UninitializedPropertyAccessException.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter

//首页视频盒子
class HomeVideoFragment : BaselazyFragment() {

    /**
     * Root view handed to initview; every view lookup below goes through it.
     */
    lateinit var inflate: View
    override fun getLayoutId(): Int = R.layout.n_home_fragment_video

    override fun initData(savedInstanceState: Bundle?) {


    }

    /**
     * The five pages, kept as fields so homeActivityRefresh can reach the page that is showing.
     */
    lateinit var videoListFragment: VideoListFragment
    lateinit var videoListFragment2: VideoListFragment
    lateinit var videoListFragment3: VideoListFragment
    lateinit var videoListFragment4: VideoListFragment
    lateinit var videoListFragment5: VideoListFragment
    override fun initview(view: View) {
        inflate = view


        val context = context
        StatusBarUtil.setPaddingSmart(context, inflate.findViewById<LinearLayout>(R.id.titleBar))

        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.addTab(inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.newTab())

        // 子Fragment集合
        videoListFragment = VideoListFragment.newInstance("推荐")
        videoListFragment2 = VideoListFragment.newInstance("新人")
        videoListFragment3 = VideoListFragment.newInstance("五星")
        videoListFragment4 = VideoListFragment.newInstance("四星")
        videoListFragment5 = VideoListFragment.newInstance("三星")
        // Insertion order sets page positions 0 to 4, and the tab texts and the index cases in
        // homeActivityRefresh assume this order.
        val fragments =
            java.util.ArrayList<VideoListFragment>()
        fragments.add(videoListFragment)
        fragments.add(videoListFragment2)
        fragments.add(videoListFragment3)
        fragments.add(videoListFragment4)
        fragments.add(videoListFragment5)
        //   ViewPager给的视图逻辑（View）
        inflate.findViewById<ViewPager>(R.id.viewPager).setAdapter( ViewPagerFragmentStateAdapter(childFragmentManager, fragments))
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.setupWithViewPager(inflate?.findViewById(R.id.viewPager))
        // Tab texts are set by position, so tab i must carry the same label as fragment i in the
        // list above.
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(0)?.setText("推荐")
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(1)?.setText("新人")
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(2)?.setText("五星")
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(3)?.setText("四星")
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(4)?.setText("三星")
        // With five pages, a limit of 5 keeps every page attached, so swiping back does not
        // rebuild a list.
        inflate.findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(5)
        inflate.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0)
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(1)?.select()
        inflate?.findViewById<XTabLayout>(R.id.tabLayout)?.getTabAt(0)?.select()
        inflate.findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps index equal to the visible page; it starts at 0 to match
                // setCurrentItem(0).
                index = position

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }
    var index = 0
    fun homeActivityRefresh() {
        // Example: after the user swipes to the third page, index is 2 and only videoListFragment3
        // reloads; values outside 0 to 4 match no case and nothing is refreshed.
        when (index) {
            0 -> {
                videoListFragment.refreshData()
            }
            1 -> {
                videoListFragment2.refreshData()
            }
            2 -> {
                videoListFragment3.refreshData()
            }
            3 -> {
                videoListFragment4.refreshData()
            }
            4 -> {
                videoListFragment5.refreshData()
            }
        }
    }

}
