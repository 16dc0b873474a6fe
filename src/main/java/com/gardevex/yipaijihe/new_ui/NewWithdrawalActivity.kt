/*
 * Shows the 积分 ledger as a two-page swipeable screen. onCreate sets up the immersive status bar
 * and the title padding, then makes back close the screen when clickNext allows it. It then adds
 * two IncomeListFragment pages and links the TabLayout to the ViewPager.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.fragment.IncomeListFragment
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.viewpager_adapter.ViewPagerFragmentStateAdapter

/**
 * 积分 ledger: income (type "1") and withdrawals (type "2"), one IncomeListFragment each.
 */
class NewWithdrawalActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_withdrawal)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.titleLayout))
        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (clickNext()) {
                removeActivity()
            }
        }
        val fragments = ArrayList<Fragment>()
        // Tab titles follow position, so the "1" page must come first and the "2" page second.
        fragments.add(IncomeListFragment.newInstance("1"))
        fragments.add(IncomeListFragment.newInstance("2"))
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = ViewPagerFragmentStateAdapter(supportFragmentManager, fragments)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // This is called before the titles are set because linking creates the tab objects;
        // calling it again would rebuild the tabs and drop the titles.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(0)?.text = "收入明细"
        tabLayout.getTabAt(1)?.text = "提现记录"
    }
}
