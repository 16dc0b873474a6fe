/*
 * Shows diamond detail records in a vertical RecyclerView backed by NewDiamondsAdapter. Each
 * onResume requests data from NewDiamondsModel with the flag false and replaces the adapter's
 * rows. When the adapter calls more() on its OnMoreListener, getMoreData repeats the request with
 * the flag true and appends the result. initView creates the adapter in onCreate, so it exists
 * before the lifecycle reaches onResume. The back button closes the screen only when clickNext
 * allows it.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.NewDiamondsAdapter
import com.gardevex.yipaijihe.new_ui.bean.DiamondsDetailBean
import com.gardevex.yipaijihe.new_ui.model.NewDiamondsModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class NewDiamondsListActivity : BaseActivity() {

    lateinit var newDiamondsModel: NewDiamondsModel
    lateinit var newDiamondsAdapter:NewDiamondsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_diamonds)
        newDiamondsModel =  NewDiamondsModel(this)

        initView()

        initData()
    }

    override fun onResume() {
        super.onResume()
        // Clearing before adding means that returning to this screen reloads the list instead of
        // duplicating rows.
        newDiamondsModel.getDiamondsDetailed("1","",false,object : NewDiamondsModel.DataCallBack{
            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
                newDiamondsAdapter.clearData()
                newDiamondsAdapter.addDetailData(data)
            }

        })
    }
    fun getMoreData(){
        // This request differs from the one in onResume only in the true flag. Its results are
        // appended, so the list grows by one batch per call.
        newDiamondsModel.getDiamondsDetailed("1","",true,object : NewDiamondsModel.DataCallBack{
            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
                newDiamondsAdapter.addDetailData(data)
            }

        })
    }

    private var totalDy = 0

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.titleLayout))
        StatusBarUtil.darkMode(this, false)
        newDiamondsAdapter = NewDiamondsAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = newDiamondsAdapter
        // Load-more requests come from the adapter through this listener rather than from a scroll
        // listener in this activity.
        newDiamondsAdapter.setMoreListener(object :NewDiamondsAdapter.OnMoreListener{
            override fun more() {
                getMoreData()
            }

        })
        findViewById<ImageView>(R.id.back).setOnClickListener {
            // removeActivity runs only when clickNext returns true.
            if (clickNext()){
                removeActivity()
            }
        }
    }

    private fun initData() {
    }
}
