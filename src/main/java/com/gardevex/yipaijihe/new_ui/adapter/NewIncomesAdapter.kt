/*
 * Shows a list of balance records in a RecyclerView and lets the caller page them in. The
 * constructor's type picks one row layout for the whole list, and metaType picks the icon and unit
 * text. The caller first adds rows with addDetailData. When the last row is bound, the adapter
 * calls onMoreListener.more(), and the caller answers by appending the next page with
 * addDetailData. clearData empties the list, for example before a reload. Holder1 rows are
 * described by bizType and incOrExpType, and Holder2 rows by status.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.DiamondsDetailBean.DataDTO
import com.gardevex.yipaijihe.new_ui.util.TimeUtils

/**
 * type "1" gives every row the Holder1 layout, and any other value gives every row the Holder2
 * layout. metaType is compared with "2" and "3" when rows are bound.
 */
class NewIncomesAdapter(
    var context: Context,
    var type: String,
    var metaType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type codes that getItemViewType returns and onCreateViewHolder compares
     * against.
     */
    private val ITEM_ONE = 1
    private val ITEM_TWO = 2
    /**
     * Holds the rows shown, in the order they were added; only addDetailData and clearData change
     * it.
     */
    private val data: MutableList<DataDTO> = ArrayList<DataDTO>()
    private var balance = "--"

    /**
     * Called from onBindViewHolder to ask for the next page. It can be set directly or through
     * setMoreListener.
     */
    var onMoreListener: OnMoreListener? = null
    interface OnMoreListener{
        fun more()
    }

    /**
     * getItemViewType returns only ITEM_ONE or ITEM_TWO, so one of the two branches below sets
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM_ONE){
            val view = LayoutInflater.from(context).inflate(R.layout.n_item_income_1, parent, false)
            holder = Holder1(view)
        }else if (viewType == ITEM_TWO){
            val view = LayoutInflater.from(context).inflate(R.layout.n_item_income_2, parent, false)
            holder = Holder2(view)
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder1) {
            val dataDTO = data[position]

            // A metaType other than "2" or "3" leaves the money icon untouched.
            if (metaType == "2") { // 积分
                holder.money_icon.setImageResource(R.mipmap.income_jf_icon)
            }else if (metaType == "3") { // 空币
                holder.money_icon.setImageResource(R.mipmap.my_kong_b_icon)
            }

            // Each bizType code sets the avatar and the description text. Codes that go through
            // loadFace name another user via dataDTO.name, and codes not listed here set neither
            // face nor info.
            when (dataDTO.bizType) {
                "4" -> { //视频收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = "与  " + dataDTO.name + "  " + "视频收益"
                }

                "5" -> { //视频收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = "与  " + dataDTO.name + "  " + "视频收益"
                }

                "6" -> { //积分提现
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.info.text = "积分提现"
                }

                "7" -> { //视频礼物收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "   " + "视频礼物收益"
                }

                "8" -> { //分享充值
                    loadFace(dataDTO, holder.face)
                    holder.info.text = "分享充值"
                }

                "9" -> { //分享注册
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.info.text = "分享注册"
                }

                "13" -> { //退款
                    holder.info.text = "退款"
                }

                "14" -> { //视频分润收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "视频分润收益"
                }

                "15" -> { //视频礼物分润
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "视频礼物分润收益"
                }

                "16" -> { //空币提现
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.info.text = "空币提现"
                }

                "17" -> { //充值分润
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "充值分润收益"
                }

                "18" -> { //礼物
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "礼物赠送"
                }

                "19" -> { //聊天礼物分润
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "赠送聊天礼物分润收益"
                }


                "21" -> { //解锁微信礼物
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "解锁微信礼物"
                }

                "22" -> { //赠送微信礼物分润收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "赠送微信礼物分润收益"
                }

                "24" -> { //门票分润收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "  " + "门票分润收益"
                }


                "26" -> { //聊天收益
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "聊天收益"
                }

                "27" -> { //聊天收益分润
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "聊天收益分润"
                }

                "28" -> { //解锁私聊礼物
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "解锁私聊礼物"
                }

                "29" -> { //语音收益分润
                    loadFace(dataDTO, holder.face)
                    holder.info.text = dataDTO.name + "语音收益分润"
                }

            }
            // The sign comes from incOrExpType. For example, diamondNum 50 with "2" shows "-50",
            // and with "1" shows "+50". Any other value leaves num unchanged.
            when (dataDTO.incOrExpType) {
                "1" -> {
                    holder.num.text = "+" + dataDTO.diamondNum.toString()
                }

                "2" -> {
                    holder.num.text = "-" + dataDTO.diamondNum.toString()
                }
            }
            // Formats the record's timestamp with TimeUtils using the pattern shown.
            holder.time.text = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", dataDTO.timestamp)
        }else if (holder is Holder2){
            val dataDTO = data[position]
            // The withdrawal row uses the same time format as the Holder1 row.
            holder.jf_time.setText(TimeUtils.toTime("yyyy-MM-dd HH:mm:ss", dataDTO.timestamp))
                /**
                 * metaType
                 * 2 - 积分
                 * 3 - 空币
                 */
            if (metaType == "2"){ // 积分
                holder.jf_num_tv.setText("提现积分")
                // The unit is added after the amount; for example, diamondNum 100 with metaType
                // "2" shows "100积分".
                holder.jf_num.setText(dataDTO.diamondNum.toString() + "积分")
            }else if (metaType == "3"){ // 空币
                holder.jf_num.setText(dataDTO.diamondNum.toString() + "空币")
                holder.jf_num_tv.setText("提现空币")
            }
            // Each status code sets both the label and its text color. Other values leave jf_type
            // as it was.
            when(dataDTO.status) {
                "1"-> {
                    holder.jf_type.text ="审核中"
                    holder.jf_type.setTextColor(Color.parseColor("#3CECE3"))
                }
                "2" -> {
                    holder.jf_type.text ="未通过"
                    holder.jf_type.setTextColor(Color.parseColor("#FF3B30"))
                }
                "3" -> {
                    holder.jf_type.text ="已通过"
                    holder.jf_type.setTextColor(Color.parseColor("#ff9900"))
                }
            }
        }


        // Binding the last position requests the next page; with 20 rows, binding position 19
        // calls more(). The row can be bound again, for example after scrolling back, so more()
        // can be called more than once for the same end of the list.
        if (data.size != 0 && position == data.size - 1){
            if (onMoreListener != null) onMoreListener?.more()
        }
    }

    /**
     * When headUrl is null, this shows the default consumption icon. Otherwise Glide loads the URL
     * into the view, using the adapter's context.
     */
    private fun loadFace(dataBean: DataDTO, face: ImageView) {
        if (dataBean.headUrl == null) {
            face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
        } else {
            Glide.with(context).load(dataBean.headUrl).into(face)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The position is ignored, so every row has the same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (type == "1") {
            ITEM_ONE
        } else {
            ITEM_TWO
        }
    }

    /**
     * New rows are appended after the existing ones, and an empty list is ignored. The appended
     * rows are reported as inserted.
     */
    fun addDetailData(data: List<DataDTO>) {
        if (data.size > 0) {
            this.data.addAll(data)
            // The start index is the old size. For example, with 20 rows and 10 added, the size
            // becomes 30 and rows 20 to 29 are reported as inserted.
            notifyItemRangeInserted(this.data.size - data.size, data.size)
        }
    }

    /**
     * Notifies only when there was something to remove, and then reports a change to the whole
     * data set instead of a range.
     */
    fun clearData() {
        if (data.size != 0) {
            data.clear(); notifyDataSetChanged()
        }
    }

    /**
     * 收支明细
     */
    class Holder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on each bind.
         */
        val face = itemView.findViewById<ImageView>(R.id.face)
        val info = itemView.findViewById<TextView>(R.id.info)
        val infoAdd = itemView.findViewById<TextView>(R.id.infoAdd)
        val time = itemView.findViewById<TextView>(R.id.time)
        val num = itemView.findViewById<TextView>(R.id.num)
        val money_icon = itemView.findViewById<ImageView>(R.id.money_icon)
    }

    /**
     * 提现
     */
    class Holder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the amount, label, time and status views of a withdrawal row.
         */
        val jf_num = itemView.findViewById<TextView>(R.id.jf_num)
        val jf_num_tv = itemView.findViewById<TextView>(R.id.jf_num_tv)
        val jf_time = itemView.findViewById<TextView>(R.id.jf_time)
        val jf_type = itemView.findViewById<TextView>(R.id.jf_type)
    }

    /**
     * Has the same effect as assigning onMoreListener directly.
     */
    fun setMoreListener(onMoreListener: OnMoreListener) {
        this.onMoreListener = onMoreListener
    }
}
