/*
 * Lets the user edit a nickname passed in through the "name" intent extra. A change listener keeps
 * a length counter and the save button's colour in step with the input. Save posts the trimmed
 * name on the EventBus under OpenConstruction.EVENT_SAVE_NAME and closes the activity, while back
 * closes it without posting.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.thirdgoddess.tnt.input.EditTextListener
import de.greenrobot.event.EventBus

class EditingNameActivity : BaseActivity(), View.OnClickListener {

    lateinit var name: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editing_name)
        // The "name" extra is required: a missing value throws here, before the views are set up.
        name = intent.getStringExtra("name")!!
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.titleBar))
        initView()
        initData()
    }

    private fun initView() {
        val listener = object : EditTextListener.Change {
            override fun change(text: String, faction: Int) {
                // Counts the raw, untrimmed text, so "ab " shows "3/6".
                findViewById<TextView>(R.id.number).text = "${text.length}/6"
                // Save turns grey only when the field is fully empty; spaces alone still colour it
                // white, though saving them is rejected below.
                if (text.isEmpty()) {
                    findViewById<TextView>(R.id.save).setTextColor(resources.getColor(R.color.color_999999))
                } else {
                    findViewById<TextView>(R.id.save).setTextColor(resources.getColor(R.color.color_ffffff))
                }
            }
        }
        EditTextListener(findViewById<EditText>(R.id.editText)).change(listener)
        findViewById<EditText>(R.id.editText).setText(name)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.save).setOnClickListener(this)
    }

    private fun initData() {
    }

    override fun onClick(v: View?) {
        // Clicks are ignored entirely when clickNext() returns false.
        if (clickNext()){
            v?.let {
                when (it.id) {
                    findViewById<ImageView>(R.id.back).id -> {
                        removeActivity()
                    }
                    findViewById<TextView>(R.id.save).id -> {
                        val s = findViewById<EditText>(R.id.editText).text.toString()
                        // Whitespace-only input such as "  " trims to empty, so it shows a toast
                        // and the activity stays open.
                        if ("" != s.trim()) {
                            // The posted name is trimmed again, so " Ann " is sent as "Ann".
                            EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_SAVE_NAME,
                                    findViewById<EditText>(R.id.editText).text.toString().trim()))
                            removeActivity()
                        } else {
                            ToastUtils.toast(this, "请输入昵称")
                        }
                    }
                }
            }
        }

    }

}
