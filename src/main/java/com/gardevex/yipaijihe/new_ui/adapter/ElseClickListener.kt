/*
 * Handles the greet button in an ElseHolder row by passing the row's id and bean to
 * NearPeopleAdapter.greetPaySingle, and when the callback fires it hides else_hi_ll and shows
 * else_chat_ll.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.new_ui.bean.NearData

/**
 * 其他用户 打招呼 按钮的监听
 *
 */
internal class ElseClickListener(
    private val adapter: NearPeopleAdapter,
    private val dataBean: NearData.DataBean,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.greetPaySingle(dataBean.getId(), dataBean, object : NearPeopleAdapter.greetCallback {
            // The holder must be an ElseHolder, because this cast throws for any other holder
            // type.
            override fun greetCallback() {
                (holder as NearPeopleAdapter.ElseHolder).else_hi_ll.visibility =
                    View.GONE
                (holder as NearPeopleAdapter.ElseHolder).else_chat_ll.visibility =
                    View.VISIBLE
            }
        })
    }
}
