/*
 * Builds and shows the app's pop-up dialogs: VIP and diamond purchase sheets, gift pickers for
 * rooms and chats, points and balance withdrawal forms, upsell prompts, confirmations and notices.
 * Each one comes from an inflated layout wrapped in a BoxDialog. Most show methods store their new
 * BoxDialog in the shared dialog field, so their buttons and cancelDialog() close whichever dialog
 * was stored last. A few keep a local dialog and leave that field alone, which lets a prompt open
 * one of them and still dismiss itself through the field. Sheets that need data fetch it through
 * MineModel, Http or VipActivityModel and fill their views in the response callback; several
 * create and show the dialog only once the product or gift list arrives. Most taps are gated by
 * clickNext() on the hosting BaseActivity, and results leave through the small callback interfaces
 * declared here, EventBus posts, or started activities.
 */
package com.gardevex.yipaijihe.new_ui.util

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.WebActivity
import com.gardevex.yipaijihe.bean.VipProductListBean
import com.gardevex.yipaijihe.modle.VipActivityModel
import com.gardevex.yipaijihe.new_ui.BindZFBActivity
import com.gardevex.yipaijihe.new_ui.CertificationCenterActivity
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.PopularityVoteActivity
import com.gardevex.yipaijihe.new_ui.QrShareActivity
import com.gardevex.yipaijihe.new_ui.RechargeProblemActivity
import com.gardevex.yipaijihe.new_ui.SweetBoyAuthActivity2
import com.gardevex.yipaijihe.new_ui.TaskCenterActivity
import com.gardevex.yipaijihe.new_ui.VipMealActivity
import com.gardevex.yipaijihe.new_ui.adapter.BuyGiftAdapter
import com.gardevex.yipaijihe.new_ui.adapter.BuyVipAdapter
import com.gardevex.yipaijihe.new_ui.adapter.ChatBuyGiftAdapter
import com.gardevex.yipaijihe.new_ui.adapter.NewBuyDiamondsAdapter
import com.gardevex.yipaijihe.new_ui.adapter.WxChatBuyGiftAdapter
import com.gardevex.yipaijihe.new_ui.bean.GetChatGiftBeanBean
import com.gardevex.yipaijihe.new_ui.bean.OtherInfo
import com.gardevex.yipaijihe.new_ui.bean.WxChatGiftBeanDataWlist
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.BitmapUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.CircleImageView
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.clipboard.Clipboard
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import kotlin.system.exitProcess

/**
 * One Context serves every dialog. getBaseActivity() casts it to BaseActivity for click gating,
 * and showCancelPayDialog and TestUrlDialog also read activity state through that cast, so the
 * context has to be such an activity before any of those paths run.
 */
class DialogUtil(var context: Context) {
    /**
     * Index of the chosen diamond product. Both showNewDiamondsDialog overloads share it and it
     * keeps its value across calls. It is read as it[selected] when a product list loads and is
     * rewritten by the item click listener through indexOf, so tapping the third tile sets it to
     * 2.
     */
    var selected = 0
    /**
     * Set to a new VipActivityModel on every showVipDialog call. Because it is lateinit, reading
     * it before the first such call throws UninitializedPropertyAccessException.
     */
    lateinit var vipModel: VipActivityModel
    /**
     * The dialog stored by the last show method that assigns it; buttons close it through dialog!!
     * and cancelDialog() uses it. showVideoRecharge, showPopPrompt, showChatGiftDialog,
     * showChatGiftBlockDialog, showUnlockWxDialog and showCancelPayDialog keep their own local
     * dialog and never assign this field, so a prompt that opens one of them can still dismiss
     * itself here afterwards.
     */
    private var dialog: BoxDialog? = null

    /**
     * Every dialog that fetches user, product or gift data replaces this with a new MineModel.
     * Click and recharge callbacks read it later, when they run, so they use whichever instance
     * was stored last, not necessarily the one their own dialog created.
     */
    private lateinit var mineModel: MineModel

    /**
     * Does nothing while no dialog has been stored; otherwise it closes only the most recently
     * stored one, not any dialog kept in a local variable.
     */
    fun cancelDialog() {
        dialog?.dismiss()
    }

