/*
 * Lets the user mark up to five tags from one of two fixed lists, chosen by OpenConstruction.sex,
 * and passes the picks on to DataFillingActivity14. Each LoginMsg holds its own isSelect flag,
 * while num counts how many are set, so the cap and the counter label need no rescan of mData. On
 * confirm, the selected names are joined into OpenConstruction.xingrongci.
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

class DataFillingActivity13 : BaseActivity() {

    private lateinit var mAdapter: LoginMsgAdapter
    /**
     * Count of marked items, kept between 0 and 5 by the click handler.
     */
    var num = 0
    var mData = ArrayList<LoginMsg>()
    var names = arrayOf(
        "颜值高", "身材好", "大长腿", "声音好", "皮肤雪白", "热情大方", "人来疯", "韵味", "慢热", "多愁善感",
        "幽默", "御姐", "萌萌哒", "有肉肉", "凶器", "翘臀", "字母圈", "二次元",
        "聪敏秀丽", "柔弱", "可爱顽皮", "温柔文静", "性感妩媚", "风姿妩媚"
    )
    var manNames = arrayOf(
        "有肌肉", "帅气", "大方", "暖男", "喜欢看电影", "稳重", "阳光", "风神俊良", "玉树临风", "风流倜傥", "温文尔雅", "儒雅", "年轻气盛"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling13)

        //设置沉浸式
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar));
        initView()

        val layoutManager = MyLayoutManager()
        layoutManager.setAutoMeasureEnabled(true)
        findViewById<RecyclerView>(R.id.rvList).layoutManager = layoutManager

        // Only the exact value "男" picks manNames; any other value uses names.
        if (OpenConstruction.sex == "男") {
            for (i in manNames.indices) {
                val loginMsg = LoginMsg()
                loginMsg.name = manNames[i]
                mData.add(loginMsg)
            }
        } else {
            for (i in names.indices) {
                val loginMsg = LoginMsg()
                loginMsg.name = names[i]
                mData.add(loginMsg)
            }
        }


        mAdapter = LoginMsgAdapter(mData)
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            if (mData[position].isSelect || num < 5) {
                mData[position].isSelect = !mData[position].isSelect
                mAdapter.notifyDataSetChanged()
                // The flag was just flipped, so this tells whether the tap added or removed a
                // pick.
                if (mData[position].isSelect) {
                    num++
                } else {
                    num--
                }
                findViewById<TextView>(R.id.tvNum).text = num.toString() + "/5"
            } else {
                ToastUtils.toast(this@DataFillingActivity13, "最多选择5个我的形容词")
            }


        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (num > 0) {
                // Names are appended in list order, not tap order, each followed by a comma, so
                // two picks give "a,b,".
                var s = ""
                for (loginMsg in mData) {
                    if (loginMsg.isSelect) {
                        s += loginMsg.name
                        s += ","
                    }
                }
                OpenConstruction.xingrongci = s
                val intent = Intent(this, DataFillingActivity14::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else {
                ToastUtils.toast(this@DataFillingActivity13, "请选择我的形容词")
            }
        }
    }

    /**
     * Finishing returns to the previous screen without writing anything to OpenConstruction.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

    }
}
