/*
 * Handles MineModel.MinePageDataCall for OtherHome and turns one MinePageBean into the whole
 * profile screen. It first stores the bean and its follow state on the activity. Then it fills the
 * tag tables, name and header image, status badges, like state, age, city, online state, distance,
 * photo wall, labels, introduction and interest tags. Other listeners later read the fields it
 * writes on the activity: minePageBean, followStatus, likeCount and photoListAdapter. Each
 * response rebuilds the tables and the root view, so repeated responses do not stack content. The
 * block that checks for the viewer's own page runs last, so its hides override earlier settings.
 */
package com.gardevex.yipaijihe.new_ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.MyInforBean
import com.gardevex.yipaijihe.new_ui.adapter.PhotoListAdapter
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.GpsUtil
import com.gardevex.yipaijihe.utils.TimeetPublic
import com.gardevex.yipaijihe.view.FriendsRecyclerview
import com.gardevex.yipaijihe.view.TableView

class MinePageDataResponse(private val activity: OtherHome) : MineModel.MinePageDataCall {
    override fun dataCall(data: MinePageBean) {
        // The detail section becomes visible as soon as any response arrives.
        activity.findViewById<LinearLayout>(R.id.ll_detailmsg).visibility = View.VISIBLE
        // Must come first: the rest of this method reads activity.minePageBean!!, and the block
        // listener reads userBlack from it.
        activity.minePageBean = data
        // A user the viewer already follows shows no follow button, as in OtherHome2.
        activity.followStatus = data.mainPageInfo.followStatus
        // False leaves the follow button as it is. The own-page block at the end can still hide
        // it.
        if (activity.followStatus) {
            activity.findViewById<TextView>(R.id.follow).visibility = View.INVISIBLE
        }
        val mainPageInfo = data.mainPageInfo
        val expectList: MutableList<String> = ArrayList()
        // Split on commas, e.g. "a,b" gives [a, b]. An empty string still gives one empty element,
        // so the table is hidden below instead. INVISIBLE keeps its layout space.
        for (s in activity.minePageBean!!.relationships.split(",").toTypedArray()) {
            expectList.add(s)
        }
        if (TextUtils.isEmpty(activity.minePageBean!!.relationships)) {
            activity.findViewById<TableView>(R.id.tb_expect).visibility = View.INVISIBLE
        } else {
            activity.findViewById<TableView>(R.id.tb_expect).visibility = View.VISIBLE
        }
        // The table's children are cleared before initViews gets the new list.
        activity.findViewById<TableView>(R.id.tb_expect).removeAllViews()
        activity.findViewById<TableView>(R.id.tb_expect).initViews(expectList)
        val adjList: MutableList<String> = ArrayList()
        // relationshipsDescribe, ilike and iunlike follow the same split, hide and reset steps for
        // their tables.
        for (s in activity.minePageBean!!.relationshipsDescribe.split(",").toTypedArray()) {
            adjList.add(s)
        }
        if (TextUtils.isEmpty(activity.minePageBean!!.relationshipsDescribe)) {
            activity.findViewById<TableView>(R.id.tb_adj).visibility = View.INVISIBLE
        } else {
            activity.findViewById<TableView>(R.id.tb_adj).visibility = View.VISIBLE
        }
        activity.findViewById<TableView>(R.id.tb_adj).removeAllViews()
        activity.findViewById<TableView>(R.id.tb_adj).initViews(adjList)

        val likeList: MutableList<String> = ArrayList()
        for (s in activity.minePageBean!!.ilike.split(",").toTypedArray()) {
            likeList.add(s)
        }
        if (TextUtils.isEmpty(activity.minePageBean!!.ilike)) {
            activity.findViewById<TableView>(R.id.tb_like).visibility = View.INVISIBLE
        } else {
            activity.findViewById<TableView>(R.id.tb_like).visibility = View.VISIBLE
        }
        activity.findViewById<TableView>(R.id.tb_like).removeAllViews()
        activity.findViewById<TableView>(R.id.tb_like).initViews(likeList)

        val unlikeList: MutableList<String> = ArrayList()
        for (s in activity.minePageBean!!.iunlike.split(",").toTypedArray()) {
            unlikeList.add(s)
        }
        if (TextUtils.isEmpty(activity.minePageBean!!.iunlike)) {
            activity.findViewById<TableView>(R.id.tb_unlike).visibility = View.INVISIBLE
        } else {
            activity.findViewById<TableView>(R.id.tb_unlike).visibility = View.VISIBLE
        }
        activity.findViewById<TableView>(R.id.tb_unlike).removeAllViews()
        activity.findViewById<TableView>(R.id.tb_unlike).initViews(unlikeList)
        // The root must be emptied before the same viewTemp views are added back. Android refuses
        // to add a view that still has a parent. The views are re-added in index order.
        activity.findViewById<ConstraintLayout>(R.id.root).removeAllViews()
        for (i in 0 until activity.viewTemp.size) {
            activity.findViewById<ConstraintLayout>(R.id.root).addView(activity.viewTemp[i])
        }
        activity.findViewById<TextView>(R.id.name).text = mainPageInfo.name
        activity.findViewById<TextView>(R.id.titleName).text = mainPageInfo.name
        var headImg = mainPageInfo.headImg
        // This Alibaba Cloud OSS query asks the server to scale the image to fit within 1080 by
        // 1080 before Glide loads it.
        headImg += "?x-oss-process=image/resize,m_lfit,h_1080,w_1080"
        Glide.with(activity).load(headImg).into(activity.findViewById<ImageView>(R.id.parallaxViewPager))
        // 设置用户是否是糖圈用户
        if ("3" == data.tangquanStatus || "6" == data.tangquanStatus) {
            //是糖圈用户

            activity.findViewById<ImageView>(R.id.user_hot_img).visibility = View.GONE
            // For tangquanStatus "3" or "6", the authentication layout and iv_rq are shown.
            // authenticationImg is hidden and no_authenticationImg_ll is not touched.
            activity.findViewById<LinearLayout>(R.id.authenticationImg_ll).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_rq).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.authenticationImg).visibility = View.GONE


        } else {
            //不是糖圈用户
            activity.findViewById<ImageView>(R.id.user_hot_img).visibility = View.GONE
            // Reads the bean that OtherHome keeps in toOtherHomeBean. If that bean is null, the
            // comparison is false and the authFlag branch runs.
            if ("1" == activity.toOtherHomeBean?.tangquanFlag) {
                activity.findViewById<ImageView>(R.id.iv_rq).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.authenticationImg).visibility = View.GONE
            } else {
                // authFlag "1" or "3" shows the authentication layout. Any other value, including
                // null, hides both authentication layouts.
                if ("1" == data.authFlag || "3" == data.authFlag) {
                    activity.findViewById<LinearLayout>(R.id.authenticationImg_ll).visibility =
                            View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.no_authenticationImg_ll).visibility =
                            View.GONE

                } else {
                    activity.findViewById<LinearLayout>(R.id.authenticationImg_ll).visibility =
                            View.GONE
                    activity.findViewById<LinearLayout>(R.id.no_authenticationImg_ll).visibility =
                            View.GONE
                }
            }
        }
        // vipFlag "1" only shows the icon and leaves bodyVipLl as it is. Any other value hides
        // both.
        if ("1" == data.vipFlag) activity.findViewById<ImageView>(R.id.iv_vip).visibility =
                View.VISIBLE else {
            activity.findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.bodyVipLl).visibility = View.GONE
        }
        // Set whatever wxNo holds. The own-page block hides wxButton later.
        activity.findViewById<TextView>(R.id.tv_wx).text = "微信号：" + data.wxNo

        // Stored on the activity whatever the value of accostFlag.
        activity.likeCount = data.accostCount
        // accostFlag "1" shows the yellow icon and the count, e.g. 12 gives "12". Otherwise the
        // white icon and prompt text replace the count.
        if ("1" == data.accostFlag) {
            activity.findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.like_yellow)
            activity.findViewById<TextView>(R.id.likeNum).text = "" + data.accostCount.toString()
        } else {
            activity.findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.like_white)
            activity.findViewById<TextView>(R.id.likeNum).text = "加入喜欢"
        }

        activity.findViewById<TextView>(R.id.ageText)
            .text = activity.mineModel.convert(mainPageInfo.birthday)
        // The last space-separated piece is shown, e.g. "A B C" gives "C". Text without spaces is
        // shown whole.
        val strings = mainPageInfo.liveAddress.split(" ").toTypedArray()
        activity.findViewById<TextView>(R.id.cityText).text = strings[strings.size - 1]
        activity.findViewById<TextView>(R.id.tv_address).text = activity.minePageBean!!.datingCity
        // Only "男" picks the male icon. Any other value, including empty, picks the other one.
        if ("男" == mainPageInfo.sex)
            activity.findViewById<ImageView>(R.id.sex_icon)
                .setImageResource(R.mipmap.sex_male)
        else
            activity.findViewById<ImageView>(R.id.sex_icon)
                .setImageResource(R.mipmap.sex_fmale)

        // An empty activeState hides the whole online row.
        if (!TextUtils.isEmpty(mainPageInfo.activeState)) {
            activity.findViewById<LinearLayout>(R.id.online_onLineView).visibility = View.VISIBLE
            // When the text contains "*", the first character is dropped and the second dot view
            // is shown, e.g. "*abc" gives "abc".
            if (mainPageInfo.activeState.contains("*")) {
                activity.findViewById<TextView>(R.id.onLineText).text =
                        mainPageInfo.activeState.substring(
                            1,
                            mainPageInfo.activeState.length
                        )
                activity.findViewById<View>(R.id.onLineView2).visibility = View.VISIBLE
            } else {
                activity.findViewById<TextView>(R.id.onLineText).text = mainPageInfo.activeState
                activity.findViewById<View>(R.id.onLineView2).visibility = View.GONE
            }
        } else {
            activity.findViewById<LinearLayout>(R.id.online_onLineView).visibility = View.GONE
        }
        // "1" and "0" map to fixed labels. Any other value must pass isLatLon before it is parsed.
        // Text that fails is shown as the secret label.
        val distance = when (mainPageInfo.llInfo) {
            "1" -> "位置"
            "0" -> "保密"
            else -> if (!isLatLon(mainPageInfo.llInfo)) "保密" else {
                val strings1 = mainPageInfo.llInfo.split(",".toRegex()).toTypedArray()
                // The server's lat and lon come first, then the viewer's position from
                // TimeetPublic.
                val distance1 = GpsUtil.calculateDistance(
                    strings1[0].toDouble(),
                    strings1[1].toDouble(),
                    TimeetPublic.getLatitude(),
                    TimeetPublic.getLongitude()
                )
                // Worked values: 850.7 truncates to "850m", and 2345.0 becomes "2.3km".
                if (distance1 < 1000) distance1.toInt().toString() + "m" else if (distance1 > 1000) String.format(
                    "%.1f",
                    distance1 / 1000
                ) + "km" else "" //返回的单位为米
            }
        }
        activity.findViewById<TextView>(R.id.distanceText).text = distance


        activity.findViewById<FriendsRecyclerview>(R.id.photoRecyclerView)
            .setLayoutManager(
                PhotoWallLayoutManager(
                    activity, 3
                )
            )
        // A new adapter is built on every response and kept on the activity. Later lines use it
        // through photoListAdapter!!.
        activity.photoListAdapter = PhotoListAdapter(data.photoWall, activity.currentUserId)
        activity.findViewById<FriendsRecyclerview>(R.id.photoRecyclerView)
            .setAdapter(activity.photoListAdapter)

        // An empty wall hides the grid and shows the empty text. The branches below can still show
        // the grid again.
        if (data.photoWall.size == 0) {
            activity.findViewById<FriendsRecyclerview>(R.id.photoRecyclerView).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tv_photo_empty).visibility = View.VISIBLE
        } else {
            activity.findViewById<FriendsRecyclerview>(R.id.photoRecyclerView).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_photo_empty).visibility = View.GONE
        }

        // 相册为空时的布局
        val photoNullLayout =
            LayoutInflater.from(activity).inflate(R.layout.item_other_photo_wall_null, null, false)
        // The placeholder is built on every call, even on the viewer's own page. The listener and
        // image below are always set on it.
        val photoNullImg = photoNullLayout.findViewById<ImageView>(R.id.photo_null_img)
        val photoNullLL = photoNullLayout.findViewById<LinearLayout>(R.id.photo_null_ll)
        val postPhotoTv = photoNullLayout.findViewById<TextView>(R.id.post_photo_tv)
        if (activity.userId_2 != activity.currentUserId) { // 查看别人主页
            val photoOpenLl = activity.findViewById<LinearLayout>(R.id.photo_open_ll)
            // Tagging the placeholder with its layout id lets the next response find and remove
            // the earlier one. Only one copy stays in photo_open_ll.
            photoOpenLl.findViewWithTag<View>(R.layout.item_other_photo_wall_null)?.let { photoOpenLl.removeView(it) }
            photoNullLayout.tag = R.layout.item_other_photo_wall_null
            // The placeholder is attached only when the wall has no photos.
            if (data.photoWall.size == 0) photoOpenLl.addView(photoNullLayout)
            // Status "0" enables the invite tap, and "1" disables it after an invite. Any other
            // status hides photo_open_ll and shows the grid even when it is empty.
            when (data.photoWallStatus) {
                "0" -> {
                    postPhotoTv.text = "Ta还没有上传相册\n点击Ta邀请上传"
                    photoNullLL.isEnabled = true
                }
                "1" -> {
                    postPhotoTv.text = "已邀请，待对方上传"
                    photoNullLL.isEnabled = false
                }
                else -> {
                    activity.findViewById<LinearLayout>(R.id.photo_open_ll).visibility = View.GONE
                    activity.findViewById<FriendsRecyclerview>(R.id.photoRecyclerView).visibility = View.VISIBLE
                }
            }
        } else {
            // On the viewer's own page the placeholder is never attached and the grid is always
            // shown.
            activity.findViewById<LinearLayout>(R.id.photo_open_ll).visibility = View.GONE
            activity.findViewById<FriendsRecyclerview>(R.id.photoRecyclerView).visibility = View.VISIBLE
        }
        // Set on both paths, so PhotoNullClickListener can update postPhotoTv after a tap.
        photoNullLL.setOnClickListener(PhotoNullClickListener(activity, postPhotoTv))
        if ("男" == mainPageInfo.sex)
            photoNullImg.setImageResource(R.mipmap.other_photo_null_img_man)
        else
            photoNullImg.setImageResource(R.mipmap.other_photo_null_img_woman)
        // Only taps on photo_img reach the child-click listener set below.
        activity.photoListAdapter!!.addChildClickViewIds(R.id.photo_img)

        // Copied field by field in list order, so index i here matches adapter item i in the click
        // listener.
        val photoWall =
            mutableListOf<MyInforBean.PhotoWall>()
        for (i in 0 until activity.minePageBean!!.photoWall.size) {
            photoWall.add(
                MyInforBean.PhotoWall(
                    activity.minePageBean!!.photoWall[i].auth,
                    activity.minePageBean!!.photoWall[i].id,
                    activity.minePageBean!!.photoWall[i].imgUrl,
                    activity.minePageBean!!.photoWall[i].type,
                    activity.minePageBean!!.photoWall[i].status,
                    activity.minePageBean!!.photoWall[i].ephemeralFlag
                )
            )
        }
        activity.photoListAdapter!!.setOnItemChildClickListener(
            PhotoChildClickListener(
                activity,
                photoWall
            )
        )

        // Labels are added in this fixed order. Each is added only when the field is non-null and
        // non-empty.
        val mLabels = mutableListOf<String>()
        if (mainPageInfo.height != null && "" != mainPageInfo.height)
            mLabels.add(mainPageInfo.height)
        if (mainPageInfo.weight != null && "" != mainPageInfo.weight)
            mLabels.add(mainPageInfo.weight)
        if (mainPageInfo.likeType != null && "" != mainPageInfo.likeType)
            mLabels.add(mainPageInfo.likeType)
        // Built from the same three fields without the empty checks, e.g. "170/60/x".
        activity.findViewById<TextView>(R.id.tv_msg).text =
            mainPageInfo.height + "/" + mainPageInfo.weight + "/" + mainPageInfo.likeType
        // birthday must parse as a Long here, or toLong throws.
        if (mainPageInfo.birthday != null && "" != mainPageInfo.birthday) {
            mLabels.add(activity.mineModel.getConstellation(mainPageInfo.birthday.toLong()))
        }
        if (mainPageInfo.getAlone != null && "" != mainPageInfo.getAlone)
            mLabels.add(mainPageInfo.getAlone)
        if (mainPageInfo.education != null && "" != mainPageInfo.education)
            mLabels.add(mainPageInfo.education)
        if (mainPageInfo.income != null && "" != mainPageInfo.income)
            // The only label that gets a prefix.
            mLabels.add("年收入：" + mainPageInfo.income)
        if (mainPageInfo.emotional != null && "" != mainPageInfo.emotional)
            mLabels.add(mainPageInfo.emotional)
        if (mainPageInfo.hometown != null && "" != mainPageInfo.hometown)
            mLabels.add(mainPageInfo.hometown)
        if (mainPageInfo.graduateSchool != null && "" != mainPageInfo.graduateSchool)
            mLabels.add(mainPageInfo.graduateSchool)


        if (mainPageInfo.livingSituation != null && "" != mainPageInfo.livingSituation)
            mLabels.add(mainPageInfo.livingSituation)
        if (mainPageInfo.whetherToBuy != null && "" != mainPageInfo.whetherToBuy)
            mLabels.add(mainPageInfo.whetherToBuy)
        if (mainPageInfo.roomToBuy != null && "" != mainPageInfo.roomToBuy)
            mLabels.add(mainPageInfo.roomToBuy)

        if (mainPageInfo.whetherDrinking != null && "" != mainPageInfo.whetherDrinking)
            mLabels.add(mainPageInfo.whetherDrinking)

        if (mainPageInfo.receivingDate != null && "" != mainPageInfo.receivingDate)
            mLabels.add(mainPageInfo.receivingDate)

        if (mainPageInfo.premaritalCohabitation != null && "" != mainPageInfo.premaritalCohabitation)
            mLabels.add(mainPageInfo.premaritalCohabitation)
        //主动介绍
        if (mainPageInfo.introduction == null || "" == mainPageInfo.introduction.trim())
            // An introduction that is blank after trimming hides its section. Otherwise the
            // trimmed text is shown.
            activity.findViewById<LinearLayout>(R.id.introduction_ll).visibility = View.GONE
        else {
            activity.findViewById<LinearLayout>(R.id.introduction_ll).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.introduction)
                .setText(mainPageInfo.introduction.trim())
        }
        // Cleared and refilled on every response, like the tag tables above.
        activity.findViewById<TableView>(R.id.user_info_label).removeAllViews()
        activity.findViewById<TableView>(R.id.user_info_label).initViews(mLabels)

        // Cleared before the check, so an empty seekRelation also drops the old tags.
        activity.findViewById<TableView>(R.id.xingqu_label).removeAllViews()
        if (mainPageInfo.seekRelation != null && "" != mainPageInfo.seekRelation) {
            activity.findViewById<LinearLayout>(R.id.xingqu_label_ll).visibility = View.VISIBLE
            val xingquLabel: MutableList<String> = ArrayList()
            // A comma splits the text into several tags, e.g. "a,b" gives two. Text without a
            // comma becomes one tag.
            if (mainPageInfo.seekRelation.contains(",")) {
                for (s in mainPageInfo.seekRelation.split(",").toTypedArray()) {
                    xingquLabel.add(s)
                }
            } else {
                xingquLabel.add(mainPageInfo.seekRelation)
            }
            activity.findViewById<TableView>(R.id.xingqu_label).initViews(xingquLabel)
        } else {
            activity.findViewById<LinearLayout>(R.id.xingqu_label_ll).visibility = View.GONE
        }

        // Restarted on every response.
        activity.findViewById<LottieAnimationView>(R.id.other_home_say_hello) // 开始动画
            .playAnimation()

        // Runs last so it overrides earlier settings, such as the follow visibility. On the
        // viewer's own page, chat, follow, like, more and WeChat controls are all hidden.
        if (activity.currentUserId == activity.userId_2) {
            activity.findViewById<LinearLayout>(R.id.goChat).visibility = View.GONE
            activity.findViewById<TextView>(R.id.follow).visibility = View.INVISIBLE
            activity.findViewById<LinearLayout>(R.id.likeLayout).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.more).visibility = View.INVISIBLE
            activity.findViewById<LinearLayout>(R.id.wxButton).visibility = View.GONE
        }
    }

}

/** Whether llInfo is "lat,lon" with both parts numbers, the only form a distance is computed from. */
internal fun isLatLon(llInfo: String) =
    llInfo.split(",".toRegex()).let { it.size >= 2 && it[0].toDoubleOrNull() != null && it[1].toDoubleOrNull() != null }
