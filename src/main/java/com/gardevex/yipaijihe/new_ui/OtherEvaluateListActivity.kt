/*
 * Shows another user's received evaluations in a pull-to-refresh list, with a five-star header for
 * the rating. onCreate builds the model and adapter, then initView registers the refresh and
 * load-more listeners, and initData runs the first load. All three request paths call
 * VideoLineModel.getEvaluateListByUserId and parse the reply with Gson into OtherEvaluateBean. A
 * full load (the first load or a pull-to-refresh) replaces the adapter data and redraws the stars,
 * while load-more only appends rows. Any reply whose code is not "200" shows the server message in
 * a toast, and a parse failure shows a generic failure toast.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.OtherEvaluateListAdapter
import com.gardevex.yipaijihe.new_ui.bean.OtherEvaluateBean
import com.gardevex.yipaijihe.new_ui.model.VideoLineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.FriendsRecyclerview
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class OtherEvaluateListActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView and initData run, because both use it inside their
     * request callbacks.
     */
    lateinit var model: VideoLineModel
    lateinit var otherEvaluateListAdapter: OtherEvaluateListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_other_evaluate_list)
        findViewById<ImageView>(R.id.backButton).setOnClickListener { removeActivity() }

        model = VideoLineModel(this)

        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar));

        // Starts with no data; rows arrive only through setDatas or addData in the response
        // callbacks.
        otherEvaluateListAdapter = OtherEvaluateListAdapter(null)
        findViewById<FriendsRecyclerview>(R.id.other_evaluate_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<FriendsRecyclerview>(R.id.other_evaluate_list).adapter =
            otherEvaluateListAdapter

        // The listeners are registered before the first request, so a pull gesture during the
        // initial load already has a handler.
        initView()
        initData()
    }

    fun initView() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // Passes the same false flag as initData, so a refresh fetches like the first
                // load.
                model.getEvaluateListByUserId(false, object : Http.onResponse {
                    override fun OnResponse(response: String?) {
                        // The spinner is stopped before parsing, so it also stops when parsing
                        // throws.
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        try {
                            // A null or malformed response makes fromJson return null or throw,
                            // and both cases end in the catch block below.
                            var userInfo = Gson().fromJson(response, OtherEvaluateBean::class.java)
                            // The status code is compared as a string, so the numeric value 200
                            // would not match here.
                            if (userInfo.code == "200") {
                                // Only full loads redraw the star header; load-more leaves it as
                                // it is.
                                starNum(userInfo)
                                var needBean = userInfo.data
                                otherEvaluateListAdapter.setDatas(needBean.evaluatePeopleVoList)
                            } else {
                                ToastUtils.toastCenter(
                                    this@OtherEvaluateListActivity,
                                    userInfo.message
                                )
                            }

                        } catch (e: Exception) {
                            ToastUtils.toastCenter(this@OtherEvaluateListActivity, "加载失败")
                        }
                    }

                })
            }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // The true flag is the only difference from the refresh request, and the result is
                // appended instead of replacing the list.
                model.getEvaluateListByUserId(true, object : Http.onResponse {
                    override fun OnResponse(response: String?) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        try {
                            var userInfo = Gson().fromJson(response, OtherEvaluateBean::class.java)
                            if (userInfo.code == "200") {
                                var needBean = userInfo.data
                                // addData keeps the rows already shown and adds the new page after
                                // them.
                                otherEvaluateListAdapter.addData(needBean.evaluatePeopleVoList)
                            } else {
                                ToastUtils.toastCenter(
                                    this@OtherEvaluateListActivity,
                                    userInfo.message
                                )
                            }
                        } catch (e: Exception) {
                            ToastUtils.toastCenter(this@OtherEvaluateListActivity, "加载失败")
                        }
                    }
                })
            }
    }

    fun initData() {
        showLoadingDialog("加载中", true)
        model.getEvaluateListByUserId(false, object : Http.onResponse {
            override fun OnResponse(response: String?) {
                // Also ends any refresh animation the user started while this first request was
                // running.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                dismissLoadingDialog()
                try {
                    var userInfo = Gson().fromJson(response, OtherEvaluateBean::class.java)
                    if (userInfo.code == "200") {
                        starNum(userInfo)
                        var needBean = userInfo.data
                        otherEvaluateListAdapter.setDatas(needBean.evaluatePeopleVoList)
                        // The empty layout is set only after the first successful load, so it
                        // cannot appear before any data has arrived.
                        otherEvaluateListAdapter.setEmptyView(R.layout.home_null_layout)
                    }else{
                        ToastUtils.toastCenter(
                            this@OtherEvaluateListActivity,
                            userInfo.message
                        )
                    }
                } catch (e: Exception) {
                    dismissLoadingDialog()
                    // The empty layout is also set after a parse failure, so the screen does not
                    // stay as a blank list.
                    otherEvaluateListAdapter.setEmptyView(R.layout.home_null_layout)
                    ToastUtils.toastCenter(this@OtherEvaluateListActivity, "加载失败")
                }
            }

        })
    }

    /**
     * Shows the first N of the five star icons for anchorStart N in 1..5 and hides the rest. For
     * example, 3 makes stars 1–3 VISIBLE and stars 4–5 GONE. Any other value, such as 0 or 6,
     * matches no branch and leaves the stars as they were.
     */
    fun starNum(data: OtherEvaluateBean) {
        var i = data.data.anchorStart
        when (i) {
            1 -> {
                findViewById<ImageView>(R.id.evaluate_star1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star2).visibility = View.GONE
                findViewById<ImageView>(R.id.evaluate_star3).visibility = View.GONE
                findViewById<ImageView>(R.id.evaluate_star4).visibility = View.GONE
                findViewById<ImageView>(R.id.evaluate_star5).visibility = View.GONE
            }
            2 -> {
                findViewById<ImageView>(R.id.evaluate_star1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star3).visibility = View.GONE
                findViewById<ImageView>(R.id.evaluate_star4).visibility = View.GONE
                findViewById<ImageView>(R.id.evaluate_star5).visibility = View.GONE
            }
            3 -> {
                findViewById<ImageView>(R.id.evaluate_star1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star3).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star4).visibility = View.GONE
                findViewById<ImageView>(R.id.evaluate_star5).visibility = View.GONE
            }
            4 -> {
                findViewById<ImageView>(R.id.evaluate_star1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star3).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star4).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star5).visibility = View.GONE
            }
            5 -> {
                findViewById<ImageView>(R.id.evaluate_star1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star3).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star4).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.evaluate_star5).visibility = View.VISIBLE
            }
        }
    }
}
