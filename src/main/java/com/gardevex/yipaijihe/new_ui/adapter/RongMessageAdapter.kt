/*
 * Fills a conversation list whose first two rows are fixed entries with their own icons and
 * titles, followed by one row per Rong IM conversation held in data. getItemViewType, getItemCount
 * and onBindViewHolder share a two-row offset, so list index i appears at adapter position i + 2.
 * Callers feed conversations through the two addData overloads, which change data and refresh the
 * whole list. Tapping a conversation row clears its unread count locally and opens a private chat
 * through RongIM.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.rong.LaseMessageBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

class RongMessageAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: MutableList<Conversation> = ArrayList()
    val ITEM_ONE = 1
    val ITEM_TWO = 2
    private var mineModel: MineModel
    private var activity: BaseActivity

    init {
        // The context must be a BaseActivity because the cast throws for any other context; its
        // clickNext gates row taps.
        activity = context as BaseActivity
        mineModel = MineModel(context)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null;
        // Both view types inflate the same item_rong layout and differ only in the holder class
        // the bind step receives. The non-null assertion below holds because getItemViewType
        // returns only ITEM_ONE or ITEM_TWO.
        when (viewType) {
            ITEM_ONE -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_rong, parent, false)
                holder = Holder1(view)
            }
            ITEM_TWO -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.item_rong, parent, false)
                holder = Holder2(view)
            }
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Holder1 -> {
                // Position 0 is the official entry and position 1 the interaction entry; this
                // adapter sets no click listener on either row.
                if (position == 0) {
                    Glide.with(context).load(R.mipmap.official_logo).into(holder.face)
                    holder.name.text = "官方消息"
                } else {
                    Glide.with(context).load(R.mipmap.hudong).into(holder.face)
                    holder.name.text = "互动消息"
                }
            }
            is Holder2 -> {
                // The first two rows are the fixed official/interaction entries
                val dataBean: Conversation = data[position - 2]
                Glide.with(context).load(dataBean.portraitUrl).into(holder.face)
                holder.name.text = dataBean.conversationTitle
                // The row shows whichever of received and sent time is later, so a conversation
                // whose last activity was an outgoing message is dated by that send.
                var time = dataBean.receivedTime
                if (dataBean.sentTime > time) {
                    time = dataBean.sentTime
                }
                holder.time.text = TimeUtils.imFormatTime(time)
                holder.itemView.setBackgroundResource(R.drawable.click_style)
                holder.itemView.setOnClickListener {
                    // A false result from clickNext drops the tap, so neither the unread reset nor
                    // navigation happens.
                    if (activity.clickNext() == false) return@setOnClickListener
                    // The count is zeroed only on the local Conversation object and the row is
                    // rebound, so the badge hides before the chat opens.
                    if (dataBean.getUnreadMessageCount() != 0) {
                        dataBean.setUnreadMessageCount(0)
                        notifyItemChanged(position);
                    }

                    goPrivateIm(dataBean.conversationTitle, dataBean.targetId)
                }
                if (dataBean.latestMessage != null) {
                    Log.d(
                        "rongdebug",
                        "消息体=" + String(dataBean.latestMessage.encode(), charset("utf-8"))
                    )

                    // The latest message's encoded bytes are read as UTF-8 JSON; a non-null
                    // imageUri marks an image message, which shows a fixed placeholder instead of
                    // its content.
                    val bean: LaseMessageBean = Gson().fromJson(
                        String(dataBean.latestMessage.encode(), charset("utf-8")),
                        LaseMessageBean::class.java
                    )
                    holder.message.text = if (bean.imageUri != null) "[图片]" else bean.content
                } else
                    holder.message.text = ""
                // Counts above 99 show a capped 99+ badge. Zero hides the badge with INVISIBLE, so
                // the row keeps its space. Any other count shows as is, so 5 shows 5.
                if (dataBean.getUnreadMessageCount() > 99) {
                    holder.unRead.setVisibility(View.VISIBLE)
                    holder.unRead.setText("99+")
                } else if (dataBean.getUnreadMessageCount() == 0) {
                    holder.unRead.setVisibility(View.INVISIBLE)
                    holder.unRead.setText(String.format("" + dataBean.unreadMessageCount))
                } else {
                    holder.unRead.setVisibility(View.VISIBLE)
                    holder.unRead.setText(String.format("" + dataBean.unreadMessageCount))
                }
            }
        }

    }


    /**
     * Opens a private conversation with the given target id, using the conversation title as the
     * chat title.
     */
    private fun goPrivateIm(name: String, userId: String) {
        RongIM.getInstance().startConversation(
            context, Conversation.ConversationType.PRIVATE, userId, name
        )
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0 || 1 == position) {
            return ITEM_ONE
        } else {
            return ITEM_TWO
        }

    }

    override fun getItemCount(): Int {
        return data.size + 2
    }

    /**
     * Appends a batch in the given order; null or empty input returns without refreshing.
     */
    fun addData(data: List<Conversation>?) {
        if (data == null) return
        if (data.size == 0) return
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * If an entry with the same targetId exists, the new object takes over its stored title and
     * portrait and the old entry is removed. The new one then goes before the first entry not
     * marked top, or at the end when every remaining entry is pinned, so [A pinned, B, C] updated
     * for C becomes [A, C, B]. An unknown targetId is inserted at index 0, ahead of any pinned
     * entries.
     */
    fun addData(data: Conversation) {
        var add = false
        for (i in 0 until this.data.size) {
            if (this.data[i].targetId == data.targetId) {
                data.setConversationTitle(this.data[i].conversationTitle)
                data.setPortraitUrl(this.data[i].portraitUrl)
                this.data.removeAt(i)
                // Move the updated conversation just below the pinned ones
                var inserted = false
                for (j in 0 until this.data.size) {
                    if (!this.data[j].isTop) {
                        this.data.add(j, data)
                        inserted = true
                        break
                    }
                }
                if (!inserted) {
                    this.data.add(data)
                }
                add = true
                notifyDataSetChanged()
                // Breaking here stops the outer loop from going on over indices shifted by the
                // removal and insert.
                break
            }
        }
        if (!add) {
            this.data.add(0, data)
            notifyDataSetChanged()
        }

    }

    class Holder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var face: ImageView = itemView.findViewById(R.id.face)
        var name: TextView = itemView.findViewById(R.id.name)
        var message: TextView = itemView.findViewById(R.id.message)
        var time: TextView = itemView.findViewById(R.id.time)
        var unRead: TextView = itemView.findViewById(R.id.unRead)
    }

    class Holder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var face: ImageView = itemView.findViewById(R.id.face)
        var name: TextView = itemView.findViewById(R.id.name)
        var message: TextView = itemView.findViewById(R.id.message)
        var time: TextView = itemView.findViewById(R.id.time)

    }
}
