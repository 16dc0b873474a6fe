/*
 * Shows one tab of a video-call user list: a two-column grid when the tab type is "推荐", or a
 * single vertical list for any other type, loaded page by page through VideoLineModel. The type
 * comes from the fragment arguments in onCreate and decides in initview which of the two adapters
 * is created. Every later branch checks the same string, so only that adapter is ever used.
 * Tapping a call button asks for RECORD_AUDIO through PermissionX and then asks ImModel to start a
 * call, and tapping a cover opens that user's home page; both actions depend first on the
 * signed-in user's sex. Pull-to-refresh and refreshData reload the first page, and load-more
 * appends the next one.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.permissionx.guolindev.PermissionX
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.VideoListBean
import com.gardevex.yipaijihe.new_ui.OtherHome
import com.gardevex.yipaijihe.new_ui.adapter.VideoLineAdapter
import com.gardevex.yipaijihe.new_ui.adapter.VideoLineRecommendAdapter
import com.gardevex.yipaijihe.new_ui.model.ImModel
import com.gardevex.yipaijihe.new_ui.model.VideoLineModel
import com.gardevex.yipaijihe.utils.BaselazyFragment
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.FriendsRecyclerview
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Argument key written by newInstance and read back in onCreate.
 */
private const val VIDEO_PARAM = "video_param"

class VideoListFragment : BaselazyFragment() {
    /**
     * Tab type sent with every list request. It stays "" when the fragment has no arguments, and
     * becomes null when arguments exist without this key, in which case the type!! calls below
     * throw.
     */
    private var type: String? = ""
    /**
     * Only one of the two adapters is initialised, chosen by type in initview; reading the other
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var videoLineAdapter: VideoLineAdapter
    private lateinit var videoLineRecommendAdapter: VideoLineRecommendAdapter
    private lateinit var inflate: View
    private lateinit var model: VideoLineModel

    /**
     * Nullable, so the call requests go through ?. and are skipped while it is null.
     */
    private var imModel: ImModel? = null
    override fun getLayoutId(): Int {
        return R.layout.n_fragment_video_list_info
    }

