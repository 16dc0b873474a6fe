/*
 * Collects a birth date through three vertical, snapping lists for year, month and day, each
 * inside a root sized to five rows. When a list stops scrolling, its listener reads the row two
 * below the first visible one, which is the middle of the five, and stores it in the matching
 * select field. A settled year or month also rebuilds the day list so its length fits the month.
 * The commit button joins the three fields as year-month-day, converts them with
 * TimeUtils.dateToStamp and stores the result as a string in OpenConstruction.birthday before
 * closing.
 */
package com.gardevex.yipaijihe.new_ui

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
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.thirdgoddess.tnt.view.DipPx

class DataFillingActivity01 : BaseActivity() {

    // 选择年份
    var selectYear = 1995
    lateinit var yearSelectAdapter : TimeSelectAdapter

    // 选择月
    var selectMonth = 1
    lateinit var monthSelectAdapter : TimeSelectAdapter

    // 选择天
    var selectDay = 1
    /**
     * refresh2Month replaces this adapter whenever the year or month settles, and the day listener
     * reads the field at call time, so it always queries the adapter that is currently attached.
     */
    lateinit var daySelectAdapter : TimeSelectAdapter

    lateinit var model : DataFillingModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling01)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this , findViewById(R.id.title_bar))
        initView()
    }

    /**
     * Does not call super, so the system back action leaves the screen open, and only the back
     * icon's finish() closes it.
     */
    override fun onBackPressed() {

    }

    private fun initView(){
        // 返回按钮
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        // 动态设置部件
        var itemHeight = DipPx.dipGoPx(this , 45f)
        var relativeLayoutParams = findViewById<ConstraintLayout>(R.id.selectRoot).layoutParams
        relativeLayoutParams.height = itemHeight * 5
        findViewById<ConstraintLayout>(R.id.selectRoot).layoutParams = relativeLayoutParams

        // 年
        val currentYear:Int = TimeUtils.toTime("yyyy",System.currentTimeMillis()).toInt()

        // The year list runs from 50 years back to 2 years back, so a current year Y gives rows
        // Y-50 through Y-2.
        val min:Int = TimeUtils.toTime("yyyy",System.currentTimeMillis()).toInt() - 50
        val max:Int = TimeUtils.toTime("yyyy",System.currentTimeMillis()).toInt() - 2
        yearSelectAdapter = TimeSelectAdapter(this ,"年" ,min ,max)

        // 月
        monthSelectAdapter = TimeSelectAdapter(this , "月" ,1 , 12)

        // 日
        daySelectAdapter = TimeSelectAdapter(this , "日" , 1 , 31)

        // 设置recyclerView
        findViewById<RecyclerView>(R.id.dateYearRecyclerView).layoutManager = LinearLayoutManager(this ,RecyclerView.VERTICAL , false)
        findViewById<RecyclerView>(R.id.dateMonthRecyclerView).layoutManager = LinearLayoutManager(this ,RecyclerView.VERTICAL , false)
        findViewById<RecyclerView>(R.id.dateDayRecyclerView).layoutManager = LinearLayoutManager(this ,RecyclerView.VERTICAL , false)

        // 设置SnapHelper
        LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.dateYearRecyclerView))
        LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.dateMonthRecyclerView))
        LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.dateDayRecyclerView))

        findViewById<RecyclerView>(R.id.dateYearRecyclerView).adapter = yearSelectAdapter
        findViewById<RecyclerView>(R.id.dateMonthRecyclerView).adapter = monthSelectAdapter
        findViewById<RecyclerView>(R.id.dateDayRecyclerView).adapter = daySelectAdapter

        findViewById<RecyclerView>(R.id.dateYearRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // The centre row is read only on SCROLL_STATE_IDLE, after the snap has
                    // settled. refresh2Month runs for every settled year, even when the month is
                    // unchanged, because February's length depends on the year.
                    selectYear = yearSelectAdapter.getSelectedMessage((findViewById<RecyclerView>(R.id.dateYearRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 2)

                    refresh2Month()

                    Log.d("asyufgasd" , "${selectYear}||${selectMonth}||${selectDay}")
                }
            }
        })

        findViewById<RecyclerView>(R.id.dateMonthRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    selectMonth = monthSelectAdapter.getSelectedMessage((findViewById<RecyclerView>(R.id.dateMonthRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 2)

                    // Swapping the day adapter returns the day list to its start, so any day
                    // picked earlier is replaced by the value refresh2Month reads from the new
                    // list's middle row.
                    refresh2Month()

                    Log.d("asyufgasd" , "${selectYear}||${selectMonth}||${selectDay}")
                }
            }
        })

        findViewById<RecyclerView>(R.id.dateDayRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // Day changes do not call refresh2Month, since the day does not affect any
                    // list's length.
                    selectDay = daySelectAdapter.getSelectedMessage((findViewById<RecyclerView>(R.id.dateDayRecyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 2)

                    Log.d("asyufgasd" , "${selectYear}||${selectMonth}||${selectDay}")
                }
            }
        })

        // 滚动到合适位置
        findViewById<RecyclerView>(R.id.dateYearRecyclerView).scrollToPosition(24)
        // The year is set directly here instead of waiting for the idle listener, treating row 24
        // as the top row and 26 as the centre. selectMonth and selectDay keep their field defaults
        // until their lists are scrolled.
        selectYear = yearSelectAdapter.getSelectedMessage(24 + 2)

        findViewById<TextView>(R.id.commit).setOnClickListener {
            // The conversion and finish() both run only when clickNext() returns true.
            if (clickNext()){
                // Month and day are not zero-padded, as in 1995-3-7, which is why the pattern uses
                // a single M and d.
                var timeData = "${selectYear}-${selectMonth}-${selectDay}"

                OpenConstruction.birthday = TimeUtils.dateToStamp(timeData , "yyyy-M-d").toString()
                finish()
            }
        }
    }

    /**
     * Swaps in a fresh day adapter sized for selectMonth. selectDay follows the reset list.
     */
    private fun refresh2Month(){
        // Each month from 1 to 12 falls in exactly one branch, while any other value leaves the
        // current day adapter in place.
        when (selectMonth) {
            // 31天
            1,3,5,7, 8,10,12 -> {
                // 刷新"日"列表
                daySelectAdapter = TimeSelectAdapter(this, "日" ,1 , 31)
                findViewById<RecyclerView>(R.id.dateDayRecyclerView).adapter = daySelectAdapter
            }

            // 30天
            4,6,9,11 -> {
                daySelectAdapter = TimeSelectAdapter(this, "日" ,1 , 30)
                findViewById<RecyclerView>(R.id.dateDayRecyclerView).adapter = daySelectAdapter
            }

            // 28天或者29天
            2 -> {
                // 判断下是不是闰年
                val isRun : Boolean = (((selectYear % 4) == 0) && ((selectYear % 100) != 0)) || ((selectYear % 100) == 0) && ((selectYear % 400) == 0)
                var maxDay = 29

                // isRun groups as (divisible by 4 and not by 100) or (divisible by 100 and by
                // 400), so 2000 and 2024 get 29 days and 1900 gets 28.
                if (isRun){
                    maxDay = 29
                } else{
                    maxDay = 28
                }

                daySelectAdapter = TimeSelectAdapter(this, "日" ,1 , maxDay)
                findViewById<RecyclerView>(R.id.dateDayRecyclerView).adapter = daySelectAdapter
            }
        }
        // Reads position 2, the middle row of a list that starts at its top, so selectDay matches
        // what the new adapter shows.
        selectDay = daySelectAdapter.getSelectedMessage(0 + 2)
    }


}
