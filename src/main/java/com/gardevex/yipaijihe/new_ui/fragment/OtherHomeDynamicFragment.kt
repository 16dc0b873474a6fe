/*
 * Shows another user's posts in a two-column staggered grid, fetched through
 * MineModel.getAuthorDynamic for the user id passed in the fragment arguments. onCreate reads that
 * id, and onCreateView registers the fragment with EventBus, builds the list and schedules the
 * first page. The adapter's more callback asks for further pages, which are appended. EventBus
 * messages trigger a delayed reload after a post is created and a local removal after one is
 * deleted, switching an empty-state layout in place of the list.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.HomeDynamicAdapter
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseFragment
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import kotlin.jvm.JvmStatic

/**
 * Bundle key that newInstance writes the user id under and onCreate reads it back from.
 */
private const val ARG_PARAM1 = "param1"

//动态,他人主页
class OtherHomeDynamicFragment : BaseFragment()  {
    /**
     * Stays null unless the argument is present, yet both loaders dereference it with !!, so the
     * fragment has to be created through newInstance.
     */
    private var userId: String? = null
    /**
     * Root of the inflated layout; every view lookup below goes through it, so it must be assigned
     * before initView or any callback runs.
     */
    lateinit var inflate:View
    lateinit var dynamicAdapter: HomeDynamicAdapter
    lateinit var mineModel: MineModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The isRegistered check stops a re-created view from registering the same instance twice;
        // the only unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        inflate = inflater.inflate(R.layout.n_fragment_home_dynamic, container, false)


        mineModel = MineModel(requireContext())

        // initView has to run before initData, because the load callbacks write into
        // dynamicAdapter, which initView creates.
        initView()

        initData()
        return inflate
    }

    private fun initData() {
        // Handler() binds to the looper of the calling thread, which is the main thread here, so
        // the first request starts 600 ms after the view is built.
        Handler().postDelayed(Runnable {
            getDynamic()

        }, 600);
    }
    private fun getDynamic() {
        // false requests the first page, and getDynamic replaces whatever the adapter held with
        // the result.
        mineModel.getAuthorDynamic(userId!!, false, object : MineModel.AuthorDynamicDataCall{
            override fun dataCall(data: MutableList<AuthorDynamicBean.DataBean>) {
               dynamicAdapter.clearData()
                dynamicAdapter.addData(data)

                // An empty first page shows defectLayout; a non-empty one hides it and makes the
                // list visible again in case a delete had hidden it.
                if (data.size == 0){
                    inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility = View.VISIBLE

                }else{
                    inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility = View.GONE
                    inflate.findViewById<RecyclerView>(R.id.dynamicRecyclerView).visibility = View.VISIBLE
                }

            }

        })
    }

    private fun getMoreDynamic() {
        mineModel.getAuthorDynamic(userId!!, true, object : MineModel.AuthorDynamicDataCall{
            override fun dataCall(data: MutableList<AuthorDynamicBean.DataBean>) {
                // Appends the next page without touching the empty-state views.
                dynamicAdapter.addData(data)
            }

        })
    }

    private fun initView(){
        val layoutManager: StaggeredGridLayoutManager
        // Two columns, scrolling vertically.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        inflate.findViewById<RecyclerView>(R.id.dynamicRecyclerView)?.layoutManager = layoutManager
        dynamicAdapter = HomeDynamicAdapter(requireContext())
        inflate.findViewById<RecyclerView>(R.id.dynamicRecyclerView)?.adapter = dynamicAdapter
        // The adapter calls addMore when it wants the next page, which routes to getMoreDynamic.
        dynamicAdapter.setOnMoreListener(object : HomeDynamicAdapter.MoreCallBack{
            override fun addMore() {
              getMoreDynamic()
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        // After a new post is created, waits 10000 ms, jumps back to the top and reloads the first
        // page.
        if (eventMessage.code == OpenConstruction.EVENT_CREATE_DYNAMIC){
            Handler().postDelayed(Runnable {
                inflate.findViewById<RecyclerView>(R.id.dynamicRecyclerView).scrollToPosition(0);

                getDynamic()

            }, 10000);

        }
        if (eventMessage.code == OpenConstruction.EVENT_DYNAMIC_DELETE){
            val id = eventMessage.message
            // The message text is the id of the deleted post; if the removal leaves the adapter
            // empty, the empty layout replaces the list.
            dynamicAdapter.deleteDynamicById(id)

            if (dynamicAdapter.data.size == 0 ){
                inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility = View.VISIBLE
                inflate.findViewById<RecyclerView>(R.id.dynamicRecyclerView).visibility = View.GONE

            }
        }

    }
    @Override
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Lets a host reload the first page on demand.
     */
    fun refreshData(){
        getDynamic();
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment OtherHomeDynamicFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            OtherHomeDynamicFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)

                }
            }
    }
}
