/*
 * Reads the product id and the price from the intent extras and lets the user pick Alipay or
 * WeChat. The pay button then starts the matching MineModel purchase. buyFlag holds the chosen
 * method and is shared by the two option listeners and the pay button. Both purchase calls get one
 * callback: success shows a toast and closes the screen, and failure shows a toast and leaves the
 * screen open for another try.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * Continues a cancelled diamond payment (DialogUtil.showCancelPayDialog): pays the product
 * "PRODUCT_ID" at "PRODUCT_PRICE" by Alipay or WeChat.
 */
class NewRechargeIngActivity : BaseActivity() {
    /**
     * lateinit and created in onCreate, so any use before onCreate throws.
     */
    private lateinit var mineModel: MineModel

    /**
     * "zfb" or "wx", switched by the two pay options as in DiamondsRechargeActivity.
     */
    var buyFlag = "zfb"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_recharge_ing)
        mineModel = MineModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.titleLayout))
        // A missing extra gives an empty product id, and that empty id is still sent when paying.
        val productId = intent.extras?.get("PRODUCT_ID")?.toString() ?: ""
        // The price is shown as passed in; a missing extra leaves the view empty.
        findViewById<TextView>(R.id.pay_price_tv).text = intent.extras?.get("PRODUCT_PRICE")?.toString()
        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (clickNext()) {
                removeActivity()
            }
        }
        findViewById<LinearLayout>(R.id.buyWx).setOnClickListener {
            // The chosen option gets the gold background and black text, and the other is reset to
            // the normal background with white text.
            buyFlag = "wx"
            findViewById<LinearLayout>(R.id.buyWx).setBackgroundResource(R.drawable.vip_button_gold)
            findViewById<LinearLayout>(R.id.buyZfb).setBackgroundResource(R.drawable.n_item_buy_diamonds_normal)
            findViewById<TextView>(R.id.bugVipWxText).setTextColor(Color.parseColor("#000000"))
            findViewById<TextView>(R.id.bugVipZfbText).setTextColor(Color.parseColor("#FFFFFF"))
        }
        findViewById<LinearLayout>(R.id.buyZfb).setOnClickListener {
            buyFlag = "zfb"
            findViewById<LinearLayout>(R.id.buyWx).setBackgroundResource(R.drawable.n_item_buy_diamonds_normal)
            findViewById<LinearLayout>(R.id.buyZfb).setBackgroundResource(R.drawable.vip_button_gold)
            findViewById<TextView>(R.id.bugVipWxText).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.bugVipZfbText).setTextColor(Color.parseColor("#000000"))
        }
        // The same object goes to both purchase calls, so the Alipay and WeChat results end in one
        // place.
        val payCallBack = object : MineModel.AliPayCallBack {
            override fun paySuccess() {
                ToastUtils.toast(this@NewRechargeIngActivity, "充值成功")
                // Only success closes the screen.
                removeActivity()
            }

            override fun payFailed() {
                ToastUtils.toast(this@NewRechargeIngActivity, "充值失败")
            }
        }
        findViewById<TextView>(R.id.PayButton).setOnClickListener {
            if (clickNext()) {
                // The option listeners only assign "zfb" or "wx"; any other value makes the button
                // do nothing.
                when (buyFlag) {
                    "zfb" -> mineModel.buyDiamondsAliPay(productId, payCallBack)
                    // The diamond count is not handed over; buyDiamonds only keeps it in a static.
                    "wx" -> mineModel.buyDiamonds(0, productId, payCallBack)
                }
            }
        }
    }
}
