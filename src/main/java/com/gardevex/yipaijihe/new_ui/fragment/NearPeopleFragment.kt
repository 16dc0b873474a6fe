/*
 * Shows a refreshable list of people whose layout and loading depend on the type string given to
 * newInstance. Type 1 adds a three-column hot grid above a two-column list, type 2 pages one item
 * at a time and plays the snapped item's video, and other types use a plain vertical list.
 * initview must run before any load, since it sets the lateinit inflate, model and
 * nearPeopleAdapter, and it ends by triggering the refresh whose listener runs initData. Paging
 * flows from the adapter's onMore to getMoreData, greetings go through nearModel, and event-bus
 * and network callbacks update the list already shown.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.dlong.netstatus.DLNetManager
import com.dlong.netstatus.annotation.DLNet
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.HomeHotAdapter
import com.gardevex.yipaijihe.new_ui.adapter.NearPeopleAdapter
import com.gardevex.yipaijihe.new_ui.bean.NearData
import com.gardevex.yipaijihe.new_ui.model.NearPeopleFragmentModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.view.MyVideoPlayer
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.MainApplication
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.WechatUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import kotlinx.android.synthetic.main.n_fragment_near_info.view.*

private const val ARG_PARAM1 = "param1"

/**
 * 主页人员列表页面，type 为 1 时显示今日热点
 */
