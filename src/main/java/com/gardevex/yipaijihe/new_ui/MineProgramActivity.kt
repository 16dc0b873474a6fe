/*
 * Shows the current user's program list in a vertical RecyclerView that can be reloaded by
 * pull-to-refresh and extended through the adapter's more callback. initData fetches with the flag
 * false and replaces the adapter contents, then switches between the list and the noNews
 * placeholder. getMoreData fetches with the flag true and only appends. mineModel is created
 * before initView and initData, and programAdapter is created in initView before initData, because
 * the fetch callbacks use both.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.ProgramAdapter
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MineProgramActivity : BaseActivity() {
    lateinit var mineModel: MineModel
    lateinit var programAdapter: ProgramAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_program)
        mineModel = MineModel(this)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.programRecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        programAdapter = ProgramAdapter(this)
        findViewById<RecyclerView>(R.id.programRecyclerView).adapter = programAdapter
        // When the adapter calls more(), the next fetch is added after the existing rows instead
        // of replacing them.
        programAdapter.setMoreListener(object : ProgramAdapter.MoreCallBack {
            override fun more() {
                getMoreData()
            }
        })
        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (clickNext()) {
                removeActivity()
            }
        }
        // Pull-to-refresh reruns the full load, whose callback clears the list and ends the
        // refresh animation.
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            initData()
        }
    }

    private fun initData() {
        val userId = getUserId_2()
        mineModel.getAppointmentByUserId(userId,false, object : MineModel.AuthorProgramDataCall{
            override fun dataCall(data: MutableList<ProgramBean.DataBean>) {
                // finishRefresh runs on every result, including the first load from onCreate when
                // no refresh is in progress.
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                // Clearing first makes a refresh replace the rows; itemCount is read after adding,
                // so an empty result (0 items) shows noNews and hides the list.
                programAdapter.clearData()
                programAdapter.addData(data)
                if (programAdapter.itemCount == 0) {
                    findViewById<LinearLayout>(R.id.noNews).visibility = LinearLayout.VISIBLE
                    findViewById<RecyclerView>(R.id.programRecyclerView).visibility = RecyclerView.GONE
                } else {
                    findViewById<LinearLayout>(R.id.noNews).visibility = LinearLayout.GONE
                    findViewById<RecyclerView>(R.id.programRecyclerView).visibility = RecyclerView.VISIBLE
                }
            }
        })
    }

    private fun getMoreData() {
        val userId = getUserId_2()
        mineModel.getAppointmentByUserId(userId,true, object : MineModel.AuthorProgramDataCall{
            override fun dataCall(data: MutableList<ProgramBean.DataBean>) {
                // No empty-state check or refresh finish here, so an empty page leaves the current
                // list and placeholder unchanged.
                programAdapter.addData(data)
            }
        })
    }
}
