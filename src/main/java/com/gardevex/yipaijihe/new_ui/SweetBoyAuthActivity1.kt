/*
 * Runs a two-option authentication selection, with car and house views, before opening
 * SweetAllAuthActivity1. Taps on the options store 1 or 2 in nextType and repaint the icons and
 * explanation. The auth button uses nextType only to decide between a toast and navigation. The
 * first selection switches the screen from its title layout to the explanation text.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.ToastUtils

class SweetBoyAuthActivity1 : BaseActivity(), View.OnClickListener {

    /**
     * 0 means nothing is chosen, 1 means the authCar view and 2 means the authHouse view.
     */
    var nextType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sweet_boy_auth1)

        initView()
        initData()

    }

    private fun initView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<ImageView>(R.id.authCar).setOnClickListener(this)
        findViewById<ImageView>(R.id.authHouse).setOnClickListener(this)
        findViewById<TextView>(R.id.authButton).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                if (clickNext()) {
                    removeActivity()
                }
            }
            R.id.authCar -> {
                // The authCar view shows body icons and body text here, not car content.
                findViewById<ImageView>(R.id.authCar)
                    .setImageResource(R.mipmap.n_auth_circle_body_y)
                findViewById<ImageView>(R.id.authHouse)
                    .setImageResource(R.mipmap.n_auth_circle_occupation)
                findViewById<TextView>(R.id.explain).text = "身材是您个人魅力的体现，您可以通过以下方式进行认证，罩杯、腰围、臀围、腿长等"
                // This runs only on the first tap of either option, since nextType is never reset
                // to 0. The title hides, the explanation appears and the button background changes
                // once.
                if (nextType == 0) {
                    findViewById<LinearLayout>(R.id.titleLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.explain).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.authButton).setBackgroundResource(R.drawable.vip_button2)
                }
                nextType = 1

            }
            R.id.authHouse -> {
                // This is the mirror of the authCar branch: the occupation icon gets the "_y"
                // variant and the body icon returns to its plain one.
                findViewById<ImageView>(R.id.authCar)
                    .setImageResource(R.mipmap.n_auth_circle_body)
                findViewById<ImageView>(R.id.authHouse)
                    .setImageResource(R.mipmap.n_auth_circle_occupation_y)
                findViewById<TextView>(R.id.explain).text = "需提交能证明职业的照片您可以认证包括但不限于空乘、主播、演员、模特护士、白领、学生、教师瑜伽教练、舞蹈老师、等"
                if (nextType == 0) {
                    findViewById<LinearLayout>(R.id.titleLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.explain).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.authButton).setBackgroundResource(R.drawable.vip_button2)
                }
                nextType = 2
            }
            R.id.authButton -> {
                // Nothing happens, not even the toast, when clickNext() returns false.
                if(clickNext()) {
                    when (nextType) {
                        0 -> {
                            ToastUtils.toast(this, "请选择认证类型")
                        }

                        else -> {
                            var intent = Intent(this, SweetAllAuthActivity1::class.java)
                            // The extra is always "1", whether nextType is 1 or 2. The choice only
                            // decides whether navigation happens at all.
                            intent.putExtra("type", "1")
                            startActivity(intent)
                        }
                    }
                }


            }
        }
    }

    private fun initData() {


    }

}
