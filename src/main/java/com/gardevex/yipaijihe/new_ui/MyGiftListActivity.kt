/*
 * Displays a gift list in a four-column grid, filled once from
 * VideoLineModel.getReceiveListByUserId when the screen opens. onCreate sets up the back button,
 * status bar and adapter, then calls initData. The callback has two paths. OnResponse parses the
 * body as MyGiftNumBean and hands its data to the adapter, while successAndAbnormal parses the
 * body as Http.MessageBean and shows only its message.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.MyGiftListAdapter
import com.gardevex.yipaijihe.new_ui.bean.MyGiftNumBean
import com.gardevex.yipaijihe.new_ui.model.VideoLineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

class MyGiftListActivity : BaseActivity() {
    lateinit var model: VideoLineModel
    lateinit var myGiftListAdapter: MyGiftListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_gift_list)
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            removeActivity()
        }
        model = VideoLineModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.title_bar))
        myGiftListAdapter = MyGiftListAdapter(null)
        // Four items per row.
        findViewById<RecyclerView>(R.id.my_gift_list).layoutManager = GridLayoutManager(this,4)
        findViewById<RecyclerView>(R.id.my_gift_list).adapter = myGiftListAdapter
        // This is the only request this screen makes, since it registers no refresh or paging
        // listener.
        initData()
    }

    fun initData() {
        model.getReceiveListByUserId(object : Http.onResponse
        {
            override fun OnResponse(response: String?) {
                val myGiftNumBean = Gson().fromJson(response, MyGiftNumBean::class.java)
                myGiftListAdapter.setDatas(myGiftNumBean.data)
            }

            // The Http helper calls this for responses it treats as abnormal. The grid keeps
            // whatever it held before, and the user sees only the message field.
            override fun successAndAbnormal(response: String?) {
                val messageBean = Gson().fromJson(response, Http.MessageBean::class.java)
                ToastUtils.toastCenter(this@MyGiftListActivity, messageBean.message)
            }
        })
    }
}
