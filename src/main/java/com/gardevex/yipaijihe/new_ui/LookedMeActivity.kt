/*
 * Shows visitor statistics: today's count and the all-time count in two labels, and the visitor
 * entries in a vertical list. The model is built with this activity first. initView then creates
 * the adapter and attaches it to the RecyclerView before initData asks the model for data, because
 * the data callback appends to that adapter.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.LookedAdapter
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.new_ui.model.LookedMeActivityModel
import com.gardevex.yipaijihe.utils.BaseActivity

class LookedMeActivity : BaseActivity() {
    lateinit var model: LookedMeActivityModel
    lateinit var lookedAdapter: LookedAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_looked_me)
        model = LookedMeActivityModel(this)
        initView()
        initData()
    }

    private fun initData() {
        // When data arrives, the callback writes both counts followed by a unit suffix and appends
        // data.visitors to the adapter, so each delivery adds rows instead of replacing them.
        model.getLookedMeData(getUserId_2(),object : LookedMeActivityModel.LookedMeDataCallBack{
            override fun dataCall(data: VisitorBean.DataBean) {
                findViewById<TextView>(R.id.todayText).setText(data.dayCount.toString()+"次")
                findViewById<TextView>(R.id.historyText).setText(data.allCount.toString()+"次")
                lookedAdapter.addData(data.visitors)
            }

        })
    }

    private fun initView() {
        lookedAdapter= LookedAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter=lookedAdapter;
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
             // The activity is closed only when clickNext() returns true; otherwise the tap does
             // nothing.
             if (clickNext()){
                 removeActivity()
             }
            }

        })
    }
}
