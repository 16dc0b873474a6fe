/*
 * Builds one scrolling page for a program: position 0 shows the program details with a like
 * toggle, position 1 is a title row whose visibility and defect text follow two flags, and each
 * later position is one sign-up entry. Data comes in through addProgramData and addSignData, and
 * the flags through setListTitle and setListDeface; each of these ends with notifyDataSetChanged
 * so the list rebinds. A sign-up row at position p reads signData[p - 2], matching the two extra
 * rows counted in getItemCount. The context is cast to BaseActivity on taps, so it must be one.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.DatingSignUpBean
import com.gardevex.yipaijihe.new_ui.OtherHome
import com.gardevex.yipaijihe.new_ui.bean.BlockBean
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean
import com.gardevex.yipaijihe.new_ui.bean.ProgramDetailBean
import com.gardevex.yipaijihe.new_ui.model.LikeOperationModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.utils.BaseActivity

import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import java.util.ArrayList

class ProgramSignAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context
    val ITEM_ONE: Int = 1
    val ITEM_TWO: Int = 2
    val ITEM_THREE: Int = 3
    var dataBean: ProgramDetailBean.DataBean? = null
    var signData: MutableList<DatingSignUpBean.DataBean> = ArrayList()
    var isOpenTitle: Boolean = false
    var isOpenDeface: Boolean = false
    /**
     * Only "1" shows the liked icon on bind, but the click handler treats only "0" as not liked,
     * so any other value counts as liked and a click decrements.
     */
    var likeFlag = "0"
    /**
     * Running like count shown after clicks; with likerNum 5 and likeFlag "0", one click gives 6
     * and "1", and a second click gives 5 and "0".
     */
    var likeNumTemp = 0;
    var likeOperationModel: LikeOperationModel = LikeOperationModel(context)

    init {
        this.context = context;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null;
        if (viewType == ITEM_ONE) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_program_info1, parent, false);
            holder = Holder1(view)
        } else if (viewType == ITEM_TWO) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_program_info2, parent, false);
            holder = Holder2(view)
        } else if (viewType == ITEM_THREE) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_program_info3, parent, false);
            holder = Holder3(view)
        }
        // getItemViewType only returns the three handled types, so holder is set before this
        // assertion.
        return holder!!;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder1) {
            if (dataBean != null) {
                // Each bind resets the local like state from dataBean, which each click keeps
                // up to date.
                likeFlag = dataBean!!.likeFlag
                likeNumTemp = dataBean!!.likerNum
                holder.info.text = dataBean!!.desc
                holder.project.text = dataBean!!.subTitle
                holder.address.text = dataBean!!.addr
                // Only the first hope type is shown.
                holder.objectType.text = dataBean!!.hopeTypes[0]
                holder.cost.text = dataBean!!.cost
                holder.follow.text = dataBean!!.followUp
                holder.likeNum.text = "${dataBean!!.likerNum}";
                if ("1" == dataBean!!.likeFlag){
                    holder.likeImg.setImageResource(R.mipmap.n_dynamic_like_y);
                }else {
                    holder.likeImg.setImageResource(R.mipmap.n_dynamic_like_n);
                }
                // The listener is replaced on every bind, so it always closes over the current
                // holder.
                holder.likeLayout.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The request is sent and the icon and count flip at once, without waiting
                        // for any result from the model.
                        likeOperationModel.likeProgram(dataBean!!.id.toString(),dataBean!!.userId);
                        if ("0" == likeFlag){
                            holder.likeImg.setImageResource(R.mipmap.n_dynamic_like_y);
                            likeNumTemp++;
                            likeFlag = "1";
                        }else{
                            holder.likeImg.setImageResource(R.mipmap.n_dynamic_like_n);
                            likeNumTemp--;
                            likeFlag = "0";
                        }
                        holder.likeNum.text = "${likeNumTemp}";
                        // Writing back into dataBean keeps the toggled state, because the next
                        // bind reloads likeFlag and likeNumTemp from it.
                        dataBean!!.likeFlag = likeFlag
                        dataBean!!.likerNum = likeNumTemp
                    }
                })
            }
        } else if (holder is Holder2) {
            // Two fixed rows come first, so position 2 maps to signData[0].
            val dataBean = signData[position - 2]
            holder.face.setOnClickListener {
                // Both the profile tap and the chat tap act only when clickNext returns true.
                if ((context as BaseActivity).clickNext()) {
                    (context as BaseActivity).isPowerBlock(dataBean.id, "18","", object : BaseActivity.BlockCallBack {
                        override fun pass(bean: BlockBean) {
                            var intent: Intent = Intent(context, OtherHome::class.java);
                            intent!!.putExtra("userId", dataBean.id);
                            context.startActivity(intent);
                        }

                        override fun intercept(code: String) {

                        }

                        override fun paySuccessful(bean: PaymentBean) {
                            var intent: Intent = Intent(context, OtherHome::class.java);
                            intent!!.putExtra("userId", dataBean.id);
                            context.startActivity(intent);
                        }

                    })
                }
            }
            holder.name.text = dataBean.name;
            Glide.with(context).load(dataBean.headImg).into(holder.face);
            // The sign time is formatted relative to the current clock reading.
            holder.time.text = TimeUtils.formatTime(System.currentTimeMillis(), dataBean.signTime);
            // Only the first image of the entry is loaded.
            Glide.with(context).load(dataBean.imgs[0]).into(holder.image);
            holder.contactTA.setOnClickListener {
                if ((context as BaseActivity).clickNext()) {
                    RouteUtils.routeToConversationActivity(
                        context,
                        Conversation.ConversationType.PRIVATE,
                        dataBean.id,
                        Bundle().apply {
                            putString("title", dataBean.name)
                            putString("avatar", dataBean.headImg)
                            putString("im_type", "1")
                            putString("targetId", dataBean.id)
                        })
                }
            }
        } else if (holder is Holder3) {
            // GONE hides the row, but it still holds adapter position 1, so the sign-up offset of
            // 2 does not change.
            if (isOpenTitle) {
                holder.itemView.visibility = View.VISIBLE;
            } else {
                holder.itemView.visibility = View.GONE;
            }

            if (isOpenDeface) {
                holder.defect.visibility = View.VISIBLE;
            } else {
                holder.defect.visibility = View.GONE;
            }
        }
    }

    override fun getItemCount(): Int {
        // The info row and the title row are always counted, so with no sign-ups the list still
        // has 2 items.
        return signData.size + 2;
    }

    // Position 0 is the program info, position 1 the list title, the rest are sign-up entries
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                ITEM_ONE
            }
            1 -> {
                ITEM_THREE
            }
            else -> {
                ITEM_TWO
            }
        };
    }

    fun addProgramData(data: ProgramDetailBean) {
        // Replaces the program shown in row 0; the like state is then read from it on the next
        // bind.
        dataBean = data.data
        notifyDataSetChanged()
    }

    fun addSignData(signData: List<DatingSignUpBean.DataBean>) {
        // An empty list is ignored and triggers no refresh; new entries are appended rather than
        // replacing old ones, so passing the same page twice shows its entries twice.
        if (signData.size != 0) {
            this.signData.addAll(signData);
            notifyDataSetChanged()
        }
    }

    /**
     * Views for the program info row at position 0.
     */
    class Holder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var info: TextView = itemView.findViewById(R.id.info);
        var project: TextView = itemView.findViewById(R.id.project);//项目
        var address: TextView = itemView.findViewById(R.id.address);//地址
        var objectType: TextView = itemView.findViewById(R.id.objectType);//对象类型
        var cost: TextView = itemView.findViewById(R.id.cost);//费用标准
        var follow: TextView = itemView.findViewById(R.id.follow);//后续安排
        var likeImg: ImageView = itemView.findViewById(R.id.likeImg);//点赞图标
        var likeNum: TextView = itemView.findViewById(R.id.likeNum);//点赞数
        var likeLayout:LinearLayout = itemView.findViewById(R.id.likeLayout);
    }

    /**
     * Views for one sign-up entry row.
     */
    class Holder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var face: ImageView = itemView.findViewById(R.id.face);
        var name: TextView = itemView.findViewById(R.id.name);
        var time: TextView = itemView.findViewById(R.id.time);
        var contactTA: TextView = itemView.findViewById(R.id.contactTA);
        var image: ImageView = itemView.findViewById(R.id.image);
    }

    /**
     * Title row; the whole row and its defect text are toggled separately.
     */
    class Holder3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var defect: TextView = itemView.findViewById(R.id.defect);
    }

    /**
     * Rebinds every row even though only position 1 reads this flag.
     */
    fun setListTitle(isOpenTitle: Boolean) {
        this.isOpenTitle = isOpenTitle
        notifyDataSetChanged()
    }

    /**
     * Controls only the defect text; it shows only while the title row itself is visible.
     */
    fun setListDeface(isOpenDeface: Boolean) {
        this.isOpenDeface = isOpenDeface;
        notifyDataSetChanged()
    }
}
