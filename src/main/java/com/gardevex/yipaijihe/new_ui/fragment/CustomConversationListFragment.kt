/*
 * Conversation list fragment that builds a new ConversationListAdapter and stores it in the
 * inherited mAdapter field before returning it.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.ConversationListFragment

class CustomConversationListFragment : ConversationListFragment() {
    override fun onResolveAdapter(): ConversationListAdapter {
        mAdapter = ConversationListAdapter()
        return mAdapter as ConversationListAdapter
    }
}
