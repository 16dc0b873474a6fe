/*
 * Plays the single video of a dynamic post passed in as JSON and shows its author, place, time,
 * text and like count over it. onCreate parses the "videoInfo" extra into data, then initView
 * starts playback and wires the touch handlers, and initData fills the text and images from the
 * same data. A single tap on the video area slides and fades the title and footer bars in or out,
 * while two taps within 200 ms pause or resume playback instead. The like button changes data and
 * the views locally and then sends the updated bean to LikeOperationModel.
 */
package com.gardevex.yipaijihe.new_ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.AuthorDynamicBean
import com.gardevex.yipaijihe.new_ui.bean.ToOtherHomeBean
import com.gardevex.yipaijihe.new_ui.model.LikeOperationModel
import com.gardevex.yipaijihe.new_ui.util.TimeUtils
import com.gardevex.yipaijihe.new_ui.util.ToActivityUtils
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.view.CircleImageView

class DynamicVideoPlayActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the parsed post; the like handler changes its likeFlag and likerNum in place so later
     * taps toggle from the current state.
     */
    var data: AuthorDynamicBean.DataBean? = null
    lateinit var dynamicOperationModel: LikeOperationModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_video_play)
        dynamicOperationModel = LikeOperationModel(this)
        val gson = intent.getStringExtra("videoInfo")
        // initView runs before initData and reads the first video URL with a non-null assertion,
        // so the extra must parse to a bean whose image_urls has at least one entry.
        data = Gson().fromJson(gson, AuthorDynamicBean.DataBean::class.java)
        initView()
        initData()
    }

    private fun initData() {
        if (null != data) {
            Glide.with(this).load(data?.user_info?.head).into(findViewById<CircleImageView>(R.id.face))
            findViewById<TextView>(R.id.name).text = data?.user_info?.name
            // An empty city shows only the formatted time; otherwise the label becomes city, a
            // middle dot, then the time.
            if (data?.city.equals("")) {
                findViewById<TextView>(R.id.cityAndTime).text =
                    TimeUtils.formatToHereTimeOfDynamic(data?.publish_time ?: 0)
            } else {
                findViewById<TextView>(R.id.cityAndTime).text = data?.city + "·" + TimeUtils.formatToHereTimeOfDynamic(
                    data?.publish_time ?: 0
                )
            }
            findViewById<TextView>(R.id.info).text = data?.feeling
            // Only a likeFlag of exactly "0" shows the unliked icon; any other value shows the
            // liked icon.
            if (data?.likeFlag.equals("0")) findViewById<ImageView>(R.id.likeImg).setImageResource(
                R.mipmap.n_dynamic_like_n
            ) else findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.n_dynamic_like_y)
            findViewById<TextView>(R.id.likeNum).text = data?.likerNum.toString()
        }
    }


    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.titleLayout))
        findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(data?.image_urls!!.urls[0].original.url))
        // The "program" text view stays visible until the video is prepared.
        findViewById<VideoView>(R.id.videoView).setOnPreparedListener {
            findViewById<TextView>(R.id.program).visibility = View.GONE
        }

        findViewById<VideoView>(R.id.videoView).start()
        findViewById<View>(R.id.videoFather).setOnClickListener {
            // A tap within 200 ms of the last recorded single tap counts as a double tap. For
            // example, taps at 1000 and 1150 ms differ by 150, so the second one toggles playback.
            // Taps at 1000 and 1300 ms differ by 300, so the second is handled as a new single
            // tap.
            if (System.currentTimeMillis() - clickTime < 200) {
                doubleClick = true
                if (findViewById<VideoView>(R.id.videoView).isPlaying)    //   暂停视频
                    findViewById<VideoView>(R.id.videoView).pause()
                else findViewById<VideoView>(R.id.videoView).start()          //   播放视频
                // Resetting to 0 and returning before the time is recorded stops a third quick tap
                // from pairing with the second.
                clickTime = 0
                return@setOnClickListener
            } else {
                // The single-tap action waits 200 ms, the same window as the double-tap check, so
                // a second tap can cancel it by setting doubleClick first.
                Handler().postDelayed({
                    if (!doubleClick) {                           //   是否已经被双击响应
                        dismissKey()
                        // isHide starts false, so the first single tap hides the bars.
                        if (isHide) {
                            isHide = false
                           // The bars slide back from 600 px above and below and fade in, all over
                           // 435 ms.
                           objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.titleLayout), "translationY", -600F, 0F)
                            objectAnimator.setDuration(435);
                            objectAnimator.start();

                            objectAnimator =
                                ObjectAnimator.ofFloat(findViewById(R.id.footLayout), "translationY", 600F, 0F)
                            objectAnimator.setDuration(435);
                            objectAnimator.start();

                            objectAnimator =
                                ObjectAnimator.ofFloat(findViewById(R.id.titleLayout), "alpha", 0f, 1f)
                            objectAnimator.setDuration(435);
                            objectAnimator.start();

                            objectAnimator =
                                ObjectAnimator.ofFloat(findViewById(R.id.footLayout), "alpha", 0f, 1f)
                            objectAnimator.setDuration(435);
                            objectAnimator.start();
                        } else {
                            isHide = true
                            // When hiding, the slide takes 435 ms but the fade takes only 200 ms,
                            // so the bars are already transparent while still moving out.
                            objectAnimator = ObjectAnimator.ofFloat(findViewById(R.id.titleLayout), "translationY", 0F, -600F)
                            objectAnimator.setDuration(435);
                            objectAnimator.start();

                            objectAnimator =
                                ObjectAnimator.ofFloat(findViewById(R.id.footLayout), "translationY", 0F, 600F)
                            objectAnimator.setDuration(435);
                            objectAnimator.start();

                            objectAnimator =
                                ObjectAnimator.ofFloat(findViewById(R.id.titleLayout), "alpha", 1f, 0f)
                            objectAnimator.setDuration(200);
                            objectAnimator.start();

                            objectAnimator =
                                ObjectAnimator.ofFloat(findViewById(R.id.footLayout), "alpha", 1f, 0f)
                            objectAnimator.setDuration(200);
                            objectAnimator.start();
                        }
                    } else doubleClick = false
                }, 200)
            }
            // This is recorded only after a single tap; a double tap resets it, so the next tap
            // starts a new pair.
            clickTime = System.currentTimeMillis()
        }
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.face).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.likeLayout).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment).setOnClickListener(this)
    }

    /**
     * Time in milliseconds of the last single tap, or 0 right after a double tap.
     */
    var clickTime: Long = 0   //   上次出发点击事件的时间

    var doubleClick: Boolean = false   // 是否进行了双击

    /**
     * True while the title and footer bars are moved off screen.
     */
    var isHide = false

    /**
     * This field is reassigned for each of the four animations, so it only keeps a reference to
     * the last one started. The earlier animators keep running on their own.
     */
    lateinit var objectAnimator: ObjectAnimator
    override fun onClick(v: View?) {
        // Every button action runs only when clickNext() returns true.
        if (clickNext()) {
            when (v?.id) {
                R.id.back -> {
                    removeActivity()
                }
                R.id.face -> {
                    // Opens the publisher's home page, filling only the id, name, sex, head and
                    // city and leaving the other fields as empty strings.
                    ToActivityUtils(this).toOtherHome(
                        data!!.publisher_id,
                        ToOtherHomeBean(
                            data!!.publisher_id,
                            data!!.user_info.name,
                            data!!.user_info.sex,
                            data!!.user_info.head,
                            "",
                            "",
                            data!!.city,
                            "",
                            "", "",
                        )
                    )
                }
                R.id.likeLayout -> {
                    data?.let {
                        // The UI updates before the request is made. Both branches pass the
                        // already toggled bean to the same like() call, so the new likeFlag
                        // carries the intended state. For example, likeFlag "0" with likerNum 4
                        // becomes "1" with 5.
                        if ("0" == it.likeFlag) {
                            it.likeFlag = "1"
                            it.likerNum = it.likerNum + 1
                            findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.n_dynamic_like_y)
                            findViewById<TextView>(R.id.likeNum).text = it.likerNum.toString()
                            // 点赞
                            dynamicOperationModel.like(it)
                        } else {
                            it.likeFlag = "0"
                            it.likerNum = it.likerNum - 1
                            findViewById<ImageView>(R.id.likeImg).setImageResource(R.mipmap.n_dynamic_like_n)
                            findViewById<TextView>(R.id.likeNum).text = it.likerNum.toString()
                            //  取消点赞
                            dynamicOperationModel.like(it)
                        }
                    }
                }
                R.id.comment -> {
                    val intent = Intent(this, DynamicDetailActivity::class.java)
                    // DynamicDetailActivity receives the post's feed_id under "dynamicId" along
                    // with its publisher_id.
                    intent.putExtra("dynamicId", data?.feed_id)
                    intent.putExtra("publisher_id", data?.publisher_id)
                    startActivity(intent)

                }

            }
        }
    }
}
