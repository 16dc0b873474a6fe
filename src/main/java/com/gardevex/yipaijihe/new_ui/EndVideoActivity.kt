/*
 * Shows the summary screen after a video call and collects the user's rating of the other party.
 * onCreate reads the room id from the launching intent. initView builds two parallel six-item
 * label lists, one positive and one negative, and wires the buttons. initData then fetches the
 * call details for that room and fills the header views. The type field decides which list the
 * grid shows, which list taps toggle and which list evaluateConfirm reads; evaluateConfirm then
 * submits the star count, room id, type, checked labels and trimmed text through the model.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.activity.ReportActivity
import com.gardevex.yipaijihe.bean.AnchorCommentBean
import com.gardevex.yipaijihe.new_ui.adapter.EndVideoCommentAdapter
import com.gardevex.yipaijihe.new_ui.bean.EndVideoBean
import com.gardevex.yipaijihe.new_ui.model.VideoLineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * Relies on onCreate calling initView before initData, because initData uses model, which initView
 * assigns.
 */
class EndVideoActivity : BaseActivity() {
    /**
     * Created in initView and used for both the detail request and the evaluation submit.
     */
    lateinit var model: VideoLineModel
    var roomid: String? = ""//房间id
    lateinit var goodCommentList: MutableList<AnchorCommentBean>//好评列表
    lateinit var BadCommentList: MutableList<AnchorCommentBean>//差评列表
    lateinit var goodCommentBean: AnchorCommentBean//好评
    lateinit var BadCommentBean: AnchorCommentBean//差评
    /**
     * Filled from the detail response; until that arrives it stays empty, so the report button
     * would pass an empty typeId.
     */
    var curredUserId: String = ""
    /**
     * "1" selects the positive list and the bad-comment button sets "2"; evaluateConfirm treats
     * any value other than "1" as the negative list.
     */
    var type: String = "1"//评论标签类型
    /**
     * Rebuilt from scratch on every submit, so it never carries labels from an earlier attempt.
     */
    var labels: MutableList<String> = ArrayList()//评论标签
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_video)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(
            this, findViewById<ConstraintLayout>(R.id.title_bar)
        )
        // Without extras the screen shows a toast and finishes, so initView and initData run only
        // when a bundle is present.
        val extras = intent.extras
        if (extras != null) {
            roomid = extras.getString("roomId")
            initView()
            initData()
        } else {
            ToastUtils.toastCenter(this, "数据异常")
            finish()
        }
    }

    fun initView() {
        model = VideoLineModel(this)
        val commentAdapter = EndVideoCommentAdapter(this)
        goodCommentList = ArrayList()
        BadCommentList = ArrayList()
        // j runs from 0 to 5 inclusive, so each list gets six beans, all unchecked. Index j in the
        // positive list pairs with the same index in the negative list.
        for (j in 0..5) {
            goodCommentBean = AnchorCommentBean()
            BadCommentBean = AnchorCommentBean()
            if (j == 0) {
                goodCommentBean.setContent("强烈推荐")
                goodCommentBean.setCheck(false)
                BadCommentBean.setContent("不推荐")
                BadCommentBean.setCheck(false)
            }
            if (j == 1) {
                goodCommentBean.setContent("与照片相符")
                BadCommentBean.setContent("与照片不符")
                goodCommentBean.setCheck(false)
                BadCommentBean.setCheck(false)
            }
            if (j == 2) {
                goodCommentBean.setContent("颜值高")
                BadCommentBean.setContent("颜值不高")
                goodCommentBean.setCheck(false)
                BadCommentBean.setCheck(false)
            }
            if (j == 3) {
                goodCommentBean.setContent("身材好")
                BadCommentBean.setContent("身材不好")
                goodCommentBean.setCheck(false)
                BadCommentBean.setCheck(false)
            }
            if (j == 4) {
                goodCommentBean.setContent("声音好听")
                BadCommentBean.setContent("声音难听")
                goodCommentBean.setCheck(false)
                BadCommentBean.setCheck(false)
            }
            if (j == 5) {
                goodCommentBean.setContent("才艺佳")
                BadCommentBean.setContent("才艺不佳")
                goodCommentBean.setCheck(false)
                BadCommentBean.setCheck(false)
            }
            // add(j, ...) appends here, because each list holds exactly j items when it is called.
            goodCommentList.add(j, goodCommentBean)
            BadCommentList.add(j, BadCommentBean)
        }
        // Three columns over six labels give two rows.
        findViewById<RecyclerView>(R.id.comment_list).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.comment_list).adapter = commentAdapter
        commentAdapter.addData(goodCommentList)
        // pos indexes the list for the current type, so tapping the third cell while type is "1"
        // flips goodCommentList[2].
        commentAdapter.setOnItemClickListener(object : EndVideoCommentAdapter.OnItemClick {
            override fun onClick(data: AnchorCommentBean, pos: Int) {
                if (clickNext()) {
                    if (type == "1") {
                        goodCommentList[pos].setCheck(!data.isCheck)
                    } else if (type == "2") {
                        BadCommentList[pos].setCheck(!data.isCheck)
                    }
                    commentAdapter.notifyDataSetChanged()
                }
            }
        })
        // Switching tabs changes only type, the two button backgrounds and the adapter contents.
        // Checks made on the other list stay set but are ignored on submit.
        findViewById<TextView>(R.id.good_comment).setOnClickListener {
            if (clickNext()) {
                type = "1"
                findViewById<TextView>(R.id.good_comment)
                    .setBackgroundResource(R.drawable.bg_ff9900_r5)
                findViewById<TextView>(R.id.bad_comment)
                    .setBackgroundResource(R.drawable.bg_11161f_5)
                commentAdapter.addData(goodCommentList)
                commentAdapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.bad_comment).setOnClickListener {
            if (clickNext()) {
                type = "2"
                findViewById<TextView>(R.id.bad_comment)
                    .setBackgroundResource(R.drawable.bg_ff9900_r5)
                findViewById<TextView>(R.id.good_comment)
                    .setBackgroundResource(R.drawable.bg_11161f_5)
                commentAdapter.addData(BadCommentList)
                commentAdapter.notifyDataSetChanged()
            }
        }
        // Opens the report screen with the other party's user id and the fixed type "7"; unlike
        // the other buttons it is not gated by clickNext.
        findViewById<TextView>(R.id.jubao).setOnClickListener {
            val intent = Intent(this, ReportActivity::class.java)
            intent.putExtra("typeId", curredUserId)
            intent.putExtra("type", "7")
            startActivity(intent)
        }
        // The label and rating checks happen inside evaluateConfirm, not here.
        findViewById<TextView>(R.id.evaluate_confirm).setOnClickListener {
            if (clickNext()) {
                evaluateConfirm()
            }
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            removeActivity()
        }
    }

    /**
     * Requests the call details for roomid and writes them into the header views. On code "200"
     * with null data it only shows a toast and leaves the views as laid out.
     */
    fun initData() {
        model.getCallDetailByRooId(roomid!!, object : Http.onResponse {
            override fun OnResponse(response: String?) {
                val bean = Gson().fromJson(response, EndVideoBean::class.java)
                if (bean.code == "200") {
                    if (bean.data == null) {
                        ToastUtils.toastCenter(this@EndVideoActivity, "数据结算中")
                        return
                    }
                    // Kept so the report button can name this user.
                    curredUserId = bean.data.userId
                    Glide.with(this@EndVideoActivity).load(bean.data.headUrl)
                        .into(findViewById<RoundedImageView>(R.id.anchor_face_rounded))
                    findViewById<TextView>(R.id.anchor_name).text = bean.data.name
                    findViewById<TextView>(R.id.user_zhiye).setText(bean.data.occupation)
                    findViewById<TextView>(R.id.user_city).setText(bean.data.city)
                    // Duration, call and gift figures are shown as received, with a unit suffix
                    // appended to each number.
                    findViewById<TextView>(R.id.call_time).setText(bean.data.duration.toString() + "分钟")
                    findViewById<TextView>(R.id.call_amount).setText(bean.data.callDiamond.toString() + "钻")
                    findViewById<TextView>(R.id.gift_amount).setText(bean.data.giftDiamond.toString() + "钻")
                } else {
                    // A parsed response with any code other than "200" shows the server's message
                    // and leaves the header untouched.
                    ToastUtils.toastCenter(this@EndVideoActivity, bean.message)
                }
            }

            // The other response callback parses only a message bean and shows its message.
            override fun successAndAbnormal(response: String?) {
                val bean = Gson().fromJson(response, Http.MessageBean::class.java)
                ToastUtils.toastCenter(this@EndVideoActivity, bean.message)
            }

        })
    }

    //评论推荐
    private fun evaluateConfirm() {
        // Cleared first so a retry after a validation toast does not duplicate labels.
        labels.clear()
        if (type == "1") {
            for (bean in goodCommentList) {
                if (bean.isCheck) {
                    labels.add(bean.content)
                }
            }
        } else {
            for (bean in BadCommentList) {
                if (bean.isCheck) {
                    labels.add(bean.content)
                }
            }
        }
        // Validation order is at least one checked label, then a non-zero rating; either failure
        // returns before any request is made.
        if (labels.size == 0) {
            ToastUtils.toastCenter(this, "请选择评论标签")
            return
        }
        Log.e("ratingBar", findViewById<RatingBar>(R.id.ratingBar).rating.toString())
        if (findViewById<RatingBar>(R.id.ratingBar).rating == 0f) {
            ToastUtils.toastCenter(this, "请选择推荐星级")
            return
        }
        // toInt truncates, so a 3.5-star rating is sent as 3.
        val start: Int = findViewById<RatingBar>(R.id.ratingBar).rating.toInt()
        val content: String = findViewById<EditText>(R.id.comment_edit).text.toString()
        // The text is trimmed before sending; an empty comment is still submitted as long as
        // labels and stars are set.
        model.evaluate(start, roomid!!, type, labels, content.trim(), object : Http.onResponse {
            override fun OnResponse(response: String?) {
                val bean = Gson().fromJson(response, Http.MessageBean::class.java)
                // Only code "200" shows the success toast and finishes the screen; any other code
                // in this callback shows nothing.
                if (bean.code == "200") {
                    ToastUtils.toastCenter(this@EndVideoActivity, "评价成功")
                    finish()
                }
            }

            // Shows the server's message from the other callback and keeps the screen open so the
            // user can retry.
            override fun successAndAbnormal(response: String?) {
                val bean = Gson().fromJson(response, Http.MessageBean::class.java)
                ToastUtils.toastCenter(this@EndVideoActivity, bean.message)
            }

        })
    }
}
