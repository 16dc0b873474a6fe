/*
 * Binds a list of nearby-user records to one of three row layouts and wires each row's greet, chat
 * and profile actions. The layout is chosen for the whole list by the type string given at
 * construction. Callers build the adapter with a BaseActivity context, register an OnMoreListener,
 * then append pages with addData or empty the list with clearData; binding a row in the last three
 * positions asks the listener for more. Greeting goes through NearPeopleFragmentModel and, on
 * success, swaps the row's greet button for a chat button. Chat opens a private conversation
 * through RouteUtils, and taps open the user's home page through ToActivityUtils. Distance, age
 * and zodiac labels are recomputed on every bind from the record's "lat,lng" string and its
 * millisecond birthday.
 */
package com.gardevex.yipaijihe.new_ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.OpenConstruction
import com.gardevex.yipaijihe.new_ui.bean.NearData
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.new_ui.model.NearPeopleFragmentModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.new_ui.util.DipPx
import com.gardevex.yipaijihe.new_ui.util.GlideUtil
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.new_ui.view.MyVideoPlayer
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.BitmapUtil
import com.gardevex.yipaijihe.utils.GpsUtil
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.PopUtils
import com.gardevex.yipaijihe.utils.TimeetPublic
import com.gardevex.yipaijihe.utils.ToastUtils
import com.gardevex.yipaijihe.utils.WechatUtil
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Lint's SetTextI18n check is silenced for the whole class because onBindViewHolder builds its
 * labels by concatenating strings.
 */
