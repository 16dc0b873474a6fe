/*
 * Shows the user's dynamic feed in a vertical list backed by one shared adapter. The first page is
 * fetched with MineModel.getAuthorDynamic2 passing false, and further pages with true whenever the
 * adapter's more-listener fires. Each JSON reply is parsed with Gson into RecommendDynamicBean and
 * appended. A delete event, handled on the main thread, removes one item by id. After the first
 * load and after each delete, the screen shows either the noNews placeholder or the list,
 * depending on whether the adapter is empty.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.adapter.DynamicRecyclerViewNewAdapter
import com.gardevex.yipaijihe.bean.RecommendDynamicBean
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

class MineDynamicActivity : BaseActivity() {
    lateinit   var  dynamicNewAdapter:DynamicRecyclerViewNewAdapter
    lateinit   var  mineModel:MineModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_dynamic)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.titleBar))
        // The model and adapter must exist before initView, because the listeners set up there use
        // both of them.
        mineModel= MineModel(this)
         dynamicNewAdapter= DynamicRecyclerViewNewAdapter(this)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (clickNext()){
                    removeActivity()
                }
            }

        })
        findViewById<LinearLayout>(R.id.lottieAnimationView_top).setOnClickListener(object : View.OnClickListener{
           override fun onClick(v: View?) {
               startActivity(Intent(this@MineDynamicActivity,PushDynamicActivity::class.java))
           }

        })
        findViewById<RecyclerView>(R.id.dynamicRecyclerView).layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        // This is the load-more path. It parses and appends each reply but never updates the
        // noNews and list visibility, so that only changes on the first load and on deletes.
        dynamicNewAdapter.setMoreListener(object : DynamicRecyclerViewNewAdapter.moreListener{
            override fun moreListener() {
             mineModel.getAuthorDynamic2(getUserId_2(),true,object : MineModel.AuthorDynamicDataCall2{
                 override fun dataCall(data: String) {
                     // data is a raw JSON string. Its fields map onto RecommendDynamicBean, and
                     // the bean's data list is what gets appended.
                     var gson = Gson()
                     var recommendDynamicBean =
                         gson.fromJson(data,RecommendDynamicBean::class.java)
                        dynamicNewAdapter.addData(recommendDynamicBean.data)
                 }

             })

            }

        })
        // The adapter is attached only after its more-listener is set.
        findViewById<RecyclerView>(R.id.dynamicRecyclerView).adapter= dynamicNewAdapter
    }
    private fun initData() {
        mineModel.getAuthorDynamic2(getUserId_2(),false,object : MineModel.AuthorDynamicDataCall2{
            override fun dataCall(data: String) {
                var gson = Gson()
                var recommendDynamicBean =
                    gson.fromJson(data,RecommendDynamicBean::class.java)
                dynamicNewAdapter.addData(recommendDynamicBean.data)
                // The check runs after appending. For example, if the first reply has zero items,
                // noNews is shown and the list is gone; with three items it is the reverse.
                if (dynamicNewAdapter.itemCount==0){
                    findViewById<LinearLayout>(R.id.noNews).visibility=View.VISIBLE
                    findViewById<RecyclerView>(R.id.dynamicRecyclerView).visibility=View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.noNews).visibility=View.GONE
                    findViewById<RecyclerView>(R.id.dynamicRecyclerView).visibility=View.VISIBLE
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    override fun onEvent(eventMessage: EventMessage) {
        // super is called first so the base class still handles every event; this override only
        // adds handling for the delete code.
        super.onEvent(eventMessage)
        // 2057: a dynamic was deleted, its id is carried in the message
        if (eventMessage.code==OpenConstruction.EVENT_DYNAMIC_DELETE){
            // The message field carries the id to remove. The empty check afterwards mirrors
            // initData, so deleting the last remaining item brings back the noNews placeholder.
            dynamicNewAdapter.deleteDynamicById(eventMessage.message)
            if (dynamicNewAdapter.itemCount==0){
                findViewById<LinearLayout>(R.id.noNews).visibility=View.VISIBLE
                findViewById<RecyclerView>(R.id.dynamicRecyclerView).visibility=View.GONE
            }else{
                findViewById<LinearLayout>(R.id.noNews).visibility=View.GONE
                findViewById<RecyclerView>(R.id.dynamicRecyclerView).visibility=View.VISIBLE
            }
        }
    }
}
