/*
 * Shows ticket products in a three-column grid, lets the user pick one of two payment channels and
 * starts a purchase through MineModel. onCreate builds the model and the adapter, wires the click
 * handlers in initView, then requests the product list. getMoney fills display fields by list
 * position, hands the list to the adapter and keeps the price text in step with the adapter's
 * selection callback. Each onResume posts a ticket-flag request, and its OnResponse path loads the
 * user's page data and then opens HomeActivity. payFlag is the state shared between the channel
 * toggles and the pay button.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.WebActivity
import com.gardevex.yipaijihe.new_ui.adapter.MenPiaoAdapter
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.bean.TicketMenu
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import kotlinx.android.synthetic.main.activity_data_filling10.*
import org.json.JSONObject

class DataFillingActivity09 : BaseActivity() {
    /**
     * Created in onCreate before initView, so every click handler and network callback below can
     * use it.
     */
    lateinit var mineModel: MineModel
    lateinit var objectAnimator: ObjectAnimator
    /**
     * Attached to the grid and filled by getMoney; the pay button reads its current selection.
     */
    var menPioao: MenPiaoAdapter? = null


    /**
     * Holds "zfb" or "wx"; only the two channel listeners change it, and the pay button's when
     * branches on it.
     */
    var payFlag = "zfb" //zfb  wx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling10)
        mineModel = MineModel(this)
        menPioao = MenPiaoAdapter(this)

        setAppKeyValue("nRegisterMessageCode", "1026")
        initView()
        initData()
        canClose()

        // Runs after initView, so the grid already has its layout manager when getMoney attaches
        // the adapter.
        getMoney()


    }

    //不允许返回
    override fun onBackPressed() {

    }

    private fun initView() {

        removeActivity("StartAppActivity")
        StatusBarUtil.immersive(this)
        StatusBarUtil.darkMode(this, false)

        // Three columns match the three positions getMoney customizes, so they form one row.
        menpiao_list.layoutManager = GridLayoutManager(this,3)

        zengzhi_xieyi.paint.flags = Paint.UNDERLINE_TEXT_FLAG


        // Each toggle gives the chosen button the gold background and black text and resets the
        // other to white text.
        bugVipWx.setOnClickListener {
            payFlag = "wx"
            bugVipWx.setBackgroundResource(R.drawable.vip_button_gold)
            bugVipZfb.setBackgroundResource(R.drawable.vip_button17_r)
            bugVipWxText.setTextColor(Color.parseColor("#000000"))
            bugVipZfbText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        bugVipZfb.setOnClickListener {
            payFlag = "zfb"
            bugVipWx.setBackgroundResource(R.drawable.vip_button17_r)
            bugVipZfb.setBackgroundResource(R.drawable.vip_button_gold)
            bugVipWxText.setTextColor(Color.parseColor("#FFFFFF"))
            bugVipZfbText.setTextColor(Color.parseColor("#000000"))
        }


        vipPayButton.setOnClickListener {
            // Taken before clickNext() runs; the !! makes a null adapter or a null selection
            // throw.
            val selected = menPioao?.getSelected()!!
            // A purchase starts only when clickNext() returns true.
            if (clickNext())
                when (payFlag) {
                    "zfb" -> {
                        // Only this channel passes a callback, which reports the result with a
                        // toast; the wx branch passes just the ticket id.
                        mineModel.buyTicketAliPay(selected.id,object : MineModel.AliPayCallBack{
                            override fun paySuccess() {
                                Toast.makeText(this@DataFillingActivity09, "支付成功", Toast.LENGTH_SHORT).show()
                            }

                            override fun payFailed() {
                                Toast.makeText(this@DataFillingActivity09, "支付失败", Toast.LENGTH_SHORT).show()

                            }

                        })
                    }

                    "wx" -> {
                        mineModel.buyTicket(selected.id)
                    }

                }
        }

        zengzhi_xieyi.setOnClickListener {
            val target = Intent(this, WebActivity::class.java)
            target.putExtra("name", "增值服务协议")
            target.putExtra("url", "http://oss.payapp.example/pay_server.html")
            startActivity(target)
        }

        why_pay_ll.setOnClickListener {
            DialogUtil(this).showWhyPayDialog()
        }

    }

    private fun initData() {


    }

    /**
     * Runs on every resume, including the first one after onCreate.
     */
    override fun onResume() {
        super.onResume()

        val http = Http(this, BaseUrl.getUserTicketFlag())
        http.post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                // HomeActivity is started only from dataCall, so nothing navigates if the
                // page-data call never delivers; this activity is not finished.
                mineModel.getMineDataOfMe("", getUserId_2(), object : MineModel.MinePageDataCall {
                    override fun dataCall(data: MinePageBean) {
                        startActivity(Intent(this@DataFillingActivity09, HomeActivity::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                    }
                })

            }

            override fun successAndAbnormal(response: String?) {

            }

        })
    }

     /**
      * The loading dialog is dismissed on both outcomes: just before navigating on OnResponse, or
      * in successAndAbnormal.
      */
     fun close(){
         showLoadingDialog("加载中", true)

         val http = Http(this, BaseUrl.closePay())
         http.post(object : Http.onResponse {
             override fun OnResponse(response: String?) {
                 mineModel.getMineDataOfMe("", getUserId_2(), object : MineModel.MinePageDataCall {
                     override fun dataCall(data: MinePageBean) {
                         dismissLoadingDialog()
                         startActivity(Intent(this@DataFillingActivity09, HomeActivity::class.java))
                         overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                     }
                 })

             }

             override fun successAndAbnormal(response: String?) {
                 dismissLoadingDialog()

             }

         })
    }

    //获取门票价格
     fun getMoney(){
        val http = Http(this, BaseUrl.getProductListByTicket())
        http.post(object : Http.onResponse {
            override fun OnResponse(s: String?) {
                // Every entry in bean.data gets a month count; only positions 0 to 2 also get gift
                // text and a rate.
                val bean = Gson().fromJson(s, TicketMenu::class.java)
                for (index in 0 until bean.data.size){
                    // Integer division, so 365 days gives "12" and 90 days gives "3".
                    bean.data[index].mouth = (bean.data[index].day/30).toString()
                    when(index){
                        0 -> {
                            bean.data[index].giveDiamond = "赠送80元钻石"
                            bean.data[index].merberRate = "8.5"
                        }

                        1 ->{
                            // Position 1 starts selected and its price is shown, so the price text
                            // matches the selection before any tap.
                            bean.data[index].isSelect = true
                            bean.data[index].giveDiamond = "赠送130元钻石"
                            bean.data[index].merberRate = "4.5"
                            pay_price_tv.text = bean.data[index].price.toString()
                        }

                        2 ->{
                            bean.data[index].giveDiamond = "赠送190元钻石"
                            bean.data[index].merberRate = "3.3"

                        }
                    }
                }

                menpiao_list.adapter = menPioao
                menPioao?.addData(bean.data)

                // After the data is added, each tap in the grid replaces the price text with the
                // string the adapter passes back.
                menPioao?.setSelectOnClick(object : MenPiaoAdapter.setOnClick{
                    override fun selectMenPiao(priceTv: String) {
                        pay_price_tv.text = priceTv
                    }

                })
            }

        })
    }


    //查询是否可以关闭支付
    fun canClose() {
        val http = Http(this, BaseUrl.canClosePay())
        http.post(object : Http.onResponse {
            override fun OnResponse(response: String?) {
                // optJSONObject returns null when "data" is missing, and the following call is
                // then made on null.
                val data = JSONObject(response).optJSONObject("data")
                data.optString("flag")

            }

            override fun successAndAbnormal(response: String?) {

            }

        })
    }


}
