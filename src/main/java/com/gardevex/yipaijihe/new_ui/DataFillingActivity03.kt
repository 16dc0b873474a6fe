/*
 * Lets the user pick a weight from a vertical list that snaps a row to its centre, and keeps the
 * centred value in selectWeight. Each time scrolling stops, the listener re-reads that value. The
 * commit button writes it to OpenConstruction as a kg string and then closes the screen.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.TimeSelectAdapter
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.view.DipPx
import kotlinx.android.synthetic.main.activity_data_filling03.*

class DataFillingActivity03 : BaseActivity() {

    // Stays 50 until a user scroll comes to rest.
    var selectWeight = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling03)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        initView()
    }

    private fun initView() {

        back.setOnClickListener {
            finish()
        }

        // Makes the list area five times 45dp tall, which is the five-row layout that the +2
        // offset below assumes.
        val dp15 = DipPx.dipGoPx(this, 45f)
        val params = selectRoot.layoutParams
        params.height = dp15 * 5
        selectRoot.layoutParams = params

        val heightAdapter = TimeSelectAdapter(this, "kg", 30, 100)
        dataRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val linearSnapHelper = LinearSnapHelper()//实现滚动到中间效果的具体类
        linearSnapHelper.attachToRecyclerView(dataRecyclerView)
        dataRecyclerView.adapter = heightAdapter
        dataRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only reads once scrolling has settled, after the snap helper has centred a row.
                // For example, when the first visible row is 18, position 20 (the middle of five)
                // is read.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//RV滚动停止状态
                    //获取当前选择的从第三个开始
                    selectWeight = heightAdapter.getSelectedMessage(dataRecyclerView.layoutManager?.run { this as LinearLayoutManager }!!.findFirstVisibleItemPosition()+2)

                }
            }
        })


        commit.setOnClickListener {
            if (clickNext()) {
                OpenConstruction.weight = "${selectWeight}kg"
                Log.d("dafjaerf", "${selectWeight}kg")
                finish()
            }
        }
        // Starts the list at position 20 before the user has scrolled.
        dataRecyclerView.scrollToPosition(20)

        // Replaces the finish() listener set above, so back now closes the screen through
        // removeActivity() only when clickNext() returns true.
        back.setOnClickListener {
            if (clickNext()) {
                removeActivity()
            }
        }

    }


}
