/*
 * Collects a short phrase and submits it through ImModel.addChatText along with
 * userInformation.mainPageInfo.sex. initView creates the ImModel, sets up the status bar and keeps
 * a "length/20" counter in step with editText. On save, non-blank trimmed text is sent, and the
 * Http.onResponse callback either toasts success and finishes or parses the body as
 * Http.MessageBean and toasts its message.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.ImModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.thirdgoddess.tnt.input.EditTextListener

import kotlinx.android.synthetic.main.activity_add_phrase.*

class AddPhraseActivity : BaseActivity(), View.OnClickListener {


    lateinit var name: String
    var imModel: ImModel?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_phrase)
        initView()
    }

    private fun initView() {
        // imModel is created here, before any click can reach onClick, so by the time save runs it
        // is already set and the null check at save passes.
        imModel= ImModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleBar)

        EditTextListener(editText).change(object : EditTextListener.Change {
            override fun change(text: String, position: Int) {
                // The count uses the untrimmed text, so spaces are included; for example "hello "
                // shows "6/20".
                number.text = "${text.length}/20"
            }

        })

        back.setOnClickListener(this)
        save.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (clickNext()) {
            when (v?.id) {
                back.id -> {
                    finish()
                }

                save.id -> {
                    // Whitespace-only input is rejected with a toast and no request is made.
                    if ("" == editText.text.toString().trim()) {
                        ToastUtils.toast(this, "请输入")
                        return
                    }

                    if (imModel != null) {
                        imModel!!.addChatText(
                            editText.text.toString().trim(),
                            userInformation.mainPageInfo.sex,
                            object : Http.onResponse {
                                override fun OnResponse(response: String?) {
                                    ToastUtils.toastCenter(this@AddPhraseActivity, "添加成功")
                                // The screen closes only on this path, so the typed text stays in
                                // place after any other reply.
                                finish()
                                }

                                // This path leaves the screen open and shows the message taken
                                // from the parsed Http.MessageBean.
                                override fun successAndAbnormal(response: String?) {
                                    val  messageBean = Gson().
                                        fromJson(response
                                            , Http.MessageBean::class.java)

                                    ToastUtils.toastCenter(this@AddPhraseActivity,messageBean.getMessage())

                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
