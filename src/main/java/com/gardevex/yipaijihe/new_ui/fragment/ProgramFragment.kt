/*
 * Shows a horizontal strip of label tabs above a vertical, pull-to-refresh list of programs, both
 * filled through ProgramModel callbacks. onCreateView builds the model and both adapters before
 * initView attaches the adapters to their RecyclerViews and sets the tab click, the adapter's more
 * callback and the refresh listener. A tab click or a pull goes to getInfoData, which replaces the
 * list for the current selectLabelId, while the more callback appends another page for the same
 * label. EventBus messages on the main thread remove a program or update its sign state in the
 * adapter.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.ProgramAdapter
import com.gardevex.yipaijihe.new_ui.adapter.ProgramTitleAdapter
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
import com.gardevex.yipaijihe.new_ui.model.ProgramModel
import com.gardevex.yipaijihe.utils.BaseFragment
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class ProgramFragment:BaseFragment() {

    lateinit var programFragmentModel: ProgramModel
    lateinit var programAdapter: ProgramAdapter
    lateinit var programTitleAdapter: ProgramTitleAdapter
    lateinit var inflate:View
    /**
     * Label id sent with every list request; it keeps its initial value until a tab is clicked,
     * then holds that tab's id.
     */
    var selectLabelId="" //选中的标签类别



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        inflate = inflater.inflate(R.layout.n_fragment_program,container,false)
        // Registered here and unregistered in onDestroyView, so events reach onEvent only while
        // the view exists.
        EventBus.getDefault().register(this)

        // context!! throws if the fragment is not attached; all three objects must exist before
        // initView hands the adapters to the RecyclerViews.
        programFragmentModel= ProgramModel(context!!)
        programAdapter= ProgramAdapter(context!!)
        programTitleAdapter= ProgramTitleAdapter(context!!)
        initView()

        return inflate
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Appends the tab labels to the title adapter, and starts the first list request without
     * waiting for the label callback.
     */
    fun initData(){
        programFragmentModel.getIconData(object :ProgramModel.IconDataCallBack {
            override fun dataCallBack(data: MutableList<LabelBean.DataBean>) {
                programTitleAdapter.addData(data)
            }
        })

        getInfoData()
    }


    private fun getInfoData(){
        programFragmentModel.getInfoData(selectLabelId,false,object :ProgramModel.InfoDataCallBack{
            override fun dataCallBack(data: MutableList<ProgramBean.DataBean>) {
                // The spinner is stopped on success and on failure, so a pull never stays stuck.
                inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                // An empty result shows defectLayout in place of the list; any other result hides
                // it and shows the list again.
                if (data.size==0){
                    inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility=View.VISIBLE
                    inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.GONE
                }else{
                    inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility=View.GONE
                    inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility=View.VISIBLE
                }

                // Clearing before adding makes this a full replacement: a label change from 5 rows
                // to 3 leaves exactly 3.
                programAdapter.clearData()
                programAdapter.addData(data)
            }

            override fun onFailure() {
                inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }

        })
    }

    /**
     * Same request with the flag set to true; the result is appended after the existing rows.
     */
    private fun getMoreInfoData(){
        programFragmentModel.getInfoData(selectLabelId,true,object :ProgramModel.InfoDataCallBack{
            override fun dataCallBack(data: MutableList<ProgramBean.DataBean>) {
                programAdapter.addData(data)
            }

        })
    }




    private fun initView(){
        StatusBarUtil.setPaddingSmart(context,inflate.findViewById<LinearLayout>(R.id.titleLayout))


        inflate.findViewById<RecyclerView>(R.id.titleRecyclerView).layoutManager =
            LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        inflate.findViewById<RecyclerView>(R.id.titleRecyclerView).adapter=programTitleAdapter


        //Tab点击事件
        programTitleAdapter.setOnClickListener(object :ProgramTitleAdapter.ItemOnClickListener{
            override fun onClick(data: LabelBean.DataBean) {
                // The list is emptied at once, so rows of the previous label are not shown while
                // the new request is pending.
                programAdapter.clearData()
                selectLabelId=data.id
                getInfoData()
            }

        })



        inflate.findViewById<RecyclerView>(R.id.infoRecyclerView).layoutManager =
                LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        inflate.findViewById<RecyclerView>(R.id.infoRecyclerView).adapter=programAdapter

        //Item加入更多点击事件
        programAdapter.setMoreListener(object :ProgramAdapter.MoreCallBack{
            override fun more() {
                getMoreInfoData()
            }

        })

        inflate.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A pull reloads the current label; getInfoData ends the spinner.
                getInfoData()
            }
        })

    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent( eventMessage: EventMessage) {


        if (eventMessage.code==OpenConstruction.EVENT_DELETE_PROGRAM){
            programAdapter.deleteProgram(eventMessage.message)
        }

        if (eventMessage.code==OpenConstruction.EVENT_PROGRAM_SIGN_REFRESH){
            // The message must be a decimal number string, for example "42" becomes 42L; toLong
            // throws NumberFormatException otherwise.
            programAdapter.signDataRefresh(eventMessage.message.toLong(),"1")
        }

    }


}
