/*
 * Shows ProgramBean rows from data, where each bind sets the publisher head, texts and the sign-up
 * badge. The MoreCallBack is asked for more when the last row binds. addData, clearData,
 * deleteProgram and signDataRefresh change data and notify. A row tap passes when
 * BaseActivity.clickNext() returns true and starts ProgramDetailActivity with the program id and
 * publisher id.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.ProgramDetailActivity
import com.gardevex.yipaijihe.new_ui.bean.ProgramBean
import com.gardevex.yipaijihe.utils.BaseActivity

/**
 * Programs (appointments) list: publisher, title, text, place and sign-up state; a row opens
 * ProgramDetailActivity.
 */
class ProgramAdapter(var context: Context) : RecyclerView.Adapter<ProgramAdapter.Holder>() {

    /**
     * Public and mutable; changes made outside the methods below need their own notify call.
     */
    val data: MutableList<ProgramBean.DataBean> = ArrayList()

    private var moreCallBack: MoreCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.n_item_program, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dataBean = data[position]
        Glide.with(context).load(dataBean.headImg).into(holder.face)
        holder.name.text = dataBean.name
        holder.project.text = dataBean.subTitle
        holder.info.text = dataBean.desc
        holder.address.text = dataBean.addr
        // The badge shows only when signFlag is exactly "1".
        holder.sign.visibility = if ("1" == dataBean.signFlag) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            if ((context as BaseActivity).clickNext()) {
                val intent = Intent(context, ProgramDetailActivity::class.java)
                // The id is sent as a String, which is the same form deleteProgram compares.
                intent.putExtra("programId", dataBean.id.toString())
                // ProgramDetailActivity compares this with the current user to tell its own
                // programs apart.
                intent.putExtra("timelineId", dataBean.userId)
                context.startActivity(intent)
            }
        }
        // Binding the last row asks for the next page.
        if (position == data.size - 1) {
            // Fires on every bind of the last position. A list short enough to show its last row
            // at once therefore asks for more right away, and it asks again each time that row
            // rebinds.
            moreCallBack?.more()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun addData(data: List<ProgramBean.DataBean>) {
        if (data.isNotEmpty()) {
            // Appends and then redraws every row; an empty page causes no notify.
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    fun clearData() {
        // Always notifies, even when the list was already empty.
        data.clear()
        notifyDataSetChanged()
    }

    fun deleteProgram(id: String) {
        for (i in data.indices) {
            // Matches on the id's string form and removes only the first hit.
            if (data[i].id.toString() == id) {
                data.removeAt(i)
                notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Marks the program with this id as signed up (signFlag "1") or not.
     */
    fun signDataRefresh(id: Long, signFlag: String) {
        for (i in data.indices) {
            // Compares the Long id directly and redraws only that row.
            if (data[i].id == id) {
                data[i].signFlag = signFlag
                notifyItemChanged(i)
                break
            }
        }
    }

    interface MoreCallBack {
        fun more()
    }

    fun setMoreListener(moreCallBack: MoreCallBack) {
        this.moreCallBack = moreCallBack
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var face: ImageView = itemView.findViewById(R.id.face)
        var name: TextView = itemView.findViewById(R.id.name)
        var project: TextView = itemView.findViewById(R.id.project)
        var info: TextView = itemView.findViewById(R.id.info)
        var address: TextView = itemView.findViewById(R.id.address)
        var sign: TextView = itemView.findViewById(R.id.sign)
    }
}
