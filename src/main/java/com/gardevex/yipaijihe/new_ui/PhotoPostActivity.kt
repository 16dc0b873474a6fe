/*
 * Hosts a two-page ViewPager of PhotoPostFragment instances, created with "1" and "2", under two
 * text tabs, foot1 and foot2. Tapping a tab sets the pager's current item, and each page change
 * restyles both tabs. The selected tab gets 20sp text and color_ff9900, and the other gets 15sp
 * and color_ffffff.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.fragment.PhotoPostFragment
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter
import kotlinx.android.synthetic.main.activity_photo_post.*

class PhotoPostActivity : BaseActivity() {

    private var type = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_post)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar));
        initView()
    }

    private fun initView() {
        // The list order is the page index, so index 0 holds the "1" fragment and index 1 holds
        // the "2" fragment, which matches the positions used by the tab clicks.
        val viewPagerFragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
        viewPagerFragmentList.add(PhotoPostFragment("1"))
        viewPagerFragmentList.add(PhotoPostFragment("2"))

        val baseFragmentPagerAdapter =
            ViewPagerFragmentStateAdapter(supportFragmentManager, viewPagerFragmentList)
        viewPagers.adapter = baseFragmentPagerAdapter
        // Context.getColor(int) needs API 23, so on older devices the tab colors come only from
        // the layout. This initial coloring marks page 0, the default selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foot1.setTextColor(getColor(R.color.color_ff9900))
            foot2.setTextColor(getColor(R.color.color_ffffff))
        }
        viewPagers.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 highlights foot1, and every other position (only 1 here) highlights
            // foot2.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    foot1.textSize = 20f
                    foot2.textSize = 15f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        foot1.setTextColor(getColor(R.color.color_ff9900))
                        foot2.setTextColor(getColor(R.color.color_ffffff))
                    }
                } else {
                    foot1.textSize = 15f
                    foot2.textSize = 20f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        foot1.setTextColor(getColor(R.color.color_ffffff))
                        foot2.setTextColor(getColor(R.color.color_ff9900))
                    }
                }
            }

        })
        findViewById<ImageView>(R.id.back).setOnClickListener { removeActivity() }
        // Setting currentItem fires onPageSelected, so the tab styling follows a click without any
        // extra code.
        foot1.setOnClickListener {
            viewPagers.currentItem = 0
        }
        foot2.setOnClickListener {
            viewPagers.currentItem = 1
        }
    }
}
