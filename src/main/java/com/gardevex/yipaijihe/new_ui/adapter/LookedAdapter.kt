/*
 * Shows a list of visitors, each row with avatar, name, VIP and auth badges, time since the last
 * visit and a visit count. Rows arrive through addData, which appends and rebinds the whole list,
 * and tapping a row opens OtherHome with the visitor's id as the userId extra.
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
import com.gardevex.yipaijihe.new_ui.OtherHome
import com.gardevex.yipaijihe.new_ui.bean.VisitorBean
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.view.CircleImageView

class LookedAdapter(var context: Context) : RecyclerView.Adapter<LookedAdapter.Holder>() {
    /**
     * A public var, so callers may also replace the list outright; binding reads it directly.
     */
    var data = mutableListOf<VisitorBean.DataBean.VisitorsBean>()

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Looked up as CircleImageView but held through the ImageView type.
        var faceImg: ImageView = itemView.findViewById<CircleImageView>(R.id.faceImg);//头像
        var nameText: TextView = itemView.findViewById(R.id.nameText);//name
        var vipImg: ImageView = itemView.findViewById(R.id.vipImg);//vip
        var authImg:ImageView = itemView.findViewById(R.id.authImg);//auth
        var timeText:TextView = itemView.findViewById(R.id.timeText);//time
        var number:TextView = itemView.findViewById(R.id.number);//number
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(context).inflate(R.layout.n_item_looked, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val visitorsBean = data[position]
        Glide.with(context)
            .load(visitorsBean.headUrl)
            .into(holder.faceImg)

        holder.nameText.text = visitorsBean.name

        if ("1" == visitorsBean.vipFlag) {
            holder.vipImg.visibility = View.VISIBLE
        } else {
            holder.vipImg.visibility = View.GONE
        }

        if ("1" == visitorsBean.authFlag) {
            holder.authImg.visibility = View.VISIBLE
        } else {
            holder.authImg.visibility = View.GONE
        }

        // visitorTime is parsed with toLong, so a non-numeric value throws; formatTime gets the
        // current time first and the visit time second.
        holder.timeText.text = "最近来访："+ TimeUtils.formatTime(System.currentTimeMillis(),visitorsBean.visitorTime.toLong())

        // For example, a visitorCount of 3 shows "3次".
        holder.number.text = visitorsBean.visitorCount.toString()+"次"

        holder.itemView.setOnClickListener {
            // Requires the adapter's context to be a BaseActivity, or the tap throws
            // ClassCastException; clickNext decides whether navigation happens.
            if ((context as BaseActivity).clickNext()) {
                val intent = Intent(context, OtherHome::class.java)
                intent.putExtra("userId", visitorsBean.id)
                context.startActivity(intent)
            }
        }

    }

    /**
     * An empty page is ignored with no refresh.
     */
    fun addData(data: MutableList<VisitorBean.DataBean.VisitorsBean>){
        if (data.size !=0){
            this.data.addAll(data);
            notifyDataSetChanged()
        }
    }


}
