/*
 * Shows a fixed list of options and lets the user pick exactly one, then stores the picked name in
 * OpenConstruction.qidai and opens DataFillingActivity13. Each LoginMsg carries its own isSelect
 * flag, which the adapter reads after notifyDataSetChanged, and the select field gates the confirm
 * button.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.LoginMsgAdapter
import com.gardevex.yipaijihe.new_ui.adapter.MyLayoutManager
import com.gardevex.yipaijihe.new_ui.bean.LoginMsg
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

class DataFillingActivity12 : BaseActivity() {

    private lateinit var mAdapter: LoginMsgAdapter
    /**
     * Becomes true once any item is tapped; confirm refuses to continue until then.
     */
    var select = false
    var mData = ArrayList<LoginMsg>()
    var names = arrayOf(
        "新的朋友", "知心聊伴", "恋爱奔现", "同城约见", "谈婚论嫁", "长期玩伴", "随便关系", "还没想好", "同好交流", "认识成功人士"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling12)

        //设置沉浸式
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar));
        initView()

        val layoutManager = MyLayoutManager()
        layoutManager.setAutoMeasureEnabled(true)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager

        // One LoginMsg is built per entry, in order, so adapter position i maps to names[i].
        for (i in names.indices) {
            val loginMsg = LoginMsg()
            loginMsg.name = names[i]
            mData.add(loginMsg)
        }

        mAdapter = LoginMsgAdapter(mData)
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter

        // Single choice: every flag is cleared before the tapped one is set, so at most one item
        // is marked, and tapping the marked item keeps it marked.
        mAdapter.setOnItemClickListener { _, _, position ->
            for (i in mData) {
                i.isSelect = false
            }
            mData[position].isSelect = true
            mAdapter.notifyDataSetChanged()
            select = true
            findViewById<TextView>(R.id.tvNum).text = "1/1"
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (select) {
                // Each selected name is followed by a comma, so one pick yields "name," with a
                // trailing comma.
                var s = ""
                for (loginMsg in mData) {
                    if (loginMsg.isSelect) {
                        s += loginMsg.name
                        s += ","
                    }
                }
                OpenConstruction.qidai = s
                val intent = Intent(this, DataFillingActivity13::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                ToastUtils.toast(this@DataFillingActivity12, "请选择关系")
            }
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

    }
}
