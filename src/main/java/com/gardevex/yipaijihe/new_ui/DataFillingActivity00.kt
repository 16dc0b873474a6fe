/*
 * A registration step where the user chooses a sex, confirms it in a dialog and moves on to
 * DataFillingActivity11. The two option rows write sexMan and restyle both rows so only one looks
 * selected. The confirm button passes the current sexMan to DialogUtil, and only the dialog's
 * determine callback saves it, both as the app value "nRegisterTempSex" and in
 * OpenConstruction.sex, before starting the next screen.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil

class DataFillingActivity00 : BaseActivity() {

    /**
     * Holds either "男" or "女"; it starts as "男", so confirming without tapping a row submits that
     * value.
     */
    var sexMan = "男"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling00)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.title_bar))
        initView()
    }

    private fun initView() {
        // Runs on each creation, before any listener is attached, passing four activity names to
        // removeActivity.
        removeActivity("StartAppActivity")
        removeActivity("MainActivity")
        removeActivity("PasswordLoginActivity")
        removeActivity("LoginActivity")
        // Back calls finish() directly and is not gated by clickNext().
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        findViewById<LinearLayout>(R.id.man_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Both sex rows are gated by clickNext(), but the confirm button is not.
                if (clickNext()) {
                    sexMan = "男"
                    // Each handler styles both rows: the chosen one gets its selected image,
                    // background and accent colour, the other gets its plain image, a transparent
                    // background and white text.
                    findViewById<ImageView>(R.id.man).setImageResource(R.mipmap.login_man_sel)
                    findViewById<ImageView>(R.id.man).setBackgroundResource(R.mipmap.login_man_bg)
                    findViewById<TextView>(R.id.sex_man_tv).setTextColor(resources.getColor(R.color.color_4daaff))
                    findViewById<ImageView>(R.id.woman).setImageResource(R.mipmap.login_woman)
                    findViewById<ImageView>(R.id.woman).setBackgroundColor(ContextCompat.getColor(this@DataFillingActivity00, R.color.transparent))
                    findViewById<TextView>(R.id.sex_woman_tv).setTextColor(resources.getColor(R.color.color_ffffff))
                }
            }
        })

        findViewById<LinearLayout>(R.id.woman_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (clickNext()) {
                    sexMan = "女"
                    findViewById<ImageView>(R.id.woman).setImageResource(R.mipmap.login_woman_sel)
                    findViewById<ImageView>(R.id.woman).setBackgroundResource(R.mipmap.login_woman_bg)
                    // The woman row uses color_c767ff as its accent where the man row uses
                    // color_4daaff.
                    findViewById<TextView>(R.id.sex_woman_tv).setTextColor(resources.getColor(R.color.color_c767ff))
                    findViewById<ImageView>(R.id.man).setBackgroundColor(ContextCompat.getColor(this@DataFillingActivity00, R.color.transparent))
                    findViewById<ImageView>(R.id.man).setImageResource(R.mipmap.login_man)
                    findViewById<TextView>(R.id.sex_man_tv).setTextColor(resources.getColor(R.color.color_ffffff))
                }
            }
        })
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog is shown with the current choice, and nothing is saved until
                // determine runs.
                DialogUtil(this@DataFillingActivity00).showSelectSex(sexMan, object : DialogUtil.SelectSexClick{
                    override fun determine() {
                        // The choice is stored in two places, the app key-value store and the
                        // static OpenConstruction.sex.
                        setAppKeyValue("nRegisterTempSex", sexMan)
                        OpenConstruction.sex = sexMan
                        startActivity(Intent(this@DataFillingActivity00, DataFillingActivity11::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }

                    // Cancel does nothing, so the selection stays as it was and the user can pick
                    // again.
                    override fun cancel() {

                    }
                })
            }
        })
    }
}
