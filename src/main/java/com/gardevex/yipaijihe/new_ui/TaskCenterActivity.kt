/*
 * Shows two task lists, newbie and daily, each in its own RecyclerView, and turns a tap on a task
 * into navigation to the screen that completes it. Both adapters start empty in onCreate. onResume
 * then asks TaskCenterModel for the task info for the user's sex, parses the reply with Gson into
 * a TaskCenterBean, and fills each list or hides its title when that list is null or empty.
 * Because the fetch runs on every resume, coming back from a task screen reloads the task states.
 * Both click handlers follow the same path: guard with clickNext(), ignore tasks whose state text
 * is 已领取, then branch on taskTo.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.taobao.windvane.config.GlobalConfig
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.TaskCenterDailyAdapter
import com.gardevex.yipaijihe.new_ui.adapter.TaskCenterNewBieAdapter
import com.gardevex.yipaijihe.new_ui.bean.TaskCenterBean
import com.gardevex.yipaijihe.new_ui.model.TaskCenterModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

class TaskCenterActivity: BaseActivity() {
    var taskDailyAdapter: TaskCenterDailyAdapter? = null
    var taskNewBieAdapter: TaskCenterNewBieAdapter? = null
    /**
     * Built in onCreate, which runs before the first onResume, so initDataView can always reach it
     * through the safe call.
     */
    var taskCenterModel: TaskCenterModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_center)

        taskCenterModel = TaskCenterModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.title_bar))
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }

        // The adapters start with null data, and rows appear only after initDataView calls
        // setDatas.
        taskDailyAdapter = TaskCenterDailyAdapter(null)
        taskNewBieAdapter = TaskCenterNewBieAdapter(null)
        findViewById<RecyclerView>(R.id.bewbie_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.daily_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.bewbie_list).adapter = taskNewBieAdapter
        findViewById<RecyclerView>(R.id.daily_list).adapter = taskDailyAdapter

        taskDailyAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!clickNext()){
                return@setOnItemClickListener
            }
            // A task whose taskStateText equals 已领取 does nothing. Kotlin's nullable equals returns
            // false when the row or its text is null, so such a row falls through to the when.
            if (taskDailyAdapter?.data?.get(position)?.taskStateText.equals("已领取")){
                return@setOnItemClickListener
            }
            // A taskTo value that is null or not one of the four listed cases does nothing.
            when(taskDailyAdapter?.data?.get(position)?.taskTo){
                "basicInfo" ->{
                    startActivity(Intent(this, EditingMaterials::class.java))
                }
                "liveAuth" ->{
                    startActivity(Intent(this, SweetBoyAuthActivity2::class.java))
                }
                "popAuth" ->{
                    // Only authFlag "3" or "1" lets SweetAllAuthActivity2 open. For example,
                    // authFlag "2" shows the toast and returns without starting it.
                    if (userInformation.authFlag != "3" && userInformation.authFlag != "1"){
                        ToastUtils.toastCenter(GlobalConfig.context,"人气认证前，先通过真人认证")
                        return@setOnItemClickListener
                    }
                    startActivity(Intent(this, SweetAllAuthActivity2::class.java).apply {
                        putExtra("type", "1")
                    })
                }
                "returnHome" ->{
                    // Hands result code 1015 back to the opener before closing, so it can react to
                    // the returnHome task.
                    setResult(1015)
                    finish()
                }
            }
        }

        taskNewBieAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!clickNext()){
                return@setOnItemClickListener
            }
            if (taskNewBieAdapter?.data?.get(position)?.taskStateText.equals("已领取")){
                return@setOnItemClickListener
            }
            when(taskNewBieAdapter?.data?.get(position)?.taskTo){
                "basicInfo" ->{
                    startActivity(Intent(this, EditingMaterials::class.java))
                }
                "liveAuth" ->{
                    startActivity(Intent(this, SweetBoyAuthActivity2::class.java))
                }
                "popAuth" ->{
                    // Unlike the daily list, the newbie popAuth branch checks tangquanStatus
                    // first. A value of "1" shows the review toast and stops before the authFlag
                    // check.
                    if (userInformation.tangquanStatus == "1") {
                        ToastUtils.toastCenter(this,"您的人气认证正在评审中")
                        return@setOnItemClickListener
                    }
                    if (userInformation.authFlag != "3" && userInformation.authFlag != "1"){
                        ToastUtils.toastCenter(this,"人气认证前，先通过真人认证")
                        return@setOnItemClickListener
                    }
                    startActivity(Intent(this, SweetAllAuthActivity2::class.java).apply {
                        putExtra("type", "1")
                    })
                }
                "returnHome" ->{
                    setResult(1015)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so the task states reflect work done in the screens launched
        // from the click handlers.
        initDataView()
    }

    private fun initDataView(){
        taskCenterModel?.getTaskInfo(userInformation.mainPageInfo.sex, object : Http.onResponse{
            override fun OnResponse(response: String) {
                val taskBean = Gson().fromJson(response, TaskCenterBean::class.java)
                // A null data object, or a null or empty newbieList, hides the newbie title.
                // setDatas is called only when there are rows to show.
                if (taskBean.data?.newbieList != null && !taskBean.data.newbieList.isEmpty()){
                    findViewById<LinearLayout>(R.id.bewbie_title).visibility = View.VISIBLE
                    taskNewBieAdapter?.setDatas(taskBean.data.newbieList)
                }else{
                    findViewById<LinearLayout>(R.id.bewbie_title).visibility = View.GONE
                }
                if (taskBean.data?.dailyList != null && !taskBean.data.dailyList.isEmpty()){
                    findViewById<LinearLayout>(R.id.daily_title).visibility = View.VISIBLE
                    taskDailyAdapter?.setDatas(taskBean.data.dailyList)
                }else{
                    findViewById<LinearLayout>(R.id.daily_title).visibility = View.GONE
                }
            }
        })
    }
}
