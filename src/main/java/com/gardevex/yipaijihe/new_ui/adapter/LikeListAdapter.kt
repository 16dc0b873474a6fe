/*
 * Binds a list of user records into cards for a liked-by list, showing avatar, age badge, city,
 * zodiac sign, badges and a joined info line. Callers fill the list through addData and clearData,
 * and setVip and setTypeLike change how avatars render, each forcing a full rebind. When the list
 * holds at least 20 entries, binding the last one calls the registered OnMoreListener so the host
 * can load the next page. Taps on the chat button open a private conversation through RouteUtils,
 * while taps on the card go to the ItemClick callback, which must be set before the first tap.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.LikeListBean
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BitmapUtil
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import jp.wasabeef.glide.transformations.BlurTransformation

/*赞过列表*/
class LikeListAdapter(var context: Context) : RecyclerView.Adapter<LikeListAdapter.Holder>() {
    /**
     * Paging callback; it stays null until setOnMoreListener is called, and onBindViewHolder skips
     * the call while it is null.
     */
    private var onMoreListener: OnMoreListener? = null
    /**
     * Rows read by getItemCount and onBindViewHolder; only addData grows it and clearData empties
     * it, each followed by notifyDataSetChanged.
     */
    val data = mutableListOf<LikeListBean.DataBean.UserAccostVosBean>()
    /**
     * Being lateinit, tapping a card before a caller assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var click:ItemClick//事件回调
    /**
     * With typeLike "1", the value "0" makes every avatar blurred; setVip updates it.
     */
    var vipFlag = "0"
    /**
     * Any value other than "1" always shows plain avatars, whatever vipFlag holds.
     */
    private var typeLike = "1";

    /**
     * Looks up the row's views once per inflated layout so later rebinds reuse them.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val face: RoundedImageView = itemView.findViewById(R.id.face);//头像
        val name: TextView = itemView.findViewById(R.id.name);//name
        val age: TextView = itemView.findViewById(R.id.age_tv);//性别 年龄
        val info: TextView = itemView.findViewById(R.id.info);//个人信息
        val im: TextView = itemView.findViewById(R.id.im);//私聊
        val auth: ImageView = itemView.findViewById(R.id.auth);//身份证
        val zhenren: ImageView = itemView.findViewById(R.id.zhenren_img);//真人
        val vip: ImageView = itemView.findViewById(R.id.vip);//会员
        val city: TextView = itemView.findViewById(R.id.tv_city);//城市
        val tv_xingzuo: TextView = itemView.findViewById(R.id.tv_xingzuo)//星座
        val item_bottom_ll: LinearLayout = itemView.findViewById(R.id.item_bottom_ll);
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.n_item_like_me, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dataBean = data[position]

        holder.city.text = dataBean.city
        if (dataBean.sex == "女") {
            holder.age.setBackgroundResource(R.mipmap.age_girl_bg_icon)
        } else {
            holder.age.setBackgroundResource(R.mipmap.age_boy_bg_icon)
        }

        // tangquanFlag "1" takes precedence: the badge shows the hot icon and the bottom bar
        // background follows sex; otherwise the default badge shows only when authFlag is "1" or
        // "3".
        if (dataBean.tangquanFlag == "1") {
            holder.zhenren.visibility = View.VISIBLE
            if (dataBean.sex == "男") {
                //真人
                holder.zhenren.setImageResource(R.mipmap.ic_hot_flag)
                holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_nan_bg)
            } else {
                holder.zhenren.setImageResource(R.mipmap.ic_hot_flag)
                holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_nv_bg)
            }
        } else {
            holder.zhenren.setImageResource(R.mipmap.n_zhenren_n)
            holder.item_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_bg)
            if ("1" == dataBean.authFlag || "3" == dataBean.authFlag) {
                //真人
                holder.zhenren.visibility = View.VISIBLE
            } else {
                //真人
                holder.zhenren.visibility = View.GONE
            }
        }

        if ("1" == dataBean.vipFlag) {
            holder.vip.visibility = View.VISIBLE
        } else {
            holder.vip.visibility = View.GONE
        }

        holder.name.text = dataBean.name
        // Both the age text and the zodiac parse birthday as a millisecond timestamp.
        holder.age.text = convert(dataBean.birthday);
        //星座
        holder.tv_xingzuo.text = getConstellation(dataBean.birthday);

        holder.im.setOnClickListener {
            // The cast requires the adapter to be built with a BaseActivity, or this tap throws
            // ClassCastException; clickNext decides whether the chat opens.
            if ((context as BaseActivity).clickNext()) {
                val conversationType = Conversation.ConversationType.PRIVATE
                val targetId: String = dataBean.id
                val bundle = Bundle()
                //标题
                bundle.putString("title", dataBean.name)
                //头像
                bundle.putString("avatar", dataBean.headUrl)
                bundle.putString("im_type", "1")
                bundle.putString("targetId", dataBean.id)
                RouteUtils.routeToConversationActivity(context, conversationType, targetId, bundle)
            }
        }
        holder.itemView.setOnClickListener {
            click.onItemClick(dataBean.id)
        }
        // Example: typeLike "1" with vipFlag "0" loads the avatar blurred (radius 25, sampling 2)
        // and center-cropped; vipFlag "1", or any other typeLike, goes through BitmapUtil instead.
        if (typeLike == "1"){
            if (vipFlag == "0") {
                val options =
                    MultiTransformation(BlurTransformation(25, 2), CenterCrop())
                Glide.with(context).load(dataBean.headUrl).apply(
                    RequestOptions.bitmapTransform(
                        options  //模糊处理图片
                    )
                ).into(holder.face)
            } else {
                BitmapUtil.showImage(context, dataBean.headUrl, holder.face)
            }
        }else{
            BitmapUtil.showImage(context, dataBean.headUrl, holder.face)
        }


        //所有个人信息
        val list = ArrayList<String>();
        // Null or empty fields are skipped, so no blank segments reach the info line.
        if (!TextUtils.isEmpty(dataBean.birthday)) {
            list.add(dataBean.birthday)
        }

        if (!TextUtils.isEmpty(dataBean.height)) {
            list.add(dataBean.height)
        }

        if (!TextUtils.isEmpty(dataBean.occupation)) {
            list.add(dataBean.occupation)
        }
        if (!TextUtils.isEmpty(dataBean.llInfo)) {
            list.add(dataBean.llInfo)
        }

        var infoText = ""
        // Puts "·" between entries but not after the last; for example ["175", "teacher"] becomes
        // "175·teacher", and an empty list leaves "".
        for (i in 0 until  list.size) {
            infoText = infoText +  list[i] + if (i == list.size - 1) "" else "·"
        }

        holder.info.text = infoText

        // Only when 20 or more rows are loaded does binding the last row ask for more, so a first
        // page shorter than 20 never triggers paging; a rebind of that last row calls more()
        // again.
        if (data.size >= 20) {
            if (position == data.size - 1) {
                if (onMoreListener != null && onMoreListener != null) {
                    onMoreListener!!.more()
                }
            }
        }

    }

    /**
     * Age is the difference of calendar years only, in the default time zone, so a birth year ten
     * before the current one gives "10岁" whether or not the birthday has passed. An empty string
     * gives "未知", and a non-numeric one makes toLong throw NumberFormatException.
     */
    fun convert(birthday: String): String {
        if (birthday != "") {
            val data: Date = Date(birthday.toLong()) //时间戳为10位需*1000，时间戳为13位的话不需乘1000
            val time1: String = SimpleDateFormat("yyyy").format(System.currentTimeMillis()) //获取年份
            val time2: String = SimpleDateFormat("yyyy").format(data) //年份
            return (time1.toInt() - time2.toInt()).toString() + "岁"
        } else {
            return "未知"
        }
    }

