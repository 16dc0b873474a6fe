/*
 * Builds the buy-diamonds dialog from the product-list response: it fills the adapter, preselects
 * the first product, wires the item clicks and the pay button, then slides the dialog root up and
 * shows it as a BoxDialog. The chosen product sits in a Ref shared by the item-click and pay
 * closures, and buyFlag's value ("wx" or "zfb") picks which MineModel purchase runs.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.ProductBean
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.NewBuyDiamondsAdapter
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlin.jvm.internal.Ref

class DiamondProductResponse internal constructor(
    private val dialogUtil: DialogUtil,
    private val price: TextView,
    private val newBuyDiamondsAdapter: NewBuyDiamondsAdapter,
    private val payButton: TextView,
    private val buyFlag: Ref.ObjectRef<String>,
    private val callBack: DialogUtil.OnRechargeListener,
    private val dialogRoot: LinearLayout,
    private val inflate: View
) :
    Http.onResponse {
    override fun OnResponse(value: String?) {

        /** 解析钻石商品列表 */
        val gson = Gson()
        val productBean = gson.fromJson(value, ProductBean::class.java)
        // Holds the current choice so both closures see updates; it stays null for an empty list,
        // and the pay button then only closes the dialog.
        val dataBean = Ref.ObjectRef<ProductBean.DataBean?>()
        dataBean.element = null
        // For a list [A, B], A is marked checked and its price is shown before the adapter gets
        // the data, so the first row draws as selected.
        if (productBean.data.size > 0) {
            dataBean.element = productBean.data[0]
            productBean.data[0].checked = true
            price.text = productBean.data[0].price.toString()
            newBuyDiamondsAdapter.addData(productBean.data)
        }
        newBuyDiamondsAdapter.setOnItemClickListener(object : NewBuyDiamondsAdapter.OnItemClick {
            override fun onClick(productBean: ProductBean.DataBean) {
                if (dialogUtil.baseActivity.clickNext()) {

                    // Replaces the shared choice, so a later pay tap buys this product, and
                    // redraws every row from its checked flag.
                    dataBean.element = productBean
                    price.text = productBean.price.toString()
                    dataBean.element!!.checked = true
                    newBuyDiamondsAdapter.notifyDataSetChanged()
                }
            }

        })


        /** 购买钻石对话框按钮 */
        payButton.setOnClickListener {
            if (dialogUtil.baseActivity.clickNext()) {
                // Dismissal comes before the null check, so a tap with nothing selected still
                // closes the dialog.
                dialogUtil.dialog!!.dismiss()
                if (dataBean.element == null) return@setOnClickListener
                // Any other flag value does nothing more; the "wx" branch also sends diamondNum,
                // the "zfb" branch only the product id.
                when (buyFlag.element) {
                    "wx" -> {
                        dialogUtil.mineModel.buyDiamonds(dataBean.element?.diamondNum!!,
                            dataBean.element?.id!!,
                            object : MineModel.AliPayCallBack {
                                override fun paySuccess() {
                                    callBack.success()
                                }

                                override fun payFailed() {
                                }
                            })
                    }

                    "zfb" -> {
                        // Only this branch shows toasts; both call callBack.success() when payment
                        // succeeds.
                        dialogUtil.mineModel.buyDiamondsAliPay(dataBean.element?.id!!,
                            object : MineModel.AliPayCallBack {
                                override fun paySuccess() {
                                    ToastUtils.toast(dialogUtil.context, "充值成功")
                                    callBack.success()

                                }

                                override fun payFailed() {
                                    ToastUtils.toast(dialogUtil.context, "充值失败")
                                }

                            })
                    }

                }

            }
        }

        /**
         * 获取动画管理类并设置类型
         */
        dialogUtil.objectAnimator = ObjectAnimator.ofFloat(
            dialogRoot, "translationY",
            OpenConstruction.screenHeight.toFloat(), 0f
        )
        // Moves translationY from the full screen height to 0 over 300 ms, so the root rises from
        // below the screen.
        dialogUtil.objectAnimator.duration = 300


        dialogUtil.objectAnimator.start()


        // Each response makes a new dialog here, and the pay button later dismisses it through
        // dialogUtil.dialog.
        dialogUtil.dialog = BoxDialog(
            dialogUtil.context,
            inflate, true, true, BoxDialog.LocationView.BOTTOM
        )
        dialogUtil.dialog!!.show()


        dialogUtil.dialog!!.setOnCancelListener(DialogInterface.OnCancelListener {
        })
    }

    /**
     * A failed request leaves the dialog unshown.
     */
    override fun onFailure() {
    }
}
