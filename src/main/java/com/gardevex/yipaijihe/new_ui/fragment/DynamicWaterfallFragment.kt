/*
 * Shows recommended dynamics in a two-column staggered grid and puts a banner above them. On first
 * load and on every pull-to-refresh, the fragment fetches the first page, then loads the banner
 * for the user's sex. Paging requests from the adapter append items instead of replacing them. The
 * root view, model and adapter are lateinit fields set in initview, so they must exist before any
 * request runs. EventBus events keep like status and deletions in step with other screens, and
 * tapping an item opens it or shows a same-sex warning.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.EventFabulousBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.DynamicDetailActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.HomeDynamicAdapter
import com.gardevex.yipaijihe.new_ui.adapter.StrangeBannerAdapter
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.bean.BannerBean
import com.gardevex.yipaijihe.new_ui.model.DynamicModel
import com.gardevex.yipaijihe.new_ui.view.BaseIndicatorView
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.Http
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.n_dialog_tips.view.*
import kotlinx.android.synthetic.main.n_fragment_dynamic_waterfall.view.*

private const val ARG_PARAM1 = "param1"

class DynamicWaterfallFragment : BaselazyFragment(), HomeDynamicAdapter.ItemClick {

    private var type: String? = null
    /**
     * Root view passed to initview; every view lookup below goes through it.
     */
    lateinit var inflate: View
    lateinit var model: DynamicModel
    lateinit var dynamicAdapter: HomeDynamicAdapter
    override fun getLayoutId() = R.layout.n_fragment_dynamic_waterfall


    companion object {

        /**
         * newInstance always stores the type under "param1", so the non-null assertion in initview
         * holds for fragments made here.
         */
        @JvmStatic
        fun newInstance(type: String) =
            DynamicWaterfallFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", type)
                }
            }
    }

    override fun initview(view: View) {
        inflate = view
        arguments?.let { type = it.getString("param1")!! }
        // Registration lets onEvent receive messages; it is undone in onDestroy.
        EventBus.getDefault().register(this)
        model = DynamicModel(requireContext())
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no gap handling, items are not moved between columns to close gaps after scrolling.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        inflate.dynamicRecyclerView.layoutManager = layoutManager
        dynamicAdapter = HomeDynamicAdapter(requireContext())
        dynamicAdapter.setOnItemClick(this)
        inflate.dynamicRecyclerView.adapter = dynamicAdapter
        // Both refresh layouts reload the first page, because only one of them is visible at a
        // time.
        inflate.refresh.setOnRefreshListener { getData() }
        inflate.defectLayoutRefresh.setOnRefreshListener { getData() }
        // The adapter calls addMore when it needs the next page, and that page is appended by
        // getMoreData.
        dynamicAdapter.setOnMoreListener(object : HomeDynamicAdapter.MoreCallBack {
            override fun addMore() {
                //加载更多
                getMoreData()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The first page is requested with false; getMoreData passes true to fetch the following
        // pages.
        model.getRecommendDynamic(false, object : Http.onResponse {
            override fun OnResponse(response: String?) {
                val fromJson = Gson().fromJson(response, AuthorDynamicBean::class.java)
                // Null data becomes an empty list, so an empty or missing result shows the
                // placeholder layout.
                val data: List<AuthorDynamicBean.DataBean> = fromJson.data ?: ArrayList()
                if (data.size == 0)
                {
                    //显示占位布局
                    inflate.defectLayoutRefresh.visibility = View.VISIBLE
                    inflate.refresh.visibility = View.GONE
                }else{
                    inflate.defectLayoutRefresh.visibility = View.GONE
                    inflate.refresh.visibility = View.VISIBLE

                }
                // Both layouts are finished because the user may have pulled either one.
                inflate.refresh.finishRefresh()
                inflate.defectLayoutRefresh.finishRefresh()
                // Clearing before adding makes a reload replace the list instead of duplicating
                // it.
                dynamicAdapter.clearData()
                dynamicAdapter.addData(data)
                // If the fragment is no longer attached to a BaseActivity when the response
                // arrives, the banner is not loaded.
                val baseActivity = activity as? BaseActivity ?: return
                val userInformation = baseActivity.userInformation
                val mainPageInfo = userInformation.mainPageInfo
                // A sex of "男" gives banner type "1"; any other value, null included, gives "2".
                var type = "1"
                if ("男" == mainPageInfo.sex) {
                    type = "1"
                } else {
                    type = "2"
                }
                // The banner request starts only after the list has loaded, and its items go both
                // to the adapter and to the banner view.
                model.getBannerData(type, object : DynamicModel.BannerDataCall {
                    override fun dataCall(data: MutableList<BannerBean.DataBean>) {
                        //请求数据完成
                        dynamicAdapter.addBanner(data)
                        val bannerAdapter = StrangeBannerAdapter(context, data)
                        // The selected and unselected indicator colours are the same white.
                        inflate.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        inflate.banner.setIndicatorNormalColor(Color.parseColor("#FFFFFF"))
                        inflate.banner.setIndicatorWidth(5, 5)
                        inflate.banner.indicator = BaseIndicatorView(context)
                        // The banner rotates every 5000 ms.
                        inflate.banner.setLoopTime(5000) //设置banner时间
                        (inflate.banner as Banner<BannerBean.DataBean, StrangeBannerAdapter>).setAdapter(bannerAdapter)

                    }
                })
            }

            // Only the list's refresh is stopped here, and the current items stay as they are.
            override fun successAndAbnormal(response: String?) {
                inflate.refresh.finishRefresh()
            }

            override fun onFailure() {
                inflate.refresh.finishRefresh()
            }
        })
    }

    /**
     * Scrolls to the top, then reloads the first page and banner the same way initData does. Here
     * the activity is cast with a plain as, not a safe cast.
     */
    fun getData() {
        // The catch covers a call made before initview has set the lateinit fields. Exceptions
        // thrown later inside the response callbacks are outside this try.
        try {
            if (inflate.dynamicRecyclerView != null){
                inflate.dynamicRecyclerView.scrollToPosition(0)
            }
            model.getRecommendDynamic(false, object : Http.onResponse {
                override fun OnResponse(response: String?) {
                    val fromJson = Gson().fromJson(response, AuthorDynamicBean::class.java)
                    var data: List<AuthorDynamicBean.DataBean> = ArrayList()

                    if (fromJson.data!=null)
                    {
                        data = fromJson.data

                    }
                    if (data.isEmpty()) {
                        //显示占位布局
                        inflate.defectLayoutRefresh.visibility = View.VISIBLE
                        inflate.refresh.visibility = View.GONE
                    } else {
                        inflate.defectLayoutRefresh.visibility = View.GONE
                        inflate.refresh.visibility = View.VISIBLE

                    }

                    inflate.refresh.finishRefresh()
                    inflate.defectLayoutRefresh.finishRefresh()
                    dynamicAdapter.clearData()
                    dynamicAdapter.addData(data)
                    val baseActivity = activity as BaseActivity
                    val userInformation = baseActivity.userInformation
                    val mainPageInfo = userInformation.mainPageInfo
                    var type = "1"

                    if ("男" == mainPageInfo.sex) {
                        type = "1"
                    } else {
                        type = "2"
                    }
                    model.getBannerData(type, object : DynamicModel.BannerDataCall {
                        override fun dataCall(data: MutableList<BannerBean.DataBean>) {
                            //请求数据完成
                            dynamicAdapter.addBanner(data)
                            val bannerAdapter = StrangeBannerAdapter(context, data)
                            inflate.banner.setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                            inflate.banner.setIndicatorNormalColor(Color.parseColor("#FFFFFF"))
                            inflate.banner.setIndicatorWidth(5, 5)
                            inflate.banner.indicator = BaseIndicatorView(context)
                            inflate.banner.setLoopTime(5000) //设置banner时间
                            (inflate.banner as Banner<BannerBean.DataBean, StrangeBannerAdapter>).setAdapter(bannerAdapter)

                        }
                    })
                }

                override fun successAndAbnormal(response: String?) {
                    inflate.refresh.finishRefresh()
                }

                override fun onFailure() {
                    inflate.refresh.finishRefresh()
                }
            })
        }catch (e: UninitializedPropertyAccessException){
            e.printStackTrace()
        }

    }

    /**
     * Fetches the next page with true and appends it to the current items, without clearing them
     * or changing which layout is shown.
     */
    fun getMoreData() {
        model.getRecommendDynamic(true, object : Http.onResponse {
            override fun OnResponse(response: String?) {
                val fromJson = Gson().fromJson(response, AuthorDynamicBean::class.java)
                val data = fromJson.data
                dynamicAdapter.addData(data)
            }

            override fun successAndAbnormal(response: String?) {
            }

            // A failed page load is ignored, so the adapter's next addMore call can try again.
            override fun onFailure() {
            }


        })
    }

    /**
     * Starts the list's refresh animation; the listener set in initview then runs getData.
     */
    fun refreshData() {
        inflate.refresh.autoRefresh()
    }

    override fun onDestroy() {
        // The check avoids unregistering a subscriber that was never registered, for example when
        // initview did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        when (eventMessage.code) {
            // The message holds JSON for an EventFabulousBean, which the adapter uses to update a
            // like state.
            837 -> {
                //通知标签更新点赞状态
                val s = Gson().fromJson(eventMessage.message, EventFabulousBean::class.java)
                dynamicAdapter.refreshLikeStatus(s)
            }
            // The message is the id of the deleted dynamic, which the adapter removes from its
            // items.
            OpenConstruction.EVENT_DYNAMIC_DELETE ->{
                Log.d("删除动态", "最新删除收到")
                //通知标签删除数据
                dynamicAdapter.deleteDynamicById(eventMessage.message)
            }

        }
    }

    /**
     * Compares the author's sex with the current user's sex. Different sexes open the detail
     * screen with the item passed as JSON under "dynamicData"; the same sex shows a non-cancelable
     * tips dialog.
     */
    override fun onItemClick(dataBean: AuthorDynamicBean.DataBean) {

        if(dataBean.user_info.sex!=baseActivity.userInformation.mainPageInfo.sex){
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra("dynamicData", Gson().toJson(dataBean))
            startActivity(intent)
        }else{
            // The tips dialog is closed only through its know button, which dismisses it through
            // the fragment's baseActivity.
            val inflate1 = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false)
            inflate1.tips.text="同性别之间不能私聊！"
            inflate1.know.setOnClickListener {
                baseActivity.dismissDialog()
            }
            baseActivity.showDialog(inflate1,false,false)
        }



    }
}
