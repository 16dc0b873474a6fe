/*
 * Shows a short strip of visitor avatars, at most five, and each one opens LookedMeActivity when
 * tapped. addData appends a batch and then reverses the whole list. clearData empties the list.
 * Each of these calls redraws all rows. onBindViewHolder shows the seat spacer only in front of
 * the first avatar and loads each head image with Glide.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.LookedMeActivity
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.view.OrgCircleImageView

class GuestAdapter(var context: Context) : RecyclerView.Adapter<GuestAdapter.Holder>() {
    var data = mutableListOf<VisitorBean.DataBean.VisitorsBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(R.layout.n_item_guest, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Only the first row shows the seat view; every later row hides it with GONE so it takes
        // no space.
        if (position == 0) {
            holder.seat.visibility = View.VISIBLE
        } else {
            holder.seat.visibility = View.GONE
        }
        Glide.with(context)
            .load(data[position].headUrl)
            .into(holder.guestImage)
    // Every avatar opens the same screen; the tapped visitor is not passed along.
    holder.llbg.setOnClickListener{
        context.startActivity(Intent(context,LookedMeActivity::class.java))
    }

    }

    override fun getItemCount(): Int {
        // Caps the visible rows: with 8 visitors stored, only positions 0 to 4 are bound, while
        // with fewer than 5 all of them show.
        return if (data.size < 5) data.size else 5
    }

    //添加数据的方法
    fun addData(data: MutableList<VisitorBean.DataBean.VisitorsBean>) {
        if (data.size != 0) {
            this.data.addAll(data)
            // The reverse covers old and new items together: with [A, B] stored, adding [C] gives
            // [A, B, C] and then [C, B, A].
            this.data.reverse()
            notifyDataSetChanged()
        }
    }
    //清空数据的方法
    fun clearData() {
        // Skips the notify when the list is already empty.
        if (data.size>0) {
            data.clear()
            notifyDataSetChanged()
        }
    }

    //自定义ViewHoler类，绑定item控件
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var seat: View = itemView.findViewById(R.id.seat)
        var guestImage: ImageView = itemView.findViewById<OrgCircleImageView>(R.id.guestImage)
        var llbg: LinearLayout =itemView.findViewById(R.id.ll_bg)
    }
}
