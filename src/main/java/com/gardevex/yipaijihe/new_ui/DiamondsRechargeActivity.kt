/*
 * Shows the diamond balance and a three-column grid of products to buy, then starts a purchase of
 * the selected product through one of two payment paths. onCreate builds both models before
 * initView. initView wires the back, detail and toggle buttons, then requests the product list,
 * and attaches every product-dependent listener only inside that response. The chosen product is
 * held in a local variable that the item-click and pay-button listeners both capture, while
 * buyFlag records the toggle and is read when pay is pressed.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.taobao.windvane.config.GlobalConfig
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.BalanceBean
import com.gardevex.yipaijihe.bean.ProductBean
import com.gardevex.yipaijihe.new_ui.adapter.NewBuyDiamondsAdapter
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.model.NewDiamondsModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

class DiamondsRechargeActivity : BaseActivity() {
    var newBuyDiamondsAdapter: NewBuyDiamondsAdapter? = null
    private lateinit var mineModel:MineModel
    /**
     * Selects the payment path the pay button takes. Only "zfb" and "wx" are matched, and each
     * toggle listener below writes one of them. It starts as "zfb".
     */
    var buyFlag = "zfb"
    lateinit var newDiamondsModel: NewDiamondsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_diamonds)
        // Both models must exist before initView, because initView calls mineModel at once and
        // onResume, which runs after onCreate, uses newDiamondsModel.
        newDiamondsModel = NewDiamondsModel(this)
        mineModel = MineModel(this)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The balance is requested on every resume rather than once, so the label is refreshed
        // after returning from another screen such as the detail list.
        newDiamondsModel.getDiamondsBalance(object :NewDiamondsModel.DataCallBack{
            override fun diamondsBalance(data: BalanceBean) {
                // diamondCount goes through toInt before display, so the label always shows a
                // whole number.
                findViewById<TextView>(R.id.balanceText).text = data.data.diamondCount.toInt().toString()
            }
        })
    }

    private fun initView(){
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById<RelativeLayout>(R.id.titleLayout))
        StatusBarUtil.darkMode(this, false)

        newBuyDiamondsAdapter = NewBuyDiamondsAdapter(this)

        findViewById<ImageView>(R.id.back).setOnClickListener {
            // Both navigation clicks act only when clickNext() returns true.
            if (clickNext()) {
                removeActivity()
            }
        }

        findViewById<TextView>(R.id.diamonds_detail_list).setOnClickListener {
            if (clickNext()) {
                startActivity(Intent(this, NewDiamondsListActivity::class.java))
            }
        }

        // The two toggles mirror each other: the chosen one gets the gold background and black
        // text, and the other gets the normal background and white text. Only buyFlag changes; the
        // selected product is untouched.
        findViewById<LinearLayout>(R.id.buyWx).setOnClickListener {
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
        // Three products per row.
        findViewById<RecyclerView>(R.id.diamondsRecyclerView).layoutManager =
            GridLayoutManager(GlobalConfig.context, 3)
        findViewById<RecyclerView>(R.id.diamondsRecyclerView).adapter = newBuyDiamondsAdapter
        // The response arrives later. Until it does, neither the pay button nor the grid items
        // have the listeners set below.
        mineModel.getProductData(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                // Holds the product to buy. Both listeners below capture it, so an item click
                // changes what the pay button sends.
                var dataTemp:ProductBean.DataBean? = null
                val bean = Gson().fromJson(response, ProductBean::class.java)
                // With at least one product, the first is marked checked, its price is shown and
                // it becomes the default selection. With an empty list dataTemp stays null, so the
                // pay button ignores presses.
                if (bean.data.size>0) {
                    dataTemp = bean.data[0]
                    bean.data[0].checked = true
                    findViewById<TextView>(R.id.pay_price_tv).text = bean.data[0].price.toString()
                    newBuyDiamondsAdapter?.addData(bean.data)
                }

                newBuyDiamondsAdapter?.setOnItemClickListener(object :NewBuyDiamondsAdapter.OnItemClick{
                    override fun onClick(data: ProductBean.DataBean) {
                        if (clickNext()) {
                            dataTemp = data
                            findViewById<TextView>(R.id.pay_price_tv).text = data.price.toString()
                            // The clicked product becomes the one paid for, and its price replaces
                            // the shown one before the grid redraws.
                            data.checked = true
                            newBuyDiamondsAdapter?.notifyDataSetChanged()
                        }
                    }
                })

                findViewById<TextView>(R.id.PayButton).setOnClickListener {
                    // A press is ignored when no product is selected or when clickNext() returns
                    // false. buyFlag is read at press time, so the latest toggle wins.
                    if (dataTemp != null && clickNext()){
                        when(buyFlag){
                            "zfb"->{
                                // The "zfb" path sends only the product id, while the "wx" path
                                // below also sends the product's diamondNum. Both report through a
                                // MineModel.AliPayCallBack that shows a toast for success or
                                // failure.
                                mineModel.buyDiamondsAliPay(dataTemp?.id!!,object :MineModel.AliPayCallBack{
                                    override fun paySuccess() {
                                        ToastUtils.toast(
                                            this@DiamondsRechargeActivity,
                                            "充值成功"
                                        )
                                    }

                                    override fun payFailed() {
                                        ToastUtils.toast(
                                            this@DiamondsRechargeActivity,
                                            "充值失败"
                                        )
                                    }

                                })
                            }

                            "wx"->mineModel.buyDiamonds(
                                dataTemp?.diamondNum!!,
                                dataTemp?.id!!,
                                object :MineModel.AliPayCallBack{
                                    override fun paySuccess() {
                                        ToastUtils.toast(
                                            this@DiamondsRechargeActivity,
                                            "充值成功"
                                        )
                                    }

                                    override fun payFailed() {
                                        ToastUtils.toast(
                                            this@DiamondsRechargeActivity,
                                            "充值失败"
                                        )
                                    }

                                }
                            )
                        }


                    }
                }
            }
        })
    }

    private fun initData(){

    }

}