    /**
     * initData and the listeners use inflate, model and the adapter assigned here, so this must
     * run before any of them.
     */
    override fun initview(view: View) {
        inflate = view
        model = VideoLineModel(context)
        // activity!! throws if the fragment is not attached at this point.
        imModel = ImModel(activity!!)
        if (type=="推荐"){
            // A grid with 2 spans holds two users per row, so 5 users fill 3 rows.
            val linearLayoutManager = GridLayoutManager(context, 2)
            inflate.findViewById<FriendsRecyclerview>(R.id.nearRecyclerView).layoutManager = linearLayoutManager
            videoLineRecommendAdapter = VideoLineRecommendAdapter(null)
            inflate.findViewById<FriendsRecyclerview>(R.id.nearRecyclerView).adapter = videoLineRecommendAdapter
            // Clicks on these two child views reach the listener below, which tells them apart by
            // view id.
            videoLineRecommendAdapter.addChildClickViewIds(R.id.video_start_btn,R.id.anchor_cover)
            // data is read when the click happens, so position indexes the rows the adapter holds
            // at that moment.
            videoLineRecommendAdapter.setOnItemChildClickListener { _, view, position ->
                val data = videoLineRecommendAdapter.data
                if (view.id==R.id.video_start_btn){
                    val userInformation = baseActivity.userInformation
                    // When the signed-in user's sex is "女", a toast is shown and no call is
                    // placed; any other value goes on to the permission request.
                    if ("女" ==userInformation.mainPageInfo.sex){
                        ToastUtils.toastCenter(context, "同性不可拨打")
                    }else {
                        // explainReasonBeforeRequest shows the reason dialog before the system
                        // prompt; after a permanent denial, onForwardToSettings offers a dialog
                        // pointing to the app settings.
                        PermissionX.init(activity!!)
                                .permissions(Manifest.permission.RECORD_AUDIO)
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                            deniedList,
                                            "即将重新申请的权限是附近功能必须依赖的权限",
                                            "同意",
                                            "取消"
                                    )
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    scope.showForwardToSettingsDialog(
                                            deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "同意",
                                            "取消"
                                    )
                                }
                                .explainReasonBeforeRequest()
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                       // The call is placed only when RECORD_AUDIO is granted,
                                       // using the user id of the tapped row.
                                       imModel?.IsCallVideo(data[position].userId,"2")
                                    } else {
                                        // Shown for any denial, and no call is started.
                                        ToastUtils.toastCenter(activity,"允许权限后使用此功能")
                                    }
                                }
                    }
                }else if (view.id==R.id.anchor_cover){
                    val userInformation = baseActivity.userInformation
                    if ("女" ==userInformation.mainPageInfo.sex){
                        // The tips dialog is shown through the host activity, and its button asks
                        // the activity to dismiss it.
                        val dialog = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false)
                        val tv_content = dialog.findViewById<TextView>(R.id.tips)
                        val tv_btn = dialog.findViewById<TextView>(R.id.know)
                        tv_content.text = "同性不可查看资料！"
                        tv_btn.setOnClickListener {
                            baseActivity.dismissDialog()
                        }
                        baseActivity.showDialog(dialog, false, false)
                    }else {
                        // OtherHome receives the tapped row's user id under the "userId" extra.
                        val otherHome = Intent(context, OtherHome::class.java)
                        otherHome.putExtra("userId",data[position].userId)
                        startActivity(otherHome)
                    }
                }
            }
            // The empty layout shows whenever the adapter holds no rows, for example after a first
            // load returns none.
            videoLineRecommendAdapter.setEmptyView(R.layout.home_null_layout)
        }else{
            // Every type other than "推荐" uses this one-column list with VideoLineAdapter. Its
            // handlers mirror the grid branch but react to video_start_btn_small instead of
            // video_start_btn.
            val linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            inflate.findViewById<FriendsRecyclerview>(R.id.nearRecyclerView).layoutManager = linearLayoutManager
            videoLineAdapter = VideoLineAdapter(null)
            inflate.findViewById<FriendsRecyclerview>(R.id.nearRecyclerView).adapter = videoLineAdapter
            videoLineAdapter.addChildClickViewIds(R.id.video_start_btn_small,R.id.anchor_cover)
            videoLineAdapter.setOnItemChildClickListener { _, view, position ->
                val data = videoLineAdapter.data
                if (view.id==R.id.video_start_btn_small){
                    val userInformation = baseActivity.userInformation
                    if ("女" ==userInformation.mainPageInfo.sex){
                        ToastUtils.toastCenter(context, "同性不可拨打")
                    }else{
                        PermissionX.init(activity!!)
                                .permissions(Manifest.permission.RECORD_AUDIO)
                                .onExplainRequestReason { scope, deniedList ->
                                    scope.showRequestReasonDialog(
                                            deniedList,
                                            "即将重新申请的权限是附近功能必须依赖的权限",
                                            "同意",
                                            "取消"
                                    )
                                }
                                .onForwardToSettings { scope, deniedList ->
                                    scope.showForwardToSettingsDialog(
                                            deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "同意",
                                            "取消"
                                    )
                                }
                                .explainReasonBeforeRequest()
                                .request { allGranted, grantedList, deniedList ->
                                    if (allGranted) {
                                        imModel?.IsCallVideo(data[position].userId,"2")
                                    } else {
                                        ToastUtils.toastCenter(activity,"允许权限后使用此功能")
                                    }
                                }
                    }
                }else if(view.id==R.id.anchor_cover){
                    val userInformation = baseActivity.userInformation
                    if ("女" ==userInformation.mainPageInfo.sex){
                        val dialog = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false)
                        val tv_content = dialog.findViewById<TextView>(R.id.tips)
                        val tv_btn = dialog.findViewById<TextView>(R.id.know)
                        tv_content.text = "同性不可查看资料！"
                        tv_btn.setOnClickListener {
                            baseActivity.dismissDialog()
                        }
                        baseActivity.showDialog(dialog, false, false)
                    }else {
                        val otherHome = Intent(context, OtherHome::class.java)
                        otherHome.putExtra("userId",data[position].userId)
                        startActivity(otherHome)
                    }
                }
            }
            videoLineAdapter.setEmptyView(R.layout.home_null_layout)
        }
        // A pull calls initData, which reloads the first page.
        inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshListener { initData(null)}
        inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnLoadMoreListener {
                    // Passing true asks for the next page, and the rows are appended to whichever
                    // adapter the type selected in initview.
                    model.getVideoListData(type!!, true, object : VideoLineModel.VideoListCallBack {
                        override fun data(videoListBean: VideoListBean) {
                            // finishLoadMore is called in all three callbacks, so the footer stops
                            // after a success, an abnormal reply or a failure.
                            inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                            if (type=="推荐"){
                                videoLineRecommendAdapter.addData(videoListBean.data)
                            }else{
                                videoLineAdapter.addData(videoListBean.data)
                            }
                        }
                        override fun successAndAbnormal() {
                            inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        }
                        override fun failed() {
                            inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                        }
                    })
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the fragment's view exists, so type is set before initview picks
        // the layout.
        arguments?.let {
            type = it.getString(VIDEO_PARAM)
        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        // Scrolls to the top first, so a reload does not leave the user deep in a list that is
        // about to be refilled.
        inflate.findViewById<FriendsRecyclerview>(R.id.nearRecyclerView).scrollToPosition(0)
        model.getVideoListData(type!!, false, object : VideoLineModel.VideoListCallBack {
            override fun data(videoListBean: VideoListBean) {
                inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                if (type=="推荐"){
                    // The first page goes through setDatas, while load-more uses addData.
                    videoLineRecommendAdapter.setDatas(videoListBean.data)
                }else{
                    videoLineAdapter.setDatas(videoListBean.data)
                }
            }
            override fun successAndAbnormal() {
                inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
            override fun failed() {
                inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            }
        })
    }
    /**
     * autoRefresh plays the refresh animation and fires the listener set in initview, which calls
     * initData(null).
     */
    fun refreshData(){
        inflate.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 参数.
         * @return A new instance of fragment VideoListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            VideoListFragment().apply {
                // The type is stored in the arguments Bundle, which the framework keeps when it
                // recreates the fragment, and onCreate reads it back.
                arguments = Bundle().apply {
                    putString(VIDEO_PARAM, param1)
                }
            }
    }
}
