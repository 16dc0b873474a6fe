/*
 * Collects the details of a new program through several picker rows, validates them and submits
 * them, optionally charging diamonds first. Clicks on each row open either another screen or a
 * bottom dialog, and each choice is stored in a field and shown in that row's text view. Results
 * from the title screen and the location screen come back as EventBus messages handled in onEvent.
 * On the publish click, the fields are checked in a fixed order, and pushProgram() builds a
 * PushProgramBean from them. When diamondsFlag is set, pushProgram() runs only after payByDiamond
 * returns code "200".
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.DiamondsActivity
import com.gardevex.yipaijihe.bean.PickerBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.bean.LocationSelectBean
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean
import com.gardevex.yipaijihe.new_ui.bean.PushProgramBean
import com.gardevex.yipaijihe.new_ui.model.PushProgramModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.view.dialog.BoxDialog
import com.thirdgoddess.tnt.input.EditTextListener
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import kotlinx.android.synthetic.main.activity_push_program2.*

class PushProgramActivity2 : BaseActivity(), View.OnClickListener {
    // Formatted address text from the location event; it stays null until a location is picked,
    // and publishing is blocked while it is null.
    var location: String?=null
    // Coordinates from the same location event; the defaults of 0.0 are replaced whenever a
    // location event arrives.
    var la: Double=0.0
    var lo: Double=0.0
    var programTitle: String? =null
    // The payer option and the price range from the price picker. Both are set in the same
    // callback, so they are either both null or both set.
    var payA: String? =null
    var payB: String? =null
    // Key of the chosen label from the object picker, sent as the only entry of hopeTypes.
    var hopeId: String? =null
    // Read from the launching intent and false when the extra is absent; when true, publishing
    // first charges diamonds.
    var diamondsFlag: Boolean = false
    // Assigned only in the getLabel callback, so it can still be uninitialized when the user taps
    // the object row.
    lateinit var labelData: List<LabelBean.DataBean>
    lateinit var labelId: String
    lateinit var labelName: String
    private lateinit var pushProgramModel: PushProgramModel

    // The model is created before initView and initData, because initData calls into it at once.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_program2)
        diamondsFlag = intent.getBooleanExtra("diamondsFlag", false)
        labelId = intent.getStringExtra("labelId").toString()
        labelName = intent.getStringExtra("labelName").toString()
        pushProgramModel = PushProgramModel(this@PushProgramActivity2)
        initView()
        initData()
    }

    // Loads the labels asynchronously through the model's callback; the object picker depends on
    // this data.
    private fun initData() {
        pushProgramModel.getLabel(object :PushProgramModel.LabelDataCall{
            override fun dataCall(data: MutableList<LabelBean.DataBean>?) {
                labelData = data!!
            }

        })
    }

    // Makes the status bar immersive, pads the title bar under it, and routes every row click to
    // onClick.
    private fun initView() {
        StatusBarUtil.immersive(this@PushProgramActivity2)
        StatusBarUtil.setPaddingSmart(this@PushProgramActivity2, titleBar)
        programInfo.setOnClickListener(this)
        programAddress.setOnClickListener(this)
        programPrice.setOnClickListener(this)
        programObject.setOnClickListener(this)
        programMore.setOnClickListener(this)
        pushProgram.setOnClickListener(this)
        EditTextListener(programIntroduce).change(object : EditTextListener.Change {
            override fun change(editText: String, length: Int) {
                // Counts the characters of the current text, so typing "hello" shows "5/50".
                number.text = ("${editText.length}/50")
            }
        })
    }

    // Receives results posted by the screens this activity opens, on the main thread so the views
    // can be updated directly.
    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        super.onEvent(eventMessage)
        when (eventMessage.code) {
            // Location result as JSON; city "A" with name "B" becomes "A·B", and the
            // no-requirement choice keeps its plain text.
            822 -> {
                val locationSelectBean = Gson().fromJson<LocationSelectBean>(
                    eventMessage.message,
                    LocationSelectBean::class.java
                )
                // "No specific requirement" is shown as-is, otherwise "city·place"
                location =
                    if (locationSelectBean.name != "无明确要求") locationSelectBean.city + "·" + locationSelectBean.name else "无明确要求"
                la=locationSelectBean.latitude
                lo=locationSelectBean.longitude
                programAddressText.text = location
            }
            // Title result from PushProgramActivity3, which is both displayed and kept for the
            // required-field check.
            OpenConstruction.EVENT_CREATE_PROGRAM_INFO -> {
                programInfoText.text = eventMessage.message
                programTitle = eventMessage.message
            }
        }
    }

    // Every branch runs only when clickNext() returns true.
    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                programInfo.id -> {
                    // Forwards the label name so the title screen can use it; the title returns
                    // through onEvent.
                    val intent = Intent(this@PushProgramActivity2, PushProgramActivity3::class.java)
                    intent.putExtra("labelName",labelName)
                    startActivity(intent)
                }
                programAddress.id -> startActivity(Intent(this, LocationSelectActivity2::class.java))
                programObject.id -> {
                    val pickerView = ArrayList<PickerBean>()
                    // Returns without showing the dialog if the labels have not loaded yet, which
                    // avoids touching an uninitialized lateinit.
                    if (!::labelData.isInitialized) return
                    for (i in 0 until labelData.size) {
                        pickerView.add(PickerBean(labelData[i].id, labelData[i].labelName))
                    }
                    val pickerBottomDialog = BoxDialog.PickerBottomDialog(this@PushProgramActivity2,pickerView)
                    pickerBottomDialog.setOnClickListener(object :
                        BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            // The key becomes hopeId and the value is displayed; a null pickerBean
                            // sets both to null.
                            hopeId = pickerBean?.key
                            programObjectText.text = pickerBean?.value
                        }

                        override fun cancelClick() {}
                    })
                    pickerBottomDialog.showDialog()
                }
                programPrice.id -> {
                    // Each payer option offers the same six price ranges.
                    val dataBean = ArrayList<BoxDialog.BottomSecondPicker.DataBean>()
                    // The three payer options each get their own copy of the range list, so the
                    // second column is the same for any payer.
                    val priceA = mutableListOf("1000以下", "1000-2000", "2000-3000", "3000-4000", "4000-5000", "5000以上")
                    dataBean.add(BoxDialog.BottomSecondPicker.DataBean("我方支出", priceA))
                    val priceB = mutableListOf("1000以下", "1000-2000", "2000-3000", "3000-4000", "4000-5000", "5000以上")
                    dataBean.add(BoxDialog.BottomSecondPicker.DataBean("AA", priceB))
                    val priceC = mutableListOf("1000以下", "1000-2000", "2000-3000", "3000-4000", "4000-5000", "5000以上")
                    dataBean.add(BoxDialog.BottomSecondPicker.DataBean("对方支出", priceC))
                    val bottomSecondPicker = BoxDialog.BottomSecondPicker(this@PushProgramActivity2, dataBean)
                    bottomSecondPicker.setOnClickListener(object :
                        BoxDialog.BottomSecondPicker.SelectListener {
                        // a is the payer option and b is the range, so choosing "AA" and
                        // "1000-2000" displays "AA 1000-2000".
                        override fun determine(selectA: Int, selectB: Int, a: String, b: String) {
                            payA = a
                            payB = b
                            programPriceText.text = "$a $b"
                        }

                        override fun cancel() {}
                    })
                    bottomSecondPicker.showDialog()
                }
                programMore.id -> {
                    val pickerView = ArrayList<PickerBean>()
                    // Both entries have empty keys; only the displayed value is later sent as
                    // followUp.
                    pickerView.add(PickerBean("", "无后续节目"))
                    pickerView.add(PickerBean("", "有后续节目"))
                    val pickerBottomDialog = BoxDialog.PickerBottomDialog(this@PushProgramActivity2,pickerView)
                    pickerBottomDialog.setOnClickListener(object :
                        BoxDialog.PickerBottomDialog.onClickListener {
                        override fun determineClick(selectPosition: Int, pickerBean: PickerBean?) {
                            programMoreText.text = pickerBean?.value
                        }

                        override fun cancelClick() {}
                    })
                    pickerBottomDialog.showDialog()
                }
                // Each check shows a toast for only the first missing item, in this order: title,
                // location, object, payment, follow-up, then description.
                pushProgram.id -> {
                    when {
                        programTitle==null -> ToastUtils.toast(
                            this@PushProgramActivity2,
                            "请填写节目项目"
                        )
                        location==null -> ToastUtils.toast(
                            this@PushProgramActivity2,
                            "请选择节目地点"
                        )
                        hopeId==null -> ToastUtils.toast(
                            this@PushProgramActivity2,
                            "请选择期望对象"
                        )
                        payA==null && payB==null -> ToastUtils.toast(
                            this@PushProgramActivity2,
                            "请选择买单方式"
                        )
                        // The follow-up row is considered unset while it still shows the prompt
                        // string given here.
                        programMoreText.text.toString() == "选择后续节目" -> ToastUtils.toast(
                            this@PushProgramActivity2,
                            "请选择后续节目"
                        )
                        // A description made only of whitespace counts as empty.
                        programIntroduce.text.toString().trim() == "" -> ToastUtils.toast(
                            this@PushProgramActivity2,
                            "请介绍一下你的节目吧"
                        )
                        else -> {
                            // Not cancelable; every ending of the diamond request or of
                            // pushProgram dismisses it.
                            showLoadingDialog("正在发布", false)
                            if (diamondsFlag) {
                                val normalParams = HashMap<String, String>()
                                normalParams["userId"] = userId_2
                                normalParams["type"] = "2"
                                normalParams["originUserId"] = userId_2
                                // Charges diamonds for the current user, with that user as both
                                // userId and originUserId.
                                Http(
                                    this@PushProgramActivity2, BaseUrl.payByDiamond(),
                                    normalParams
                                ).post(object :
                                    Http.onResponse {
                                    override fun OnResponse(response: String?) {
                                        val resultCode = Gson().fromJson<PaymentBean>(
                                            response,
                                            PaymentBean::class.java
                                        )
                                        // On "200", the loading dialog stays open until
                                        // pushProgram's own callback closes it.
                                        if ("200" == resultCode.code) {
                                            pushProgram()
                                            // This is posted right after pushProgram() is called,
                                            // not after the publish request finishes.
                                            EventBus.getDefault().post(EventMessage(2049, "单次支付钻石消耗"))
                                        } else {
                                            ToastUtils.toast(this@PushProgramActivity2, "发布失败")
                                            dismissLoadingDialog()
                                        }
                                    }

                                    // Handles responses that Http treats as abnormal. Only "1010"
                                    // leads to the diamonds page; every other code counts as a
                                    // failure.
                                    override fun successAndAbnormal(response: String?) {
                                        val resultCode = Gson().fromJson<PaymentBean>(
                                            response,
                                            PaymentBean::class.java
                                        )
                                        // Not enough diamonds: open the diamonds page
                                        if ("1010" == resultCode.code) {
                                            startActivity(
                                                Intent(
                                                    this@PushProgramActivity2,
                                                    DiamondsActivity::class.java
                                                )
                                            )
                                            dismissLoadingDialog()
                                        } else {
                                            ToastUtils.toast(this@PushProgramActivity2, "发布失败")
                                            dismissLoadingDialog()
                                        }
                                    }

                                    // A network failure and a server error both close the dialog,
                                    // so the user can tap publish again.
                                    override fun onFailure() {
                                        ToastUtils.toast(this@PushProgramActivity2, "发布失败，网络错误")
                                        dismissLoadingDialog()
                                    }

                                    override fun serverError() {
                                        ToastUtils.toast(this@PushProgramActivity2, "发布失败")
                                        dismissLoadingDialog()
                                    }
                                })
                            } else pushProgram()
                        }
                    }
                }
            }
        }
    }

    // Builds the request from the fields the checks in onClick require, then submits it through
    // the model. It expects the loading dialog to be showing already.
    fun pushProgram() {
        val params = PushProgramBean()
        params.userId = userId_2
        // The start time and city are sent as fixed values, and images as an empty list.
        params.startTime = 0
        params.labelId = labelId
        // A single-element list holding the one object chosen in the picker.
        params.hopeTypes = mutableListOf(hopeId)
        params.city = ""
        params.imgs = ArrayList()
        // Joins the coordinates with a comma, so 31.2 and 121.5 become "31.2,121.5".
        params.llInfo = "$la,$lo"
        params.addr = location
        // Taken from the user information held by BaseActivity.
        params.sex = userInformation.mainPageInfo.sex
        params.desc = programIntroduce.text.toString().trim()
        params.subTitle = programTitle
        // The payer option becomes costType and the range text becomes cost.
        params.costType = payA
        params.cost = payB
        // The displayed text of the follow-up row is sent as it is.
        params.followUp = programMoreText.text.toString()
        pushProgramModel.pushProgram(params, object : PushProgramModel.PushProgramCallBack {
            // On success, closes the dialog, calls removeActivity(2), and then posts refresh
            // events so other screens can update.
            override fun dataCallBack() {
                dismissLoadingDialog()
                removeActivity(2)
                ToastUtils.toast(this@PushProgramActivity2, "发布成功")
                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_REFRESH_MINE_DATA, "5000"))
                EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_PROGRAM_PUSH, "5000"))
            }

            // Only the dialog is closed and a toast shown; any diamonds already charged are not
            // refunded here.
            override fun failed() {
                dismissLoadingDialog()
                ToastUtils.toast(this@PushProgramActivity2, "发布失败")
            }

        })
    }
}
