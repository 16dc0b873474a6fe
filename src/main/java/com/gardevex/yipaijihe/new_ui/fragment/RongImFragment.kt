/*
 * Lists private chat conversations from the RongIM client and shows each one with a name and
 * avatar, taken from the local SqLite cache or, when the cache has no entry, from an HTTP
 * user-info request. initView creates the adapter before initData runs, because the delayed
 * callback writes into it. initData waits two seconds, fetches one page of conversations using
 * timeStamp and limit, and walks it in reverse. Cached users are added with their details already
 * set, while uncached ones are added first and patched in place when the HTTP reply arrives.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.RongMessageAdapter
import com.gardevex.yipaijihe.new_ui.bean.rong.RongUserBean
import com.gardevex.yipaijihe.utils.BaseFragment
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.db.SqLite

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class RongImFragment:BaseFragment() {


    lateinit var inflate:View
    lateinit var adapter:RongMessageAdapter
    /**
     * Paging start passed to getConversationListByPage; nothing in this class changes it, so each
     * call uses the same start.
     */
    var timeStamp: Long =0L
    /**
     * Maximum number of conversations asked for in the single page request.
     */
    var limit=10






    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        inflate=inflater.inflate(R.layout.n_fragment_rong,container,false)
        initView()

        initData()




        return inflate

    }

    private fun initData(){


        // The request starts 2000 ms after the view is created, on the thread that built this
        // Handler.
        Handler().postDelayed({
            RongIMClient.getInstance().getConversationListByPage(object :
                RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    // A null list ends the callback with no rows added; onError leaves the list
                    // empty too.
                    if (conversations == null) {
                        return
                    }

                    Log.d("rongdebug","数据源大小"+conversations.size)

                    // addData puts each new entry at index 0, so the loop runs from the last
                    // conversation to the first to keep the conversation order.
                    for (i in conversations.indices.reversed()){

                        // Cached user row for this target id; null means no cached entry.
                        val selectUser=SqLite.selectRongMessage(conversations[i].targetId)


                        if (selectUser == null){

                            Log.d("rongdebug","联网查找，目标="+conversations[i].targetId)

                            // Added before the reply, so the row appears at once with whatever
                            // title and portrait the conversation already carries.
                            adapter.addData(conversations[i])

                            Http(context,"https://api-cn.ronghub.com/user/info.json")
                                .imHttp(conversations[i].targetId,object :Http.ImCallBack{

                                    override fun call(bean: RongUserBean) {

                                        // The Conversation object already held by the adapter is
                                        // modified in place and the list is redrawn.
                                        val conversation=conversations[i]
                                        conversation.portraitUrl=bean.userPortrait
                                        conversation.conversationTitle=bean.userName



                                        // The whole list is redrawn, because the position of this
                                        // row is not kept.
                                        adapter.notifyDataSetChanged()
                                    }


                                })


                        }else{



                            Log.d("rongdebug","查找缓存，目标="+conversations[i].targetId)



                            // Cached name and face are written before the row is added, so no
                            // request is made for this target.
                            val conversation=conversations[i]
                            conversation.portraitUrl= selectUser.face
                            conversation.conversationTitle= selectUser.name
                            adapter.addData(conversation)
                        } }
                }
                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                }
            }, timeStamp, limit, Conversation.ConversationType.PRIVATE)
        },2000)

    }


    private fun initView(){
        StatusBarUtil.setPaddingSmart(context,inflate.findViewById<LinearLayout>(R.id.titlebar))
        inflate.findViewById<RecyclerView>(R.id.rongRecyclerView).layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        adapter=RongMessageAdapter(context!!)
        inflate.findViewById<RecyclerView>(R.id.rongRecyclerView).adapter=adapter


    }

}
