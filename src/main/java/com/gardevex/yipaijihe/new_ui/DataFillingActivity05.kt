/*
 * Collects a nickname. The commit button stores the trimmed, non-empty text in
 * OpenConstruction.name and opens DataFillingActivity07 with a fade; if the field is blank, it
 * shows a toast instead.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_data_filling05.*

class DataFillingActivity05 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling05)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        initView()
    }

    private fun initView() {

        commit.setOnClickListener {
            if (clickNext()) {
                // Whitespace-only input counts as empty: "  " trims to "" and leads to the toast.
                if (!TextUtils.isEmpty(nameEdit.text.toString().trim())) {
                    OpenConstruction.name = nameEdit.text.toString().trim()
                    startActivity(Intent(this, DataFillingActivity07::class.java))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    ToastUtils.toast(this, "请输入昵称")
                }
            }
        }

        // Unlike commit, back is not gated by clickNext().
        back.setOnClickListener {
            removeActivity()
        }
    }
}
