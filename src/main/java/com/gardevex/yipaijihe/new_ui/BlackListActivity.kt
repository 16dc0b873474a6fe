/*
 * Shows the user's block list in a refreshable, pageable list and lets them lift a block on any
 * row. onCreate creates mineModel, then initView wires the back button, pull-to-refresh, load-more
 * and the adapter, and then initData fetches the first list. Pull-to-refresh reruns initData,
 * which passes false to getBlackList. Load-more passes true and appends the results. Tapping a
 * row's close_black view opens a confirmation dialog; confirming calls saveBlack with that row's
 * userId, then reloads the whole list.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.BlackListBean
import com.gardevex.yipaijihe.new_ui.adapter.BlackListAdapter
import com.gardevex.yipaijihe.new_ui.bean.SaveBlackBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_black_list.*

class BlackListActivity : BaseActivity() {


    // Created in onCreate before initView, because every listener and initData call goes through
    // it.
    lateinit var mineModel: MineModel

    // Lateinit, so initView must assign it before initData's callback runs, or setDatas would
    // throw UninitializedPropertyAccessException.
    lateinit var blackListAdapter: BlackListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)
        mineModel = MineModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, include)

        // The order matters: initView creates blackListAdapter, which initData's callback uses.
        setStyle()
        initView()
        initData()
    }

    private fun setStyle() {
        setTitle(activityTitle, "黑名单")
        setBold(activityTitle)

    }

    fun initView() {

        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }

        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The true flag distinguishes this call from the one in initData; the returned
                // rows are appended to the current ones rather than replacing them.
                mineModel.getBlackList(true, object : MineModel.BlacksListCall {
                    override fun dataCall(data: BlackListBean) {
                        refreshLayout.finishLoadMore()
                        blackListAdapter.addData(data.data)

                    }

                })
            }

        })

        var manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        black_list.layoutManager = manager

        blackListAdapter = BlackListAdapter(null)
        // The adapter only reports child clicks for registered view ids, so without this the
        // unblock button would do nothing.
        blackListAdapter.addChildClickViewIds(R.id.close_black)

        blackListAdapter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // The position i indexes the adapter's current data; the cast assumes every item
                // is a BlackListBean.DataBean.
                val bean = adapter.data[i] as BlackListBean.DataBean
                when (view.id) {
                    R.id.close_black -> {
                        DialogUtil(this@BlackListActivity).showConfirmDialog(
                            "确定要解除拉黑吗？",
                            "取消",
                            "确定",
                            object : DialogUtil.OnConfirmClickListener {
                                override fun determine(): Boolean {

                                    // Captures bean from the tapped row, so the confirmed request
                                    // targets that row's userId even if the list changes while the
                                    // dialog is open.
                                    mineModel.saveBlack(
                                        bean.userId,
                                        object : MineModel.saveBlacksCall {
                                            override fun dataCall(data: SaveBlackBean) {
                                                ToastUtils.toastCenter(
                                                    this@BlackListActivity,
                                                    "解除成功"
                                                )
                                                // Refetches the whole list instead of removing the
                                                // single row, so the display matches the server
                                                // after unblocking.
                                                initData()
                                            }

                                        })
                                    return true
                                }

                                override fun cancel(): Boolean {
                                    return true
                                }

                            })
                    }

                }
            }
        })

        black_list.adapter = blackListAdapter
        // The list_null layout is shown whenever the adapter has no items, including after an
        // empty fetch.
        blackListAdapter.setEmptyView(R.layout.list_null)

    }


    fun initData() {
        mineModel.getBlackList(false, object : MineModel.BlacksListCall {
            override fun dataCall(data: BlackListBean) {
                blackListAdapter.setDatas(data.data)
                // The refresh indicator is stopped only here, inside the data callback.
                refreshLayout.finishRefresh()
            }

        })
    }
}
