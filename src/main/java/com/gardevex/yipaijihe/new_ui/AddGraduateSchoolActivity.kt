/*
 * Lets the user edit one text value passed in through the "name" intent extra and returns the
 * trimmed result over EventBus. onCreate sets the layout and then initView, which pre-fills
 * editText and wires both buttons to onClick. Saving posts an EventMessage tagged
 * OpenConstruction.EVENT_UP_GRADUATE_SCHOOL to any subscriber, then calls removeActivity.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.view.View

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_add_graduate_school.*

class AddGraduateSchoolActivity :BaseActivity(), View.OnClickListener {

    lateinit var name : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_graduate_school)
        initView()
    }

    private fun initView() {
        // The !! throws a NullPointerException when the "name" extra is absent, so the launching
        // Intent must carry it.
        name = intent.getStringExtra("name")!!

        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, titleBar)

        editText.setText(name)

        back.setOnClickListener(this)
        save.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks are handled only when clickNext() returns true; otherwise they are ignored.
        if (clickNext()){
            when(v?.id){
                back.id->{
                    finish()
                }

                save.id->{
                    // Blank input shows a toast and returns early, so nothing is posted and the
                    // screen stays open; for example "  " trims to "" and is rejected.
                    if ("" == editText.text.toString().trim()){
                        ToastUtils.toast(this, "请输入昵称")
                        return
                    }
                    EventBus.getDefault().post(EventMessage(OpenConstruction.EVENT_UP_GRADUATE_SCHOOL, editText.text.toString().trim()))
                    removeActivity()
                }
            }
        }
    }
}