    /**
     * One banner page: a drawable resource id that Glide loads into the page image, plus a title
     * and an info line.
     */
    class VipBannerData(var img: Int, var title: String, var info: String)
    /**
     * Pages are built on demand from data, and the inflated view itself is returned as the page
     * key. That is why isViewFromObject can compare by identity and destroyItem can cast the key
     * straight back to a View.
     */
    class VipPagerAdapter(var data: List<VipBannerData>, var context: Context) :
        PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes exactly the view that instantiateItem added, keeping the container's
            // children in step with the pages ViewPager still holds.
            container.removeView(obj as View)
        }

        /**
         * Inflates a fresh page on each call rather than reusing one, fills it from
         * data[position], and adds it to the container itself, since ViewPager does not attach the
         * returned object.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = View.inflate(context, R.layout.n_viewpager_vip_banner, null)
            val bannerImage = view.findViewById<ImageView>(R.id.bannerImage)
            val title = view.findViewById<TextView>(R.id.title)
            val info = view.findViewById<TextView>(R.id.info)
            Glide.with(context).load(data[position].img).into(bannerImage)
            title.text = data[position].title
            info.text = data[position].info
            container.addView(view)
            return view
        }

        /**
         * Identity comparison works because the key returned by instantiateItem is the page view
         * itself.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        /**
         * Count follows data.size. The list is held as passed in, so changes made to it afterwards
         * only show once the adapter is told through notifyDataSetChanged.
         */
        override fun getCount() = data.size
    }

    /**
     * VIP purchase sheet. The dialog is created and shown at once with the bare layout; the
     * product rows, pay toggles, pay button and banners are wired only when getVipProductList
     * succeeds, so after onError or a null body the sheet stays as inflated.
     */
    fun showVipDialog() {
        vipModel = VipActivityModel(context)
        val buyAdapter = BuyVipAdapter(context)
        // Pay choice read by the pay button at click time. It starts as "wx", but the performClick
        // on layoutZFB below switches it once the list has loaded.
        var payType = "wx"
        val view = LayoutInflater.from(context).inflate(R.layout.n_dialog_buy_vip, null, false)
        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        // Stored in the shared field before show(), so cancelDialog() and later dialogs opened
        // from this one see this sheet as the current dialog.
        dialog =
            BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)

        dialog!!.show()
        vipModel.getVipProductList(object : VipActivityModel.dataCall {
            override fun getSuccess(data: VipProductListBean?) {
                // A null body leaves the sheet unwired; otherwise it.data becomes the adapter's
                // rows and every view below is bound inside this block.
                data?.let {
                    val vpContent = view.findViewById<ViewPager>(R.id.vpContent)

                    val imgPayAction: ImageView = view.findViewById(R.id.imgPayAction)
                    val rvRights: RecyclerView = view.findViewById(R.id.rvRights)
                    rvRights.layoutManager = LinearLayoutManager(context)
                    rvRights.adapter = buyAdapter
                    buyAdapter.data = it.data
                    // Reads the adapter's selection when the button is tapped, so the product last
                    // chosen in the list is the one paid for.
                    imgPayAction.setOnClickListener {
                        val product = buyAdapter.getSelected()
                        // The "wx" path passes product.day times 86,400,000, the milliseconds in a
                        // day, so a 30-day product sends 2,592,000,000. The other path passes only
                        // the id, and both of its callback results are left empty.
                        if (payType == "wx") MineModel(context).payVip(product.id, product.day * 86400000L)
                        else MineModel(context).buyVipAliPay(product.id, object : MineModel.AliPayCallBack {
                            override fun paySuccess() {}
                            override fun payFailed() {}
                        })
                    }

                    val layoutWx: LinearLayout = view.findViewById(R.id.layoutWx)
                    val layoutZFB: LinearLayout = view.findViewById(R.id.layoutZFB)
                    val selectWX: ImageView = view.findViewById(R.id.selectWX)
                    val selectZFB: ImageView = view.findViewById(R.id.selectZFB)
                    // Each toggle updates the pay button image, both tick images and payType
                    // together, so the button's icon matches the channel it will use. A tap takes
                    // effect only when clickNext() returns true.
                    layoutWx.setOnClickListener {
                        if (getBaseActivity().clickNext()) {
                            imgPayAction.setImageResource(R.mipmap.vip_pay_wx)
                            selectWX.setImageResource(R.mipmap.icon_selected)
                            selectZFB.setImageResource(R.mipmap.icon_unpayment)
                            payType = "wx"
                        }
                    }
                    layoutZFB.setOnClickListener {
                        if (getBaseActivity().clickNext()) {
                            imgPayAction.setImageResource(R.mipmap.vip_pay_zfb)
                            selectWX.setImageResource(R.mipmap.icon_unpayment)
                            selectZFB.setImageResource(R.mipmap.icon_selected)
                            payType = "zfb"
                        }
                    }
                    // Runs the zfb listener programmatically so the sheet opens with zfb selected,
                    // provided clickNext() lets that call through.
                    layoutZFB.performClick()

                    // Banner content is fixed in code: three pages, each with a local image and
                    // two captions, independent of the server response.
                    val banners = mutableListOf<VipBannerData>()
                    banners.add(VipBannerData(R.mipmap.n_vip_banner1, "尊享VIP特权", "可查看对方最近来访vip，访问人数，署名浏览等"))
                    banners.add(VipBannerData(R.mipmap.n_vip_banner2, "无限畅聊", "享受真人无限畅聊自由"))
                    banners.add(VipBannerData(R.mipmap.n_vip_banner3, "千人找对象!", "开通VIP后，可享受到VIP专属的运营服务！"))
                    vpContent.adapter = VipPagerAdapter(banners, context)
                }
            }

            override fun onError() {
            }
        })
    }

    /**
     * Diamond purchase sheet. The view is inflated and wired at once, but the BoxDialog is created
     * and shown only inside the getProductData response, so nothing appears if that request fails
     * or returns no data array.
     */
    fun showNewDiamondsDialog() {
        // Starts as "zfb", which matches the first pay layout; tapping either layout overwrites
        // it.
        var payType = "zfb"
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_buy_diamonds_new, null, false)
        val adapter = NewBuyDiamondsAdapter(context)

        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        val payLayout1 = view.findViewById<LinearLayout>(R.id.pay_layout_1)
        val payLayout2 = view.findViewById<LinearLayout>(R.id.pay_layout_2)
        val payText1 = view.findViewById<TextView>(R.id.pay_text_1)
        val payText2 = view.findViewById<TextView>(R.id.pay_text_2)
        val agreementText = view.findViewById<TextView>(R.id.agreement_text)
        val closeButton = view.findViewById<ImageView>(R.id.close_btn)
        val problemButton = view.findViewById<ImageView>(R.id.buy_problem_btn)
        // Uses dialog!! at tap time. By then the field holds this sheet, because it is assigned
        // just before show() in the product callback.
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        problemButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Starts the recharge help screen on top of the sheet without closing it.
                context.startActivity(Intent(context, RechargeProblemActivity::class.java))
            }
        })
        agreementText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("name", "增值服务协议")
                intent.putExtra("url", "http://static.shop.example/pay_server.html")
                context.startActivity(intent)
            }
        })


        // Both layouts swap the two backgrounds between their _1 and _0 forms and reset the same
        // two captions, so only the backgrounds and payType differ between the two choices.
        payLayout1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                payLayout1.setBackgroundResource(R.mipmap.new_diamonds_payment_1_1)
                payLayout2.setBackgroundResource(R.mipmap.new_diamonds_payment_2_0)
                payText1.text = "高额返点0.9折充值"
                payText2.text = "普通0.95折充值"
                payType = "zfb"
            }
        })
        payLayout2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                payLayout1.setBackgroundResource(R.mipmap.new_diamonds_payment_1_0)
                payLayout2.setBackgroundResource(R.mipmap.new_diamonds_payment_2_1)
                payText1.text = "高额返点0.9折充值"
                payText2.text = "普通0.95折充值"
                payType = "wx"
            }
        })

        val diamondsCountText = view.findViewById<TextView>(R.id.diamondsCount)
        val priceText = view.findViewById<TextView>(R.id.price)
        val actionText = view.findViewById<TextView>(R.id.action)
        val diamondsRecyclerView = view.findViewById<RecyclerView>(R.id.diamondsRecyclerView)
        // Three product tiles per row.
        diamondsRecyclerView.layoutManager = GridLayoutManager(context, 3)
        diamondsRecyclerView.adapter = adapter

        mineModel = MineModel(context)
        // The balance label shows the diamond string plus a suffix, with "0" when the body or its
        // data is null. An error leaves the label as inflated.
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
            }

            override fun successAndAbnormal(error: String?) {

            }
        })


        mineModel.getProductData(object : Http.onResponse {
            override fun successAndAbnormal(error: String?) {
            }

            override fun OnResponse(content: String?) {
                // Parses only the "data" array of the body. A null body returns before JSONObject
                // is built, and a missing array hands null to Gson, so dataList is null and no
                // dialog is shown.
                val dataList: MutableList<ProductdataBean>? = Gson().fromJson(
                    JSONObject(content ?: return).optJSONArray("data")?.toString(),
                    object : TypeToken<MutableList<ProductdataBean>>() {}.type
                )
                dataList?.let {
                    adapter.addData(it)
                    // The price label follows the product at the shared selected index; with
                    // selected = 1 it shows the second product's price.
                    priceText.text = "¥ ${it[selected].price}元"
                    actionText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (getBaseActivity().clickNext()) {
                                // payType is read when the action is tapped, not when this
                                // listener is set, so the last pay layout tapped decides the
                                // channel. Any other value does nothing.
                                when (payType) {
                                    "zfb" -> {
                                        // Sends the id of adapter.data[selected], so the adapter's
                                        // list and the selected index must stay in step. Both
                                        // success callbacks toast, close the sheet, clear its
                                        // content and open a fresh sheet.
                                        AliHttpUtil.getInstance()?.postPay(
                                            adapter.data[selected].id.toString(), PayType.DIAMOND,
                                            context, object : AliHttpUtil.AliHttpBack {
                                                override fun success() {
                                                    ToastUtils.toast(context, "购买成功")
                                                    dialog?.dismiss()
                                                    contentLayout.removeAllViews()
                                                    // Calling the same method again rebuilds everything,
                                                    // including a new MineModel and fresh balance and
                                                    // product requests, so the reopened sheet shows the
                                                    // balance returned by the server after the purchase.
                                                    showNewDiamondsDialog()
                                                }
                                            })
                                    }
                                    "wx" -> {
                                        WxHttpUtil.getInstance()
                                            ?.postPay(
                                                adapter.data[selected].id.toString(),
                                                PayType.DIAMOND,
                                                context,
                                                object : WxHttpUtil.WxHttpBack {
                                                    override fun success() {
                                                        ToastUtils.toast(context, "购买成功")
                                                        dialog?.dismiss()
                                                        contentLayout.removeAllViews()
                                                        showNewDiamondsDialog()
                                                    }
                                                })
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    })

                    // Finds the tapped product in the list with indexOf, updates the price and
                    // redraws every tile so the adapter can show the new selection. indexOf uses
                    // equals, so duplicate entries resolve to the first match.
                    adapter.setOnItemClickListener(object : NewBuyDiamondsAdapter.OnItemClick {
                        override fun onClick(data: ProductdataBean) {
                            if (getBaseActivity().clickNext()) {
                                selected = it.indexOf(data)
                                priceText.text = "¥ ${it[selected].price}元"
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })

                    // Slides the content from one screen height below its place up to 0 over 300
                    // ms. The animation is started before the dialog is shown, so it plays as the
                    // dialog appears.
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        contentLayout, "translationY",
                        OpenConstruction.screenHeight.toFloat(), 0f
                    )
                    // Stored in the shared objectAnimator field, which every sliding dialog
                    // overwrites with its own animator.
                    this@DialogUtil.objectAnimator = animator
                    this@DialogUtil.objectAnimator.duration = 300
                    objectAnimator.start()
                    // Only here does the sheet become the stored dialog, so the close and success
                    // handlers above rely on this assignment having run.
                    dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
                    dialog!!.show()
                }
            }
        })
    }


    /**
     * The same diamond sheet as the overload without arguments, with one difference on success:
     * instead of reopening itself it closes and calls callBack.success(), so the caller can
     * refresh its own balance.
     */
    fun showNewDiamondsDialog(callBack: OnRechargeListener) {
        var payType = "zfb"
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.n_dialog_buy_diamonds_new, null, false)
        val adapter = NewBuyDiamondsAdapter(context)

        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        val payLayout1 = view.findViewById<LinearLayout>(R.id.pay_layout_1)
        val payLayout2 = view.findViewById<LinearLayout>(R.id.pay_layout_2)
        val payText1 = view.findViewById<TextView>(R.id.pay_text_1)
        val payText2 = view.findViewById<TextView>(R.id.pay_text_2)
        val agreementText = view.findViewById<TextView>(R.id.agreement_text)
        val closeButton = view.findViewById<ImageView>(R.id.close_btn)
        val problemButton = view.findViewById<ImageView>(R.id.buy_problem_btn)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        problemButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                context.startActivity(Intent(context, RechargeProblemActivity::class.java))
            }
        })
        agreementText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("name", "增值服务协议")
                intent.putExtra("url", "http://static.shop.example/pay_server.html")
                context.startActivity(intent)
            }
        })


        payLayout1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                payLayout1.setBackgroundResource(R.mipmap.new_diamonds_payment_1_1)
                payLayout2.setBackgroundResource(R.mipmap.new_diamonds_payment_2_0)
                payText1.text = "高额返点0.9折充值"
                payText2.text = "普通0.95折充值"
                payType = "zfb"
            }
        })
        payLayout2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                payLayout1.setBackgroundResource(R.mipmap.new_diamonds_payment_1_0)
                payLayout2.setBackgroundResource(R.mipmap.new_diamonds_payment_2_1)
                payText1.text = "高额返点0.9折充值"
                payText2.text = "普通0.95折充值"
                payType = "wx"
            }
        })

        val diamondsCountText = view.findViewById<TextView>(R.id.diamondsCount)
        val priceText = view.findViewById<TextView>(R.id.price)
        val actionText = view.findViewById<TextView>(R.id.action)
        val diamondsRecyclerView = view.findViewById<RecyclerView>(R.id.diamondsRecyclerView)
        diamondsRecyclerView.layoutManager = GridLayoutManager(context, 3)
        diamondsRecyclerView.adapter = adapter

        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
            }

            override fun successAndAbnormal(error: String?) {

            }
        })

        mineModel.getProductData(object : Http.onResponse {
            override fun successAndAbnormal(error: String?) {
            }

            override fun OnResponse(content: String?) {
                val dataList: MutableList<ProductdataBean>? = Gson().fromJson(
                    JSONObject(content ?: return).optJSONArray("data")?.toString(),
                    object : TypeToken<MutableList<ProductdataBean>>() {}.type
                )
                dataList?.let {
                    adapter.addData(it)
                    // Uses the same shared selected index as the other overload, so a product
                    // picked there is still the one priced here when the list arrives.
                    priceText.text = "¥ ${it[selected].price}元"
                    actionText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (getBaseActivity().clickNext()) {
                                when (payType) {
                                    "zfb" -> {
                                        AliHttpUtil.getInstance()?.postPay(
                                            adapter.data[selected].id.toString(), PayType.DIAMOND,
                                            context, object : AliHttpUtil.AliHttpBack {
                                                override fun success() {
                                                    ToastUtils.toast(context, "购买成功")
                                                    dialog?.dismiss()
                                                    // The caller gets control right after this sheet
                                                    // closes; the chat gift pickers use it to refetch
                                                    // the balance and update their count.
                                                    callBack.success()
                                                }
                                            })
                                    }
                                    "wx" -> {
                                        WxHttpUtil.getInstance()
                                            ?.postPay(
                                                adapter.data[selected].id.toString(),
                                                PayType.DIAMOND,
                                                context,
                                                object : WxHttpUtil.WxHttpBack {
                                                    override fun success() {
                                                        ToastUtils.toast(context, "购买成功")
                                                        dialog?.dismiss()
                                                        callBack.success()
                                                    }
                                                })
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    })

                    adapter.setOnItemClickListener(object : NewBuyDiamondsAdapter.OnItemClick {
                        override fun onClick(data: ProductdataBean) {
                            if (getBaseActivity().clickNext()) {
                                selected = it.indexOf(data)
                                priceText.text = "¥ ${it[selected].price}元"
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })

                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        contentLayout, "translationY",
                        OpenConstruction.screenHeight.toFloat(), 0f
                    )
                    this@DialogUtil.objectAnimator = animator
                    this@DialogUtil.objectAnimator.duration = 300
                    objectAnimator.start()
                    // As in the other overload, the dialog exists only after the product list has
                    // arrived, and it replaces the shared field, so the gift picker underneath now
                    // relies on its own local dialog.
                    dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
                    dialog!!.show()
                }
            }
        })
    }

    /**
     * Reports a completed purchase from the callback overload of showNewDiamondsDialog. The chat
     * gift pickers implement it to reload their balance.
     */
    interface OnRechargeListener {
        fun success()
    }

    /**
     * Sends a gift to roomId. count holds the balance, giftId and giftPrice the tapped gift. They
     * stay at their initial values, 0 and "", until their callbacks run; until a gift is tapped,
     * send does nothing.
     */
    fun showVideoGiftDialog(roomId: String) {
        var giftId = ""
        var giftPrice = 0
        var count = 0
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_buy_gift, null, false)
        // Gift rows come from getGiftData below, not from the caller, unlike the chat gift
        // pickers.
        val adapter = BuyGiftAdapter(context)

        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        val closeButton = view.findViewById<ImageView>(R.id.close_btn)
        val diamondsCountText = view.findViewById<TextView>(R.id.diamondsCount)
        val changeDiamondsButton = view.findViewById<TextView>(R.id.change_diamonds_btn)
        val actionText = view.findViewById<TextView>(R.id.action)
        val giftRecyclerView = view.findViewById<RecyclerView>(R.id.giftRecyclerView)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        // Closes the gift sheet and opens the diamond sheet without a callback. After a purchase
        // that sheet reopens itself, not this gift sheet, so the user ends up back on the diamond
        // sheet.
        changeDiamondsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
                showNewDiamondsDialog()
            }
        })


        // Four gifts per row.
        giftRecyclerView.layoutManager = GridLayoutManager(context, 4)
        giftRecyclerView.adapter = adapter

        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                // count is the integer balance checked before sending. It is parsed from the same
                // string as the label, so a balance of "120" gives 120.
                count = (otherInfo?.diamond ?: "0").toInt()
            }

            override fun successAndAbnormal(error: String?) {

            }
        })

        // The sheet appears only after this gift list arrives; a null body or a missing data array
        // means no dialog at all.
        mineModel.getGiftData(object : Http.onResponse {
            override fun successAndAbnormal(error: String?) {
            }

            override fun OnResponse(content: String?) {
                val dataList: MutableList<GiftBeanBean>? = Gson().fromJson(
                    JSONObject(content ?: return).optJSONArray("data")?.toString(),
                    object : TypeToken<MutableList<GiftBeanBean>>() {}.type
                )
                dataList?.let {
                    adapter.addData(it)

                    // Keeps one gift checked: clears isChecked on every row, sets it on the tapped
                    // gift and records that gift's id and price for the send button.
                    adapter.setOnItemClickListener(object : BuyGiftAdapter.OnItemClick {
                        override fun onClick(gift: GiftBeanBean) {
                            if (getBaseActivity().clickNext()) {
                                giftId = gift.id
                                giftPrice = gift.price
                                adapter.data.forEach { item ->
                                    item.isChecked = false
                                }
                                gift.isChecked = true
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })

                    actionText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Sending needs a tapped gift and enough balance. With count 50 and
                            // giftPrice 66 it only shows a toast; with count 100 it posts the gift
                            // to roomId, and on success the sheet closes.
                            if (getBaseActivity().clickNext() && giftId != "") {
                                if (count < giftPrice) {
                                    ToastUtils.toast(context, "钻石余额不足")
                                } else {
                                    mineModel.postRoomSendGift(object :
                                        MineModel.GiftChatSendBack {
                                        override fun onSuccess() {
                                            ToastUtils.toast(context, "赠送成功")
                                            dialog!!.dismiss()
                                        }
                                    }, roomId, giftId)
                                }
                            }
                        }
                    })

                    // Same slide-in as the diamond sheet; the dialog is created and stored only
                    // once the gift list has arrived.
                    val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                        contentLayout, "translationY",
                        OpenConstruction.screenHeight.toFloat(), 0f
                    )
                    this@DialogUtil.objectAnimator = animator
                    this@DialogUtil.objectAnimator.duration = 300
                    objectAnimator.start()
                    dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
                    dialog!!.show()
                }
            }
        })
    }

    /**
     * Centered recharge prompt with a title from the caller. Its BoxDialog stays local, so the
     * shared dialog field is untouched; confirm closes this prompt and then opens the diamond
     * sheet.
     */
    fun showVideoRecharge(titleText: String) {
        val context = this.context
        val view = LayoutInflater.from(context).inflate(R.layout.n_dialog_video_recharge_prompt, null, false)
        val title: TextView = view.findViewById(R.id.title)
        title.setText(titleText)
        val closeView = view.findViewById<ImageView>(R.id.close_img)
        val dialog = BoxDialog(this.context, view, true, true, BoxDialog.LocationView.CENTER)
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(param1View: View) {
                if (getBaseActivity().clickNext())
                    dialog.dismiss()
            }
        })
        view.findViewById<ImageView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(param1View: View) {
                if (getBaseActivity().clickNext()) {
                    dialog.dismiss()
                    showNewDiamondsDialog()
                }
            }
        })
        // The dialog was created a few lines above and has not been shown, so this check passes on
        // every call.
        if (!dialog.isShowing())
            dialog.show()
    }

    /**
     * Centered prompt with two exits, vote and certification. Each closes the local dialog before
     * starting its activity, and the shared dialog field is never touched.
     */
    fun showPopPrompt() {
        val context = this.context
        val view = LayoutInflater.from(context).inflate(R.layout.n_dialog_pop_hot_prompt, null, false)
        val certificationView: TextView = view.findViewById(R.id.to_certification_img)
        val voteView = view.findViewById<TextView>(R.id.to_vote_img)
        val label = BoxDialog(this.context, view, true, true, BoxDialog.LocationView.CENTER)
        voteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(param1View: View) {
                if (getBaseActivity().clickNext()) {
                    label.dismiss()
                    this@DialogUtil.context.startActivity(Intent(this@DialogUtil.context, PopularityVoteActivity::class.java))
                }
            }
        })
        certificationView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(param1View: View) {
                if (getBaseActivity().clickNext()) {
                    label.dismiss()
                    this@DialogUtil.context.startActivity(Intent(this@DialogUtil.context, CertificationCenterActivity::class.java))
                }
            }
        })
        if (!label.isShowing())
            label.show()
    }

    /**
     * Shared by every sliding dialog and assigned before each use. Being lateinit, it has no value
     * until the first such dialog runs.
     */
    private lateinit var objectAnimator: ObjectAnimator
    /**
     * Chat gift picker fed by a list from the caller, so unlike showVideoGiftDialog it makes no
     * gift request and shows at once. The first gift is checked on open, and a successful send
     * posts a system message for the chat through EventBus.
     */
    fun showChatGiftDialog(originUserId: String, cgListBean: List<GetChatGiftBeanBean>) {
        var giftId = ""
        var dataTemp: GetChatGiftBeanBean? = null
        var count = 0
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_buy_gift, null, false)
        val adapter = ChatBuyGiftAdapter(context)

        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        val closeButton = view.findViewById<ImageView>(R.id.close_btn)
        val diamondsCountText = view.findViewById<TextView>(R.id.diamondsCount)
        val changeDiamondsButton = view.findViewById<TextView>(R.id.change_diamonds_btn)
        val actionText = view.findViewById<TextView>(R.id.action)
        val giftRecyclerView = view.findViewById<RecyclerView>(R.id.giftRecyclerView)
        // Local dialog: the close, send and recharge handlers all refer to this instance, leaving
        // the shared field with whatever was stored before.
        val dialog =
            BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        // Opens the callback overload of the diamond sheet over this picker. After a purchase only
        // this picker's balance label and count are refreshed, and the picker stays open.
        changeDiamondsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showNewDiamondsDialog(object :OnRechargeListener{
                    override fun success() {
                        // Reads the mineModel field when the callback runs; the diamond sheet has
                        // replaced it by then with its own MineModel, which serves the same
                        // request.
                        mineModel.getUserOtherInfo(object : Http.onResponse {
                            override fun OnResponse(content: String?) {
                                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                                count = (otherInfo?.diamond ?: "0").toInt()
                            }
                            override fun successAndAbnormal(error: String?) {
                            }
                        })
                    }
                })
            }
        })


        giftRecyclerView.layoutManager = GridLayoutManager(context, 4)
        giftRecyclerView.adapter = adapter

        // Balance is fetched in parallel with showing the picker, so count stays 0 until the
        // response arrives and any send tapped before then gets the balance toast.
        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                count = (otherInfo?.diamond ?: "0").toInt()
            }

            override fun successAndAbnormal(error: String?) {

            }
        })

        // Pre-selects the first gift and sets isChecked on the caller's own objects, so the flag
        // stays on the list after the dialog closes. An empty list adds no rows and leaves
        // dataTemp null.
        if (cgListBean.size > 0) {
            dataTemp = cgListBean[0]
            cgListBean[0].isChecked = true
            giftId = cgListBean[0].id
            adapter.addData(cgListBean)
        }


        adapter.setOnItemClickListener(object : ChatBuyGiftAdapter.OnItemClick {
            // Marks the tapped gift checked and clears the others.
            override fun onClick(data: GetChatGiftBeanBean) {
                if (getBaseActivity().clickNext()) {
                    // dataTemp keeps the whole bean because the send path needs both its price and
                    // its id.
                    dataTemp = data
                    giftId = data.id
                    cgListBean.forEach { it.isChecked = false }
                    data.isChecked = true
                    adapter.notifyDataSetChanged()
                }
            }
        })

        actionText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    // Compares the integer balance with the selected gift's price: count 30 with
                    // price 30 sends, count 29 shows a toast instead.
                    if (count < dataTemp!!.price) {
                        ToastUtils.toast(context, "钻石余额不足")
                    } else {
                        // Sends the gift price as a string together with originUserId. On success
                        // the chosen bean is recorded in GiftBag.gift with a timestamp and a
                        // system message is posted for the chat view.
                        mineModel.postChatSendGift(object : MineModel.GiftChatSendBack {
                            override fun onSuccess() {
                                ToastUtils.toast(context, "赠送成功")
                                dataTemp?.apply {
                                    // Clearing first leaves the map holding only the two keys set
                                    // next, giftTime and gift.
                                    GiftBag.gift.clear()
                                    GiftBag.gift["giftTime"] = System.currentTimeMillis()
                                    GiftBag.gift["gift"] = this
                                    // id must parse as an integer, because parseInt throws
                                    // otherwise.
                                    val specialEntity = RZChat.getRZChat5(
                                        "1",
                                        Integer.parseInt(id),
                                        1,
                                        "",
                                        "系统消息：**赠送了**一个**。",
                                        "system"
                                    )
                                    // Posted on the default EventBus, so it reaches any subscriber
                                    // registered for IsShowMessage; the message carries
                                    // originUserId and the entity built above.
                                    EventBus.getDefault().post(
                                        IsShowMessage(
                                            "1",
                                            true,
                                            originUserId,
                                            "",
                                            true,
                                            MessageAdapter.SYSTEM,
                                            specialEntity,
                                            true
                                        )
                                    )
                                }
                                // Closing happens inside the success callback, after the post, so
                                // a send that never succeeds leaves the picker open.
                                dialog.dismiss()
                            }
                        }, originUserId, dataTemp?.price.toString())
                    }
                }
            }
        })


        // Slides in and shows at once, since the gift data is already in hand.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            contentLayout, "translationY",
            OpenConstruction.screenHeight.toFloat(), 0f
        )
        this.objectAnimator = animator
        this.objectAnimator.duration = 300
        objectAnimator.start()
        dialog.show()
    }

    /**
     * Gift picker for a blocked chat, built on WxChatGiftBeanDataWlist beans. Its BoxDialog gets
     * false, false where the regular picker passes true, true, and the close button reports
     * cancel.cancelDialog() to the caller after dismissing.
     */
    fun showChatGiftBlockDialog(originUserId: String, cgListBean: List<WxChatGiftBeanDataWlist>, cancel: CancelBlock) {
        var giftId = ""
        var datatemp:WxChatGiftBeanDataWlist?=null
        var count = 0
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_buy_gift, null, false)
        val adapter = WxChatBuyGiftAdapter(context)

        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        val closeButton = view.findViewById<ImageView>(R.id.close_btn)
        val diamondsCountText = view.findViewById<TextView>(R.id.diamondsCount)
        val changeDiamondsButton = view.findViewById<TextView>(R.id.change_diamonds_btn)
        val actionText = view.findViewById<TextView>(R.id.action)
        val giftRecyclerView = view.findViewById<RecyclerView>(R.id.giftRecyclerView)
        // Local dialog, as in showChatGiftDialog, so the prompt that opened this picker can still
        // be closed through the shared field.
        val dialog =
            BoxDialog(context, view, false, false, BoxDialog.LocationView.BOTTOM)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                cancel.cancelDialog()
            }
        })
        // Same balance refresh after a recharge as in showChatGiftDialog: only the label and count
        // change and the picker stays open.
        changeDiamondsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showNewDiamondsDialog(object :OnRechargeListener{
                    override fun success() {
                        mineModel.getUserOtherInfo(object : Http.onResponse {
                            override fun OnResponse(content: String?) {
                                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                                count = (otherInfo?.diamond ?: "0").toInt()
                            }
                            override fun successAndAbnormal(error: String?) {
                            }
                        })
                    }
                })
            }
        })


        giftRecyclerView.layoutManager = GridLayoutManager(context, 4)
        giftRecyclerView.adapter = adapter

        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                count = (otherInfo?.diamond ?: "0").toInt()
            }

            override fun successAndAbnormal(error: String?) {

            }
        })

        // Checks the first gift and gives the adapter a mutable copy of the list, while the check
        // flags stay on the caller's beans; giftId holds the first id as a string.
        if (cgListBean.size > 0) {
            datatemp = cgListBean[0]
            cgListBean[0].isChecked = true
            giftId = cgListBean[0].id.toString()
            adapter.addData(cgListBean.toMutableList())
        }


        // A tap makes the tapped bean the only checked one on the caller's list and makes it the
        // one the send button uses.
        adapter.setOnItemClickListener(object : WxChatBuyGiftAdapter.OnItemClick {
            override fun onClick(data: WxChatGiftBeanDataWlist) {
                if (getBaseActivity().clickNext()) {
                    datatemp = data
                    giftId = data.id.toString()
                    cgListBean.forEach { it.isChecked = false }
                    data.isChecked = true
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // The balance check uses the selected bean's giftPrice. Inside datatemp?.apply, giftPrice
        // resolves to that bean's property, and giftId came from its id through toString, so toInt
        // reads the same number back before it is sent with "2".
        actionText.setOnClickListener {
            if (getBaseActivity().clickNext()) {
                if (count < datatemp!!.giftPrice){
                    ToastUtils.toast(context, "钻石余额不足")
                }else{
                    datatemp?.apply {
                        // otherUserId and roomId from the response must be non-null, because each
                        // is force-unwrapped.
                        mineModel.prentPrivateChatRoom(object :MineModel.GetPrentPrivate{
                            override fun onSuccess(it: PrivateChatRoomBean.DataBean?) {
                                it?.apply {
                                    // chatModel is set to 2 before setState is called with the ids
                                    // from the response.
                                    WxMoneyUtil.chatModel = 2
                                    WxMoneyUtil.setState(otherUserId!!, 1, roomId!!, 46)
                                    val specialEntity = RZChat.getRZChat5("1",
                                        102,
                                        1,
                                        "",
                                        "系统消息：**赠送了**一个**。",
                                        "system")
                                    EventBus.getDefault().post(IsShowMessage("1",
                                        true,
                                        originUserId,
                                        "",
                                        true,
                                        MessageAdapter.SYSTEM,
                                        specialEntity,
                                        true))
                                }
                                // The dialog closes on every onSuccess call, even when the
                                // returned bean is null and nothing above ran.
                                dialog.dismiss()
                            }
                        }, giftPrice, giftId.toInt(), "2")
                    }
                }

            }
        }
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            contentLayout, "translationY",
            OpenConstruction.screenHeight.toFloat(), 0f
        )
        this.objectAnimator = animator
        this.objectAnimator.duration = 300
        objectAnimator.start()
        dialog.show()
    }

    /**
     * 解锁微信
     */
    fun showUnlockWxDialog(originUserId: String, wxListBean: List<WxChatGiftBeanDataWlist>, wxNoCallBack: wxNoCallBack) {
        // giftId and dataTemp start at the first entry when the list is not empty and follow the
        // user's taps afterwards; the unlock path uses both.
        var giftId = ""
        var dataTemp:WxChatGiftBeanDataWlist?=null
        var count = 0
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_buy_wx_gift, null, false)
        val adapter = WxChatBuyGiftAdapter(context)

        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        val closeButton = view.findViewById<ImageView>(R.id.close_btn)
        val diamondsCountText = view.findViewById<TextView>(R.id.diamondsCount)
        val changeDiamondsButton = view.findViewById<TextView>(R.id.change_diamonds_btn)
        val actionText = view.findViewById<TextView>(R.id.action)
        val giftRecyclerView = view.findViewById<RecyclerView>(R.id.giftRecyclerView)
        // Local dialog, which lets wxImMaxDialog and openWxDialog open this sheet and then still
        // dismiss themselves through the shared field.
        val dialog =
            BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        // Same balance refresh after a recharge as the other chat pickers; the sheet stays open.
        changeDiamondsButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showNewDiamondsDialog(object : OnRechargeListener {
                    override fun success() {
                        mineModel.getUserOtherInfo(object : Http.onResponse {
                            override fun OnResponse(content: String?) {
                                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                                count = (otherInfo?.diamond ?: "0").toInt()
                            }

                            override fun successAndAbnormal(error: String?) {
                            }
                        })
                    }
                })
            }
        })


        giftRecyclerView.layoutManager = GridLayoutManager(context, 4)
        giftRecyclerView.adapter = adapter

        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                diamondsCountText.text = (otherInfo?.diamond ?: "0") + "钻石"
                count = (otherInfo?.diamond ?: "0").toInt()
            }

            override fun successAndAbnormal(error: String?) {

            }
        })

        // Pre-selects the first entry on the caller's beans and gives the adapter a mutable copy;
        // an empty list leaves dataTemp null.
        if (wxListBean.size > 0) {
            dataTemp = wxListBean[0]
            wxListBean[0].isChecked = true
            giftId = wxListBean[0].id.toString()
            adapter.addData(wxListBean.toMutableList())
        }


        adapter.setOnItemClickListener(object : WxChatBuyGiftAdapter.OnItemClick {
            override fun onClick(data: WxChatGiftBeanDataWlist) {
                if (getBaseActivity().clickNext()) {
                    dataTemp = data
                    giftId = data.id.toString()
                    wxListBean.forEach { it.isChecked = false }
                    data.isChecked = true
                    adapter.notifyDataSetChanged()
                }
            }
        })

        // Unlocking needs count to reach the selected entry's giftPrice. On success it posts a
        // system message, stores the entry with a timestamp in GiftBag.wxGift, hands
        // EaseChatMessageList.REFRESH to the caller through wxNoStr and then closes.
        actionText.setOnClickListener(View.OnClickListener {
            if (getBaseActivity().clickNext()) {
                if (count < dataTemp!!.giftPrice) {
                    ToastUtils.toast(context, "钻石余额不足")
                } else {
                    // Sends the selected id as a string with originUserId; nothing happens on
                    // screen unless onSuccess runs.
                    mineModel.openWxChat(giftId, originUserId, object : MineModel.GetOpenWxChat {
                        override fun onSuccess() {
                            val specialEntity = RZChat.getRZChat5(
                                "1",
                                1001,
                                1,
                                "",
                                "系统消息：**购回了微信。",
                                "system"
                            )
                            EventBus.getDefault().post(
                                IsShowMessage(
                                    "1",
                                    true,
                                    originUserId,
                                    "",
                                    true,
                                    MessageAdapter.SYSTEM,
                                    specialEntity,
                                    true
                                )
                            )
                            dataTemp?.apply {
                                // Clearing first leaves the map holding only giftTime and gift for
                                // the entry just bought.
                                GiftBag.wxGift.clear()
                                GiftBag.wxGift["giftTime"] = System.currentTimeMillis()
                                GiftBag.wxGift["gift"] = this
                            }
                            wxNoCallBack.wxNoStr(EaseChatMessageList.REFRESH)
                            dialog.dismiss()
                        }
                    })
                }
            }
        })
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            contentLayout, "translationY",
            OpenConstruction.screenHeight.toFloat(), 0f
        )
        this.objectAnimator = animator
        this.objectAnimator.duration = 300
        objectAnimator.start()
        dialog.show()
    }


    /**
     * Points withdrawal form. The bound state comes from the user info response: until it arrives
     * isBindZfb is 0, so a tap on withdraw closes the form and opens the binding screen.
     */
    fun showIntegralWithdraw(callBack:KongBiOrJfCallBack) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_withdraw, null, false)
        // Set only by the info response and read with !! by the withdraw request.
        var userInfo:OtherInfo.DataBean?=null
        var isBindZfb = 0
        val bindZfbText = view.findViewById<TextView>(R.id.bind_zfb_tv)
        val bindZfbLayout = view.findViewById<LinearLayout>(R.id.bind_zfb_ll)

        val text = view.findViewById<EditText>(R.id.edittext)
        val withdrawButton = view.findViewById<TextView>(R.id.withdrawalButton)
        val allNumText = view.findViewById<TextView>(R.id.all_num)

        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                userInfo = otherInfo
                // The same formatted value goes to three labels. Only all_num_alipay is later
                // parsed for the balance check and copied by the all-amount tap, so its text must
                // stay a plain number without the prefix that all_num carries.
                view.findViewById<TextView>(R.id.all_num).text = "可用积分${((otherInfo?.totalIntegral?:"0.00").formatNumber(2))}"
                view.findViewById<TextView>(R.id.all_num_alipay).text ="${((otherInfo?.totalIntegral?:"0.00").formatNumber(2))}"
                view.findViewById<TextView>(R.id.all_num_bank).text ="${((otherInfo?.totalIntegral?:"0.00").formatNumber(2))}"
                // Any zfbNumber other than 1, including a null body, counts as not bound.
                if (otherInfo?.zfbNumber != 1) {
                    bindZfbText.text = "去绑定"
                    isBindZfb = 0
                    bindZfbText.setTextColor(view.context.getColor(R.color.them))
                    view.findViewById<LinearLayout>(R.id.bind_zfb_ll).background = view.context.getDrawable(R.mipmap.withdraw_no_bind)
                }else{
                    bindZfbText.text = "已绑定"
                    isBindZfb = 1
                    bindZfbText.setTextColor(view.context.getColor(R.color.cd9d9d9))
                    view.findViewById<LinearLayout>(R.id.bind_zfb_ll).background = view.context.getDrawable(R.mipmap.withdraw_bind)
                }
            }

            override fun successAndAbnormal(error: String?) {
            }
        })

        //提现
        withdrawButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    if (isBindZfb == 1) {
                        // Checks in order: input that does not parse gives a toast; a value above
                        // the parsed all_num_alipay text gives a toast; otherwise the raw input
                        // text is sent. With balance 120.50, input 200 is refused and input 50 is
                        // sent as "50".
                        if (text.text.toString().toDoubleOrNull() == null){
                            ToastUtils.toast(context,"请输入提现积分")
                        }else if (text.text.toString().toDouble() > view.findViewById<TextView>(
                                R.id.all_num_alipay
                            ).text.toString().toDouble()
                        ) {
                            ToastUtils.toast(context, "积分余额不足")
                        } else {
                            // userInfo!! relies on the info response having arrived, which holds
                            // whenever isBindZfb is 1, because only that response sets either
                            // value.
                            mineModel.pushViewWithdraw(
                                object : MineModel.WithDrawSCB {
                                    override fun onSuccess(message:String) {
                                        // Success closes the form, shows the server's message and
                                        // then notifies the caller; onError leaves the form open
                                        // with no message.
                                        dialog!!.dismiss()
                                        ToastUtils.toast(context, message)
                                        callBack.onSuccess()
                                    }
                                    override fun onError() {

                                    }
                                },
                                text.text.toString(),
                                "1",
                                userInfo!!.alipayAccount,
                                userInfo!!.nameauth
                            )
                        }
                    } else {
                        // Users without a binding are sent to the binding screen instead, after
                        // the form closes.
                        dialog!!.dismiss()
                        context.startActivity(Intent(context, BindZFBActivity::class.java))
                    }
                }
            }
        })

        //去绑定
        bindZfbLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    // Once bound, the account cannot be changed from this dialog; a toast is shown
                    // instead.
                    if (isBindZfb == 1) {
                        ToastUtils.toast(context, "更换账号请联系客服")
                    } else {
                        dialog!!.dismiss()
                        context.startActivity(Intent(context, BindZFBActivity::class.java))
                    }
                }
            }
        })

        //取出
        allNumText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Copies the full balance text into the input, which then passes the balance
                // check, since a value equal to the balance is not greater than it.
                view.findViewById<EditText>(R.id.edittext).setText("${view.findViewById<TextView>(R.id.all_num_alipay).text}")
            }
        })

        // Assigned after the listeners above are set; they read dialog!! only when tapped, by
        // which time this sheet is stored.
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    /**
     * Same flow as showIntegralWithdraw on its own layout, using withdrawableDiamond for the
     * balance and its own toasts; the request arguments are built the same way, including "1".
     */
    fun showKongBWithdraw(callBack:KongBiOrJfCallBack) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_kong_b_withdraw, null, false)
        var userInfo:OtherInfo.DataBean?=null
        var isBindZfb = 0
        val bindZfbText = view.findViewById<TextView>(R.id.bind_zfb_tv)
        val bindZfbLayout = view.findViewById<LinearLayout>(R.id.bind_zfb_ll)

        val text = view.findViewById<EditText>(R.id.edittext)
        val allPromptText = view.findViewById<TextView>(R.id.all_prompt)
        val withdrawButton = view.findViewById<TextView>(R.id.withdrawalButton)
        val rulesText = view.findViewById<TextView>(R.id.rules_txt)
        val allNumText = view.findViewById<TextView>(R.id.all_num)

        mineModel = MineModel(context)
        mineModel.getUserOtherInfo(object : Http.onResponse {
            override fun OnResponse(content: String?) {
                val otherInfo = Gson().fromJson(content, OtherInfo::class.java)?.data
                userInfo = otherInfo
                view.findViewById<TextView>(R.id.all_num).text = "可提现金额${((otherInfo?.withdrawableDiamond?:"0.00").formatNumber(2))}"
                view.findViewById<TextView>(R.id.all_num_alipay).text ="${((otherInfo?.withdrawableDiamond?:"0.00").formatNumber(2))}"
                view.findViewById<TextView>(R.id.all_num_bank).text ="${((otherInfo?.withdrawableDiamond?:"0.00").formatNumber(2))}"
                // As in the points form, any zfbNumber other than 1 counts as unbound.
                if (otherInfo?.zfbNumber != 1) {
                    bindZfbText.text = "去绑定"
                    isBindZfb = 0
                    bindZfbText.setTextColor(view.context.getColor(R.color.them))
                    view.findViewById<LinearLayout>(R.id.bind_zfb_ll).background = view.context.getDrawable(R.mipmap.withdraw_no_bind)
                }else{
                    bindZfbText.text = "已绑定"
                    isBindZfb = 1
                    bindZfbText.setTextColor(view.context.getColor(R.color.cd9d9d9))
                    view.findViewById<LinearLayout>(R.id.bind_zfb_ll).background = view.context.getDrawable(R.mipmap.withdraw_bind)
                }
            }

            override fun successAndAbnormal(error: String?) {
            }
        })

        //提现
        withdrawButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    if (isBindZfb == 1) {
                        // Same check order as the points form, compared against the all_num_alipay
                        // text filled from withdrawableDiamond.
                        if (text.text.toString().toDoubleOrNull() == null){
                            ToastUtils.toast(context,"请输入提现金额")
                        } else if (text.text.toString().toDouble() > view.findViewById<TextView>(
                                R.id.all_num_alipay
                            ).text.toString().toDouble()
                        ) {
                            ToastUtils.toast(context, "余额不足")
                        } else {
                            mineModel.pushViewWithdraw(
                                object : MineModel.WithDrawSCB {
                                    override fun onSuccess(message:String) {
                                        dialog!!.dismiss()
                                        ToastUtils.toast(context, message)
                                        callBack.onSuccess()
                                    }
                                    override fun onError() {

                                    }
                            },
                                text.text.toString(),
                                "1",
                                userInfo!!.alipayAccount,
                                userInfo!!.nameauth
                            )
                        }
                    } else {
                        dialog!!.dismiss()
                        context.startActivity(Intent(context, BindZFBActivity::class.java))
                    }
                }
            }
        })

        //去绑定
        bindZfbLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    if (isBindZfb == 1) {
                        ToastUtils.toast(context, "更换账号请联系客服")
                    } else {
                        dialog!!.dismiss()
                        context.startActivity(Intent(context, BindZFBActivity::class.java))
                    }
                }
            }
        })

        //取出
        allNumText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                view.findViewById<EditText>(R.id.edittext).setText("${view.findViewById<TextView>(R.id.all_num_alipay).text}")
            }
        })

        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }


    /**
     * 微信提示弹窗
     */
    fun wxImMaxDialog(faceUrl: String?,originUserId:String,wxListBean: List<WxChatGiftBeanDataWlist>,wxNoCallBack:wxNoCallBack) {
        // Centered prompt with the other user's face. Confirm opens showUnlockWxDialog and then
        // dismisses the shared dialog field, which still holds this prompt because the unlock
        // sheet keeps its dialog local.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_wx_gift_prompt, null, false)
        val face = view.findViewById<ImageView>(R.id.portrait_img)
        // Glide loads faceUrl into the portrait; the caller passes it as nullable.
        Glide.with(context).load(faceUrl).into(face)
        val closeButton = view.findViewById<ImageView>(R.id.close_img)

        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })

        view.findViewById<android.widget.TextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        showUnlockWxDialog(originUserId, wxListBean, wxNoCallBack)
                        dialog!!.dismiss()
                    }
                }
            })

        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }
    /**
     * 会员窗口
     */
    fun openWxDialog(faceUrl: String?,originUserId:String,wxListBean: List<WxChatGiftBeanDataWlist>,wxNoCallBack:wxNoCallBack) {
        // Offers two routes. payment opens the unlock sheet without a clickNext() check, and
        // confirm opens VipMealActivity. Both close this prompt through the shared field, which
        // the unlock sheet does not overwrite.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_wx_open_vip, null, false)
        val face = view.findViewById<ImageView>(R.id.portrait_img)
        Glide.with(context).load(faceUrl).into(face)
        val closeButton = view.findViewById<ImageView>(R.id.close_img)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        view.findViewById<android.widget.TextView>(R.id.payment)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showUnlockWxDialog(originUserId,wxListBean,wxNoCallBack)
                    dialog!!.dismiss()
                }
            })
        view.findViewById<android.widget.TextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                        val intent = Intent(context, VipMealActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }
    /**
     * 会员窗口
     */
    fun openVipDialog(faceUrl: String?,originUserId:String,cgListBean: List<WxChatGiftBeanDataWlist>,cancelBlock: CancelBlock) {
        // Same two routes for chat. payment closes this prompt first and then opens
        // showChatGiftBlockDialog with the same cancelBlock, so a later close there also reports
        // the cancel; this prompt's own close button reports it too.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_chat_open_vip, null, false)
        val face = view.findViewById<ImageView>(R.id.portrait_img)
        Glide.with(context).load(faceUrl).into(face)
        val closeButton = view.findViewById<ImageView>(R.id.close_img)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    cancelBlock.cancelDialog()
                }
            }
        })
        view.findViewById<android.widget.TextView>(R.id.payment)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog!!.dismiss()
                    showChatGiftBlockDialog(originUserId,cgListBean,cancelBlock)
                }
            })
        view.findViewById<android.widget.TextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                        val intent = Intent(context, VipMealActivity::class.java)
                        context.startActivity(intent)
                    }
                }
            })
        // Created with false, false, like the blocked gift picker it leads to.
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }
    /**
     * 不是会员类型弹窗
     */
    fun vipImMaxDialog(faceUrl: String?,originUserId:String,cgListBean: List<WxChatGiftBeanDataWlist>,cancelBlock: CancelBlock) {
        if (context == null) return
        // One way forward, into showChatGiftBlockDialog; closing instead dismisses and notifies
        // cancelBlock, so the caller hears of a cancel from either this prompt or the picker.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_chat_gift_prompt, null, false)
        val face = view.findViewById<ImageView>(R.id.portrait_img)
        Glide.with(context).load(faceUrl).into(face)
        view.findViewById<android.widget.TextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                        showChatGiftBlockDialog(originUserId,cgListBean,cancelBlock)
                    }
                }
            })
        val closeButton = view.findViewById<ImageView>(R.id.close_img)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    cancelBlock.cancelDialog()
                }
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * 会员详情弹窗
     */
    fun showVipSurplusDialog(num: String?, allNum:String?,face: String?) {
        // Fills both counts as given and loads face through GlideUtil.loadCircle; both buttons
        // only close the dialog.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_chat_count_prompt, null, false)

        val numberText: TextView = view.findViewById(R.id.number_text)
        val allCountText: TextView = view.findViewById(R.id.day_all_count)
        val faceImage: RoundedImageView = view.findViewById(R.id.portrait_img)
        val closeView = view.findViewById<ImageView>(R.id.close_img)
        val confirm = view.findViewById<TextView>(R.id.confirm)

        numberText.text = num
        allCountText.text = allNum
        GlideUtil.loadCircle(context, face!!, faceImage)
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Generic two-button confirmation. Null texts keep the layout's labels, and each listener
     * method's Boolean decides whether the dialog closes, so returning false keeps it open.
     */
    fun showConfirmDialog(
        titleText: String,
        cancelText: String? = null,
        determineText: String? = null,
        onConfirmClickListener: OnConfirmClickListener,
    ) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_confirm, null, false)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = titleText
        val cancel = view.findViewById<TextView>(R.id.close_img)
        if (cancelText != null) {
            cancel.text = cancelText
        }
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    // The callback runs before the dismiss, so a callback that shows another
                    // dialog from this DialogUtil would have that new dialog closed by dialog!!
                    // when it returns true.
                    if (onConfirmClickListener.cancel()) {
                        dialog!!.dismiss()
                    }
                }
            }
        })
        val determine = view.findViewById<TextView>(R.id.confirm)
        if (determineText != null) {
            determine.text = determineText
        }
        determine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    if (onConfirmClickListener.determine()) {
                        dialog!!.dismiss()
                    }
                }
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Return true to let the dialog close after the callback, false to keep it open.
     */
    interface OnConfirmClickListener {
        fun cancel(): Boolean
        fun determine(): Boolean
    }


    //地图会员
    fun showMapVip() {
        // Map VIP upsell. Confirm closes it and opens showVipDialog, which replaces the shared
        // field with the VIP sheet.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_map_vip, null, false)
        view.findViewById<ImageView>(R.id.close_img)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                    }
                }
            })
        view.findViewById<TextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                        showVipDialog()
                    }
                }
            })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    //打招呼会员
    fun showGreetVip() {
        // Greeting upsell with the same close and confirm behaviour as showMapVip, on its own
        // layout.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_greet_vip, null, false)
        view.findViewById<ImageView>(R.id.close_img)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                    }
                }
            })
        view.findViewById<TextView>(R.id.confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        dialog!!.dismiss()
                        showVipDialog()
                    }
                }
            })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    /**
     * 选择性别
     */
    fun showSelectSex(sex: String,selectSexClick: SelectSexClick) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_1, null, false)

        // Only the exact string "男" picks the man icon; any other value picks the woman icon.
        if (sex == "男") {
            val headImg = view.findViewById<ImageView>(R.id.sex_img);
            headImg.setImageResource(R.mipmap.dialog_man_icon)
        } else {

            val headImg = view.findViewById<ImageView>(R.id.sex_img);
            headImg.setImageResource(R.mipmap.dialog_woman_icon)
        }
        val cancel = view.findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    // Both buttons close first and then call back, so a callback that shows
                    // another dialog from this DialogUtil is not closed here; with the order
                    // swapped, dialog!! would close the new dialog instead.
                    dialog!!.dismiss()
                    selectSexClick.cancel()

                }
            }
        })
        val determine = view.findViewById<TextView>(R.id.determine)
        determine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    selectSexClick.determine()
                }
            }
        })
        // Passed false, false where several other prompts pass true, true.
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Both methods are called after the sex dialog has already closed.
     */
    interface SelectSexClick {
        fun determine()
        fun cancel()
    }

    //问号商品弹窗
    fun showTicketWhyDialog() {
        // Bottom sheet whose content slides up over 300 ms; why_tv is the only view given a click
        // listener here.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_ticket, null, false)
        val whyText = view.findViewById<TextView>(R.id.why_tv)
        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)

        whyText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            contentLayout, "translationY",
            OpenConstruction.screenHeight.toFloat(), 0f
        )
        this.objectAnimator = animator
        // The !! has no effect here: objectAnimator is a non-null lateinit that was assigned on
        // the line above.
        this.objectAnimator!!.duration = 300
        objectAnimator!!.start()
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    //商品购买弹窗
    fun showTicketPayDialog() {
        // Ticket purchase. The pay toggles are wired first, and the dialog is created and shown
        // only when the product request returns status 1, so any other status or an error shows
        // nothing.
        var payType = "zfb"
        mineModel = MineModel(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_ticket_pay, null, false)

        val payButton = view.findViewById<TextView>(R.id.pay)
        val priceText = view.findViewById<TextView>(R.id.ticket_price)
        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)

        val layoutWX = view.findViewById<LinearLayout>(R.id.layoutWx);
        val layoutZFB = view.findViewById<LinearLayout>(R.id.layoutZFB);
        val selectWX = view.findViewById<ImageView>(R.id.selectWX);
        val selectZFB = view.findViewById<ImageView>(R.id.selectZFB);

        layoutWX.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectWX.setImageResource(R.mipmap.icon_selected)
                selectZFB.setImageResource(R.mipmap.icon_unpayment)
                payType = "wx"
            }
        })
        layoutZFB.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectWX.setImageResource(R.mipmap.icon_unpayment)
                selectZFB.setImageResource(R.mipmap.icon_selected)
                payType = "zfb"
            }
        })
        // Selects zfb at start. This toggle has no clickNext() check, so the call always takes
        // effect.
        layoutZFB.performClick()

        Http(context, BaseUrl.getProductListByTicket())
            .post(object : Http.onResponse {
                override fun OnResponse(content: String?) {
                    var data = Gson().fromJson(content, ProductListByTicketBean::class.java)
                    // Status 1 shows the dialog even with a null dataBean; the price label keeps
                    // its inflated text and the pay button returns at once.
                    if (data.status == 1) {
                        if (data.dataBean != null) {
                            priceText.text = "¥${data.dataBean.price}"
                        }
                        payButton.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if (data.dataBean == null) return
                                // payType is read when the button is tapped, so the last toggle
                                // tapped decides the channel; any other value does nothing.
                                when (payType) {
                                    "zfb" -> {
                                        AliHttpUtil.getInstance()?.postPay(
                                            data.dataBean.id, PayType.DIAMOND,
                                            context, object : AliHttpUtil.AliHttpBack {
                                                override fun success() {
                                                    ToastUtils.toast(context, "购买成功")
                                                    dialog?.dismiss()
                                                    // After a successful purchase the dialog reopens
                                                    // itself, fetching the ticket product again.
                                                    showTicketPayDialog()
                                                }
                                            })
                                    }
                                    "wx" -> {
                                        WxHttpUtil.getInstance()
                                            ?.postPay(
                                                data.dataBean.id.toString(),
                                                PayType.DIAMOND,
                                                context,
                                                object : WxHttpUtil.WxHttpBack {
                                                    override fun success() {
                                                        ToastUtils.toast(context, "购买成功")
                                                        dialog?.dismiss()
                                                        showTicketPayDialog()
                                                    }
                                                })
                                    }
                                    else -> {
                                    }
                                }
                            }
                        })
                        // Created with false, false and stored in the shared field only inside the
                        // response, after the pay button is wired.
                        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
                        dialog!!.show()
                    }
                }

                override fun successAndAbnormal(error: String?) {
                }
            })
    }

    /**
     * 取消购买弹窗
     */
    fun showCancelPayDialog() {

        // The request parameter sex is "1" when the user's main page sex is "男" and "2" for any
        // other value; mainPageInfo!! requires the activity to have that info loaded.
        var params =mutableMapOf<String,String>()
        val baseActivity = getBaseActivity()
        val mainPageInfo = baseActivity.userInformation.mainPageInfo!!
        params["sex"]=if ("男"==mainPageInfo.sex) "1" else "2"

        Http(context, BaseUrl.isOpenRechargeShare(),params)
            .post(object : Http.onResponse {
                override fun OnResponse(content: String?) {
                    var data = Gson().fromJson(content, CancelPayProductBean::class.java)
                    // Status 10003 returns with no dialog, and any other status except 1 ends the
                    // same way by falling through.
                    if (data.status==10003){
                        return
                    }
                    if (data.status == 1) {
                        data.data?.apply {
                            // Inside this apply the receiver is the new BoxDialog, so findViewById
                            // searches its layout and dismiss() closes only this dialog; the
                            // shared dialog field is never set here.
                            BoxDialog(context, R.layout.n_dialog_cancel_pay, true, false, BoxDialog.LocationView.CENTER)
                                .apply {
                                    findViewById<TextView>(R.id.title).apply {
                                        // Title and info text use rateData through ?., so a
                                        // missing rateData shows the word null in place of each
                                        // number.
                                        text="满${rateData?.amount}送${rateData?.abc}钻石"
                                    }
                                    findViewById<TextView>(R.id.info).apply {
                                        text="继续支付${rateData?.lowPrice}元"
                                        paint.isFakeBoldText=true
                                        paint.isAntiAlias=true
                                    }
                                    findViewById<TextView>(R.id.cancel).apply {
                                        text="取消支付"
                                        paint.isFakeBoldText=true
                                        paint.isAntiAlias=true
                                        // dismiss() resolves to the surrounding BoxDialog, because
                                        // TextView, the nearer receiver, has no such method.
                                        setOnClickListener {
                                            dismiss()
                                        }
                                    }
                                    findViewById<TextView>(R.id.pay).apply {
                                        text="继续支付"
                                        paint.isFakeBoldText=true
                                        paint.isAntiAlias=true
                                        setOnClickListener {
                                            // Continue closes the offer and opens a second dialog
                                            // from the same response. It reads
                                            // productVoWithRateList entries 0 to 2 and rateData
                                            // through !!, so the data needs at least three
                                            // products and a rateData.
                                            var bean=data
                                            dismiss()
                                            BoxDialog(context, R.layout.n_dialog_gift, true, false, BoxDialog.LocationView.CENTER)
                                                .apply {
                                                    // The gift image and the gift name both come from
                                                    // entry 2 of the product list.
                                                    Glide.with(context)
                                                        .load(bean.data!!.productVoWithRateList!![2].img)
                                                        .into(findViewById<ImageView>(R.id.gift_image))
                                                    findViewById<TextView>(R.id.gift_text).apply {
                                                        text="赠送${bean.data!!.productVoWithRateList!![2].name}"
                                                    }
                                                    findViewById<TextView>(R.id.pay).apply {
                                                        paint.isFakeBoldText=true
                                                        paint.isAntiAlias=true
                                                        // The button text joins rateData's lowPrice and
                                                        // defaultCounts, for example a lowPrice of 6 and
                                                        // defaultCounts of 60 give the two numbers with
                                                        // their units between them.
                                                        text="${bean.data!!.rateData!!.lowPrice}元${bean.data!!.rateData!!.defaultCounts}钻石"
                                                        setOnClickListener {
                                                            // Hands the rate's id and low price to
                                                            // NewRechargeIngActivity as PRODUCT_ID and
                                                            // PRODUCT_PRICE; this second dialog is not dismissed
                                                            // here.
                                                            var intent=Intent(context,NewRechargeIngActivity::class.java)
                                                            intent.putExtra("PRODUCT_ID",bean.data!!.rateData!!.id)
                                                            intent.putExtra("PRODUCT_PRICE",bean.data!!.rateData!!.lowPrice)
                                                            context.startActivity(intent)
                                                        }
                                                    }

                                                    // The three function labels come from entries 0, 1
                                                    // and 2 of the same list, in order.
                                                    findViewById<TextView>(R.id.func1).apply {
                                                        text="${bean.data!!.productVoWithRateList!![0].`fun`}"
                                                    }
                                                    findViewById<TextView>(R.id.func2).apply {
                                                        text="${bean.data!!.productVoWithRateList!![1].`fun`}"
                                                    }
                                                    findViewById<TextView>(R.id.func3).apply {
                                                        text="${bean.data!!.productVoWithRateList!![2].`fun`}"
                                                    }
                                                    findViewById<ImageView>(R.id.close).apply {
                                                        setOnClickListener {
                                                            dismiss()
                                                        }
                                                    }

                                                }.show()
                                        }
                                    }

                                }
                                .show()
                        }

                    }
                }

                override fun successAndAbnormal(error: String?) {
                }
            })
    }

    /**
     * Share sheet with two routes. The share route stays on the sheet and reports each outcome
     * with its own toast; the QR route leaves for another screen.
     */
    fun showInvitationDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_invitation, null, false)
        val shareWxLayout = view.findViewById<LinearLayout>(R.id.shareWx)
        val shareQrLayout = view.findViewById<LinearLayout>(R.id.shareQr)
        shareWxLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When clickNext() refuses, a busy toast is shown and nothing loads.
                if (!getBaseActivity().clickNext()) {
                    ToastUtils.toastCenter(context, "网络繁忙，请稍后再试！")
                    return
                }
                // Loads the share image as a Bitmap and, once ready, scales it to 100 by 100
                // pixels with filtering before handing it to WxShareUtil with the invite URL and
                // two fixed texts.
                GlideUtil.loadToBitmap(context,
                    BaseUrl.getShareWxImg(),
                    object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            WxShareUtil.getInstance()?.shareIMG(BaseUrl.getInvitWxUrl(),
                                "您的好友真诚邀请您，开启1对1专属通话，还能享受通话返利优惠活动！",
                                "颜如玉期待与你相见！",
                                Bitmap.createScaledBitmap(resource, 100, 100, true),
                                object : WxShareUtil.OnWxBack {
                                    override fun success() {
                                        ToastUtils.toast(context, "分享成功")
                                    }

                                    override fun cancel() {
                                        ToastUtils.toast(context, "取消分享")
                                    }

                                    override fun error() {
                                        ToastUtils.toast(context, "分享失败")
                                    }

                                })
                        }
                    })
            }
        })
        // Starts QrShareActivity and then closes the sheet through the shared field.
        shareQrLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    context.startActivity(Intent(context, QrShareActivity::class.java))
                    dialog!!.dismiss()
                }
            }
        })
        // Built with the two-flag constructor, so placement is whatever BoxDialog uses by default.
        dialog = BoxDialog(context, view, true, true)
        dialog!!.show()
    }

    /**
     * Rules notice; the know button closes it without a clickNext() check.
     */
    fun showWorldGroupNorm() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_world_group_norm, null, false)
        val knowText = view.findViewById<TextView>(R.id.know)
        knowText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Speaking-rules notice with the same close behaviour as showWorldGroupNorm.
     */
    fun showWorldGroupSpeak() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_world_group_speak, null, false)
        val knowText = view.findViewById<TextView>(R.id.know)
        knowText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Vote rules notice with the same close behaviour.
     */
    fun showVoteNorm() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_vote_norm, null, false)
        val knowText = view.findViewById<TextView>(R.id.know)
        knowText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Notice with a title and body from the caller; closing has no clickNext() check.
     */
    fun showAllPromptDialog(title: String, content: String) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_all_prompt, null, false)
        val titleText = view.findViewById<TextView>(R.id.all_prompt_title)
        val contentText = view.findViewById<TextView>(R.id.all_prompt_content)
        val knowText = view.findViewById<TextView>(R.id.all_prompt_know)

        titleText.text = title
        contentText.text = content
        knowText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog!!.dismiss()
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }


    /**
     * The tip text and button label come from the caller, and the button only calls
     * confirmCallBack.onClick(). The dialog is not dismissed here, so closing is left to the
     * caller, for example through cancelDialog().
     */
    fun showConfirm(info: String,confirm: String,confirmCallBack:ConfirmCallBack) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false)
        val knowText = view.findViewById<TextView>(R.id.tips)
        knowText.text = info
        var knowTextV = view.findViewById<TextView>(R.id.know)
        knowTextV.text = confirm
        view.findViewById<TextView>(R.id.know)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        confirmCallBack.onClick()
                    }
                }
            })
        // Two-flag constructor, so placement is BoxDialog's default.
        dialog = BoxDialog(context, view, false, false)
        dialog!!.show()
    }

    interface ConfirmCallBack{
        fun onClick()
    }

    /**
     * post_photo calls back and then dismisses through the shared field; cancel only dismisses,
     * without a clickNext() check.
     */
    fun showRequestPhoto(confirmCallBack: RequestCallBack) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_request_photo, null, false)
        view.findViewById<TextView>(R.id.post_photo)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        confirmCallBack.onClick()
                        dialog!!.dismiss()
                    }
                }
            })
        view.findViewById<TextView>(R.id.cancel)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog!!.dismiss()
                }
            })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    interface RequestCallBack{
        fun onClick()
    }

    /**
     * isOpenPhoto "1" marks the open row as selected, and any other value marks the close row.
     * Each tap re-marks the rows and reports "1" or "0" without closing the sheet, so the user can
     * switch more than once.
     */
    fun showPhotoAuthority(isOpenPhoto:String, confirmCallBack: AuthorityCallBack) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_photo_authority_set, null, false)
        if (isOpenPhoto == "1"){
            contentView.findViewById<ImageView>(R.id.photo_open_img).setImageResource(R.mipmap.data_filling_pay_select)
            contentView.findViewById<ImageView>(R.id.photo_close_img).setImageResource(R.mipmap.photo_open_icon_normal)
        }else{
            contentView.findViewById<ImageView>(R.id.photo_open_img).setImageResource(R.mipmap.photo_open_icon_normal)
            contentView.findViewById<ImageView>(R.id.photo_close_img).setImageResource(R.mipmap.data_filling_pay_select)
        }
        contentView.findViewById<LinearLayout>(R.id.photo_open_ll)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        contentView.findViewById<ImageView>(R.id.photo_open_img).setImageResource(R.mipmap.data_filling_pay_select)
                        contentView.findViewById<ImageView>(R.id.photo_close_img).setImageResource(R.mipmap.photo_open_icon_normal)
                        confirmCallBack.onClick("1")
                    }
                }
            })
        contentView.findViewById<LinearLayout>(R.id.photo_close_ll)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        contentView.findViewById<ImageView>(R.id.photo_open_img).setImageResource(R.mipmap.photo_open_icon_normal)
                        contentView.findViewById<ImageView>(R.id.photo_close_img).setImageResource(R.mipmap.data_filling_pay_select)
                        confirmCallBack.onClick("0")
                    }
                }
            })
        dialog = BoxDialog(context, contentView, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    /**
     * status is "1" after a tap on the open row and "0" after a tap on the close row.
     */
    interface AuthorityCallBack{
        fun onClick(status : String)
    }

    /**
     * Shows weChatCode and loads face into the circle view through BitmapUtil. Copy and go-chat
     * are only handed to the callback, neither is gated by clickNext(), and neither closes the
     * dialog.
     */
    fun showWxDialgo(face: String?, weChatCode: String?, showWxCallBack: ShowWxDialgoCallBack) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_see_wx, null, false)

        val WxCode = view.findViewById<TextView>(R.id.user_wx_code);
        WxCode.text = weChatCode

        BitmapUtil.showImage(context, face, view.findViewById<CircleImageView>(R.id.face))


        view.findViewById<TextView>(R.id.wx_code_copy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showWxCallBack.copy()
            }
        })

        view.findViewById<TextView>(R.id.go_wechat_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showWxCallBack.goChat()
            }
        })

        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Both actions are left to the caller; the dialog stays open after either.
     */
    interface ShowWxDialgoCallBack {
        fun copy()
        fun goChat()
    }

    /**
     * Called after a withdrawal request succeeds and its form has closed.
     */
    interface KongBiOrJfCallBack {
        fun onSuccess()
    }

    /**
     * Receives EaseChatMessageList.REFRESH from showUnlockWxDialog after a successful unlock.
     */
    interface wxNoCallBack {
        fun wxNoStr(wxNo: String)
    }

    /**
     * Notified when a blocking prompt or the blocked gift picker is closed with its close button.
     */
    interface CancelBlock {
        fun cancelDialog()
    }

    /**
     * Claim dialog: the lingqu image calls get() and then closes through the shared field.
     */
    fun showDiamondsSendDialog(chatCardCallBack: ChatCardCallBack) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_chat_card, null, false)
        view.findViewById<ImageView>(R.id.lingqu)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (getBaseActivity().clickNext()) {
                        chatCardCallBack.get()
                        dialog!!.dismiss()
                    }
                }
            })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Called when the claim image is tapped, before the dialog closes.
     */
    interface ChatCardCallBack {
        fun get()
    }

    /**
     * Starts the Lottie animation as the dialog opens; the know button closes it.
     */
    fun showDiamondsSendEndDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_diamonds_send_end, null, false)
        val knowButton = view.findViewById<TextView>(R.id.know_button)
        view.findViewById<LottieAnimationView>(R.id.lingqu_anim).playAnimation()
        knowButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Shows the reward count twice, once plain and once with the diamond suffix; a null count
     * shows as the text null in the suffixed label.
     */
    fun showTaskFinishDiamondsDialog(diamondsNumTv:String?,taskContentTv:String?) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_task_finish_reward, null, false)
        val knowButton = view.findViewById<TextView>(R.id.know_button)
        val diamondsNumText = view.findViewById<TextView>(R.id.diamonds_num_tv)
        val taskContentText = view.findViewById<TextView>(R.id.task_content_tv)
        val taskContentNumText = view.findViewById<TextView>(R.id.task_content_num_tv)

        view.findViewById<LottieAnimationView>(R.id.lingqu_anim).playAnimation()
        diamondsNumText.text = diamondsNumTv
        taskContentText.text = taskContentTv
        taskContentNumText.text ="${diamondsNumTv}钻石"
        knowButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Two ways out of a low balance: recharge closes this and opens the diamond sheet, task closes
     * this and starts TaskCenterActivity.
     */
    fun diamondInsufficientDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_diamond_insufficient, null, false)
        val rechargeButton = view.findViewById<TextView>(R.id.recharge_button)
        val toTaskButton = view.findViewById<TextView>(R.id.to_task_button)
        rechargeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    showNewDiamondsDialog()
                }
            }
        })
        toTaskButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    context.startActivity(Intent(context, TaskCenterActivity::class.java))
                }
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Reads and replaces the nTestUrl preference in noCleanSP. The current value shows with nNull
     * as the fallback, and each of the four labels copies its own text to the clipboard.
     */
    fun TestUrlDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_test_url, null, false)
        val nowUrlText = view.findViewById<TextView>(R.id.now_url)
        val testUrl1 = view.findViewById<TextView>(R.id.test1)
        val testUrl2 = view.findViewById<TextView>(R.id.test2)
        val testUrl3 = view.findViewById<TextView>(R.id.test3)
        val testUrl4 = view.findViewById<TextView>(R.id.test4)
        val upTestUrl = view.findViewById<EditText>(R.id.up_test_url)
        val confirmButton = view.findViewById<TextView>(R.id.confirm)

        nowUrlText.text = getBaseActivity().noCleanSP.getString("nTestUrl", "nNull")

        testUrl1.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Clipboard.putClipboard(context,testUrl1.text.toString())
                ToastUtils.toast(context, "已复制")
            }
        })

        testUrl2.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Clipboard.putClipboard(context,testUrl2.text.toString())
                ToastUtils.toast(context, "已复制")
            }
        })

        testUrl3.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Clipboard.putClipboard(context,testUrl3.text.toString())
                ToastUtils.toast(context, "已复制")
            }
        })

        testUrl4.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Clipboard.putClipboard(context,testUrl4.text.toString())
                ToastUtils.toast(context, "已复制")
            }
        })

        confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    // A blank or whitespace-only input is refused with a toast; otherwise the
                    // trimmed value is stored.
                    if (TextUtils.isEmpty(upTestUrl.text.toString().trim())) {
                        ToastUtils.toastCenter(context, "不能为空")
                        return
                    }
                    val edit: SharedPreferences.Editor = getBaseActivity().noCleanSP.edit()
                    edit.putString("nTestUrl", upTestUrl.text.toString().trim())
                    // commit() writes synchronously, so the value is stored before exitProcess(0)
                    // ends the process; an asynchronous apply() could be lost.
                    edit.commit()
                    dialog!!.dismiss()
                    exitProcess(0)
                }
            }
        })

        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * getLocationCallBack is optional. Without it, dismiss sends the user to the home screen and
     * set-up opens the system application settings; with it, each button calls the callback first
     * and acts and closes only when it returns true.
     */
    fun showGetLocationDialog(getLocationCallBack: GetLocationCallBack? = null) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_get_location, null, false)
        val dismissText = view.findViewById<TextView>(R.id.dismiss)
        val setUpText = view.findViewById<TextView>(R.id.setUp)
        dismissText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    if (getLocationCallBack != null) {
                        if (getLocationCallBack.cancel()) {
                            dialog!!.dismiss()
                        }
                    } else {
                        // ACTION_MAIN with CATEGORY_HOME starts the launcher, leaving the app in
                        // the background rather than finishing it.
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_HOME)
                        context.startActivity(intent)
                        dialog!!.dismiss()
                    }
                }
            }
        })
        setUpText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    if (getLocationCallBack != null) {
                        if (getLocationCallBack.get()) {
                            // With a callback, settings open and the dialog closes only when get()
                            // returns true; false leaves the dialog open and starts nothing.
                            context.startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS));
                            dialog!!.dismiss()
                        }
                    } else {
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS));
                        dialog!!.dismiss()
                    }
                }
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Same layout and the same fixed behaviour as showGetLocationDialog without a callback.
     */
    fun showPushDynamicSelect() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_get_location, null, false)
        val dismissText = view.findViewById<TextView>(R.id.dismiss)
        val setUpText = view.findViewById<TextView>(R.id.setUp)
        dismissText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    context.startActivity(intent)
                    dialog!!.dismiss()
                }
            }
        })
        setUpText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    context.startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, false, false, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * One row of the bottom menu; a null color keeps the item layout's text color.
     */
    class BottomSelectBean(var title: String, var color: Int? = null)
    /**
     * Inflates one row per entry into the container. Row 0 gets style1 and the rest style2; a tap
     * resets every row to the plain background, restyles the tapped one and passes its title to
     * the callback.
     */
    fun showBottomSelectDialog(dataInfo: MutableList<BottomSelectBean> ,bottomDialogClick: BottomDialogClick) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select, null, false)
        val layout = view.findViewById<LinearLayout>(R.id.bottomDialogSelectLayout)

        for (i in 0 until dataInfo.size) {
            val layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select_item , layout , false)
            val selectText = layoutView.findViewById<TextView>(R.id.selectText)
            if (i == 0){
                layoutView.findViewById<TextView>(R.id.selectText).setBackgroundResource(R.drawable.dialog_bottom_select_style1)
            }else{
                layoutView.findViewById<TextView>(R.id.selectText).setBackgroundResource(R.drawable.dialog_bottom_select_style2)
            }
            selectText.text = dataInfo[i].title
            if (dataInfo[i].color != null){
                selectText.setTextColor(dataInfo[i].color!!)
            }
            layoutView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Loops over dataInfo.size, which equals the child count because exactly one
                    // row is added per entry.
                    for (i1 in 0 until dataInfo.size) {
                        layout.getChildAt(i1).findViewById<TextView>(R.id.selectText).setBackgroundColor(context.getColor(R.color.cfefefe))
                    }
                    // i is captured separately by each row's listener, so every listener restyles
                    // its own position, for example the third row restyles child 2 with style2.
                    if (i == 0){
                        layout.getChildAt(i).findViewById<TextView>(R.id.selectText).setBackgroundResource(R.drawable.dialog_bottom_select_style1)
                    }else{
                        layout.getChildAt(i).findViewById<TextView>(R.id.selectText).setBackgroundResource(R.drawable.dialog_bottom_select_style2)
                    }
                    // the callback decides whether the dialog closes
                    if (bottomDialogClick.onClick(dataInfo[i].title)){
                        dialog!!.dismiss()
                    }
                }
            })
            layout.addView(layoutView)
        }

        /**
         * Slides the whole row container in over 400 ms, longer than the 300 ms used by the other
         * sheets.
         */
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            layout, "translationY",
            OpenConstruction.screenHeight.toFloat(), 0f
        )
        this.objectAnimator = animator
        this.objectAnimator!!.duration = 400
        objectAnimator!!.start()
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    /**
     * Receives the tapped row's title.
     */
    interface BottomDialogClick {
        fun onClick(item :String): Boolean
    }

    /**
     * Auth prompt: confirm starts SweetBoyAuthActivity2 and closes, close only closes.
     */
    fun showAuthDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_auth_prompt, null, false)
        val closeView = view.findViewById<ImageView>(R.id.close_img)
        view.findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    context.startActivity(Intent(context, SweetBoyAuthActivity2::class.java))
                    dialog!!.dismiss()
                }
            }
        })

        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Two offers: confirm opens VipMealActivity and payment opens SweetBoyAuthActivity2; close
     * dismisses without a clickNext() check.
     */
    fun showAuthOrVipDialog(){
        val view =LayoutInflater.from(context).inflate(R.layout.n_dialog_push_block, null, false)
        val payment = view.findViewById<TextView>(R.id.payment)
        val confirm = view.findViewById<TextView>(R.id.confirm)
        val close = view.findViewById<ImageView>(R.id.close_img)
        confirm.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    context.startActivity(Intent(context, VipMealActivity::class.java))
                    dialog!!.dismiss()
                }
            }
        })
        payment.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    context.startActivity(Intent(context, SweetBoyAuthActivity2::class.java))
                    dialog!!.dismiss()
                }
            }
        })
        close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dialog!!.dismiss()
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Same as showAuthDialog() except that the close button also notifies cancelBlock after
     * dismissing; confirm does not notify it.
     */
    fun showAuthDialog(cancelBlock: CancelBlock) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_auth_prompt, null, false)
        val closeView = view.findViewById<ImageView>(R.id.close_img)
        view.findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    context.startActivity(Intent(context, SweetBoyAuthActivity2::class.java))
                    dialog!!.dismiss()
                }
            }
        })

        closeView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    cancelBlock.cancelDialog()
                }
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.CENTER)
        dialog!!.show()
    }

    /**
     * Bottom explanation sheet; the know button closes it.
     */
    fun showWhyPayDialog() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_why_pay, null, false)

        view.findViewById<TextView>(R.id.know_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
    }

    /**
     * 会员详情弹窗
     */
    fun showMaxLookDialog(allCount: String, count: String, faceUrl:String,maxCallBack: MaxCallBack) {
        // A count of "0" hides why_tv with INVISIBLE, so the layout keeps its space. The confirm
        // button closes this dialog and leads to showVipDialog.
        val view =
            LayoutInflater.from(context).inflate(R.layout.n_dialog_look, null, false)

        val allCountText: TextView = view.findViewById(R.id.day_all_count)
        val numberText: TextView = view.findViewById(R.id.number_text)
        val faceImage: ImageView = view.findViewById(R.id.portrait_img)

        val knowText: TextView = view.findViewById(R.id.why_tv)
        val confirm = view.findViewById<TextView>(R.id.confirm)

        if ("0" == count) {
            knowText.visibility = View.INVISIBLE
        }

        numberText.text = count
        allCountText.text = allCount
        GlideUtil.loadCircle(context, faceUrl, faceImage)
        confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                    showVipDialog()
                }
            }
        })
        knowText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (getBaseActivity().clickNext()) {
                    dialog!!.dismiss()
                }
            }
        })
        dialog = BoxDialog(context, view, true, true, BoxDialog.LocationView.BOTTOM)
        dialog!!.show()
        // OnCancelListener fires only when the dialog is canceled, for example with the back key,
        // not on dismiss(), so both buttons close it without calling maxCall. count must parse as
        // an Int here.
        dialog!!.setOnCancelListener(object :DialogInterface.OnCancelListener{
            override fun onCancel(dialog: DialogInterface?) {
                maxCallBack.maxCall(count.toInt())
            }
        })
    }
    /**
     * Both methods decide whether showGetLocationDialog goes on: true closes the dialog, and for
     * get() also opens the settings.
     */
    interface GetLocationCallBack{
        fun get():Boolean
        fun cancel():Boolean
    }
    /**
     * Receives count as an Int when showMaxLookDialog is canceled.
     */
    interface MaxCallBack{
        fun maxCall(count:Int)
    }

    /**
     * The cast throws ClassCastException when context is not a BaseActivity, so every tap gated by
     * clickNext() needs such an activity as its host.
     */
    private fun getBaseActivity(): BaseActivity {
        return context as BaseActivity
    }
}
