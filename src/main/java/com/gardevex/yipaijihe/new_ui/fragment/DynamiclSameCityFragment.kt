/*
 * Shows same-city dynamic posts in a two-column staggered grid for the city held in
 * OpenConstruction.nearOnlineCity. initview wires the list, pull-to-refresh on both the list and
 * the empty-state layout, a location-permission button, and load-more from the adapter. initData
 * makes sure a city is known, locating once while the shared value is still "-1", before getData
 * fetches the first page. getData replaces the adapter contents and switches between the list and
 * the empty-state layout, while getMoreData appends. EventBus registration in initview is paired
 * with unregistering in onDestroy, and incoming events remove deleted posts or update likes in the
 * adapter.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.EventFabulousBean
import com.gardevex.yipaijihe.bean.RecommendDynamicBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.HomeDynamicSameCityAdapter
import com.gardevex.yipaijihe.new_ui.model.DynamicModel
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.MediaUtils
import com.gardevex.yipaijihe.utils.ToastUtils
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import kotlinx.android.synthetic.main.n_fragment_dynamic_waterfall.view.*

/**
 * 动态 同城
 */

class DynamiclSameCityFragment :BaselazyFragment(){

    // Root view given to initview; every method reads its widgets through it, so none of them may
    // run before initview.
    lateinit var inflate: View
    lateinit var dynamicSameCityAdapter: HomeDynamicSameCityAdapter
    lateinit var model: DynamicModel

    companion object {
        @JvmStatic
        fun newInstance() : DynamiclSameCityFragment{
            val fragment = DynamiclSameCityFragment()

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.n_fragment_dynamic_waterfall
    }

    override fun initview(view: View) {
        inflate = view
        // Pairs with the unregister in onDestroy; without it onEvent would never receive deletion
        // or like events.
        EventBus.getDefault().register(this)
        model = DynamicModel(requireContext())

        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // With no gap handling the layout does not move items around to close gaps left between
        // the two columns.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE//设置间隔 或 交错显示

        inflate.dynamicRecyclerView.layoutManager = layoutManager
        dynamicSameCityAdapter = HomeDynamicSameCityAdapter(requireContext())
        inflate.dynamicRecyclerView.adapter = dynamicSameCityAdapter

        //刷新事件
        inflate.refresh.setOnRefreshListener {
            getData()
        }
        //定位模块的请求定位按钮
        inflate.get_location_button.setOnClickListener {
            // Both fine and coarse location are requested. Only when all are granted and the
            // location service is on is the prompt hidden and initData rerun, which locates again
            // while the city is still "-1".
            PermissionX.init(this@DynamiclSameCityFragment)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .explainReasonBeforeRequest()
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        if (MediaUtils.isLocServiceEnable(context)) {
                            inflate.get_location_layout.visibility = View.GONE
                            initData(null)
                        } else {
                            ToastUtils.toastCenter(context, "请打开手机GPS定位服务")
                        }
                    } else {
                        ToastUtils.toastCenter(context, "允许权限后使用此功能")
                    }
                }
        }

        //无数据的刷新事件
        inflate.defectLayoutRefresh.setOnRefreshListener {
            // Lets a user who got zero results retry from the empty-state layout, which replaces
            // the list in that case.
            getData()
        }
        // The adapter calls addMore when it wants more items; that goes to getMoreData, which
        // appends rather than replaces.
        dynamicSameCityAdapter.setOnMoreListener(object :HomeDynamicSameCityAdapter.MoreCallBack{
            override fun addMore() {
                getMoreData()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        /**
         * 先判断有没有全局定位,有就使用,没有就重新定位一次
         */
        if (OpenConstruction.nearOnlineCity == "-1") {
            // On success the city is stored in the shared field so later calls skip locating. On
            // failure the list and the empty state are both hidden and only the location prompt is
            // shown.
            model.getProiceCity(activity as Context, object : BaseModle.LocationCityCallBack {
                override fun success(provice: String?, city: String?) {
                    OpenConstruction.nearOnlineCity = city.toString()
                    inflate.get_location_layout.visibility = View.GONE
                    getData()
                }

                override fun fail() {
                    inflate.defectLayoutRefresh.visibility = View.GONE
                    inflate.refresh.visibility = View.GONE
                    inflate.get_location_layout.visibility = View.VISIBLE
                }
            })
        } else {
            getData()
        }


    }

    fun getData() {
        // Returns to the top so that the replaced first page is seen from its start.
        inflate.dynamicRecyclerView.scrollToPosition(0)
        // Passes false where getMoreData passes true. The !! throws if the shared city is null.
        model.getSameCityDynamic(
            OpenConstruction.nearOnlineCity!!,
            false,
            object : DynamicModel.dataCallBack {
                override fun getSameCity(dataBeans: List<RecommendDynamicBean.DataBean>) {
                    super.getSameCity(dataBeans)
                    // An empty result shows the empty-state layout and hides the list; any other
                    // result does the reverse.
                    if (dataBeans.size == 0) {
                        inflate.defectLayoutRefresh.visibility = View.VISIBLE
                        inflate.refresh.visibility = View.GONE
                    } else {
                        inflate.defectLayoutRefresh.visibility = View.GONE
                        inflate.refresh.visibility = View.VISIBLE
                    }
                    // Both refresh views are finished, since either one may have started this
                    // call.
                    inflate.refresh.finishRefresh()
                    inflate.defectLayoutRefresh.finishRefresh()
                    // Clearing before adding makes this a full replace, not an append.
                    dynamicSameCityAdapter.clearData()
                    dynamicSameCityAdapter.addData(dataBeans as MutableList<RecommendDynamicBean.DataBean>)
                }
            })
    }

    /**
     * 加载更多数据
     */
    fun getMoreData() {
        model.getSameCityDynamic(
            OpenConstruction.nearOnlineCity!!,
            true,
            object : DynamicModel.dataCallBack {
                override fun getSameCity(dataBeans: List<RecommendDynamicBean.DataBean>) {
                    super.getSameCity(dataBeans)
                    // Appends only; the empty state is not toggled, so an empty page leaves the
                    // list as it is.
                    dynamicSameCityAdapter.addData(dataBeans as MutableList<RecommendDynamicBean.DataBean>)
                }
            })
    }

    public fun refreshData() {
        // Starts the list's refresh, whose listener from initview calls getData.
        inflate.refresh.autoRefresh()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // Runs on the main thread because it changes the adapter.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public fun onEvent(event: EventMessage){
        when(event.code){OpenConstruction.EVENT_DYNAMIC_DELETE->{
            Log.d("删除动态","最新删除收到")
            // The message carries the id of the deleted post, which is removed from the adapter.
            dynamicSameCityAdapter.deleteDynamicById(event.message)
        }
            837->{
                // For code 837 the message is parsed as JSON into EventFabulousBean and passed to
                // the adapter; any other code is ignored.
                val eventFabulousBean_kotlin = Gson().fromJson(event.message, EventFabulousBean::class.java)
                dynamicSameCityAdapter.refreshLikeStatus(eventFabulousBean_kotlin)
            }
        }
    }
}
