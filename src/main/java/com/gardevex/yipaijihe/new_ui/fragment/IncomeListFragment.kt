/*
 * Shows a paged list of received diamond detail records for one type. newInstance stores the type
 * in the arguments, onCreate reads it back, and onCreateView inflates the layout, then calls
 * initView and initData in that order. initView creates the model and adapter and requests the
 * first page, whose result replaces the adapter's rows. initData hooks the adapter's load-more
 * event to getMoreData, which appends the next page.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.BalanceBean
import com.gardevex.yipaijihe.bean.ProductBean
import com.gardevex.yipaijihe.new_ui.adapter.NewIncomesAdapter
import com.gardevex.yipaijihe.new_ui.bean.DiamondsDetailBean
import com.gardevex.yipaijihe.new_ui.model.NewDiamondsModel
import com.gardevex.yipaijihe.utils.BaseFragment

// 收入列表类型参数的 Bundle 键
internal const val INCOME_PARAM1 = "income_param1"

/**
 * 收到的钻石的明细
 * A simple [Fragment] subclass.
 * Use the [IncomeListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class IncomeListFragment : BaseFragment() {
    /**
     * Used when the fragment has no arguments; otherwise onCreate overwrites it.
     */
    private var type: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack this key, the !! throws a NullPointerException.
            type = it.getString(INCOME_PARAM1)!!

        }
    }

    lateinit var inflate: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_incom_list, container, false)

        // initData needs the adapter that initView creates, so this order cannot be swapped.
        initView()
        initData()

        return inflate
    }

    lateinit var newIncomesAdapter: NewIncomesAdapter
    lateinit var newDiamondsModel: NewDiamondsModel
    fun initView() {
        newDiamondsModel = NewDiamondsModel(requireContext())
        newIncomesAdapter = NewIncomesAdapter(requireContext(), type, "2")
        inflate.findViewById<RecyclerView>(R.id.income_list).layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
        inflate.findViewById<RecyclerView>(R.id.income_list).adapter = newIncomesAdapter

        // The flag is false here and true in getMoreData; this callback clears the adapter before
        // adding, so a first load replaces any earlier rows.
        newDiamondsModel.getDiamondsDetailed("2", type, false, object : NewDiamondsModel.DataCallBack {
            // These two overrides only call the default implementations; only the detail callback
            // matters here.
            override fun diamondsBalance(data: BalanceBean) {
                super.diamondsBalance(data)
            }

            override fun productData(data: ProductBean) {
                super.productData(data)
            }

            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
                newIncomesAdapter.clearData()
                newIncomesAdapter.addDetailData(data)
            }
        })

    }

    fun initData() {
        // The adapter calls more() when it wants another page, which starts an appending request.
        newIncomesAdapter.setMoreListener(object : NewIncomesAdapter.OnMoreListener {
            override fun more() {
                getMoreData()
            }
        })

    }

    fun getMoreData() {
        newDiamondsModel.getDiamondsDetailed("2", type, true, object : NewDiamondsModel.DataCallBack {
            override fun diamondsBalance(data: BalanceBean) {
                super.diamondsBalance(data)
            }

            override fun productData(data: ProductBean) {
                super.productData(data)
            }

            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
                // Appends without clearing, so the new records follow the rows already shown.
                newIncomesAdapter.addDetailData(data)
            }
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment IncomeListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            IncomeListFragment().apply {
                // Keeping the type in arguments lets onCreate read it again when the fragment is
                // recreated.
                arguments = Bundle().apply {
                    putString(INCOME_PARAM1, param1)
                }
            }
    }
}