    /**
     * "Mdd" leaves the month unpadded and the day two digits, so 29 March becomes 329 and 5
     * December 1205. The ranges run from 121 to 1221; anything outside them, such as 10 January
     * (110) or 25 December (1225), falls to the last branch. An empty birthday returns "".
     */
    fun getConstellation(birthday: String): String {
        if (birthday == "") {
            return ""
        }
        val data: Date = Date(birthday.toLong())
        val time = SimpleDateFormat("Mdd").format(data) //月份+日期 例：329
        if (time.toInt() in 121..219) {
            return "水瓶座"
        } else if (time.toInt() in 220..320) {
            return "双鱼座"
        } else if (time.toInt() in 321..420) {
            return "白羊座"
        } else if (time.toInt() in 421..521) {
            return "金牛座"
        } else if (time.toInt() in 522..621) {
            return "双子座"
        } else if (time.toInt() in 622..722) {
            return "巨蟹座"
        } else if (time.toInt() in 723..823) {
            return "狮子座"
        } else if (time.toInt() in 824..923) {
            return "处女座"
        } else if (time.toInt() in 924..1023) {
            return "天秤座"
        } else if (time.toInt() in 1024..1122) {
            return "天蝎座"
        } else if (time.toInt() in 1123..1221) {
            return "射手座"
        } else {
            return "魔蝎座"
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnMoreListener(onMoreListener: OnMoreListener) {
        this.onMoreListener = onMoreListener
    }

    interface OnMoreListener {
        fun more()
    }

    /**
     * An empty page is ignored without a refresh; otherwise rows are appended and the whole list
     * rebinds.
     */
    fun addData(data: MutableList<LikeListBean.DataBean.UserAccostVosBean>) {
        if (data.size != 0) {
            this.data.addAll(data);
            notifyDataSetChanged()
        }
    }

    /**
     * A null argument keeps the current flag but still rebinds every row.
     */
    fun setVip(vip: String?) {
        if (vip != null) {
            vipFlag = vip
        };

        notifyDataSetChanged();
    }

    fun setTypeLike(typeStr: String) {
        typeLike = typeStr;
        notifyDataSetChanged();
    }

    /**
     * After clearing, the row count is below 20, so the paging trigger stays off until addData
     * refills the list.
     */
    fun clearData() {
        data.clear()
        notifyDataSetChanged();
    }



    /**
     * Host callback that receives the tapped user's id.
     */
    interface ItemClick{
        fun onItemClick(id:String)
    }
}
