/*
 * Displays call records fetched page by page from VideoLineModel.selectCallDetailPage in a
 * vertical list with pull-to-refresh and load-more. onCreate builds the views and the adapter,
 * then initView attaches the SmartRefreshLayout listeners and initData requests the first page.
 * Every response is parsed with Gson into MyCallListBean. A code of "200" replaces or extends the
 * adapter's rows, any other code shows the server's message, and a parse failure shows a generic
 * toast. The model and adapter fields are shared by all three request paths, so they are assigned
 * before initView and initData run.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.MyCallListAdapter
import com.gardevex.yipaijihe.new_ui.bean.MyCallListBean
import com.gardevex.yipaijihe.new_ui.model.VideoLineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.FriendsRecyclerview
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MyCallListActivity :BaseActivity() {
    lateinit var model : VideoLineModel
    lateinit var myCallListAdapter : MyCallListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_call_list)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            removeActivity()
        }
        model = VideoLineModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar))
        // Starts with no data; rows appear only when a response with code "200" is applied.
        myCallListAdapter = MyCallListAdapter(null)
        findViewById<FriendsRecyclerview>(R.id.my_call_list).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<FriendsRecyclerview>(R.id.my_call_list).adapter = myCallListAdapter
        // This layout is shown whenever the adapter holds no rows, for example before the first
        // page arrives.
        myCallListAdapter.setEmptyView(R.layout.home_null_layout)
        // initView only registers listeners, while initData sends a request at once. The adapter
        // is already attached to the list by this point, so the callback has somewhere to put its
        // rows.
        initView()
        initData()
    }

    fun initView() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh passes false, the same flag initData uses, and its result replaces the
                // list rather than adding to it.
                model.selectCallDetailPage(false,object :Http.onResponse{
                    override fun OnResponse(s: String?) {
                        // This runs before parsing, so the refresh indicator stops even when the
                        // body cannot be parsed or carries an error code.
                        refreshLayout.finishRefresh()
                        // Any exception while parsing or applying the response leaves the list as
                        // it was and shows an error message.
                        try {
                            val gson = Gson()
                            val myCallListBean = gson.fromJson(s, MyCallListBean::class.java)
                            // Only the exact string "200" counts as success; any other value falls
                            // through to the server's message.
                            if (myCallListBean.code=="200"){
                                myCallListAdapter.setDatas(myCallListBean.data)
                            }else{
                                ToastUtils.toastCenter(this@MyCallListActivity,myCallListBean.message)
                            }
                        }catch (_:Exception){
                            ToastUtils.toastCenter(this@MyCallListActivity,"加载失败")
                        }
                    }
                })
            }
        })

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more passes true and appends the page with addData, so rows already shown
                // stay in place.
                model.selectCallDetailPage(true,object :Http.onResponse{
                    override fun OnResponse(s: String?) {
                        // As with a refresh, the load-more indicator is stopped before the outcome
                        // is known.
                        refreshLayout.finishLoadMore()
                        try {
                            val gson = Gson()
                            val myCallListBean = gson.fromJson(s, MyCallListBean::class.java)
                            if (myCallListBean.code=="200"){
                                val data = myCallListBean.data
                                myCallListAdapter.addData(data)
                            }else{
                                ToastUtils.toastCenter(this@MyCallListActivity,myCallListBean.message)
                            }
                        }catch (_:Exception){
                            ToastUtils.toastCenter(this@MyCallListActivity,"加载失败")
                        }
                    }
                })
            }
        })
    }

    /**
     * Requests the first page when the screen opens. No refresh indicator is touched here, since
     * no gesture started this request.
     */
    fun initData() {
        model.selectCallDetailPage(false,object :Http.onResponse{
            override fun OnResponse(s: String?) {
                try {
                    val gson = Gson()
                    val myCallListBean = gson.fromJson(s, MyCallListBean::class.java)
                    if (myCallListBean.code=="200"){
                        myCallListAdapter.setDatas(myCallListBean.data)
                        // Unlike the refresh path, this step also forces a full rebind after
                        // setDatas.
                        myCallListAdapter.notifyDataSetChanged()
                    }else{
                        ToastUtils.toastCenter(this@MyCallListActivity,myCallListBean.message)
                    }
                }catch (_:Exception){
                    ToastUtils.toastCenter(this@MyCallListActivity,"加载失败")
                }
            }
        })
    }
}
