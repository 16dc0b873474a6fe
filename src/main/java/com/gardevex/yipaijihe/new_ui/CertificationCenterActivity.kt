/*
 * Shows a certification screen with two verification rows whose labels, backgrounds and enabled
 * state are picked from string status codes on userInformation. onCreate sets up the layout and
 * status bar, then initView runs once. initView first styles the popularity_body* pair from
 * authStatus, then the popularity* pair from tangquanStatus, and last wires the back and start
 * buttons. Both start buttons go through clickNext() before opening an auth screen, and the second
 * also needs authFlag "1" or "3". Nothing in this class calls initView again, so the screen keeps
 * the values read at creation.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

class CertificationCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each popularity_* and popularity* id used below must exist in this layout. A missing
        // view makes the TextView access throw.
        setContentView(R.layout.activity_circle_popularity)
        StatusBarUtil.darkMode(this)
        // A layout without title_bar passes null here instead of throwing.
        StatusBarUtil.setPaddingSmart(
            this,
            findViewById<View>(R.id.title_bar)
        )
        // Must come after setContentView, because every findViewById in initView looks up views in
        // that layout.
        initView()
    }

    private fun initView() {
        // Codes "1", "2" and "3" all produce the same shape: a gray, disabled button that shows
        // the status text, with popularity_bodyPass shown. Only the text differs. Any other value,
        // including null, falls through to the else branch.
        if (userInformation.authStatus == "1") {
            findViewById<TextView>(R.id.popularity_bodyAuth).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.popularity_bodyAuth).text = "审核中"
            findViewById<TextView>(R.id.popularity_bodyAuth).isEnabled = false
            findViewById<TextView>(R.id.popularity_bodyAuth).setBackgroundResource(R.drawable.bg_777777_4)
            findViewById<TextView>(R.id.popularity_bodyPass).visibility =
                View.VISIBLE
        } else if (userInformation.authStatus == "2") {
            findViewById<TextView>(R.id.popularity_bodyAuth).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.popularity_bodyAuth).text = "未通过"
            findViewById<TextView>(R.id.popularity_bodyAuth).isEnabled = false
            findViewById<TextView>(R.id.popularity_bodyAuth).setBackgroundResource(R.drawable.bg_777777_4)
            findViewById<TextView>(R.id.popularity_bodyPass).visibility =
                View.VISIBLE
        } else if (userInformation.authStatus == "3") {
            findViewById<TextView>(R.id.popularity_bodyAuth).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.popularity_bodyAuth).text = "已通过"
            findViewById<TextView>(R.id.popularity_bodyAuth).isEnabled = false
            findViewById<TextView>(R.id.popularity_bodyAuth).setBackgroundResource(R.drawable.bg_777777_4)
            findViewById<TextView>(R.id.popularity_bodyPass).visibility =
                View.VISIBLE
        } else {
            // Only this branch enables popularity_bodyAuth, so its click listener below can fire
            // only in this state.
            findViewById<TextView>(R.id.popularity_bodyAuth).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.popularity_bodyPass).visibility = View.GONE
            findViewById<TextView>(R.id.popularity_bodyAuth).setBackgroundResource(R.drawable.bg_333333_4)
            findViewById<TextView>(R.id.popularity_bodyAuth).text = "立即认证 >"
            findViewById<TextView>(R.id.popularity_bodyAuth).isEnabled = true
        }

        // Unlike the chain above, this when has no else. A code outside 0, 1, 2, 3, 5 and 6, such
        // as "4" or null, leaves both views as the layout defines them. "0" and "2" give the same
        // result, as do "3" and "6".
        when (userInformation.tangquanStatus) {
            "0" -> {
                findViewById<TextView>(R.id.popularityPass).visibility = View.GONE
                findViewById<TextView>(R.id.popularityAuth).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).setBackgroundResource(R.drawable.bg_333333_4)
                findViewById<TextView>(R.id.popularityAuth).text = "立即认证 >"
                findViewById<TextView>(R.id.popularityAuth).isEnabled = true
            }
            "1" -> {
                // The review, passed and failed states write the same text to both popularityPass
                // and popularityAuth and disable popularityAuth.
                findViewById<TextView>(R.id.popularityPass).text = "审核中"
                findViewById<TextView>(R.id.popularityPass).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).setBackgroundResource(R.drawable.bg_777777_4)
                findViewById<TextView>(R.id.popularityAuth).text = "审核中"
                findViewById<TextView>(R.id.popularityAuth).isEnabled = false

            }
            "2" -> {
                findViewById<TextView>(R.id.popularityPass).visibility = View.GONE
                findViewById<TextView>(R.id.popularityAuth).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).setBackgroundResource(R.drawable.bg_333333_4)
                findViewById<TextView>(R.id.popularityAuth).text = "立即认证 >"
                findViewById<TextView>(R.id.popularityAuth).isEnabled = true
            }
            "3" -> {
                findViewById<TextView>(R.id.popularityPass).text = "认证通过"
                findViewById<TextView>(R.id.popularityPass).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).setBackgroundResource(R.drawable.bg_777777_4)
                findViewById<TextView>(R.id.popularityAuth).text = "认证通过"
                findViewById<TextView>(R.id.popularityAuth).isEnabled = false

            }
            "5" -> {
                findViewById<TextView>(R.id.popularityPass).text = "认证失败"
                findViewById<TextView>(R.id.popularityPass).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).setBackgroundResource(R.drawable.bg_777777_4)
                findViewById<TextView>(R.id.popularityAuth).text = "认证失败"
                findViewById<TextView>(R.id.popularityAuth).isEnabled = false

            }
            "6" -> {
                findViewById<TextView>(R.id.popularityPass).text = "认证通过"
                findViewById<TextView>(R.id.popularityPass).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.popularityAuth).setBackgroundResource(R.drawable.bg_777777_4)
                findViewById<TextView>(R.id.popularityAuth).text = "认证通过"
                findViewById<TextView>(R.id.popularityAuth).isEnabled = false

            }
        }

        // Closes only this screen; the user returns to whatever activity started it.
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }


        (findViewById<TextView>(R.id.popularity_bodyAuth)).setOnClickListener {
            // A disabled view does not run its click listener, so this code is reached only from
            // the else branch above. Setting the listener does not undo isEnabled = false.
            if (clickNext()) {
                startActivity(
                    Intent(
                        this@CertificationCenterActivity,
                        SweetBoyAuthActivity2::class.java
                    )
                )
            }
        }

        (findViewById<TextView>(R.id.popularityAuth)).setOnClickListener {
            // Reached only when tangquanStatus is "0" or "2", or when the layout leaves
            // popularityAuth enabled for an unmatched code.
            if (clickNext()) {
                // This check reads authFlag, not the authStatus used for styling above. For
                // example, authStatus "3" with authFlag "2" still shows the toast and returns
                // without opening the next screen.
                if ((userInformation.authFlag != "3") && (userInformation.authFlag != "1")) {
                    ToastUtils.toastCenter(this@CertificationCenterActivity, "人气认证前，先通过真人认证")
                    return@setOnClickListener
                }
                val intent =
                    Intent(this@CertificationCenterActivity, SweetAllAuthActivity2::class.java)
                // The extra is the string "1", not an int, so the receiving activity has to read
                // it with a string getter to get the value.
                intent.putExtra("type", "1")
                startActivity(intent)
            }
        }
    }

}
