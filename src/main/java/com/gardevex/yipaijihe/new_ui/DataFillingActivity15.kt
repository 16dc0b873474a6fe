/*
 * Runs the last step of the filling flow: the user picks up to three tags from a fixed list of 21
 * and, on confirm, the joined picks go into OpenConstruction.ijujue. DataFillingModel.submit is
 * then called. Its callback closes the loading dialog, saves the key nRegisterMessageCode as "200"
 * and calls goHome, which asks MineModel for the user's own page data. Only when that request
 * calls back does the screen open HomeActivity and finish itself. Selection uses the same num
 * counter and isSelect flags as the previous step.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.LoginMsgAdapter
import com.gardevex.yipaijihe.new_ui.adapter.MyLayoutManager
import com.gardevex.yipaijihe.new_ui.bean.LoginMsg
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.call_back.CallBack
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_data_filling15.*

class DataFillingActivity15: BaseActivity() {
    private lateinit var mAdapter: LoginMsgAdapter
    // Both models are built in onCreate before any listener is attached, so the lateinit fields
    // are set by the time a click can reach them.
    lateinit var model: DataFillingModel
    lateinit var mineModel: MineModel
    var num=0
    var mData= ArrayList<LoginMsg>()
    var names= arrayOf("骚扰","涩涩","口嗨","假正经","已婚","PUA","海王","油腻","虚伪","大叔","ds","暴力","重口味","自以为是","装X","装高冷","找茬","变态","抠门","无聊","脏")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling15)
        model= DataFillingModel(this)
       mineModel= MineModel(this)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        initView()
        var manager= MyLayoutManager()
        manager.setAutoMeasureEnabled(true)


        rvList.layoutManager=manager
        // Makes one unselected LoginMsg per tag, in the order the names array lists them.
        for (i in names){
            var bean= LoginMsg()
            bean.setName(i)
            mData.add(bean)
        }
        mAdapter= LoginMsgAdapter(mData)
        rvList.adapter=mAdapter

        mAdapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // at most three items may be selected
                if(  !mData.get(position).isSelect&&num>=3){
                    ToastUtils.toast(this@DataFillingActivity15,"最多选择3个我拒绝")
                    return
                }
                // Toggling after the limit check always lets the user deselect, even when num is
                // already 3.
                mData.get(position).isSelect =  !mData.get(position).isSelect
                mAdapter.notifyDataSetChanged()
                if(mData.get(position).isSelect){
                    num++
                }else{
                    num--
                }
                findViewById<TextView>(R.id.tvNum).text="${num}/3"
            }
        })
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(num>0){
                    // Produces a comma after every selected name, for example "骚扰,油腻," for two
                    // picks.
                    var str=""
                    mData.forEach {
                        if(it.isSelect){
                            str +=it.getName()+","
                        }
                    }
                    // The joined string is stored before submit is called.
                    OpenConstruction.ijujue=str
                    model.submit(object : CallBack{
                        override fun call() {
                            dismissLoadingDialog()
                            // The key is written before navigating, and goHome runs only from
                            // inside the submit callback.
                            setAppKeyValue("nRegisterMessageCode","200")
                            goHome()
                        }
                    })
                }else{
                    ToastUtils.toast(this@DataFillingActivity15,"请选择我拒绝")
                }
            }


        })

    }


    // Reads the id from getUserId_2 and passes an empty string as the first argument. HomeActivity
    // starts only when dataCall fires, and the returned MinePageBean is not read here.
    fun goHome() {
        val userId=getUserId_2()
        mineModel.getMineDataOfMe("", userId, object :MineModel.MinePageDataCall{
            override fun dataCall(data: MinePageBean) {
                startActivity(Intent(this@DataFillingActivity15, HomeActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
                // Finishing removes this screen, so back from HomeActivity does not return to it.
                finish()
            }
        })
    }



    // The back arrow only finishes the activity, so nothing is stored and submit is not called.
    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

    }
}
