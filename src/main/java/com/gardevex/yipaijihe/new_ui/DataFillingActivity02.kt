/*
 * Lets the user pick a height from one snapping vertical list of centimetre values from 150 to
 * 230, inside a root sized to five rows. When scrolling settles, the listener reads the row two
 * below the first visible one, the middle of the five, into selectHeight. Commit stores that value
 * with a cm suffix in OpenConstruction.height, opens DataFillingActivity03 with a fade and closes
 * this screen.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.TimeSelectAdapter
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.view.DipPx

class DataFillingActivity02 : BaseActivity() {

    /**
     * Stays 170 until the list is scrolled and settles, because the initial jump to row 20 does
     * not update it.
     */
    var selectHeight = 170

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling02)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this , findViewById(R.id.title_bar))
        initView()
    }

    private fun initView(){
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        // 动态设置部件
        var itemHeight = DipPx.dipGoPx(this , 45f)
        var relativeLayoutParams = findViewById<ConstraintLayout>(R.id.selectRoot).layoutParams
        relativeLayoutParams.height = itemHeight * 5
        findViewById<ConstraintLayout>(R.id.selectRoot).layoutParams = relativeLayoutParams

        // 身高
        val heightAdapter = TimeSelectAdapter(this ,"cm" ,150 ,230)

        // 设置recyclerView
        findViewById<RecyclerView>(R.id.dataRecyclerView).layoutManager = LinearLayoutManager(this ,RecyclerView.VERTICAL , false)

        // 设置SnapHelper
        LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.dataRecyclerView))

        findViewById<RecyclerView>(R.id.dataRecyclerView).adapter = heightAdapter

        findViewById<RecyclerView>(R.id.dataRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // heightAdapter is a local value captured by this listener, and only a settled
                    // scroll changes selectHeight.
                    selectHeight = heightAdapter.getSelectedMessage((findViewById<RecyclerView>(R.id.dataRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 2)
                }
            }
        })

        // setOnClickListener keeps one listener per view, so this replaces the earlier finish()
        // listener, and back now calls removeActivity() only when clickNext() returns true.
        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (clickNext()){
                removeActivity()
            }
        }

        // 滚动到合适位置
        findViewById<RecyclerView>(R.id.dataRecyclerView).scrollToPosition(20)

        findViewById<TextView>(R.id.commit).setOnClickListener {
            if (clickNext()){
                // The stored height is text such as 175cm, not a number.
                OpenConstruction.height = "${selectHeight}cm"

                Log.d("dafjaerf" , OpenConstruction.height)

                startActivity(Intent(this , DataFillingActivity03::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                // Finishing after starting the next screen removes this one from the back stack.
                finish()
            }
        }
    }
}
