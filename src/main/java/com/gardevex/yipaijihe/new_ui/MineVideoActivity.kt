/*
 * Manages the user's single video tile: it sizes the tile, opens AuthVideoActivity on tap, offers
 * deletion on long press and reloads the video status each time the screen resumes. onResume
 * stores the fetched videoStatus in videoStatusTemp and draws the thumbnail and overlay. The
 * long-press handler reads that stored value, while the tap handler reads getUserInformation()
 * instead. initData is empty, so all loading happens in onResume.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.view.RadiusImageView
import com.thirdgoddess.tnt.view.DipPx

class MineVideoActivity : BaseActivity() {
    lateinit var model: MineModel
    /**
     * The starting "-1" matches neither "0" nor "2", so a long press before the first fetch
     * returns still opens the delete dialog.
     */
    var videoStatusTemp = "-1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_video)
        model = MineModel(this)
        initView()
        initData()
    }

    private fun initView() {
        val layoutParams = findViewById<ConstraintLayout>(R.id.videoBg).layoutParams
        //(屏幕宽度 - 32dp)/三等分
        layoutParams.width = (OpenConstruction.screenWidth - DipPx.dipGoPx(this, 32f)) / 3
        // For example, a 1080 px screen at 3x density gives (1080 - 96) / 3 = 328 px wide and 328
        // * 1.33 = 436 px high after truncation.
        layoutParams.height = (layoutParams.width * 1.33).toInt()
        findViewById<ConstraintLayout>(R.id.videoBg).layoutParams = layoutParams
        findViewById<RadiusImageView>(R.id.videoImg).setOnClickListener {
            if (clickNext()) {
                // A tap does nothing while the stored user information has status "1".
                if (getUserInformation().videoStatus == "1") return@setOnClickListener
                showLoadingDialog("加载中", false)
                // The loading dialog closes after a fixed 1000 ms, regardless of when
                // AuthVideoActivity appears.
                Handler().postDelayed(
                    {
                        dismissLoadingDialog()
                    }, 1000)
                startActivity(Intent(this, AuthVideoActivity::class.java))
            }
        }
        findViewById<RadiusImageView>(R.id.videoImg).setOnLongClickListener {
            // Returning true consumes the long press even when deletion is blocked for "0" or "2",
            // so no click is fired afterwards.
            if (videoStatusTemp == "0" || videoStatusTemp == "2") return@setOnLongClickListener true
                val dialogUtil = DialogUtil(this@MineVideoActivity)
                dialogUtil.showConfirmDialog("确定删除视频？", "取消", "删除", object : DialogUtil.OnConfirmClickListener {
                    override fun determine(): Boolean {
                        model.delUserVideo(object : MineModel.DelUserVideoCallBack{
                            override fun deleteSuccess() {
                                // After deletion the image stops drawing and the overlay is
                                // hidden, but videoStatusTemp keeps its old value until the next
                                // onResume.
                                findViewById<RadiusImageView>(R.id.videoImg).setWillNotDraw(true)
                                findViewById<ConstraintLayout>(R.id.videoStatus).visibility = ConstraintLayout.GONE
                            }
                        })
                        return true
                    }

                    override fun cancel(): Boolean {
                        return true
                    }
                })
            true
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            if (clickNext()) removeActivity()
        }
    }

    private fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs in onResume so that the tile shows the current status again after
        // returning from AuthVideoActivity.
        val userId = getUserId_2()
        model.getMineDataOfMe("", userId, object : MineModel.MinePageDataCall{
            override fun dataCall(data: MinePageBean) {
                // The result can arrive after the activity is destroyed, and Glide.with refuses a
                // destroyed activity.
                if (isDestroyed) return
                videoStatusTemp = data.videoStatus
                // Both "1" and "3" load videoUrl into the tile, and only "1" shows the overlay.
                // Any other status leaves the views as they were.
                if ("1" == data.videoStatus) {
                    Glide.with(this@MineVideoActivity).load(data.videoUrl).into(findViewById<RadiusImageView>(R.id.videoImg))
                    findViewById<ConstraintLayout>(R.id.videoStatus).visibility = ConstraintLayout.VISIBLE
                } else if ("3" == data.videoStatus) {
                    Glide.with(this@MineVideoActivity).load(data.videoUrl).into(findViewById<RadiusImageView>(R.id.videoImg))
                    findViewById<ConstraintLayout>(R.id.videoStatus).visibility = ConstraintLayout.GONE
                }
            }
        })
    }
}
