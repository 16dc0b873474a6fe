/*
 * Binds a payout account by collecting a real name and account number, sending them with
 * MineModel.updateUserAliPay, and closing the screen 1.5 s after a success toast.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.os.Handler

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_bind_zfb.*

/**
 * 绑定支付宝
 */
class BindZFBActivity: BaseActivity() {
    lateinit var model: MineModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_zfb)

        model = MineModel(this)

        initView()
    }

    fun initView(){
        StatusBarUtil.immersive(this)
        // Pads the title bar so it sits below the immersive status bar.
        StatusBarUtil.setPaddingSmart(this, titleBar)

        back.setOnClickListener { finish() }

        bind_zfb.setOnClickListener{
            if (clickNext()){
                // Only exactly empty text is rejected; whitespace-only input passes.
                if (nameText.text.toString() == "" || numberText.text.toString() == ""){
                    ToastUtils.toast(this, "请输入真实姓名和支付宝账号")
                    return@setOnClickListener
                }
                showLoadingDialog("绑定中", false)
                model.updateUserAliPay(nameText.text.toString(), numberText.text.toString(), object: Http.onResponse {
                    override fun OnResponse(response: String?) {
                        // Closes 1500 ms after the response arrives, with the toast shown at that
                        // point.
                        Handler().postDelayed({
                            ToastUtils.toast(applicationContext, "绑定成功")
                            finish()
                        }, 1500)
                    }

                    // On failure the screen stays open so the user can try again.
                    override fun onFailure() {
                        ToastUtils.toast(applicationContext, "绑定失败")

                    }

                })

            }
        }
    }
}
