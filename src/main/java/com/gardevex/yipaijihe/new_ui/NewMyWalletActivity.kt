/*
 * Wallet screen that shows diamond, income and Kong B balances. It also links to the withdrawal
 * screen, the Kong B card screen and a customer service chat. Each onResume fetches the user's
 * info through MineModel, parses it with Gson into OtherInfo, stores it in data, updates the
 * withdrawal flag and writes the three counts. The isWithdrawals flag decides whether the two
 * withdraw buttons open a DialogUtil dialog or show a toast. Each dialog's success callback calls
 * onResume, which reloads the balances.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.OtherInfo
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

class NewMyWalletActivity : BaseActivity() {
    lateinit var model: MineModel
    /**
     * A value of 1 lets both withdraw buttons open their dialogs, and any other value shows a
     * toast instead. It starts at 1, so the dialogs are offered until a response changes it.
     */
    private var isWithdrawals = 1
    fun isWithdrawals(): Int {
        return isWithdrawals
    }

    fun setWithdrawals(withdrawals: Int) {
        isWithdrawals = withdrawals
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        model = MineModel(this)
        initView()

        initData()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar))
        // Customer service chat
        findViewById<TextView>(R.id.service_tv).setOnClickListener {
            val type = Conversation.ConversationType.PRIVATE
            // Opens a private RongIM conversation with a fixed target id and title.
            RongIM.getInstance().startConversation(this, type, "100000000001", "\u5ba2\u670d")
        }
        findViewById<RelativeLayout>(R.id.income_card_ll).setOnClickListener {
            startActivity(Intent(this, NewWithdrawalActivity::class.java))
        }
        findViewById<RelativeLayout>(R.id.kong_b_card_ll).setOnClickListener {
            startActivity(Intent(this, KongBCardActivity::class.java))
        }
        // Income withdrawal
        findViewById<TextView>(R.id.income_withdraw).setOnClickListener {
            // The check reads the flag at tap time, so it reflects the latest response that has
            // arrived.
            if (isWithdrawals() == 1) {
                DialogUtil(this).showIntegralWithdraw(object : DialogUtil.KongBiOrJfCallBack {
                    override fun onSuccess() {
                        // Re-running onResume repeats the info request, so the balances and the
                        // flag refresh after a withdrawal.
                        onResume()
                    }

                })
            } else {
                ToastUtils.toastCenter(this, "\u63d0\u73b0\u8bf7\u8054\u7cfb\u516c\u4f1a")
            }
        }
        // Kong B withdrawal
        findViewById<TextView>(R.id.kong_b_withdraw).setOnClickListener {
            if (isWithdrawals() == 1) {
                DialogUtil(this).showKongBWithdraw(object : DialogUtil.KongBiOrJfCallBack {
                    override fun onSuccess() {
                        onResume()
                    }

                })
            } else {
                ToastUtils.toastCenter(this, "\u63d0\u73b0\u8bf7\u8054\u7cfb\u516c\u4f1a")
            }

        }

        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (clickNext()) {
                removeActivity()
            }
        }
    }

    var data: OtherInfo.DataBean? = null
    override fun onResume() {
        super.onResume()
        model.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(response: String) {
                dismissLoadingDialog()
                // The ?. chain leaves data null when the parse result or its data field is null,
                // instead of throwing.
                data = Gson().fromJson(response, OtherInfo::class.java)?.data
                // The flag changes only when the response carries it; a missing field keeps the
                // previous value.
                data?.isWithdrawals?.let { setWithdrawals(it) }
                // If data or the count is null, the chain yields null, and null.toString() puts
                // the text "null" in the view.
                findViewById<TextView>(R.id.diamonds_num).text =
                    data?.diamondCount?.toInt().toString()
                findViewById<TextView>(R.id.income_num).text =
                    data?.integralCount?.toInt().toString()
                findViewById<TextView>(R.id.kong_b_num).text =
                    data?.airCoinCount?.toInt().toString()
            }

            // On failure the views and the flag keep their previous values.
            override fun onFailure() {

            }

        })
    }

    private fun initData() {
    }
}
