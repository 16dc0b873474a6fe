/*
 * Handles the greet button in an OnLineHolder row by passing the row's id and bean to
 * NearPeopleAdapter.greetPaySingle, and when the callback fires it hides online_hi_img and shows
 * online_chat_img.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.new_ui.bean.NearData

/**
 * 在线用户打招呼按钮的监听事件
 *
 */
internal class OnLineClickListener(
    private val adapter: NearPeopleAdapter,
    private val dataBean: NearData.DataBean,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.greetPaySingle(dataBean.getId(), dataBean, object : NearPeopleAdapter.greetCallback {
            // The holder must be an OnLineHolder, because this cast throws for any other holder
            // type.
            override fun greetCallback() {
                (holder as NearPeopleAdapter.OnLineHolder).online_hi_img.visibility =
                    View.GONE
                (holder as NearPeopleAdapter.OnLineHolder).online_chat_img.visibility =
                    View.VISIBLE
            }
        })
    }
}