@SuppressLint("SetTextI18n")
public class NearPeopleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This constructor leaves context and nearModel uninitialized, so binding or greeting after
     * using only it throws UninitializedPropertyAccessException. The two-argument constructor
     * delegates here and then fills both in.
     */
    constructor()

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; each one maps
     * to exactly one layout and one holder class.
     */
    companion object {
        private const val ITEN_NEWONLINE = 3
        private const val ESLE_ITEM = 4
        private const val ALL_BIG_ITEM = 5
    }
    /**
     * Read from OpenConstruction.getNearSpKey in the constructor and replaced by setViewType.
     */
    var viewTypes = 1


    /**
     * Lateinit: setOnMoreListener must run before any row is bound while data is non-empty,
     * because onBindViewHolder calls onMore without checking.
     */
    private lateinit var onMoreListener: OnMoreListener
    /**
     * Backing list for every row. The positions passed to notifyItemChanged in goIm and
     * changeAccostFlag index into it, so change it through addData and clearData to keep the
     * RecyclerView in step.
     */
    var data: MutableList<NearData.DataBean> = ArrayList()
    /**
     * Layout selector: "1" picks the online layout, "2" the large video layout, and anything else
     * the else layout. Inside the else layout, "3" also changes which badges show.
     */
    var type: String = ""
    lateinit var context: Context
    /**
     * Created in the constructor and used for the greet and like network calls.
     */
    private lateinit var nearModel: NearPeopleFragmentModel
    private var listenerItem: ListenerItem? = null

    interface OnMoreListener {
        fun onMore()
    }

    /**
     * Both arguments are force-unwrapped, so a null throws at once. The context is cast to
     * BaseActivity here and again in greetPaySingle and goChat, so it must be that activity. dp1
     * holds the pixel size of 1dp for this context.
     */
    constructor(context: Context?, type: String?) : this() {
        this.context = context!!
        this.type = type!!
        nearModel = NearPeopleFragmentModel(context)
        dp1 = DipPx.dipGoPx(context, 1.0f)
        viewTypes = OpenConstruction.getNearSpKey(context as BaseActivity)
    }


    /**
     * Inflates with attachToRoot false so the layout params come from the parent RecyclerView. A
     * viewType other than the three constants leaves holder null, and the !! then throws
     * NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        when (viewType) {
            ITEN_NEWONLINE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.n_item_online, parent, false)
                holder = OnLineHolder(itemView)
            }
            ESLE_ITEM -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.n_item_near_else, parent, false)
                holder = ElseHolder(itemView)
            }
            ALL_BIG_ITEM -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.n_item_near_rq, parent, false
                    )
                holder = AllBigHolder(itemView)
            }

        }
        return holder!!
    }

    /**
     * Looks up the record by position and branches on the holder class. Each layout sets its badge
     * and button visibilities on every bind, because recycled holders would otherwise keep the
     * previous record's state. After binding, a position among the last three triggers paging.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = data[position]
        if (holder is OnLineHolder) {
            // Resets the greet/chat pair first; a recycled row whose earlier user was greeted
            // would otherwise still show the chat button.
            holder.online_hi_img?.setVisibility(View.VISIBLE)
            holder.online_chat_img?.setVisibility(View.GONE)
            // Flag precedence: tangquanFlag "1" shows the hot flag with a sex-specific bottom
            // background, where "女" selects the female one. Otherwise a new user gets the xinmeng
            // flag, then an auth flag of "1" or "3" gets the real-person badge, and any other
            // record gets no flag.
            if ("1" == info.getTangquanFlag()) {
                if (info.getSex() == "女") {
                    holder.onlineIvFlag.setVisibility(View.VISIBLE)
                    holder.onlineIvFlag.setImageResource(R.mipmap.ic_hot_flag)
                    holder.near_info_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_nv_bg)
                } else {
                    holder.onlineIvFlag.setVisibility(View.VISIBLE)
                    holder.onlineIvFlag.setImageResource(R.mipmap.ic_hot_flag)
                    holder.near_info_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_nan_bg)
                }
            } else {
                holder.near_info_bottom_ll.setBackgroundResource(R.mipmap.near_online_bottom_bg)
                if (info.isNewFlag == 1) {
                    holder.onlineIvFlag.setVisibility(View.VISIBLE)
                    holder.onlineIvFlag.setImageResource(R.mipmap.ic_xinmeng_flag)

                } else if (info.getAuthFlag() == "1" || info.getAuthFlag() == "3") {
                    holder.onlineIvFlag.setVisibility(View.VISIBLE)
                    holder.onlineIvFlag.setImageResource(R.mipmap.n_zhenren_n)
                } else {
                    holder.onlineIvFlag.setVisibility(View.GONE)
                }
            }
            if (info.getVipFlag() == "1") {
                holder.vip_img.setVisibility(View.VISIBLE)
            } else {
                holder.vip_img.setVisibility(View.GONE)
            }
            // The count badge hides at zero, but the count text is still set below, so the
            // TextView always holds the current number.
            if (info.getPhotoCount() == 0) {
                holder.onlinePhotoCountLayout2.setVisibility(View.GONE)
            } else {
                holder.onlinePhotoCountLayout2.setVisibility(View.VISIBLE)

            }
            holder.onlinePhotoCount2.setText(info.getPhotoCount().toString() + "")
            if (info.getVideoCount() == 0) {
                holder.online_videoCountLayout.setVisibility(View.GONE)
            } else {
                holder.online_videoCountLayout.setVisibility(View.VISIBLE)
            }
            holder.online_videoCount.setText(info.getVideoCount().toString() + "")
            BitmapUtil.showImage(context, info.getHeadImg(), holder.onlineFace)
            holder.onlineName.setText(info.getName())
            // llinfo is either a "lat,lng" string or one of the values "0", "1" and "0.0,0.0". The
            // when takes the first matching case from top to bottom, so those values are caught
            // before any parsing.
            val llinfo = info.getLlinfo()
            val distance = when {
                "0" == llinfo -> {
                    "保密"
                }
                "1" == llinfo -> {
                    "未知"
                }
                "0.0,0.0" == llinfo -> {
                    "保密"
                }
                // A real distance is computed only when both of the viewer's coordinates are
                // non-zero; otherwise the label falls through to "未知".
                TimeetPublic.getLatitude() != 0.0 && TimeetPublic.getLongitude() != 0.0 -> try {
                    // A value without a comma, or with non-numeric parts, throws inside the try
                    // and produces an empty distance label.
                    val split =
                        info.getLlinfo().split(",".toRegex())
                            .toTypedArray()
                    val distance = GpsUtil.calculateDistance(
                        TimeetPublic.getLatitude(), TimeetPublic.getLongitude(),
                        split[0].toDouble(), split[1].toDouble()
                    )
                    // The distance is treated as metres. For example, 850.6 gives "850m", 2345
                    // gives "2.3km", and anything above 100000 gives an empty label. A distance of
                    // exactly 1000 matches neither range and also gives an empty label.
                    when {
                        distance < 1000 -> {
                            distance.toInt().toString() + "m"
                        }
                        distance > 1000 && distance <= 100000 -> {
                            String.format("%.1f", distance / 1000) + "km"
                        }
                        else -> {
                            ""
                        }
                    }
                } catch (e: Exception) {
                    ""
                }
                else -> {
                    "未知"
                }
            }

            // The line reads age, then address, then distance, joined by "·"; with 2345 metres it
            // ends in "·2.3km". An empty birthday makes convert return "未知".
            holder.onlineMore.setText(
                convert(info.getBirthday()) + "岁·" + info.getLiveAddress() +
                        "·" + distance
            )
            val s = info.getActiveState()
            // A "*" anywhere in the active state shows the online dot and drops the first
            // character of the text, so "*X" is shown as "X". A state without "*" is shown whole,
            // with the dot hidden.
            if (s.contains("*")) {
                holder.onlineOnLine2.setText(
                    info.getActiveState().substring(
                        1,
                        info.getActiveState().length
                    )
                )
                holder.onlineOnLineView2.setVisibility(View.VISIBLE)
            } else {
                holder.onlineOnLine2.setText(info.getActiveState())
                holder.onlineOnLineView2.setVisibility(View.GONE)
            }
            //打招呼
            holder.online_hi_img.setOnClickListener {
                // The callback captures this holder and runs only after a successful greet
                // response, switching this row from the greet button to the chat button.
                greetPaySingle(info.getId(), info, object : greetCallback {
                    override fun greetCallback() {
                        holder.online_hi_img.setVisibility(View.GONE)
                        holder.online_chat_img.setVisibility(View.VISIBLE)
                    }
                })
            }
            holder.online_chat_img?.setOnClickListener {
                goChat(info)
            }
            // A tap on the row opens the profile; the greet and chat buttons keep their own click
            // handlers.
            holder.itemView.setOnClickListener {
                goOtherHome(info)
            }

        } else if (holder is ElseHolder) {
            // Same greet/chat reset as in the online layout, for recycled rows.
            holder.else_hi_ll?.setVisibility(View.VISIBLE)
            holder.else_chat_ll?.setVisibility(View.GONE)
            // New-user badge. Type "2" keeps it hidden, and in the non-hot branch below, type "3"
            // turns it on whatever isNewFlag is, so those later lines override this one.
            if (info.isNewFlag == 1) {
                holder.else_xinmeng_icon.setVisibility(View.VISIBLE)
                if ("2" == type) {
                    holder.else_xinmeng_icon.setVisibility(View.GONE)
                }
            } else {
                holder.else_xinmeng_icon.setVisibility(View.GONE)
            }
            // Both branches apply the same label colours and backgrounds. They differ only in two
            // badges: the hot icon shows only for tangquanFlag "1", and the authentication badge
            // only for non-hot users whose auth flag is "1" or "3".
            if ("1" == info.getTangquanFlag()) {
                holder.else_online_onLine.setTextColor(Color.parseColor("#FFFFFF"))
                holder.else_online_onLineView.setBackgroundResource(R.drawable.n_near_label_black)
                holder.else_age.setTextColor(Color.parseColor("#FFFFFF"))
                holder.else_age.setBackgroundResource(R.drawable.n_near_label_black)
                holder.lable_2.setTextColor(Color.parseColor("#FFFFFF"))
                holder.lable_2.setBackgroundResource(R.drawable.n_near_label_black)
                holder.lable_3.setTextColor(Color.parseColor("#FFFFFF"))
                holder.lable_3.setBackgroundResource(R.drawable.n_near_label_black)
                holder.near_else_city.setTextColor(Color.parseColor("#FFFFFF"))
                holder.near_else_distance.setTextColor(Color.parseColor("#FFFFFF"))
                holder.near_else_distance.setBackgroundResource(R.drawable.n_near_label_black)
                holder.else_nvshen_icon.setVisibility(View.VISIBLE)
                if ("3" == type) {
                    holder.else_nvshen_icon.setImageResource(R.mipmap.ic_hot_flag)
                } else {
                    holder.else_nvshen_icon.setImageResource(R.mipmap.ic_hot_flag)
                }
                holder.else_authentication.setVisibility(View.GONE)
            } else {
                if ("3" == type) {
                    holder.else_xinmeng_icon.setVisibility(View.VISIBLE)
                }
                holder.else_online_onLine.setTextColor(Color.parseColor("#FFFFFF"))
                holder.else_online_onLineView.setBackgroundResource(R.drawable.n_near_label_black)
                holder.else_age.setTextColor(Color.parseColor("#FFFFFF"))
                holder.else_age.setBackgroundResource(R.drawable.n_near_label_black)
                holder.lable_2.setTextColor(Color.parseColor("#FFFFFF"))
                holder.lable_2.setBackgroundResource(R.drawable.n_near_label_black)
                holder.lable_3.setTextColor(Color.parseColor("#FFFFFF"))
                holder.lable_3.setBackgroundResource(R.drawable.n_near_label_black)
                holder.near_else_city.setTextColor(Color.parseColor("#FFFFFF"))
                holder.near_else_distance.setTextColor(Color.parseColor("#FFFFFF"))
                holder.near_else_distance.setBackgroundResource(R.drawable.n_near_label_black)
                holder.else_nvshen_icon.setVisibility(View.GONE)
                if (info.getAuthFlag() == "1" || info.getAuthFlag() == "3") {
                    holder.else_authentication.setVisibility(View.VISIBLE)
                } else {
                    holder.else_authentication.setVisibility(View.GONE)
                }
            }
            GlideUtil.showRadiusImage(context, info.getHeadImg(), 4f, holder.else_face)
            // The city line's distance uses OpenConstruction.la and lo, not the TimeetPublic
            // coordinates used for the separate distance label further down. Any parse failure
            // leaves it empty; 2345 metres gives "2.3KM | ".
            var dis: String? = ""
            try {
                val distance = GpsUtil.calculateDistance(
                    OpenConstruction.la, OpenConstruction.lo,
                    info.getLlinfo().split(
                        ","
                    )[0].toDouble(), info.getLlinfo().split(",")[1].toDouble()
                )
                dis = "" + String.format("%.1f", distance / 1000) + "KM | "
            } catch (e: Exception) {
                dis = ""
            }
            holder.else_name?.setText(info.getName())
            // Joins address, optional distance and active state, as in "CityA 2.3KM | X". A
            // "*"-prefixed state appears here with its "*" still in place.
            holder.near_else_city?.setText(info.getLiveAddress() + " " + dis + "" + info.getActiveState())
            // An empty birthday hides the age label instead of showing the "未知" that convert would
            // return.
            if (TextUtils.isEmpty(info.getBirthday())) {
                holder.else_age?.setVisibility(View.GONE)
            } else {
                holder.else_age?.setVisibility(View.VISIBLE)
                holder.else_age?.setText(convert(info.getBirthday()) + "岁")
            }
            if (info.getVipFlag() == "1") {
                holder.vip_icon.setVisibility(View.VISIBLE)
            } else {
                holder.vip_icon.setVisibility(View.GONE)
            }
            if (TextUtils.isEmpty(info?.getLikeType())) {
                holder.lable_2.setVisibility(View.GONE)
            } else {
                holder.lable_2.setVisibility(View.VISIBLE)
                holder.lable_2.setText(info?.getLikeType())
            }
            if (TextUtils.isEmpty(info?.getGetAlone())) {
                holder.lable_3?.setVisibility(View.GONE)
            } else {
                holder.lable_3?.setVisibility(View.VISIBLE)
                holder.lable_3?.setText(info?.getGetAlone())
            }
            if (info.getPhotoCount() <= 0) {
                holder.elsePhotoCountLayout2?.setVisibility(View.GONE)
            } else {
                holder.elsePhotoCountLayout2?.setVisibility(View.VISIBLE)
            }
            holder.elsePhotoCount2?.setText(info.getPhotoCount().toString() + "")
            // Any sex value other than "女", including an empty one, gets the male icon.
            if (info.getSex() == "女") {
                holder.iv_sex?.setImageResource(R.mipmap.sex_fmale)
            } else {
                holder.iv_sex?.setImageResource(R.mipmap.sex_male)
            }
            var use = info
            // A new horizontal LinearLayoutManager and a new ImgAdapter are built on every bind,
            // so the nested list shows only this record's images from getVos.
            val imglayoutManager = LinearLayoutManager(context)
            imglayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rv_img.layoutManager = imglayoutManager
            val vos = use?.getVos() as MutableList<NearData.Img>
            var imgAdapter = ImgAdapter(vos)
            holder.rv_img.adapter = imgAdapter
            if (info.getVideoCount() <= 0) {
                holder.else_videoCountLayout?.setVisibility(View.GONE)
            } else {
                holder.else_videoCountLayout?.setVisibility(View.VISIBLE)
            }
            holder.else_videoCount?.setText(info.getVideoCount().toString() + "")
            // An empty active state hides the whole online label; otherwise the same "*" rule as
            // in the online layout applies.
            if (!TextUtils.isEmpty(info.getActiveState())) {
                holder.else_online_onLineView?.setVisibility(View.VISIBLE)
                val s = info.getActiveState()
                if (s.contains("*")) {
                    holder.else_online_onLine?.setText(
                        info.getActiveState().substring(
                            1,
                            info.getActiveState().length
                        )
                    )
                    holder.else_online_onLineView2?.setVisibility(View.VISIBLE)
                } else {
                    holder.else_online_onLine?.setText(info.getActiveState())
                    holder.else_online_onLineView2?.setVisibility(View.GONE)
                }
            } else {
                holder.else_online_onLineView?.setVisibility(View.GONE)
            }
            // Only "0" and "1" are special here; "0.0,0.0" is parsed like real coordinates. The
            // viewer's TimeetPublic coordinates are used without the non-zero check of the online
            // layout. The metre thresholds are the same: 850.6 gives "850m" and 2345 gives
            // "2.3km".
            when (info.getLlinfo()) {
                "0" -> {
                    holder.near_else_distance?.setText("保密")
                }
                "1" -> {
                    holder.near_else_distance?.setText("未知")
                }
                else -> {
                    var distance: Float
                    try {
                        distance = GpsUtil.calculateDistance(TimeetPublic.getLatitude(), TimeetPublic.getLongitude(),
                            info.getLlinfo().split(
                                ","
                            )[0].toDouble(), info.getLlinfo().split(",")[1].toDouble())
                        if (distance < 1000) {
                            holder?.near_else_distance?.setText("" + distance.toInt() + "m")
                        } else if (distance > 1000 && distance <= 100000) {
                            holder?.near_else_distance?.setText(
                                String.format(
                                    "%.1f",
                                    distance / 1000
                                ) + "km"
                            )
                        } else {
                            holder?.near_else_distance?.setText("")
                        }
                    } catch (e: java.lang.Exception) {
                        holder?.near_else_distance?.setText("")
                    }
                }
            }
            // When WechatUtil.hideWx() is true, the icon is hidden on every row; otherwise it
            // shows only when wxFlag is "1".
            if (WechatUtil.hideWx()) {
                holder.else_wxIcon?.setVisibility(View.GONE)
            } else {
                if (info.getWxFlag() == "1") {
                    holder.else_wxIcon?.setVisibility(View.VISIBLE)
                } else {
                    holder.else_wxIcon?.setVisibility(View.GONE)
                }
            }
            //打招呼
            holder.else_hi_ll.setOnClickListener {
                // On a successful greet, the callback hides this row's greet button and shows its
                // chat button.
                greetPaySingle(info.getId(), info, object : greetCallback {
                    override fun greetCallback() {
                        holder.else_hi_ll.setVisibility(View.GONE)
                        holder.else_chat_ll.setVisibility(View.VISIBLE)
                    }
                })
            }

            holder.else_chat_ll?.setOnClickListener {
                goChat(info)
            }
            holder.itemView.setOnClickListener {
                goOtherHome(info)
            }

        } else if (holder is AllBigHolder) {
            // Resets the buttons for recycled rows, as in the other two layouts.
            holder.rq_hi_ll?.setVisibility(View.VISIBLE)
            holder.rq_chat_ll?.setVisibility(View.GONE)


            // The big head image goes into both the static cover and the player's thumbnail, so
            // whichever of the two is visible shows it.
            GlideUtil.showRadiusImage(context, info.getBigHeadImg(), 4f, holder.cover_img)
            GlideUtil.showRadiusImage(
                context,
                info.getBigHeadImg(),
                4f,
                holder.video_view.thumbImageView
            )

            // The player is given the video URL before visibility is decided. Only a non-empty URL
            // makes the player visible and hides the cover.
            holder.video_view.setUp(info.getTangquanAuthVideo()!!,"",0)


            if (!TextUtils.isEmpty(info.getTangquanAuthVideo())) {
                holder.video_view.setVisibility(View.VISIBLE)
                holder.cover_img.setVisibility(View.GONE)
            } else {
                holder.cover_img.setVisibility(View.VISIBLE)
                holder.video_view.setVisibility(View.GONE)
            }

            holder.rq_user_name.setText(info.getName())
            // Hot users get the rq icon and never the authentication badge; other users get the
            // badge when their auth flag is "1" or "3".
            if (info.getTangquanFlag() == "1") {
                holder.rq_rq_icon.setVisibility(View.VISIBLE)
                holder.rq_authentication.setVisibility(View.GONE)
            } else {
                if (info.getAuthFlag() == "1" || info.getAuthFlag() == "3") {
                    holder.rq_authentication.setVisibility(View.VISIBLE)
                } else {
                    holder.rq_authentication.setVisibility(View.GONE)
                }

                holder.rq_rq_icon.setVisibility(View.GONE)
            }
            // With a birthday, the line reads age, address and zodiac sign separated by "丨", the
            // sign coming from constellation on the same millisecond value. Without a birthday,
            // only the address is shown.
            if (!TextUtils.isEmpty(info.getBirthday())) {
                holder.age_city_xz_tv?.setText(
                    convert(info.getBirthday()) + "岁 丨" + info.getLiveAddress() + "丨" +
                            constellation(info.getBirthday().toLong())
                )
            } else {
                holder.age_city_xz_tv?.setText(info.getLiveAddress())
            }
            if (info.getVipFlag() == "1") {
                holder.rq_vip_icon.setVisibility(View.VISIBLE)
            } else {
                holder.rq_vip_icon.setVisibility(View.GONE)
            }
            if (WechatUtil.hideWx()) {
                holder.rq_wxIcon?.setVisibility(View.GONE)
            } else {
                if (info.getWxFlag() == "1") {
                    holder.rq_wxIcon?.setVisibility(View.GONE)
                } else {
                    holder.rq_wxIcon?.setVisibility(View.GONE)
                }
            }

            // Same active-state handling as the else layout: an empty state hides the label, and a
            // "*" shows the dot and drops the first character.
            if (TextUtils.isEmpty(info.getActiveState())) {
                holder.rq_online_onLineView.setVisibility(View.GONE)
            } else {
                holder.rq_online_onLineView.setVisibility(View.VISIBLE)
                val s = info.getActiveState()
                if (s.contains("*")) {
                    holder.rq_onLine.setText(
                        info.getActiveState().substring(
                            1,
                            info.getActiveState().length
                        )
                    )
                    holder.rq_onLineView2.setVisibility(View.VISIBLE)
                } else {
                    holder.rq_onLine.setText(info.getActiveState())
                    holder.rq_onLineView2.setVisibility(View.GONE)
                }
            }
            //打招呼
            holder.rq_hi_ll?.setOnClickListener {
                greetPaySingle(info.getId(), info, object : greetCallback {
                    override fun greetCallback() {
                        holder.rq_hi_ll.setVisibility(View.GONE)
                        holder.rq_chat_ll.setVisibility(View.VISIBLE)
                    }
                })
            }
            //聊天
            holder.rq_chat_ll?.setOnClickListener {
                goChat(info)
            }
            // In this layout only rq_go_home opens the profile; no click handler is set on the row
            // itself here.
            holder.rq_go_home.setOnClickListener {
                goOtherHome(info)
            }
        }
        // Paging trigger: with 20 records, binding position 17, 18 or 19 calls onMore. It fires on
        // every such bind, including rebinds after notifyDataSetChanged, so the listener must
        // handle repeated calls.
        if (data.size != 0)
            if (position >= data.size - 3)
                onMoreListener.onMore()
    }

    override fun getItemCount(): Int {
        return data!!.size
    }

    var dp1: Int = 0
    private var thisWidth: Float = 0f
    /**
     * Position is ignored: every row in one adapter gets the same view type, decided by type
     * alone.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("1" == type)
            ITEN_NEWONLINE
        else if("2" == type)
        ALL_BIG_ITEM
        else
            ESLE_ITEM
    }

    /**
     * Gives age as the current calendar year minus the birth year of a millisecond timestamp
     * string, ignoring month and day. Before this year's birthday it therefore reads one more than
     * the completed years. An empty string returns "未知", and a non-numeric one makes parseLong
     * throw NumberFormatException. Both years use SimpleDateFormat with the default time zone.
     */
    fun convert(birthday: String): String {
        var ageText = ""
        val year: Int
        if (birthday == "") {
            ageText = "未知"
        } else {
            var yearFormat = SimpleDateFormat("yyyy")
            val year2 = Integer.parseInt(yearFormat.format(java.lang.Long.valueOf(java.lang.Long.parseLong(birthday))))

            yearFormat = SimpleDateFormat("yyyy")
            year = Integer.parseInt(yearFormat.format(java.lang.Long.valueOf(System.currentTimeMillis())))

            val age = year - year2

            ageText = "" + age
        }
        return ageText

    }


    /**
     * An empty page is ignored without a notify; otherwise the records are appended and the whole
     * list rebinds.
     */
    fun addData(data: List<NearData.DataBean>){
        if(data.size==0)
            return
        this.data.addAll(data)
        notifyDataSetChanged()
    }
    /**
     * Copies the fields the profile screen needs into a ToOtherHomeBean and navigates with the
     * record's id.
     */
    private fun goOtherHome(data: NearData.DataBean) {
        val toOtherHomeBean = ToOtherHomeBean(
            data.getId(),
            data.getName(),
            data.getSex(),
            data.getHeadImg(),
            data.getWeight(),
            data.getHeight(),
            data.getLiveAddress(),
            data.getBirthday(),
            data.getTangquanFlag(),
            data.getLlinfo()
        )
        ToActivityUtils(context).toOtherHome(data.getId(), toOtherHomeBean)

    }


    /**
     * BaseActivity.clickNext gates the action. A record of the viewer's own sex is refused with a
     * toast unless its id equals getUserId_2. Otherwise a private conversation opens keyed by the
     * record id, with title, avatar, im_type "1" and targetId passed in the bundle.
     */
    private fun goChat(data:NearData.DataBean){
        val baseActivity = context as BaseActivity?
        if(baseActivity!!.clickNext()){
            if (data.getSex() == baseActivity.getUserInformation().getMainPageInfo().getSex() && data.getId() != baseActivity.getUserId_2()) {
                ToastUtils.toastCenter(context, "暂未对同性开放")
            }else{
                RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE,data.getId(), Bundle().apply {
                    putString("title",data.getName())
                    putString("avatar",data.getHeadImg())
                    putString("im_type", "1")
                    putString("targetId",data.getId())
                })

            }

        }
    }
    /**
     * Applies the same sex check as goChat, but shows a tips dialog and returns instead of a
     * toast. Otherwise it calls likeTa. On success it marks accostFlag "1" on the record at
     * position, shows the like popup and rebinds that row; runOut and already only show toasts.
     * Position must still point at the same record when success runs.
     */
    private fun goIm(data: NearData.DataBean, position: Int) {
        val baseActivity = context as BaseActivity?
        if (baseActivity!!.clickNext()) {
            if (data.getSex() == baseActivity.getUserInformation().getMainPageInfo().getSex() && data.getId() != baseActivity.getUserId_2()) {
                val inflate = LayoutInflater.from(context).inflate(R.layout.n_dialog_tips, null, false)
                val know = inflate.findViewById<TextView>(R.id.know)
                val tips = inflate.findViewById<TextView>(R.id.tips)
                tips.setText("同性别之间不能喜欢！")
                know.setOnClickListener { baseActivity.dismissDialog() }
                baseActivity.showDialog(inflate, false, false)
                return
            }
            nearModel.likeTa(data.getId(), object : NearPeopleFragmentModel.LikeCallBack {
                override fun success() {
                    this@NearPeopleAdapter.data!![position].setAccostFlag("1")
                    PopUtils(this@NearPeopleAdapter.context).showLikeView()
                    notifyItemChanged(position)
                }

                override fun runOut() {
                    ToastUtils.toast(context, "今日已用完")
                }

                override fun already() {
                    ToastUtils.toast(context, "今日已搭讪")
                }

            })
        }
    }



    /**
     * Formats the timestamp as "Mdd", an unpadded month followed by a two-digit day, so month 3
     * day 5 gives 305 and month 12 day 25 gives 1225. The ranges compare that number, and anything
     * outside them, which covers 101 to 120 and 1222 to 1231, falls to the last branch. Uses the
     * default time zone.
     */
    private fun constellation(timestamp: Long): String {
        //1970-01-01 00:00:00  timestamp = 0;
        var constellation = ""
        val date = Date(timestamp)
        val simpleDateFormat = SimpleDateFormat("Mdd")
        val format = simpleDateFormat.format(date)
        val time = format.toInt()
        when {
            (time in 121..219) -> {
                constellation = "水瓶座"
            }
            (time in 220..320) -> {
                constellation = "双鱼座"
            }
            (time in 321..420) -> {
                constellation = "白羊座"
            }
            (time in 421..521) -> {
                constellation = "金牛座"
            }
            (time in 522..621) -> {
                constellation = "双子座"
            }
            (time in 622..722) -> {
                constellation = "巨蟹座"
            }
            (time in 723..823) -> {
                constellation = "狮子座"
            }
            (time in 824..923) -> {
                constellation = "处女座"
            }
            (time in 924..1023) -> {
                constellation = "天秤座"
            }
            (time in 1024..1122) -> {
                constellation = "天蝎座"
            }
            (time in 1123..1221) -> {
                constellation = "射手座"
            }
            else -> {
                constellation = "魔蝎座"
            }

        }
        return constellation
    }

    /**
     * Holds the views of n_item_online; each lookup runs once per inflated row, not per bind.
     */
    inner class OnLineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemRoot: RelativeLayout
        var onlineFace: RoundedImageView
        var online_hi_img: ImageView
        var online_chat_img: ImageView
        var onlineName: TextView
        var onlineMore: TextView
        var onlineOnLine2: TextView
        var onlineOnLineView2: View
        var near_info_bottom_ll: LinearLayout
        var onlinePhotoCountLayout2: LinearLayout
        var online_videoCountLayout: LinearLayout
        var onlinePhotoCount2: TextView
        var online_videoCount: TextView
        var onlineIvFlag: ImageView
        var vip_img: ImageView

        init {
            itemRoot = itemView.findViewById(R.id.online_rl)
            onlineFace = itemView.findViewById(R.id.online_face)
            online_hi_img = itemView.findViewById(R.id.online_hi_img)
            online_chat_img = itemView.findViewById(R.id.online_chat_img)
            onlineName = itemView.findViewById(R.id.online_name)
            onlineMore = itemView.findViewById(R.id.online_more)
            onlineOnLine2 = itemView.findViewById(R.id.online_onLine)
            onlineOnLineView2 = itemView.findViewById(R.id.online_onLineView2)
            near_info_bottom_ll = itemView.findViewById(R.id.near_info_bottom_ll)
            onlinePhotoCountLayout2 = itemView.findViewById(R.id.online_photoCountLayout)
            online_videoCountLayout = itemView.findViewById(R.id.online_videoCountLayout)
            onlinePhotoCount2 = itemView.findViewById(R.id.online_photoCount)
            online_videoCount = itemView.findViewById(R.id.online_videoCount)
            onlineIvFlag = itemView.findViewById(R.id.online_iv_flag)
            vip_img = itemView.findViewById(R.id.vip_img)

        }
    }

    /**
     * Holds the views of n_item_near_else, including the nested rv_Img list that shows photo
     * thumbnails.
     */
    inner class ElseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var else_bg: LinearLayout
        var else_online_onLine:TextView
        var else_xinmeng_icon:ImageView
        var else_face:ImageView
        var else_authentication: ImageView
        var else_nvshen_icon: ImageView
        var vip_icon: ImageView
        var else_wxIcon: ImageView
        var else_name: TextView
        var else_age: TextView
        var lable_2: TextView
        var lable_3: TextView
        var else_online_onLineView: LinearLayout
        var near_else_city: TextView
        var near_else_distance: TextView
        var else_online_onLineView2: View
        var elsePhotoCountLayout2: LinearLayout
        var else_videoCountLayout: LinearLayout
        var elsePhotoCount2: TextView
        var else_videoCount: TextView
        var else_hi_ll: LinearLayout
        var else_chat_ll: LinearLayout
        var rv_img:RecyclerView
        var iv_sex:ImageView
        init {
            else_bg = itemView.findViewById(R.id.else_bg)
            else_online_onLine = itemView.findViewById(R.id.else_online_onLine)
            else_xinmeng_icon = itemView.findViewById(R.id.else_xinmeng_icon)
            else_face = itemView.findViewById(R.id.else_face)
            else_authentication = itemView.findViewById(R.id.else_authentication)
            else_nvshen_icon = itemView.findViewById(R.id.else_nvshen_icon)
            vip_icon = itemView.findViewById(R.id.vip_icon)
            else_wxIcon = itemView.findViewById(R.id.else_wxIcon)
            else_name = itemView.findViewById(R.id.else_name)
            else_age = itemView.findViewById(R.id.else_age)
            lable_2 = itemView.findViewById(R.id.lable_2)
            lable_3 = itemView.findViewById(R.id.lable_3)
            else_online_onLineView = itemView.findViewById(R.id.else_online_onLineView)
            near_else_city = itemView.findViewById(R.id.near_else_city)
            near_else_distance = itemView.findViewById(R.id.near_else_distance)
            else_online_onLineView2 = itemView.findViewById(R.id.else_online_onLineView2)
            elsePhotoCountLayout2 = itemView.findViewById(R.id.else_photoCountLayout)
            else_videoCountLayout = itemView.findViewById(R.id.else_videoCountLayout)
            elsePhotoCount2 = itemView.findViewById(R.id.else_photoCount)
            else_videoCount = itemView.findViewById(R.id.else_videoCount)
            else_hi_ll = itemView.findViewById(R.id.else_hi_ll)
            else_chat_ll = itemView.findViewById(R.id.else_chat_ll)
            rv_img = itemView.findViewById(R.id.rv_Img)
            iv_sex = itemView.findViewById(R.id.iv_sex)

        }
    }

    /**
     * Holds the views of n_item_near_rq; video_view is the MyVideoPlayer whose thumbImageView also
     * receives the cover image.
     */
    inner class AllBigHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var video_view: MyVideoPlayer
        var cover_img: ImageView
        var rq_user_name: TextView
        var rq_authentication: ImageView
        var rq_rq_icon: ImageView
        var rq_vip_icon: ImageView
        var rq_wxIcon: ImageView
        var age_city_xz_tv: TextView
        var rq_onLine: TextView
        var rq_online_onLineView: LinearLayout
        var rq_onLineView2: View
        var rq_go_home :RelativeLayout
        var rq_hi_ll: LinearLayout
        var rq_chat_ll: LinearLayout

        init {
            video_view = itemView.findViewById(R.id.video_view)
            cover_img = itemView.findViewById(R.id.cover_img)
            rq_user_name = itemView.findViewById( R.id.rq_user_name)
            rq_authentication = itemView.findViewById(R.id.rq_authentication)
            rq_rq_icon = itemView.findViewById(R.id.rq_rq_icon)
            rq_vip_icon = itemView.findViewById(R.id.rq_vip_icon)
            rq_wxIcon = itemView.findViewById(R.id.rq_wxIcon)
            age_city_xz_tv = itemView.findViewById(R.id.age_city_xz_tv)
            rq_onLine = itemView.findViewById( R.id.rq_onLine)
            rq_online_onLineView = itemView.findViewById( R.id.rq_online_onLineView)
            rq_onLineView2 = itemView.findViewById(R.id.rq_onLineView2)
            rq_go_home = itemView.findViewById(R.id.rq_go_home)
            rq_hi_ll = itemView.findViewById(R.id.rq_hi_ll)
            rq_chat_ll = itemView.findViewById(R.id.rq_chat_ll)
        }
    }


    fun setOnMoreListener(onMoreListener: OnMoreListener) {
        this.onMoreListener = onMoreListener
    }

    /**
     * Stores the value and rebinds every row.
     */
    fun setViewType(viewTypes:Int){
        this.viewTypes = viewTypes
        notifyDataSetChanged()
    }

    /**
     * Empties the shared list and rebinds, so the next addData starts again at position 0.
     */
    fun clearData(){
        data.clear()
        notifyDataSetChanged()
    }

    fun setListenerItem(listenerItem: ListenerItem){
        this.listenerItem = listenerItem
    }

    interface ListenerItem{
        fun listenerItem(index:Int)
    }

    /**
     * Marks only the first record whose id matches and rebinds just that row; with no match the
     * list is left unchanged.
     */
    fun changeAccostFlag(userId: String) {
        for (i in 0 until data!!.size) {
            if (data!![i].getId() == userId) {
                data!![i].setAccostFlag("1")
                notifyItemChanged(i)
                break
            }
        }
    }
    /**
     * Called by greetPaySingle only after a successful greet response.
     */
    interface greetCallback {
        fun greetCallback()
    }
    /**
     * Refuses with a toast when the target has the viewer's sex or the viewer's own id. A female
     * viewer must have auth flag "1" or "3", or gets the auth dialog instead; other viewers greet
     * directly. OnResponse shows a toast, vibrates and calls gs. successAndAbnormal parses the
     * body as Http.MessageBean; code "1010" opens the diamond-insufficient dialog, and any other
     * code does nothing.
     */
    private fun greetPaySingle(greeterId: String, info: NearData.DataBean, gs: greetCallback) {
        val nearPeopleFragment = context as BaseActivity
        if (info.getSex() == nearPeopleFragment.getUserInformation().getMainPageInfo().getSex() || info.getId() == nearPeopleFragment.getUserId_2()) {
            ToastUtils.toastCenter(
                context,
                "暂未对同性开放"
            )
            return
        }
        // Kotlin's equals on a nullable String returns false for null, so a viewer whose sex is
        // missing takes the direct greet path below.
        if (nearPeopleFragment.getUserInformation()?.getMainPageInfo()?.getSex().equals("女")) { //女生要判断是否实名
            if ("1".equals(nearPeopleFragment.getUserInformation()?.getAuthFlag()) || "3".equals(nearPeopleFragment.getUserInformation()?.getAuthFlag())) {
                nearModel.greetPaySingle(greeterId, object : Http.onResponse {
                    override fun OnResponse(response: String) {
                        ToastUtils.toastCenter(context, "打招呼成功")
                        // The vibrator comes from the context's system services; the 200 passed to
                        // vibrate is milliseconds.
                        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        vibrator.vibrate(200)
                        gs.greetCallback()
                    }

                    override fun successAndAbnormal(response: String?) {
                        val messageBean: Http.MessageBean =
                            Gson().fromJson(
                                response,
                                Http.MessageBean::class.java
                            )
                        if (messageBean.getCode() == "1010") {
                            DialogUtil(context).diamondInsufficientDialog()
                        }
                    }
                })
            } else {
                DialogUtil(context).showAuthDialog()
            }
        } else {
            nearModel.greetPaySingle(greeterId, object : Http.onResponse {
                override fun OnResponse(response: String) {
                    ToastUtils.toastCenter(context, "打招呼成功")
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(200)
                    gs.greetCallback()
                }

                override fun successAndAbnormal(response: String?) {
                    val messageBean: Http.MessageBean =
                        Gson().fromJson(
                            response,
                            Http.MessageBean::class.java
                        )
                    if (messageBean.getCode() == "1010") {
                        DialogUtil(context).diamondInsufficientDialog()
                    }
                }
            })
        }
    }
}
