/*
 * Collects a short description for a program label and returns it through the EventBus. onCreate
 * reads the label from the intent and shows it with a trailing "·". Every edit of the description
 * field updates a character counter, a live preview of the text and the colour of the finish
 * button. Pressing finish posts the typed text as an EVENT_CREATE_PROGRAM_INFO message and closes
 * the screen, while back closes it without posting anything.
 */
package com.gardevex.yipaijihe.new_ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.ToastUtils
import com.thirdgoddess.tnt.input.EditTextListener

import de.greenrobot.event.EventBus

class PushProgramActivity3 : BaseActivity(), View.OnClickListener {
    lateinit var labelName: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_program3)
        labelName = intent.getStringExtra("labelName") + "·"
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tips).text = Html.fromHtml("<font color = \"#333333\">其他用户预览样式如下，请妥善描述，</font>" +
                "<font color = \"#FF3F3F\">发布违禁内容会导致封号及设备禁用</font>")
        findViewById<TextView>(R.id.themeText).text = labelName
        findViewById<TextView>(R.id.over).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        EditTextListener(findViewById<EditText>(R.id.infoEditText))
            .change(object : EditTextListener.Change {
                override fun change(s: String, index: Int) {
                    val length = s.length
                    // The counter shows the current length against 10, so "abc" shows 3/10;
                    // nothing in this listener stops input beyond 10 characters.
                    findViewById<TextView>(R.id.number).text = "$length/10"
                    // An empty field brings back the 待描述 placeholder in the preview and greys the
                    // finish button. Any text, even spaces alone, shows in the preview and turns
                    // the button dark.
                    if (length == 0) {
                        findViewById<TextView>(R.id.themeInfo).text = "待描述"
                        findViewById<TextView>(R.id.over).setTextColor(Color.parseColor("#999999"))
                    } else {
                        findViewById<TextView>(R.id.themeInfo).text = s
                        findViewById<TextView>(R.id.over).setTextColor(Color.parseColor("#333333"))
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        if (clickNext()) {
            when {
                v?.id == findViewById<ImageView>(R.id.back).id -> {
                    removeActivity()
                }
                v?.id == findViewById<TextView>(R.id.over).id -> {
                    // The check trims the text, but the posted text is not trimmed: "  a " passes
                    // and is sent with its spaces. A blank entry only shows a toast, and the
                    // screen stays open.
                    if ("" == findViewById<EditText>(R.id.infoEditText).text.toString().trim()) {
                        ToastUtils.toast(this, "请描述节目项目")
                        return
                    }
                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_CREATE_PROGRAM_INFO,
                        findViewById<EditText>(R.id.infoEditText).text.toString()))

                    removeActivity()
                }
            }
        }
    }

    private fun initData() {

    }
}
