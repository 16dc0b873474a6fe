/*
 * Shows another user's appointments in a vertical list, fetched through
 * MineModel.getAppointmentByUserId for the user id passed in the fragment arguments. onCreate
 * reads the id, and onCreateView registers with EventBus, builds the list and schedules the first
 * page after 700 ms. The adapter's more callback requests further pages, which are appended.
 * EventBus messages either remove one appointment locally or reload the first page after a delay
 * carried in the message.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.os.Bundle
import android.os.Handler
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
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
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

//日程,他人主页
class OtherHomeProgramFragment : BaseFragment() {
    /**
     * Null until onCreate finds the argument; getData and getMoreData dereference it with !!.
     */
    var userId: String? = null
    lateinit var inflate: View
    lateinit var programAdapter: ProgramAdapter
    lateinit var mineModel: MineModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        inflate = inflater.inflate(R.layout.n_fragment_home_program, container, false)

        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // context!! throws if the fragment has no host; initView must follow this because the
        // callbacks use programAdapter.
        mineModel = MineModel(context!!)
        initView()
        initData()
        return inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getString(ARG_PARAM1)
        }
    }

    private fun initData() {
        // The first request starts 700 ms after the view is built, on the main-thread looper.
        Handler().postDelayed(Runnable {
            getData()
        }, 700);
    }

    fun getData() {
        mineModel.getAppointmentByUserId(userId!!, false, object : MineModel.AuthorProgramDataCall {
            override fun dataCall(data: MutableList<ProgramBean.DataBean>) {
                // An empty first page only swaps the list for the empty layout, leaving the
                // adapter's previous items in place.
                if (data.size == 0) {
                    inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility = View.VISIBLE
                    inflate.findViewById<RecyclerView>(R.id.programRecyclerView).visibility =
                        View.GONE

                } else {
                    inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility = View.GONE
                    inflate.findViewById<RecyclerView>(R.id.programRecyclerView).visibility =
                        View.VISIBLE
                    // Clearing before adding makes a non-empty first page replace the old content
                    // rather than extend it.
                    programAdapter.clearData()
                    programAdapter.addData(data)
                }

            }

        })
    }

    fun getMoreData() {
        mineModel.getAppointmentByUserId(userId!!, true, object : MineModel.AuthorProgramDataCall {
            override fun dataCall(data: MutableList<ProgramBean.DataBean>) {
                // Appends the next page; the empty-state views are left as they are.
                programAdapter.addData(data)
            }

        })
    }

    private fun initView() {
        inflate.findViewById<RecyclerView>(R.id.programRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        programAdapter = ProgramAdapter(context!!)
        inflate.findViewById<RecyclerView>(R.id.programRecyclerView).adapter = programAdapter

        // The adapter calls more when it wants the next page.
        programAdapter.setMoreListener(object : ProgramAdapter.MoreCallBack {
            override fun more() {
                getMoreData()

            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        if (eventMessage.code == OpenConstruction.EVENT_DELETE_PROGRAM) {
            val id = eventMessage.message
            // The message text is the appointment id; if removing it empties the adapter, the
            // empty layout replaces the list.
            programAdapter.deleteProgram(id)
            if (programAdapter.data.size == 0) {
                inflate.findViewById<LinearLayout>(R.id.defectLayout).visibility = View.VISIBLE
                inflate.findViewById<RecyclerView>(R.id.programRecyclerView).visibility = View.GONE

            }

        }
        if (eventMessage.code == OpenConstruction.EVENT_PROGRAM_PUSH) {
            // the message carries the reload delay in milliseconds
            Handler().postDelayed(Runnable {
                // A message of "3000" reloads the first page three seconds later; text that is not
                // a number makes toLong throw.
                getData()
            }, eventMessage.message.toLong())
        }
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreateView so that events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Lets a host reload the first page on demand.
     */
    fun refreshData() {
        getData();
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment OtherHomeProgramFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            OtherHomeProgramFragment().apply {
                // Stores the user id that onCreate reads back through ARG_PARAM1.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)

                }
            }
    }
}
