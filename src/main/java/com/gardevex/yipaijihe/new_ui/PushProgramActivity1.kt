/*
 * First step of publishing a program. Labels from ProgramModel.getIconData are shown in a
 * three-column grid, and the activity remembers the last one tapped. On "next" it passes that
 * label's id and labelName, plus the incoming diamondsFlag, to PushProgramActivity2. initView must
 * run before initData, because the data callback appends to pushProgramLabelAdapter, which
 * initView assigns.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.PushProgramLabelAdapter
import com.gardevex.yipaijihe.new_ui.bean.LabelBean
import com.gardevex.yipaijihe.new_ui.model.ProgramModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.ToastUtils

class PushProgramActivity1 : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "diamondsFlag" extra, defaulting to false. It is never used here, only
     * forwarded to the next step.
     */
    var diamondsFlag = false
    lateinit var pushProgramLabelAdapter: PushProgramLabelAdapter
    lateinit var programFragmentModel: ProgramModel
    /**
     * The label last tapped by the user. It stays null until the first tap, and the next button
     * checks for that.
     */
    var data:LabelBean.DataBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_program1)

        diamondsFlag = intent.getBooleanExtra("diamondsFlag", false)
        programFragmentModel = ProgramModel(this)


        initView()
        initData()
    }

    private fun initData() {
        programFragmentModel.getIconData(object : ProgramModel.IconDataCallBack {
            override fun dataCallBack(data: MutableList<LabelBean.DataBean>) {
                // addData appends, so fetched labels are added after whatever the adapter already
                // holds.
                pushProgramLabelAdapter.addData(data)
            }
        })
    }

    private fun initView() {

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        pushProgramLabelAdapter = PushProgramLabelAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = pushProgramLabelAdapter
        pushProgramLabelAdapter.setOnClickListener(object : PushProgramLabelAdapter.ItemOnClickListener {
            override fun onClick(bean: LabelBean.DataBean) {
                // Each tap overwrites the earlier choice, so only the most recent label is passed
                // on.
                data = bean
            }

        })

        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.next).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both buttons act only when clickNext() returns true.
        if (clickNext())
            when (v?.id) {
                findViewById<ImageView>(R.id.back).id -> removeActivity()
                findViewById<TextView>(R.id.next).id -> {
                    // Next is refused with a toast until a label has been tapped.
                    if (data == null){
                        ToastUtils.toast(this,"请选择活动类型")
                    }else{
                        val intent = Intent(this, PushProgramActivity2::class.java)
                        intent.putExtra("diamondsFlag", diamondsFlag)
                        intent.putExtra("labelId", data?.id)
                        intent.putExtra("labelName", data?.labelName)
                        startActivity(intent)
                    }

                }
            }
    }
}
