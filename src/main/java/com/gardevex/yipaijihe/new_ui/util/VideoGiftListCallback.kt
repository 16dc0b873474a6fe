/*
 * Handles a gift-list response by filling the buy-gift adapter, wiring gift selection and the pay
 * button, and then sliding in and showing the gift dialog. The first gift is preselected. A local
 * dataTemp, captured by both listeners, holds the chosen gift, and its price is deducted after a
 * successful send. giftId is a shared Ref that each selection writes and the pay click reads, so
 * sendGift uses the id written last. The dialog and animator are stored on dialogUtil, where the
 * pay success path later dismisses that dialog.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.bean.GiftBean
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.adapter.BuyGiftAdapter
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlin.jvm.internal.Ref

internal class VideoGiftListCallback(
    private val dialogUtil: DialogUtil,
    private val giftId: Ref.ObjectRef<String>,
    private val newBuyGiftAdapter: BuyGiftAdapter?,
    private val payButton: TextView,
    private val roomId: String,
    private val diamondsCountNum: Ref.IntRef,
    private val diamondsCount: TextView,
    private val dialogRoot: LinearLayout,
    private val inflate: View?
) : Http.onResponse {
    override fun onFailure() {
    }

    override fun OnResponse(response: String) {
        val bean = Gson().fromJson(response, GiftBean::class.java)
        var dataTemp: GiftBean.DataBean? = null
        // With an empty list, dataTemp stays null and giftId keeps its previous value; a later
        // successful send then deducts 0 through the elvis below.
        if (bean.data.size > 0) {
            dataTemp = bean.data[0]
            bean.data.get(0).setChecked(true)
            giftId.element = dataTemp!!.id
            newBuyGiftAdapter!!.addData(bean.data)
        }
        newBuyGiftAdapter!!.setOnItemClickListener(object : BuyGiftAdapter.OnItemClick {
            override fun onClick(data: GiftBean.DataBean) {
                // The selection changes only when clickNext returns true; otherwise dataTemp and
                // giftId keep the previous gift.
                if (dialogUtil.baseActivity.clickNext()) {
                    dataTemp = data
                    data.setChecked(true)
                    giftId.element = data.id
                    // The whole list is redrawn after the checked flag changes.
                    newBuyGiftAdapter!!.notifyDataSetChanged()
                }
            }
        })
        payButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (dialogUtil.baseActivity.clickNext()) {
                    dialogUtil.mineModel.sendGift(
                        roomId,
                        giftId.element,
                        object : Http.onResponse {
                            override fun successAndAbnormal(response: String?) {
                                val bean = Gson().fromJson<Http.MessageBean>(
                                    response,
                                    Http.MessageBean::class.java
                                )
                                ToastUtils.toastCenter(dialogUtil.context, bean.message)
                            }

                            override fun OnResponse(response: String?) {
                                val bean = Gson().fromJson<Http.MessageBean>(
                                    response,
                                    Http.MessageBean::class.java
                                )
                                // Only code "200" deducts diamonds and closes the dialog; other
                                // codes are ignored.
                                if (bean.code.equals("200")) {
                                    diamondsCountNum.element =
                                        diamondsCountNum.element - (dataTemp?.price ?: 0)
                                    diamondsCount.setText(diamondsCountNum.element.toString())
                                    ToastUtils.toastCenter(dialogUtil.context, "赠送成功")
                                    // This dismisses whatever dialog dialogUtil holds at response
                                    // time, which is the one created below unless it has been
                                    // replaced since.
                                    dialogUtil.dialog!!.dismiss()
                                }
                            }
                        })
                }
            }
        })
        // The root starts shifted down by the screen height and moves to 0 over 300 ms, so the
        // panel slides up from the bottom.
        dialogUtil.objectAnimator = ObjectAnimator.ofFloat(
            dialogRoot,
            "translationY",
            *floatArrayOf(OpenConstruction.screenHeight, 0f)
        )
        dialogUtil.objectAnimator.setDuration(300)
        dialogUtil.objectAnimator.start()
        dialogUtil.dialog = BoxDialog(dialogUtil.context, inflate, true, true, BoxDialog.LocationView.BOTTOM)
        dialogUtil.dialog!!.show()
        // Cancelling the dialog runs an empty listener, so the counter and giftId are left
        // untouched.
        dialogUtil.dialog!!.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {}
        })
    }
}
