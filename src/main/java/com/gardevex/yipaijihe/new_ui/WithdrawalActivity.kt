/*
 * Shows the user's integral balance, the amount it converts to, and the bound Alipay account
 * number (aliPayNo), and lets the user bind an account or apply to withdraw integral. onCreate
 * creates the model, wires the click listeners, then calls initData, which fills the shared `data`
 * field. The click handlers read `data` to choose between the bind dialog and the withdrawal
 * dialog. Both dialogs are stored in the single `boxDialog` field, and their buttons dismiss
 * whichever dialog was created last. A successful bind or withdrawal calls initData again so the
 * displayed figures refresh.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.OtherInfo
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import kotlinx.android.synthetic.main.activity_withdrawal.*
import kotlinx.android.synthetic.main.n_dialog_withdrawal_apply.view.*
import kotlinx.android.synthetic.main.n_dialog_withdrawal_bind.view.*
import java.math.BigDecimal
import java.util.LinkedHashMap

class WithdrawalActivity : BaseActivity(), View.OnClickListener {
    /**
     * Used both to load user info and to bind an account, so it must be assigned before initData
     * runs.
     */
    lateinit var model: MineModel
    /**
     * Assigned only when one of the two dialogs is shown; the dialog buttons read it when clicked.
     */
    lateinit var boxDialog: BoxDialog
    /**
     * Null until the first successful load. Until then the withdrawal button does nothing, and the
     * bind button treats the user as unbound, because TextUtils.isEmpty(null) is true.
     */
    var data: OtherInfo.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        model = MineModel(this)
        initView()
        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleLayout)
        backButton.setOnClickListener(this)
        record.setOnClickListener(this)
        bindZfb.setOnClickListener(this)
        withdrawalButton.setOnClickListener(this)
    }

    fun initData() {
        model.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                // Also closes the loading dialog left open by a bind request, because the bind
                // success path depends on this refresh to dismiss it.
                dismissLoadingDialog()

                data = Gson().fromJson(response, OtherInfo().javaClass).data
                // Going through toString keeps the value's decimal text before truncating to two
                // places, for example 1234.567 becomes 1234.56.
                val integral = BigDecimal(data?.integralCount!!.toString()).setScale(2, BigDecimal.ROUND_DOWN).toDouble()

                allIntegral.text = integral.toString()
                // The displayed money is the balance divided by ten and truncated, for example
                // 1234.56 becomes 123.456 and then 123.45. Dividing by TEN without a scale is
                // exact because a division by ten always terminates.
                mayMoney.text = BigDecimal(integral.toString()).divide(BigDecimal.TEN).setScale(2, BigDecimal.ROUND_DOWN).toDouble().toString()

                // Empty covers both a null and a blank account number.
                if (TextUtils.isEmpty(data?.aliPayNo)) {
                    zfbNo.text = "请先绑定支付宝账号"
                } else {
                    zfbNo.text = data?.aliPayNo
                }
            }

            override fun onFailure() {
                dismissLoadingDialog()
                ToastUtils.toast(this@WithdrawalActivity, "加载失败")
            }
        })
    }

    override fun onClick(v: View?) {
        // Every click on this screen is ignored unless clickNext() returns true.
        if (clickNext()) {
            when (v?.id) {
                backButton.id -> {
                    removeActivity()
                }
                record.id -> {
                    startActivity(Intent(this, NewWithdrawalActivity().javaClass))
                }
                bindZfb.id -> {
                    // Binding is offered only while no account is stored; once one is bound, this
                    // button only shows a message.
                    if (TextUtils.isEmpty(data?.aliPayNo)) {
                        showBindZfb()
                    } else {
                        ToastUtils.toast(this, "更换账号请联系客服")
                    }
                }
                withdrawalButton.id -> {
                    // Nothing happens until initData has loaded the user info.
                    if (data != null) {
                        if (TextUtils.isEmpty(data?.aliPayNo)) {
                            ToastUtils.toast(this, "请先绑定支付宝账号")
                            showBindZfb()
                        } else {
                            val boxView = LayoutInflater.from(this).inflate(R.layout.n_dialog_withdrawal_apply, null, false)
                            val cancel = boxView.findViewById<TextView>(R.id.cancel)
                            val determine = boxView.findViewById<TextView>(R.id.determine)
                            cancel.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (clickNext()) {
                                        boxDialog.dismiss()
                                    }
                                }
                            })
                            determine.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (clickNext()) {
                                        // Empty or non-numeric input is treated as below the minimum
                                        if ((boxView.numberOfPoints.text.toString().toIntOrNull() ?: 0) < 1000) {
                                            ToastUtils.toast(this@WithdrawalActivity, "提现积分必须大于1000")
                                            return
                                        }

                                        // toInt cannot fail here, because the check above only
                                        // lets through text that parsed to at least 1000. For
                                        // example, entering 1500 with a loaded count of 1200 is
                                        // rejected.
                                        if (boxView.numberOfPoints.text.toString().toInt() > data?.integralCount!!) {
                                            ToastUtils.toast(this@WithdrawalActivity, "输入的积分大于拥有的积分，无法提现")
                                            return
                                        }

                                        // The loading dialog cannot be cancelled by the user; each
                                        // response path below closes it.
                                        showLoadingDialog("申请中", false)
                                        // LinkedHashMap sends the parameters in the order they are
                                        // put.
                                        val map = LinkedHashMap<String, String>()
                                        map.put("aliPayNo", data?.aliPayNo!!)
                                        map.put("userId", getUserId_2())
                                        // The amount is sent as the raw text the user typed, which
                                        // the checks above have already validated.
                                        map.put("integralNum", boxView.numberOfPoints.text.toString())
                                        Http(this@WithdrawalActivity, BaseUrl.cashOutIntegral(), map)
                                                .post(object : Http.onResponse {
                                                    override fun OnResponse(response: String?) {
                                                        // The success message, closing both dialogs and the
                                                        // refresh are all delayed by 2000 ms.
                                                        Handler().postDelayed(object : Runnable {
                                                            override fun run() {
                                                                ToastUtils.toast(applicationContext, "申请成功")
                                                                dismissLoadingDialog()
                                                                boxDialog.dismiss()
                                                                initData()
                                                            }

                                                        }, 2000)
                                                    }

                                                    override fun onFailure() {
                                                        dismissLoadingDialog()
                                                        ToastUtils.toast(applicationContext, "申请失败")
                                                    }

                                                    // A response that reports an abnormal result is
                                                    // parsed for its message field, and that text is
                                                    // shown to the user.
                                                    override fun successAndAbnormal(response: String?) {
                                                        dismissLoadingDialog()
                                                        ToastUtils.toast(applicationContext,
                                                                Gson().fromJson(response, Http.MessageBean::class.java).message)
                                                    }

                                                })
                                    }
                                }
                            })
                            // This runs before either button can be clicked, so the button
                            // listeners above dismiss this dialog.
                            boxDialog = BoxDialog(this, boxView, true, true, BoxDialog.LocationView.CENTER)
                            boxDialog.show()
                        }
                    }
                }
            }
        }
    }

    private fun showBindZfb() {
        val boxView = LayoutInflater.from(this).inflate(R.layout.n_dialog_withdrawal_bind, null, false)
        val cancel = boxView.findViewById<TextView>(R.id.cancel)
        val determine = boxView.findViewById<TextView>(R.id.determine)
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    boxDialog.dismiss()
                }
            }
        })
        determine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (clickNext()) {
                    // Both the name and the account fields must be non-empty, but text made only
                    // of spaces passes this check.
                    if (boxView.nameText.text.toString() != "" && boxView.numberText.text.toString() != "") {
                        showLoadingDialog("绑定中", false)
                        // The loading dialog opened here is not closed in this callback;
                        // initData's own callbacks close it.
                        model.updateUserAliPay(boxView.nameText.text.toString(), boxView.numberText.text.toString(), object : Http.onResponse {
                            override fun OnResponse(response: String?) {
                                // After 1500 ms the dialog closes and initData reloads, which also
                                // shows the newly bound account.
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        ToastUtils.toast(applicationContext, "绑定成功")
                                        boxDialog.dismiss()
                                        initData()
                                    }

                                }, 1500)
                            }

                            // A failed bind also closes the dialog and reloads, so the screen
                            // keeps showing the server's current account state.
                            override fun onFailure() {
                                ToastUtils.toast(applicationContext, "绑定失败")
                                boxDialog.dismiss()
                                initData()
                            }


                        })
                    } else {
                        ToastUtils.toast(this@WithdrawalActivity, "请输入真实姓名和支付宝账号")
                    }
                }
            }
        })
        // Replaces any earlier dialog in the shared field, so the cancel and confirm buttons above
        // act on this one.
        boxDialog = BoxDialog(this, boxView, true, true, BoxDialog.LocationView.CENTER)
        boxDialog.show()
    }


}
