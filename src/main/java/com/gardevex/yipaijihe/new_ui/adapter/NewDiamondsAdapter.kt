/*
 * Shows a scrolling list of diamond-balance records, one row per DiamondsDetailBean.DataDTO. Each
 * row's bizType code picks the icon, a short title and a longer description, incOrExpType picks
 * the sign in front of the amount, and the timestamp is formatted for display. Callers append
 * pages with addDetailData and reset with clearData. Binding the last row calls
 * onMoreListener.more() to ask for the next page, so setMoreListener must run before the list is
 * first shown.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.DiamondsDetailBean
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.view.CircleImageView

/**
 * Uses a single view type, so every row is a Holder2 built from the same layout.
 */
class NewDiamondsAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; this list only grows through addDetailData and only shrinks through
     * clearData.
     */
    private val data: MutableList<DiamondsDetailBean.DataDTO> = mutableListOf()
    private var diamonds = ""

    fun setDiamonds(diamonds: String) {
        this.diamonds = diamonds
    }

    /**
     * viewType is ignored because every row shares one layout, which is why onBindViewHolder only
     * ever sees Holder2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder2(LayoutInflater.from(context).inflate(R.layout.n_item_diamonds_2,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder2) {
            val dto = data[position]
            // bizType is a string code. Rows tied to another user load that user's avatar through
            // loadFace, and system rows get the fixed consumption icon. For example, bizType "4"
            // with name "A" and diamondNum 20 gives "与 A 语音通话消耗 20 颗钻石".
            when (dto.bizType) {
                "1" -> {
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.infoAdd.text = "钻石充值"
                    holder.info.text = "钻石充值"
                }
                "2" -> {
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.infoAdd.text = "每日奖励钻石"
                    holder.info.text = "每日奖励钻石"
                }
                "3" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "文字聊天消耗"
                    // When name is null the description falls back to the same generic text as the
                    // title, so no user name appears.
                    if (dto.name != null) {
                        holder.info.text = "与 "+dto.name+" 文字聊天消耗 "+dto.diamondNum+" 颗钻石"
                    }else{
                        holder.info.text = "文字聊天消耗"
                    }
                }
                "4" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "语音通话消耗"
                    if (dto.name != null) {
                        holder.info.text = "与 "+dto.name+" 语音通话消耗 "+dto.diamondNum+" 颗钻石"
                    }else{
                        holder.info.text = "语音通话消耗"
                    }
                }
                "5" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "视频通话消耗"
                    if (dto.name != null) {
                        holder.info.text = "与 "+dto.name+" 视频通话消耗 "+dto.diamondNum+" 颗钻石"
                    }else{
                        holder.info.text = "视频通话消耗"
                    }
                }
                "6" -> {
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.infoAdd.text = "积分提现"
                    holder.info.text = "积分提现"
                }
                "7" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "视频礼物赠送消耗"
                    if (dto.name != null) {
                        holder.info.text = "赠送视频礼物给 "+dto.name+" 消耗 "+dto.diamondNum+"颗 钻石"
                    }else{
                        holder.info.text = "视频礼物赠送消耗"
                    }
                }
                "8" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "单次聊天消耗"
                    if (dto.name != null) {
                        holder.info.text = "单次与 "+dto.name+" 聊天消耗 "+dto.diamondNum+"颗钻石"
                    }else{
                        holder.info.text = "单次聊天消耗"
                    }
                }
                "9" -> {
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.infoAdd.text = "发布活动消耗"
                    holder.info.text = "发布活动消耗"
                }
                "10" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "报名活动消耗"
                    if (dto.name != null) {
                        holder.info.text = "报名 "+dto.name+" 节目消耗 "+dto.diamondNum+"颗钻石"
                    }else{
                        holder.info.text = "报名活动消耗"
                    }
                }
                "11" -> {
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.infoAdd.text = "发布动态消耗"
                    holder.info.text = "发布动态消耗"
                }
                "12" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "诚意认证赠送钻石"
                    if (dto.name != null) {
                        holder.info.text = "诚意认证赠送钻石"+dto.diamondNum+"颗钻石"
                    }else{
                        holder.info.text = "诚意认证赠送钻石"
                    }
                }
                "26" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "聊天"
                    holder.info.text = "${dto.name}聊天消耗"
                }
                "25" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "门票赠送钻石"
                    holder.info.text = "门票赠送钻石"
                }
                "21" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "解锁微信礼物"
                    if (dto.name != null) {
                        holder.info.text = "${dto.name}解锁微信礼物"
                    }else{
                        holder.info.text = "赠送微信礼物"
                    }
                }
                "20" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "聊天礼物赠送退回"
                    if (dto.name != null) {
                        holder.info.text = "赠送给${dto.name}打招呼礼物消耗 ${dto.diamondNum} 颗钻石退回"
                    }else{
                        holder.info.text = "赠送打招呼礼物退回"
                    }
                }
                "30" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "免费赠送钻石"
                    holder.info.text = "官方免费赠送钻石"
                }
                "28" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "解锁私聊礼物"
                    holder.info.text = "${dto.name}解锁私聊礼物"
                }
                "23" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "微信礼物退回"
                    if (dto.name != null) {
                        holder.info.text = "赠送给${dto.name}微信礼物 ${dto.diamondNum} 颗钻石退回"
                    }else{
                        holder.info.text = "赠送微信礼物退回"
                    }
                }
                "18" -> {
                    loadFace(dto,holder.face)
                    holder.infoAdd.text = "聊天礼物赠送"
                    if (dto.name != null) {
                        holder.info.text = "${dto.name}礼物赠送 "
                    }else{
                        holder.info.text = "聊天礼物赠送"
                    }
                }
                else -> {
                    holder.face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
                    holder.infoAdd.text = "钻石充值"
                    holder.info.text = "钻石充值"
                }
            }
            // "1" gives "+20" and "2" gives "-20" for diamondNum 20; any other value does not set
            // num in this bind.
            when (dto.incOrExpType) {
                "1" -> {
                    holder.num.text = "+"+dto.diamondNum
                }
                "2" -> {
                    holder.num.text = "-"+dto.diamondNum
                }
            }
            // Formats the record's timestamp with the given date-time pattern through the
            // project's TimeUtils.
            holder.time.text = TimeUtils.toTime("yyyy-MM-dd HH:mm:ss",dto.timestamp)

            // Reaching the last position asks the listener for another page. This runs every time
            // that row is bound, including when the user scrolls back to it, so more() can be
            // called repeatedly for the same page. Because onMoreListener is lateinit, binding the
            // last row before setMoreListener throws UninitializedPropertyAccessException.
            if (data.size!=0){
                if (position==data.size-1){
                    //加载更多
                    onMoreListener.more()
                }
            }
        }
    }

    /**
     * A null headUrl shows the default consumption icon; otherwise Glide loads the URL into the
     * view using the adapter's context.
     */
    private fun loadFace(dataBean: DiamondsDetailBean.DataDTO, face: ImageView) {
        if (dataBean.headUrl==null){
            face.setImageResource(R.mipmap.n_diamonds_consumption_icon)
        }else{
            Glide.with(context).load(dataBean.headUrl).into(face)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only assigns
     * values. face is looked up as a CircleImageView but stored as a plain ImageView.
     */
    class Holder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val face: ImageView = itemView.findViewById<CircleImageView>(R.id.face)
        val info: TextView = itemView.findViewById(R.id.info)
        val infoAdd: TextView = itemView.findViewById(R.id.infoAdd)
        val time: TextView = itemView.findViewById(R.id.time)
        val num: TextView = itemView.findViewById(R.id.num)
    }

    /**
     * Appends a page and notifies only the new range, which starts at the old size. For example,
     * with 10 rows and 5 new ones the list becomes 15 and rows 10 to 14 are reported as inserted.
     * An empty page is ignored, so no zero-length insert is sent.
     */
    fun addDetailData(data: List<DiamondsDetailBean.DataDTO>) {
        if (data.size > 0) {
            this.data.addAll(data)
            notifyItemRangeInserted(this.data.size - data.size, data.size)
        }
    }

    /**
     * Empties the list and requests a full refresh. When the list is already empty it does
     * nothing, so no redundant redraw is triggered.
     */
    fun clearData() {
        if (data.size!=0){
            data.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Receives the load-more callback; it has no default value and must be set with
     * setMoreListener before the last row is bound.
     */
    lateinit var onMoreListener:OnMoreListener

    fun setMoreListener(onMoreListener: OnMoreListener){
        this.onMoreListener = onMoreListener
    }

    /**
     * Callback through which the adapter asks its owner to fetch and append the next page of
     * records.
     */
    interface OnMoreListener{
        fun more();
    }
}
