/*
 * Shows a diamond balance and a list of diamond detail entries, with a title bar that fades in as
 * the list scrolls. NewDiamondsModel fetches data asynchronously and returns it through
 * DataCallBack, and the results are pushed into NewDiamondsAdapter. Each onResume reloads the
 * balance and replaces the list. When the adapter reports that more is wanted, getMoreData appends
 * further entries without clearing.
 */
package com.gardevex.yipaijihe.new_ui

import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.BalanceBean
import com.gardevex.yipaijihe.new_ui.adapter.NewDiamondsAdapter
import com.gardevex.yipaijihe.new_ui.bean.DiamondsDetailBean
import com.gardevex.yipaijihe.new_ui.model.NewDiamondsModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_new_diamonds.*

class NewDiamondsActivity : BaseActivity() {


    lateinit var newDiamondsAdapter: NewDiamondsAdapter
    lateinit var newDiamondsModel: NewDiamondsModel
    // Running sum of every vertical scroll delta since creation, so it tracks how far the list
    // sits from its top. It is used directly as the title background alpha.
    private var totalDy = 0

    private var minScrollY = 725f//最小的滑动距离
    private var maxScrollY = 950f//最大的滑动距离

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_diamonds)

        newDiamondsModel = NewDiamondsModel(this)

        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the balance is refreshed after returning
        // from another screen.
        newDiamondsModel.getDiamondsBalance(object : NewDiamondsModel.DataCallBack{
            override fun diamondsBalance(data: BalanceBean) {
                newDiamondsAdapter.setDiamonds(data.data.diamondCount.toString())
            }
        })

        newDiamondsModel.getDiamondsDetailed("1","",false,object : NewDiamondsModel.DataCallBack{

            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
                // Clears before adding so repeated resumes replace the list instead of stacking
                // duplicates. This call passes false, while getMoreData passes true and never
                // clears.
                newDiamondsAdapter.clearData()
                newDiamondsAdapter.addDetailData(data)
            }
        })
    }

    fun getMoreData(){
        // Results are appended to what is already shown. This runs whenever the adapter's more()
        // callback fires.
        newDiamondsModel.getDiamondsDetailed("1","",true,object : NewDiamondsModel.DataCallBack{
            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
                newDiamondsAdapter.addDetailData(data)
            }
        })
    }

    private fun initView() {

        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,titleLayout)
        StatusBarUtil.darkMode(this,false)

        newDiamondsAdapter = NewDiamondsAdapter(this)

        recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        recyclerView.adapter = newDiamondsAdapter

        newDiamondsAdapter.setMoreListener(object : NewDiamondsAdapter.OnMoreListener{
            override fun more() {
                getMoreData()
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy
                // The threshold 255 matches the top of Color.argb's alpha range. For example,
                // totalDy = 100 gives a white bar at alpha 100 over light icons. Past 255 the bar
                // turns fully opaque and switches to the dark back icon, dark text and a dark
                // status bar.
                if (totalDy <= 255) {
                    back.setImageResource(R.mipmap.back_white)
                    titleText.setTextColor(Color.parseColor("#FFFFFF"))
                    titleLayout.setBackgroundColor(Color.argb(totalDy, 255, 255, 255))

                    StatusBarUtil.darkMode(this@NewDiamondsActivity,false)
                } else {
                    back.setImageResource(R.mipmap.back_26)
                    titleText.setTextColor(Color.parseColor("#333333"))
                    titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    StatusBarUtil.darkMode(this@NewDiamondsActivity,true)
                }
            }
        })

        back.setOnClickListener {
            // The activity is removed only when clickNext() returns true.
            if(this.clickNext()){
                removeActivity()

            }
        }
    }

    private fun initData() {

    }


}
