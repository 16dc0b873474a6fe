/*
 * Handles a click that sends a WeChat-unlock gift through mineModel.sendWeChatGift, using the gift
 * id and price held in shared Ref holders. The request only goes out when baseActivity.clickNext()
 * returns true. On a "200" response with a true flag, it deducts the price from the shared diamond
 * counter, updates the label, dismisses wxDialog and passes the returned wxNo to wxNoCallBack.
 * When the flag is false and the message contains "余额不足", it opens the recharge dialog. After a
 * successful recharge, it reloads user info to reset the counter and label from the server.
 * Because the Ref holders are shared with whoever built this listener, giftId and dataTemp must be
 * set before the click, and counter changes are visible to that caller.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.new_ui.bean.SendChatGiftBean
import com.gardevex.yipaijihe.new_ui.bean.UserPreference
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBeanDataWlist
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlin.jvm.internal.Ref

internal class UnlockWxClickListener(
    private val dialogUtil: DialogUtil,
    private val giftId: Ref.ObjectRef<String>,
    private val dataTemp: Ref.ObjectRef<WxChatGiftBeanDataWlist?>,
    private val originUserId: String,
    private val diamondsCountNum: Ref.IntRef,
    private val diamondsCount: TextView,
    private val wxDialog: BoxDialog?,
    private val wxNoCallBack: DialogUtil.wxNoCallBack?
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dialogUtil.baseActivity.clickNext()) {
            dialogUtil.mineModel
                .sendWeChatGift(
                    giftId.element,
                    dataTemp.element?.giftPrice.toString(),
                    originUserId,
                    object : Http.onResponse {
                        // The abnormal path only shows the server's message as a centred toast;
                        // the counter, label and dialog stay as they are.
                        override fun successAndAbnormal(response: String?) {
                            val bean = Gson().fromJson<Http.MessageBean>(
                                response,
                                Http.MessageBean::class.java
                            )
                            ToastUtils.toastCenter(dialogUtil.context, bean.message)
                        }

                        override fun OnResponse(response: String?) {
                            val bean = Gson().fromJson<SendChatGiftBean>(
                                response,
                                SendChatGiftBean::class.java
                            )
                            // Any code other than "200" falls through silently, so no diamonds are
                            // deducted and the dialog stays open.
                            if (bean.code.equals("200")) {
                                if (bean.data.flag) {
                                    // The deduction is done locally without a re-fetch; for
                                    // example, a counter of 500 and a giftPrice of 120 give 380,
                                    // which is then shown as "380".
                                    diamondsCountNum.element =
                                        diamondsCountNum.element - dataTemp.element!!.giftPrice
                                    diamondsCount!!.text = diamondsCountNum.element.toString()
                                    ToastUtils.toastCenter(dialogUtil.context, "赠送成功")
                                    // The dialog is dismissed before wxNoStr is called, so the
                                    // callback receives the WeChat number after the dialog is
                                    // gone.
                                    wxDialog!!.dismiss()
                                    wxNoCallBack!!.wxNoStr(bean.data.wxNo)
                                } else {
                                    // A false flag whose message lacks this text produces no toast
                                    // or dialog here.
                                    if (bean.data.message.contains("余额不足")) {
                                        dialogUtil.showNewDiamondsDialog(object : DialogUtil.OnRechargeListener {
                                            override fun success() {
                                                dialogUtil.mineModel
                                                    .getUserOtherInfo(object : Http.onResponse {
                                                        override fun successAndAbnormal(response: String?) {}
                                                        override fun onFailure() {}
                                                        // After recharge, the counter is reset to the
                                                        // server's value rather than adjusted; the count
                                                        // text is parsed as a double and truncated, so
                                                        // "99.9" becomes 99.
                                                        override fun OnResponse(response: String?) {
                                                            val userInfo = Gson().fromJson(
                                                                response,
                                                                UserPreference::class.java
                                                            )
                                                            val userBean = userInfo.data
                                                            diamondsCountNum.element =
                                                                userBean.getDiamondCount().toDouble().toInt()
                                                            diamondsCount!!.text = userBean.getDiamondCount()
                                                                .toDouble()
                                                                .toInt().toString()
                                                        }
                                                    })
                                            }
                                        })
                                    }

                                }
                            }
                        }
                    })
        }
    }
}