class NearPeopleFragment : BaselazyFragment() {
    /**
     * Backs the hot grid. The same list instance is given to HomeHotAdapter, so every change here
     * must be followed by hotAdapter.notifyDataSetChanged.
     */
    var mHot: ArrayList<NearData.DataBean> = ArrayList()
    private var listenerItem:NearPeopleAdapter.ListenerItem?=null
    private lateinit var nearPeopleAdapter: NearPeopleAdapter
    /**
     * Read from the param1 argument in onCreate. Empty means locate first, then load; 1 and 2
     * select the hot-grid and paging layouts. getNearData and getMoreData need it non-null.
     */
    private var type: String? = ""
    lateinit var model: NearPeopleFragmentModel
    private lateinit var inflate: View
    /**
     * Sent with every list request. For type 1, each fresh load replaces it with the first
     * returned item's group, or empty if that is null, and getMoreData reuses it.
     */
    private var group: String = ""
    private lateinit var nearModel: NearPeopleFragmentModel
    private var moreListener: MoreListener? = null
    private lateinit var hotAdapter: HomeHotAdapter
    /**
     * Adapter position of the last snapped page in type 2; starting at -1 makes the first idle
     * snap count as a new page.
     */
    private var mCurrentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("param1")
        }
        EventBus.getDefault().register(this)
        // nearModel serves greetings. model, created in initview, serves the lists.
        // Unregistered from the event bus in onDestroy.
        nearModel = NearPeopleFragmentModel(context)
    }

    /**
     * When this page becomes visible, stops players through MyVideoPlayer.releaseAllVideos, except
     * for type 2, whose scroll listener starts and stops videos itself.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && type !="2") {
            MyVideoPlayer.releaseAllVideos()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.n_fragment_near_info
    }

    fun showDialog(){
        DialogUtil(baseActivity).showVipDialog()
    }
    /**
     * With an empty type, the list loads only after the model returns a position. On failure, the
     * location prompt is shown and the spinner stopped, because getNearData, which normally
     * finishes it, never runs. Without baseActivity nothing is requested.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //type 为空时需要先定位
        if (TextUtils.isEmpty(type)) {
            if (baseActivity != null) {
                model.getLaAndLo(context, baseActivity.userId_2, object : BaseModle.LocationCallBack {
                        override fun success(la: Double, lo: Double) {
                            getNearData()
                        }

                        override fun fail() {
                            inflate.getLocationLayout.visibility = View.VISIBLE
                            inflate.smartRefreshLayout.finishRefresh()
                        }
                    })
            }
        } else {
            getNearData()
        }
        // Runs on every refresh and rewires the change button to replace the hot grid. requireView
        // throws before the view exists, and a layout without ll_change makes the call fail; the
        // catch skips the wiring in either case.
        try {
            requireView().findViewById<LinearLayout>(R.id.ll_change).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    getNearHotData(false)
                }
            })
        } catch (e: Exception) {
        }

    }

    /**
     * Loads hot people into mHot: addone true appends and false replaces, so with 5 held and 3
     * returned the grid shows 8 or 3. Failures leave mHot unchanged. Needs initview to have run
     * with type 1, the only branch that creates hotAdapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun getNearHotData(addone:Boolean){
        model.getHotData(true,addone,object :NearPeopleFragmentModel.NearDataCallBack{
            override fun data(data: MutableList<NearData.DataBean>) {
                if (addone){
                    mHot.addAll(data)
                }else{
                    mHot.clear()
                    mHot.addAll(data)
                }
                hotAdapter.notifyDataSetChanged()
            }

            override fun failed() {

            }

            override fun successAndAbnormal() {
            }
        })
    }
    /**
     * Reloads the first page: hides the location prompt, scrolls to the top and requests with
     * false, where getMoreData passes true. Every outcome stops the spinner and clears the
     * adapter, so an error or empty result never shows stale rows beside the message.
     */
    fun getNearData() {
        inflate.getLocationLayout.visibility = View.GONE
        inflate.nearRecyclerView.scrollToPosition(0)
        model.getNearData(type!!, false, group, object : NearPeopleFragmentModel.NearDataCallBack {

                override fun data(data: MutableList<NearData.DataBean>) {
                    // An empty result shows the text "no relevant people for now"; a non-empty one
                    // hides the empty view.
                    if (data.size == 0) {
                        inflate.smartRefreshLayout.finishRefresh()
                        inflate.defectText.text = "暂时没有相关的人~"
                        inflate.ll_empty.visibility=View.VISIBLE
                        nearPeopleAdapter.clearData()
                    } else {
                        inflate.ll_empty.visibility=View.GONE

                    }
                    // Only type 1 takes group from the first item; other types keep the group they
                    // had.
                    if (type == "1" && data.isNotEmpty()) {
                        if (data[0].group == null) {
                            group = ""
                        } else {
                            group = data[0].group
                        }

                    }
                    inflate.smartRefreshLayout.finishRefresh()
                    nearPeopleAdapter.clearData()
                    nearPeopleAdapter.addData(data)
                }

                // An abnormal response and a network failure differ only in the message shown:
                // request failed versus network error.
                override fun successAndAbnormal() {
                    inflate.smartRefreshLayout.finishRefresh()
                    inflate.defectText.text = "请求失败~"
                    inflate.ll_empty.visibility=View.VISIBLE
                    nearPeopleAdapter.clearData()
                }

            override fun failed() {
            inflate.smartRefreshLayout.finishRefresh()
            inflate.defectText.text = "网络出错了~"
            inflate.ll_empty.visibility=View.VISIBLE
            nearPeopleAdapter.clearData()
        }

            })


    }

    /**
     * Appends the next page for the same type and group. Errors and abnormal responses are
     * ignored, so the list and empty view stay as they were.
     */
    fun getMoreData() {
        model.getNearData(type!!, true, group, object : NearPeopleFragmentModel.NearDataCallBack {
                override fun successAndAbnormal() {
                }
            override fun data(data: MutableList<NearData.DataBean>) {
                    nearPeopleAdapter.addData(data)
                }

            override fun failed() {
            }

            })

    }

    override fun initview(v: View) {
        inflate = v
        model=NearPeopleFragmentModel(context)
        // ll_today starts hidden, and only the type 1 branch shows it.
        inflate.ll_today.visibility = View.GONE
        if (WechatUtil.isHuawei()) {
            inflate.iv_today.setImageResource(R.mipmap.home_today_hw)
        }
        when (type) {
            "1" -> {
                // Type 1 uses a three-column hot grid over a two-column main list.
                val todayManager = GridLayoutManager(activity, 3)
                inflate.rv_today.layoutManager = todayManager
                hotAdapter = HomeHotAdapter(mHot)
                inflate.rv_today.adapter = hotAdapter
                hotAdapter.setClicklisener(object : HomeHotAdapter.HotClicklisener {
                    override fun onZhClick(i: Int) {
                        // The tap index comes from the adapter and may point past mHot once items
                        // are removed, so such taps are ignored.
                        if (i >= mHot.size) return
                        val dataBean: NearData.DataBean = mHot[i]
                        greetPaySingle(dataBean.id, dataBean, object : NearPeopleAdapter.greetCallback {
                            override fun greetCallback() {
                                try {
                                    // Remove the greeted person, then fetch with addone=true so
                                    // the result is appended instead of replacing the grid. The
                                    // grid is refreshed right away so the tiles match mHot.
                                    mHot.remove(dataBean)
                                    hotAdapter.notifyDataSetChanged()
                                    getNearHotData(true)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                })
                //表示有热点;
                inflate.ll_today.visibility = View.VISIBLE
                val layoutManager = GridLayoutManager(activity, 2)
                inflate.nearRecyclerView.layoutManager = layoutManager
            }
            "2" -> {
                // Type 2 is a vertical list with PagerSnapHelper, so each fling settles on a
                // single item.
                val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                inflate.nearRecyclerView.layoutManager = layoutManager
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(inflate.nearRecyclerView)
                try {
                    if (inflate.nearRecyclerView != null) {
                        inflate.nearRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    // Acts only when scrolling stops. If the snapped item's
                                    // position differs from mCurrentPosition, all videos are
                                    // released and the new item's video starts when its holder is
                                    // an AllBigHolder. Example: swiping from 0 to 1 stops 0 and
                                    // starts 1, and settling on 1 again does nothing.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        val view: View = snapHelper.findSnapView(layoutManager) ?: return
                                        val viewHolder: RecyclerView.ViewHolder? = recyclerView.getChildViewHolder(view)
                                        val currentPosition: Int = recyclerView.getChildAdapterPosition(view)
                                        if (mCurrentPosition != currentPosition) {//如果不是同一个
                                            MyVideoPlayer.releaseAllVideos()
                                            if (viewHolder != null && viewHolder is NearPeopleAdapter.AllBigHolder) {
                                                viewHolder.video_view.startVideo()
                                            }
                                        }
                                        mCurrentPosition = currentPosition
                                    }
                                }
                            })
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                inflate.nearRecyclerView.layoutManager = manager
            }
        }
        // Built after the layout branch and given the type; its onMore callback drives paging
        // through getMoreData.
        nearPeopleAdapter = NearPeopleAdapter(context, type)
        nearPeopleAdapter.setOnMoreListener(object : NearPeopleAdapter.OnMoreListener {
                override fun onMore() {
                    getMoreData()
                }
            })
        inflate.nearRecyclerView.adapter = nearPeopleAdapter
        inflate.header.attachTo(inflate.nearRecyclerView)
        // Every pull reruns initData, so an empty type locates again. It then calls moreListener
        // if one was set and, for type 1, replaces the hot grid.
        inflate.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                initData(null)
                if (moreListener != null) {
                    moreListener?.moreListener()
                }
                if(type=="1") {
                    getNearHotData(false)
                }

            }})
        // Triggers the refresh listener above, which makes the first load.
        inflate.smartRefreshLayout.autoRefresh()
        Log.e("HomeDataType", type.toString())
        inflate.getLocationButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Runtime permission requests exist from API 23; the answer is delivered to
                    // the activity with OpenConstruction.PERMISSION_LOCATION as request code.
                    if (Build.VERSION.SDK_INT > 22) {
                        ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                                    .ACCESS_COARSE_LOCATION), OpenConstruction.PERMISSION_LOCATION)
                    }
                }
            })
    }

    /**
     * 调节布局样式
     * @param nearLayout Int
     */
    fun setLayout(nearLayout: Int) {
        // Switches the adapter's view type and returns to the top; needs initview to have run.
        nearPeopleAdapter.setViewType(nearLayout)
        inflate.nearRecyclerView.scrollToPosition(0)
    }

    /**
     * Takes the same path as a manual pull: the refresh listener reloads everything.
     */
    fun refreshData() {
        inflate.smartRefreshLayout.autoRefresh()
    }

    override fun onPause() {
        super.onPause()
        MyVideoPlayer.releaseAllVideos()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only type 2 releases videos when the fragment is hidden.
        if (type == "2") {
            if (hidden) {
                MyVideoPlayer.releaseAllVideos()
            }
        }
    }

    fun setOnMoreListener(moreListener: MoreListener) {
        this.moreListener = moreListener
    }
    fun setListenerItem(listenerItem: NearPeopleAdapter.ListenerItem){
        this.listenerItem=listenerItem
    }
    /**
     * Declared as fun interface so callers can pass a lambda.
     */
    fun interface MoreListener {
        fun moreListener()
    }
    /**
     * Delivered on the main thread. Only EVENT_ACCOST_FLAG is handled, passing its message to the
     * adapter; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        when (eventMessage.code) {
            OpenConstruction.EVENT_ACCOST_FLAG -> {
                nearPeopleAdapter.changeAccostFlag(eventMessage.message)
            }
        }
    }

    private fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) return false
        return if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) true else false
    }

   //注册网络监听
    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so onNetStatusChange fires only while the
        // fragment is started.
        DLNetManager.getInstance(MainApplication.mInstance!!).register(this)
    }

    override fun onStop() {
        super.onStop()
        DLNetManager.getInstance(MainApplication.mInstance!!).unRegister(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 打招呼
     * @param greeterId String
     * @param data DataBean
     */
    @SuppressLint("CheckResult")
    fun greetPaySingle(greeterId: String, data: NearData.DataBean, greetSuccess:NearPeopleAdapter.greetCallback) {
        // Requires the host context to be a BaseActivity, since the cast throws otherwise.
        // Greeting oneself or someone of the same sex only toasts that this is not open yet. A
        // female (女) user whose authFlag is neither 1 nor 3 gets the auth dialog instead. Example:
        // own sex 女, authFlag 2 and a target of another sex give the dialog and no request.
        val baseActivity=context as BaseActivity
        if (data.sex!= baseActivity.userInformation.mainPageInfo.sex&& data.id!= baseActivity.getUserId_2()){
            if (baseActivity.userInformation?.mainPageInfo?.sex=="女"){
                if ("1"!=baseActivity.userInformation?.authFlag&&"3"!=baseActivity.userInformation?.authFlag){
                    activity?.let { DialogUtil(it).showAuthDialog() }
                    return
                }
            }
        }else{
            ToastUtils.toastCenter(context, "暂未对同性开放")
            return
        }
        nearModel.greetPaySingle(greeterId,object :Http.onResponse{
            override fun OnResponse(response: String) {
                ToastUtils.toastCenter(context, "打招呼成功")
                // A detached fragment has no activity, so the as? cast yields null and no
                // vibration happens; greetSuccess still runs.
                val vibrator=(activity?.getSystemService(Context.VIBRATOR_SERVICE) ) as? Vibrator
                vibrator?.vibrate(200)
                greetSuccess.greetCallback()
            }

            // Abnormal responses are parsed as MessageBean. Only code 1010 opens the
            // insufficient-diamond dialog, and other codes show nothing.
            override fun successAndAbnormal(response: String?) {
                val messageBean = Gson().fromJson(response, Http.MessageBean::class.java)
                   if (messageBean.code =="1010"){
                       activity?.let { DialogUtil(it).diamondInsufficientDialog() }
                   }
            }

        })
    }

    /**
     * Called by DLNetManager on network status changes while registered. It reloads only when the
     * list is empty, so a filled list is not reset, and posts to the UI thread because it touches
     * views.
     */
    @DLNet
    fun onNetStatusChange(str: String) {
        //列表为空时刷新
        if (nearPeopleAdapter.data.size==0){
            activity?.runOnUiThread(object :Runnable{
                override fun run() {
                    inflate.smartRefreshLayout.autoRefresh()
                }

            })
        }
    }
    companion object {
        /**
         * Stores the type under the param1 key that onCreate reads.
         */
        @JvmStatic
        fun newInstance(param1: String): NearPeopleFragment {
            val fragment = NearPeopleFragment()
            val args = Bundle()
            args.putString("param1", param1)
            fragment.arguments = args
            return fragment
        }
    }
}
