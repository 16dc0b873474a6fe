package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.message.EventMessage
import com.gardevex.yipaijihe.modle.ImFragmentModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.rong.ImUserInfoBean
import com.gardevex.yipaijihe.new_ui.bean.BlockBean
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.view.CustomConversationListFragment
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaseFragment
import com.gardevex.yipaijihe.utils.StatusBarUtil

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * 融云列表界面
 */
class ConversationListFragment : BaseFragment() {
    private var model: ImFragmentModle? = null
    var inflate: View? = null
    private lateinit var conversationListFragment: CustomConversationListFragment
    private lateinit var mineModel: MineModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        inflate = inflater.inflate(R.layout.fragment_rong_im2, container, false)
        model = ImFragmentModle(context)
        mineModel = MineModel(context!!)
        initView()
        initData()
        return inflate
    }

    private fun initData() {
        // The Handler is built on the thread running onCreateView, so the fetch starts 1300 ms
        // later on that looper. The callback writes to conversationListFragment, which initView
        // has already assigned.
        Handler().postDelayed({
            model?.getNewestMessage(object : ImFragmentModle.dataCallBack {
                override fun dataCall(message: ImFragmentModle.Message) {
                    val data = message.data
                    if (data.systemMessage != null) {
                    }
                    if (data.interactMessage != null) {
                        // The unread count comes straight from the server value and is set before
                        // the text.
                        conversationListFragment.setInteractionUnRead(data.interactMessage.unReadCount)
                        var mesStr: String
                        val originUserName = data.interactMessage.originUserName
                        // Types "1" to "6" each become a line starting with originUserName. Any
                        // other type gives an empty string, and that still replaces the shown
                        // interaction message.
                        mesStr = when (data.interactMessage.messageType) {
                            "1" -> {
                                "$originUserName" + "关注了你"
                            }
                            "2" -> {
                                "$originUserName" + "评论了你的动态"
                            }
                            "3" -> {
                                "$originUserName" + "回复了你的评论"
                            }
                            "4" -> {
                                "$originUserName" + "赞了你的活动"
                            }
                            "5" -> {
                                "$originUserName" + "赞了你的动态"
                            }
                            "6" -> {
                                "$originUserName" + "赞了你的评论"
                            }
                            else -> {
                                ""
                            }
                        }
                        conversationListFragment.setInteractionMessage(mesStr)
                    }
                }
            })
        }, 1300)
    }

    private fun initView() {
        inflate?.let {
            StatusBarUtil.setPaddingSmart(context, it.findViewById<LinearLayout>(R.id.title))
            conversationListFragment = CustomConversationListFragment(context)
            conversationListFragment.uri = Uri.parse("rong://" + activity!!.applicationInfo.packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false") //群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false") //公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false") //订阅号
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false") //系统
                .build()
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.containerView, conversationListFragment)
            transaction.commit()



            // This is a static setter on RongIM, so each view creation replaces the listener. The
            // newest one captures this fragment's activity and mineModel.
            RongIM.setConversationListBehaviorListener(object : RongIM.ConversationListBehaviorListener {
                override fun onConversationClick(
                    context: Context?,
                    view: View?,
                    conversation: UIConversation?
                ): Boolean {
                    // Returning true tells RongIM the click is handled, so its own opening of the
                    // conversation is skipped and the chat opens only from the callbacks below.
                    // For these two target ids, false lets RongIM open the conversation itself,
                    // with no user-info lookup or isPowerBlock check.
                    return if (conversation!!.conversationTargetId != "20210312161550"&&conversation.conversationTargetId != "202120212021") {
                        mineModel.getImUserInfo(conversation.conversationTargetId, object : MineModel.ImUserInfoCallBack {
                            override fun userInfo(data: ImUserInfoBean.DataDTO) {
                                (activity as BaseActivity).isPowerBlock(
                                    conversation.conversationTargetId, "17", data.headImg,
                                    object : BaseActivity.BlockCallBack {
                                        // paySuccessful and pass both open the same private chat,
                                        // titled from the list item.
                                        override fun paySuccessful(bean: PaymentBean?) {
                                            RongIM.getInstance().startConversation(
                                                context,
                                                Conversation.ConversationType.PRIVATE,
                                                conversation.conversationTargetId!!,
                                                conversation.uiConversationTitle
                                            )
                                        }

                                        // Only code "1105" removes the private conversation from
                                        // the list. Any other intercept code leaves it in place
                                        // and opens nothing. The result of the removal is ignored
                                        // on both success and error.
                                        override fun intercept(code: String) {
                                            if (code == "1105") {
                                                //移除当前会话
                                                RongIM.getInstance().removeConversation(
                                                    Conversation.ConversationType.PRIVATE,
                                                    conversation.conversationTargetId,
                                                    object : RongIMClient.ResultCallback<Boolean>() {
                                                        override fun onSuccess(aBoolean: Boolean?) {}
                                                        override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                                                    })
                                            }
                                        }

                                        override fun pass(bean: BlockBean?) {
                                            RongIM.getInstance().startConversation(
                                                context,
                                                Conversation.ConversationType.PRIVATE,
                                                conversation.conversationTargetId!!,
                                                conversation.uiConversationTitle
                                            )
                                        }
                                    }, ""
                                )
                            }
                        })
                        true
                    } else {
                        false
                    }
                }

                override fun onConversationPortraitClick(
                    context: Context?,
                    conversationType: Conversation.ConversationType?,
                    targetId: String?
                ): Boolean {
                    // Returning true consumes avatar taps, so tapping a portrait does nothing.
                    return true
                }

                override fun onConversationLongClick(
                    context: Context?,
                    view: View?,
                    conversation: UIConversation?
                ): Boolean {
                    // false hands long clicks back to RongIM's default handling.
                    return false
                }

                override fun onConversationPortraitLongClick(
                    context: Context?,
                    conversationType: Conversation.ConversationType?,
                    targetId: String?
                ): Boolean {
                    return false
                }
            })

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onEvent(eventMessage: EventMessage) {
        // Both branches need initView to have run first, because conversationListFragment is
        // lateinit and is only assigned there. Any other code is ignored.
        when (eventMessage.code) {
            OpenConstruction.EVENT_NOTIFICATION_CHAT_UP -> {
                // The stored "nChatNum" string is parsed with toInt. A missing value fails the
                // non-null assertion, and a non-numeric one throws NumberFormatException.
                conversationListFragment.setLikeUnRead(baseActivity.getAppKeyValue("nChatNum")!!.toInt())
            }
            OpenConstruction.EVENT_NOTIFICATION_LIKE -> {
                // This adds one to the interaction unread count, then shows the event's own text
                // rather than building it from a message type.
                conversationListFragment.addInteractionUnRead()
                conversationListFragment.setInteractionMessage(eventMessage.message)
            }
            else -> {
            }
        }
    }
}
