/*
 * Lazy fragment that embeds the RongIM conversation list and controls both its contents and its
 * tap handling. initview sets a data processor on the shared list config, then places a new
 * ConversationListFragment in containerView. It also installs an app-wide behaviour listener that
 * opens private chats with extra bundle values.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.ImFragmentModle
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BaselazyFragment
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.config.ConversationListConfig
import io.rong.imkit.config.DataProcessor
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class HomeConversationListFragment :BaselazyFragment() {
    private var customConversationListFragment2: ConversationListFragment? = null
    lateinit var inflate: View

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private var model :ImFragmentModle ?=null
    private var mineModel :MineModel ?=null
    override fun initview(v: View) {
        model = ImFragmentModle(context)
        mineModel = MineModel(requireContext())


        // The processor is set on the config before the list fragment is created, so the config
        // already holds it when the list is built. Any exception in these steps is only printed.
        try {
            val conversationListConfig: ConversationListConfig = RongConfigCenter.conversationListConfig()
            // The config comes from RongConfigCenter, not from this fragment, so any other list
            // that reads this config also uses this processor.
            conversationListConfig.dataProcessor = MyDataProcessor(requireContext())
            customConversationListFragment2 = ConversationListFragment()
            childFragmentManager.beginTransaction().replace(R.id.containerView, customConversationListFragment2!!).commit()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // This is a static setter, so each call of initview replaces the listener for the whole
        // app.
        RongIM.setConversationListBehaviorListener(object : ConversationListBehaviorListener {
            override fun onConversationClick(context: Context?, view: View?, conversation: BaseUiConversation?): Boolean {
                // The conversation is always routed as PRIVATE, which is the only type
                // MyDataProcessor supports.
                val conversationType = Conversation.ConversationType.PRIVATE
                val targetId = conversation?.mCore?.targetId
                val title = conversation?.mCore?.conversationTitle
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("targetId", targetId)
                bundle.putString("im_type", "1")
                val s = conversation?.mCore?.portraitUrl
               bundle.putString("avatar", s)
                // Returning true marks the click as handled so RongIM skips its default routing.
                // The title, targetId and avatar values are null when conversation or mCore is
                // null.
                RouteUtils.routeToConversationActivity(context, conversationType, targetId, bundle)
                return true
            }

            override fun onConversationLongClick(context: Context?, view: View?, conversation: BaseUiConversation?): Boolean {
                return false
            }

            // Portrait taps are consumed, so tapping an avatar does nothing.
            override fun onConversationPortraitClick(context: Context?, conversationType: Conversation.ConversationType?, targetId: String?): Boolean {
                return true
            }

            override fun onConversationPortraitLongClick(context: Context?, conversationType: Conversation.ConversationType?, targetId: String?): Boolean {
                return false
            }

        })

    }

    /**
     * supportedTypes keeps only private conversations, and a false isGathered keeps each
     * conversation as its own row. filtered drops the listed target ids.
     */
    class MyDataProcessor(context: Context) : DataProcessor<Conversation> {
        private var userId: String? = null
        override fun supportedTypes(): Array<Conversation.ConversationType> {
            return arrayOf(Conversation.ConversationType.PRIVATE)
        }

        // Leaves out the conversation with the user's own id and those with the system accounts
        override fun filtered(data: List<Conversation>): List<Conversation> {
            // A new list is built, so the input list is left unchanged; empty input gives an empty
            // list.
            val list: MutableList<Conversation> = ArrayList()
            for (conversation in data) {
                if (conversation.targetId ==userId || conversation.targetId =="20210312161550"
                    || conversation.targetId =="202110100900" ||conversation.targetId =="202110101000"
                    || conversation.targetId =="202120212021" || conversation.targetId =="202111031133"){
                    continue
                }
                list.add(conversation)
            }
            return list

        }
        override fun isGathered(type: Conversation.ConversationType): Boolean {
            return false
        }

        /**
         * This runs after the userId initializer above it, so the value read here is the one kept.
         * The context must be a BaseActivity or the cast throws. userId_2 is read only once.
         */
        init {
            userId = (context as BaseActivity).userId_2
        }
    }

}
