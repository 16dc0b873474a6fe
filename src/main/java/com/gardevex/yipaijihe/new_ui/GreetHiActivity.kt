/*
 * Builds a greeting screen that lists people recommended today and a set of preset greeting
 * phrases, then sends one greeting to that list. onCreate creates the ImFragmentModle and calls
 * initView, which wires the controls and calls postData to start two requests. The user-list
 * callback stores the remaining daily count and the number of people. The phrase-list callback
 * picks a random phrase, filling messageId and the edit box. The send button reads those fields,
 * so sending only goes through once the list callback has set a positive remaining count.
 */
package com.gardevex.yipaijihe.new_ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.GreetListBean
import com.gardevex.yipaijihe.bean.GreetListTvBean
import com.gardevex.yipaijihe.modle.ImFragmentModle
import com.gardevex.yipaijihe.new_ui.adapter.GreetListAdapter
import com.gardevex.yipaijihe.new_ui.adapter.GreetListTextAdapter
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.Http
import com.gardevex.yipaijihe.utils.SoftKeyBoardListener
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils
import com.thirdgoddess.tnt.input.EditTextListener

/**
 * 打招呼页面
 */
class GreetHiActivity : BaseActivity() {
    /**
     * Assigned a new PopupWindow on each showShuoming call, so it must not be read before the
     * first one.
     */
    private lateinit var mPopWindow: PopupWindow
    private val greetListAdapter = GreetListAdapter(null)
    private val greetListTextAdapter = GreetListTextAdapter(null)
    /**
     * Number of recommended people from the last user-list response; zero blocks sending with a
     * no-recommendation toast.
     */
    internal var mPeopleCount = 0
    /**
     * Starts at -1 so the send button is refused until the user list has loaded and reported a
     * count above zero.
     */
    internal var surplusCount = -1
    internal lateinit var model: ImFragmentModle
    /**
     * Id of the chosen greeting phrase, passed to sendGreetByList; stays "-1" until a phrase is
     * picked at random or tapped.
     */
    var messageId: String = "-1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hi_greet)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<ConstraintLayout>(R.id.title_bar))
        model = ImFragmentModle(this)
        initView()
    }

    fun initView() {
        // Showing the keyboard hides the phrase panel so the two do not compete for space; nothing
        // happens on hide.
        SoftKeyBoardListener.setListener(this, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<LinearLayout>(R.id.greet_tv_ll).visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {

            }

        })
        findViewById<TextView>(R.id.shuoming).setOnClickListener {
            showShuoming()
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.greet_send_img).setOnClickListener {
            // Checks run in order: remaining count, then the authFlag value, then people count, so
            // the first failing rule decides the message shown.
            if (surplusCount <= 0) {
                ToastUtils.toastCenter(this, "今日已打完招呼，明天继续推荐新的给你哦")
                return@setOnClickListener
            }
            if (userInformation.authFlag != "1" && userInformation.authFlag != "3") {
                val dialog = DialogUtil(this)
                dialog.showAuthDialog();
                return@setOnClickListener
            }
            if (mPeopleCount == 0) {
                ToastUtils.toastCenter(this, "暂无推荐")
            } else {
                // Sends the trimmed edit-box text with messageId; on success it toasts and closes
                // the screen.
                model.sendGreetByList(messageId, findViewById<EditText>(R.id.greet_edit).text.toString().trim(),object : ImFragmentModle.sendGreetByListCallBack {
                    override fun dataCall(bean: Http.MessageBean?) {
                        ToastUtils.toastCenter(this@GreetHiActivity, "发送成功")
                        finish()
                    }
                })
            }
        }
        EditTextListener(findViewById(R.id.greet_edit)).change(object : EditTextListener.Change {
            override fun change(s: String, start: Int) {
                val tv = findViewById<TextView>(R.id.greet_edit_describe_length)
                // Only updates the counter, e.g. 12 characters shows "12/50"; it does not cut the
                // text itself.
                tv.text = "${s.length}/50"
            }
        })

        // Toggles the phrase panel, and when opening it also hides the soft keyboard from the edit
        // box's window.
        findViewById<ImageView>(R.id.greet_shuaixuan_img).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.greet_tv_ll).visibility == View.GONE) {
                findViewById<LinearLayout>(R.id.greet_tv_ll).visibility = View.VISIBLE
                val imm = getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    findViewById<EditText>(R.id.greet_edit).windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            } else {
                findViewById<LinearLayout>(R.id.greet_tv_ll).visibility = View.GONE
            }
        }
        postData()
        // Keeps a single selection: clears every item, marks the tapped one, then copies its id
        // and content into messageId and the edit box.
        greetListTextAdapter.setOnItemClickListener { adapter, view, position ->
            for (d in adapter.data) {
                (d as GreetListTvBean.DataBean).setSelect(false)
            }
            (adapter.data[position] as GreetListTvBean.DataBean).select = true
            greetListTextAdapter.notifyDataSetChanged()
            messageId = (adapter.data[position] as GreetListTvBean.DataBean).id
            findViewById<EditText>(R.id.greet_edit).setText((adapter.data[position] as GreetListTvBean.DataBean).content)
        }
    }

    private fun postData() {
        model.getGreetUserList(object : ImFragmentModle.getGreetUserListCallBack {
            override fun dataCall(bean: GreetListBean) {
                // Both counters are taken from this response and are what the send button checks
                // later.
                surplusCount = bean.data.surplusCount
                mPeopleCount = bean.data.vos.size
                findViewById<TextView>(R.id.today_count_tv).text = "今日次数${bean.data.surplusCount}/${bean.data.dayCount}"
                findViewById<TextView>(R.id.list_count_tv).text = "已为你推荐"+bean.data.vos.size+"人"
                val llm = LinearLayoutManager(this@GreetHiActivity, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(R.id.greet_list).layoutManager =
                    llm
                // The adapter is given the list before being attached to the RecyclerView, which
                // gets a vertical layout first.
                greetListAdapter.setDatas(bean.data?.vos);
                findViewById<RecyclerView>(R.id.greet_list).adapter = greetListAdapter;
            }
        });
        model.getGreetUserTvList(object : ImFragmentModle.getGreetUserListTvCallBack {
            override fun dataCall(bean: GreetListTvBean?) {
                val llm =
                    LinearLayoutManager(this@GreetHiActivity, LinearLayoutManager.VERTICAL, false)
                findViewById<RecyclerView>(R.id.greet_chat_tv_list).layoutManager =
                    llm
                greetListTextAdapter.setDatas(bean?.data);
                findViewById<RecyclerView>(R.id.greet_chat_tv_list).adapter =
                    greetListTextAdapter;
                // 随机选中一条招呼语
                if (bean == null || bean.data.isNullOrEmpty()) return
                // Picks an index across the whole list, e.g. 4 phrases give a value from 0 to 3.
                var randomInt = (0 until bean!!.data!!.size).random()
                // Marks the random phrase as selected and makes it the current message, as a tap
                // would.
                bean.data[randomInt].select = true
                messageId = bean.data[randomInt].id
                findViewById<EditText>(R.id.greet_edit).setText(bean.data[randomInt].content)
            }
        })
    }

    /**
     * 关于说明弹窗
     */
    fun showShuoming() {
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.item_greet_shuoming, null)
        // The popup wraps the inflated layout's size and is focusable, then drops down below the
        // shuoming text view.
        mPopWindow = PopupWindow(contentView)
        mPopWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow.isFocusable = true
        // 设置位置
        mPopWindow.showAsDropDown(findViewById<TextView>(R.id.shuoming))
    }
}
