/*
 * Shows a two-page swipeable screen, each page a Like1Fragment built with "1" or "2", under two
 * tab labels, foot1 and foot2. The ViewPager holds the current page, and the labels follow it.
 * Tapping a label only calls setCurrentItem, and the page-change listener then restyles both
 * labels, so swipes and taps end with the same look. The selected label gets 20sp and the ff9900
 * color; the other gets 15sp and white.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.fragment.Like1Fragment
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter

class LikeActivity : BaseActivity() {
    private var type = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_like)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar))
        // Called after setContentView and the status bar setup, because initView looks up views
        // from the inflated layout.
        initView()
    }

    private fun initView() {
       // The order here fixes the page indices: index 0 is the "1" fragment and index 1 is the "2"
       // fragment. The label handlers and onPageSelected below use these same two indices.
       var  fragmentList = ArrayList<Fragment>()
        fragmentList.add(Like1Fragment("1"))
        fragmentList.add(Like1Fragment("2"))
        var ViewPagerFragmentStateAdapter = ViewPagerFragmentStateAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.viewPagers).adapter=ViewPagerFragmentStateAdapter
        // Sets only the starting colors for page 0; font sizes stay as the layout defines them
        // until the first page change. Context.getColor(int) needs API 23, so on older devices the
        // label colors are never changed.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            findViewById<TextView>(R.id.foot1).setTextColor(getColor(R.color.color_ff9900))
            findViewById<TextView>(R.id.foot2).setTextColor(getColor(R.color.color_ffffff))
        }
        findViewById<ViewPager>(R.id.viewPagers).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Any position other than 0 is styled as the second tab, which matches while the
                // adapter holds exactly two pages.
                if (position==0){
                    findViewById<TextView>(R.id.foot1).setTextSize(20f)
                    findViewById<TextView>(R.id.foot2).setTextSize(15f)
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        findViewById<TextView>(R.id.foot1).setTextColor(getColor(R.color.color_ff9900))
                        findViewById<TextView>(R.id.foot2).setTextColor(getColor(R.color.color_ffffff))
                    }
                }else{
                    findViewById<TextView>(R.id.foot1).setTextSize(15f)
                    findViewById<TextView>(R.id.foot2).setTextSize(20f)
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        findViewById<TextView>(R.id.foot1).setTextColor(getColor(R.color.color_ffffff))
                        findViewById<TextView>(R.id.foot2).setTextColor(getColor(R.color.color_ff9900))
                    }

                }
            }

        })
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                removeActivity()
            }

        })
        findViewById<TextView>(R.id.foot1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // No styling happens here; the label look changes through onPageSelected once the
                // pager switches pages.
                findViewById<ViewPager>(R.id.viewPagers).setCurrentItem(0)
            }

        })
        findViewById<TextView>(R.id.foot2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findViewById<ViewPager>(R.id.viewPagers).setCurrentItem(1)
            }

        })
    }
}
