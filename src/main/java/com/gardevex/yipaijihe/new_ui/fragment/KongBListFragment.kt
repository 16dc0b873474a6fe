/*
 * Shows a vertical list of detail rows fetched through NewDiamondsModel, filtered by a type string
 * passed in the fragment arguments. onCreate reads the type, and onCreateView inflates the layout,
 * then calls initView and initData in that order. initView builds the model and adapter and
 * requests the first batch, which replaces the adapter's rows. initData registers the adapter's
 * more listener, whose calls reach getMoreData, which requests again with the flag set to true and
 * appends the rows.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Context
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

/**
 * A simple [BaseFragment] subclass.
 * Use the [KongBListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class KongBListFragment : BaseFragment() {
    /**
     * Stays "1" only when the fragment has no arguments bundle; newInstance always supplies one.
     */
    private var type = "1"
    lateinit var newDiamondsModel: NewDiamondsModel
    lateinit var newIncomesAdapter: NewIncomesAdapter
    lateinit var inflate: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If a bundle exists but lacks this key, the !! throws a NullPointerException.
            type = it.getString(INCOME_PARAM1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        inflate = inflater.inflate(R.layout.fragment_incom_list, container, false)
        // initView must run first, because initData uses the lateinit adapter that initView
        // creates.
        initView()
        initData()
        return inflate
    }

    fun initView() {
        newDiamondsModel = NewDiamondsModel(requireContext())
        newIncomesAdapter = NewIncomesAdapter(requireContext(), type, "3")
        inflate.findViewById<RecyclerView>(R.id.income_list).layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        inflate.findViewById<RecyclerView>(R.id.income_list).adapter = newIncomesAdapter
        // Passes false here and true in getMoreData. This callback clears the adapter before
        // adding, so each first load replaces any existing rows.
        newDiamondsModel.getDiamondsDetailed("3",type,false,object:NewDiamondsModel.DataCallBack{
            // Both balance and product overrides only call the interface's defaults; only the
            // detail callback changes the list.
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
        newIncomesAdapter.setMoreListener(object : NewIncomesAdapter.OnMoreListener {
            override fun more() {
                getMoreData()
            }

        })
    }


    fun getMoreData() {
        // Unlike initView, this callback never clears the adapter, so each batch is appended after
        // the rows already shown.
        newDiamondsModel.getDiamondsDetailed("3",type,true,object:NewDiamondsModel.DataCallBack{
            override fun diamondsBalance(data: BalanceBean) {
                super.diamondsBalance(data)
            }

            override fun productData(data: ProductBean) {
                super.productData(data)
            }

            override fun diamondsDetailedCallBack(data: List<DiamondsDetailBean.DataDTO>) {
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
         * @return A new instance of fragment KongBListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            KongBListFragment().apply {
                // Stores the type under the same INCOME_PARAM1 key that onCreate reads back.
                arguments = Bundle().apply {
                    putString(INCOME_PARAM1, param1)
                }
            }
    }
}
