/*
 * Shows the user's saved chat phrases in a vertical list and lets them send one to the user named
 * by the "originUserId" extra, delete one after a confirm dialog, or open AddPhraseActivity to add
 * a new one. The list is fetched with ImModel.getChatText using the current user's sex. It loads
 * in initView, again in onResume and again after each successful delete. Every load parses a
 * PhraseListBean and replaces the adapter's data. Sending a phrase finishes the activity on
 * success, while an abnormal response shows either a dialog or a toast.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.PhraseListAdapter
import com.gardevex.yipaijihe.new_ui.bean.PhraseListBean
import com.gardevex.yipaijihe.new_ui.model.ImModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

class PhraseListActivity : BaseActivity(){

    /**
     * Target user for sent phrases, taken from the intent extra in onCreate, so the initial empty
     * string is always overwritten there.
     */
    var originUserId:String? = ""
    /**
     * Every network request below checks this for null first, so it must be assigned before
     * initView runs.
     */
    var imModel: ImModel?=null
    /**
     * Its data list is indexed by the clicked position to find the phrase text and id.
     */
    var phraseListAdapter: PhraseListAdapter?=null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_chat_phrase)
        originUserId = intent.getStringExtra("originUserId")
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this,findViewById<ConstraintLayout>(R.id.title_bar))
        // Created before initView; otherwise the null checks there would skip the initial load and
        // disable sending and deleting.
        imModel = ImModel(this)
        initView()
    }

    private fun initView(){
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.chat_phrase_add).setOnClickListener {
            startActivity(Intent(this@PhraseListActivity,AddPhraseActivity::class.java))
        }
        // Starts empty; rows appear only when a getChatText response reaches setDatas.
        phraseListAdapter = PhraseListAdapter(null)
        val layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.phrase_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.phrase_list).adapter = phraseListAdapter
        // Tapping a row sends that row's chatMessageText to originUserId, with the row's id passed
        // as the message id.
        phraseListAdapter?.setOnItemClickListener { adapter, view, position ->
            val chatMessageText =  phraseListAdapter?.data?.get(position)?.chatMessageText
            val messageId =  phraseListAdapter?.data?.get(position)?.id

            if (imModel!=null){
                imModel!!.sendCustomTextMessage(chatMessageText!!,originUserId!!,messageId!!,object:Http.onResponse{
                    override fun OnResponse(response: String?) {
                        // A successful send closes the list and returns to the previous screen.
                        finish()
                    }

                    override fun successAndAbnormal(response: String?) {
                        // The abnormal response is read as a MessageBean: code "1010" opens the
                        // diamond-insufficient dialog, and any other code shows the server's
                        // message in a toast.
                        var msgBean = Gson().fromJson(response, Http.MessageBean::class.java)
                        if (msgBean.code == "1010"){
                            DialogUtil(this@PhraseListActivity).diamondInsufficientDialog()
                        }else{
                            ToastUtils.toastCenter(this@PhraseListActivity,msgBean.message)
                        }
                    }
                })
            }

        }
        // Registers the delete area so that taps on it go to setOnItemChildClickListener below.
        phraseListAdapter?.addChildClickViewIds(R.id.phrase_del_ll)
        phraseListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val chatReplayId =  phraseListAdapter?.data?.get(position)?.id
            when(view.id){
                R.id.phrase_del_ll -> {
                    DialogUtil(this).showConfirmDialog("确定删除自定义会话吗？", "取消", "确认", object : DialogUtil.OnConfirmClickListener {
                        override fun determine(): Boolean {
                            if (imModel!=null){
                                // The delete request is sent only from the confirm button; its
                                // success callback reloads the list and then shows the toast.
                                imModel!!.delChatText(chatReplayId!!,object :Http.onResponse{
                                    override fun OnResponse(response: String?) {
                                        // reload the list after deletion
                                        if (imModel!=null){
                                            // Uses the same sex parameter as the first load, so
                                            // the reloaded list matches what was shown.
                                            var sex = getUserInformation().mainPageInfo.sex!!
                                            imModel!!.getChatText(sex,object :Http.onResponse{
                                                override fun OnResponse(response: String?) {
                                                    val phraseListBean = Gson().fromJson(response, PhraseListBean::class.java)
                                                    phraseListAdapter?.setDatas(phraseListBean.data)
                                                }
                                            })
                                        }
                                        ToastUtils.toastCenter(this@PhraseListActivity,"删除成功")
                                    }

                                })
                            }

                            return true
                        }

                        override fun cancel(): Boolean {
                            return true
                        }
                    })
                }
            }
        }

        // Initial load. Because onResume also runs right after onCreate, a fresh launch sends this
        // request twice.
        if (imModel!=null){
            var sex = getUserInformation().mainPageInfo.sex!!
            imModel!!.getChatText(sex,object :Http.onResponse{
                override fun OnResponse(response: String?) {
                    val phraseListBean = Gson().fromJson(response, PhraseListBean::class.java)
                    phraseListAdapter?.setDatas(phraseListBean.data)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up phrases saved in AddPhraseActivity after the user
        // returns from it.
        if (imModel!=null){
            var sex = getUserInformation().mainPageInfo.sex!!
            imModel!!.getChatText(sex,object :Http.onResponse{
                override fun OnResponse(response: String?) {
                    val phraseListBean = Gson().fromJson(response, PhraseListBean::class.java)
                    phraseListAdapter?.setDatas(phraseListBean.data)
                }
            })
        }
    }
}
