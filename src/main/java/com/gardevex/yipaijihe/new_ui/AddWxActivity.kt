/*
 * Loads and updates the user's contact value shown in editText. onCreate creates MineModel before
 * initView and initData. initView wires the buttons and limits input with NonChineseInputFilter.
 * initData asks MineModel for the saved contact and pre-fills the field when it is non-empty.
 * Submitting posts the field as "wxNo" to BaseUrl.updataWechat(). On success, an EventMessage
 * tagged OpenConstruction.EVENT_SAVE_WX carries the same text to subscribers before the screen
 * closes.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.bean.WxBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseUrl
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.NonChineseInputFilter
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_wx.*

import org.json.JSONObject

class AddWxActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before initData runs; moving initData above that assignment would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var model: MineModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_wx)
        StatusBarUtil.immersive(this)

        StatusBarUtil.setPaddingSmart(this, title_bar)
        model = MineModel(this)
        initView()
        initData()
    }

    private fun initData() {
        model.getUserContact(object : MineModel.GetUserContactCallBack {
            override fun call(wxBean: WxBean) {
                // TextUtils.isEmpty is true for both null and "", so the field stays blank when no
                // contact is stored.
                if (!TextUtils.isEmpty(wxBean.data)) {
                    editText.setText(wxBean.data)
                }
            }
        })
    }

    private fun initView() {
        backButton.setOnClickListener(this)
        ll_submit.setOnClickListener(this)
        // Assigning the array replaces any filters set in the layout, leaving this filter as the
        // only one.
        editText.filters = arrayOf(NonChineseInputFilter())
    }

    override fun onClick(v: View?) {
        if (clickNext()){

            when (v?.id) {
                backButton.id -> {
                    removeActivity()
                }

                ll_submit.id -> {

                    val map: MutableMap<String,String> = HashMap()
                    // The text is sent untrimmed, and an empty field is posted as "".
                    map.put("wxNo",editText.text.toString())

                    Http(this, BaseUrl.updataWechat(),map).post(object : Http.onResponse {
                        override fun OnResponse(response: String?) {
                            EventBus.getDefault()
                                .post(EventMessage(OpenConstruction.EVENT_SAVE_WX,editText.text.toString()))
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            removeActivity()
                        }

                        override fun successAndAbnormal(response: String?) {
                            // JSONObject throws JSONException on a null or non-JSON body;
                            // optString returns "" when "message" is missing, so no toast appears
                            // then.
                            val result = JSONObject(response)
                            val message = result.optString("message")
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.toast(this@AddWxActivity, message)
                            }
                        }

                    })
                }

            }
        }

    }
}
