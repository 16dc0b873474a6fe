/*
 * Shows a fixed screen whose title bar is padded for the immersive status bar, with a back button
 * that closes it through removeActivity. initData is empty, so nothing is loaded from anywhere.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class PopularityVideoCaseActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popularity_video_case)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleBar));
        initView()
        initData()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
    }

    /**
     * 点击事件回调
     */
    override fun onClick(v: View?) {
        // Clicks are handled only when clickNext() returns true. The back button is matched by
        // looking up its view id on each click.
        if(clickNext())
            when(v?.id){
                findViewById<ImageView>(R.id.back).id->{
                    removeActivity()
                }
            }

    }


    /**
     * 初始化数据
     */
    private fun initData() {

    }

}
