/*
 * Shows a list of "like" tags for the user to pick from. It caps the picks at three, and on
 * confirm stores them in OpenConstruction.ilike and opens DataFillingActivity15. onCreate picks
 * one of two tag arrays based on OpenConstruction.sex, wraps each tag in a LoginMsg and gives the
 * list to LoginMsgAdapter. The item-click and confirm listeners share two pieces of state: the
 * isSelect flags in mData and the counter num.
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
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_data_filling14.*

class DataFillingActivity14: BaseActivity() {
    private lateinit var mAdapter: LoginMsgAdapter
    // Holds the number of mData items whose isSelect is true; the click handler keeps it in step
    // and the confirm button requires it to be above zero.
    var num=0
    var mData= ArrayList<LoginMsg>()
    var names= arrayOf("颜值高","有趣","身材好","被爱我","旅游休闲","买买买","大方","帅气","陪我看电影")
    var manNames= arrayOf("性感","旅游休闲","爱看电影","身材好","颜值高","关爱我","有趣","妩媚","爱健身")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling14)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, title_bar)
        initView()
        var manager= MyLayoutManager()
        manager.setAutoMeasureEnabled(true)


        rvList.layoutManager=manager
        // Only an exact "男" selects manNames; any other value, including an empty one, falls
        // through to names, and both arrays hold nine tags.
        if(OpenConstruction.sex=="男"){
            for (i in manNames){
                var bean= LoginMsg()
                bean.setName(i)
                mData.add(bean)
            }
        }else{
            for (i in names){
                var bean= LoginMsg()
                bean.setName(i)
                mData.add(bean)
            }
        }
        mAdapter= LoginMsgAdapter(mData)
        rvList.adapter=mAdapter

        mAdapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // at most three items may be selected
                if(  !mData.get(position).isSelect&&num>=3){
                    ToastUtils.toast(this@DataFillingActivity14,"最多选择3个我喜欢")
                    return
                }
                // The toggle comes after the guard, so deselecting is never blocked; for example,
                // with num at 3, tapping a selected item flips it off and num drops to 2.
                mData.get(position).isSelect =  !mData.get(position).isSelect
                // Redraws every row so the adapter shows the new isSelect state.
                mAdapter.notifyDataSetChanged()
                // Reads the flag after the toggle, so num rises only on a fresh selection and
                // falls only on an unselection.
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
                    // Joins the selected names in list order, not click order, with a comma after
                    // each; picking "有趣" and "大方" gives "有趣,大方,".
                    var str=""
                    mData.forEach {
                        if(it.isSelect){
                            str +=it.getName()+","
                        }
                    }
                    OpenConstruction.ilike=str
                    // This screen is not finished, so pressing back on the next step returns here
                    // with the selections kept.
                    startActivity(Intent(this@DataFillingActivity14, DataFillingActivity15::class.java))
                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
                }else{
                    ToastUtils.toast(this@DataFillingActivity14,"请选择我喜欢")
                }
            }


        })

    }





    // The back arrow closes the screen without saving any selection.
    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

    }
}
