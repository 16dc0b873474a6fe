/*
 * Shows a profile-filling screen with three four-column label grids: interests (multi-select),
 * occupation (single pick) and personality (single pick). The personality list depends on whether
 * the stored value for "nRegisterTempSex" equals "男". Adapter click callbacks keep the current
 * picks in t1, t2 and t3. When clickNext() returns true, the commit button requires an occupation,
 * copies the three strings into OpenConstruction and finishes. The system back key is swallowed,
 * so only the back image or a successful commit closes the screen.
 */
package com.gardevex.yipaijihe.new_ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.new_ui.adapter.DataFillingLabelAdapter
import com.gardevex.yipaijihe.new_ui.adapter.DataFillingLabelDuoAdapter
import com.gardevex.yipaijihe.new_ui.bean.InterestBean
import com.gardevex.yipaijihe.new_ui.model.DataFillingModel
import com.gardevex.yipaijihe.new_ui.model.MineModel
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.StatusBarUtil
import com.gardevex.yipaijihe.utils.ToastUtils

/**
 * 数据填充
 */
class DataFillingActivity06 : BaseActivity() {

    /**
     * Both models are built in onCreate before initView runs, so they are set by the time any
     * click handler fires.
     */
    lateinit var model: DataFillingModel
    lateinit var mineModel: MineModel
    /**
     * Rebuilt from scratch on every interest tap as a comma-joined list, e.g. picking 看电影 then 旅行
     * gives "看电影,旅行"; empty when nothing is picked.
     */
    var t1 = ""//兴趣标签
    /**
     * Holds the last occupation tapped; an empty value blocks the commit.
     */
    var t2 = ""//职业
    /**
     * Holds the last personality tapped; unlike t2 it may stay empty and the commit still
     * proceeds.
     */
    var t3 = ""//性格标签
    /**
     * Read from the "isJumpTicket" intent extra and defaults to false when the extra is absent;
     * jumpAuth does the same with "isJumpAuth".
     */
    var jumpTicket = false
    var jumpAuth = false
    /**
     * Count of selected interests, reset to 0 and recounted on each tap rather than adjusted by
     * one.
     */
    var isSelect = 0
    /**
     * Reassigned on every loop pass in initView, so afterwards it refers to the last label built
     * (二次元); reading it before initView throws because it is lateinit.
     */
    lateinit var interestBean: InterestBean

    /**
     * Order matters: the layout must be set before initView looks up views, and the extras are
     * read before any listener could use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling06)
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, findViewById<LinearLayout>(R.id.title_bar))
        model = DataFillingModel(this)
        mineModel = MineModel(this)
        jumpTicket = intent.getBooleanExtra("isJumpTicket", false)
        jumpAuth = intent.getBooleanExtra("isJumpAuth", false)
        initView()
        initData()
    }

    private fun initData() {}


    private fun initView() {
        removeActivity("StartAppActivity")
        //退出
        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })


        // All three grids use four columns, so for example the 39 interests fill 10 rows with 3 in
        // the last.
        findViewById<RecyclerView>(R.id.recyclerView1).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recyclerView2).layoutManager =
            GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.recyclerView3).layoutManager =
            GridLayoutManager(this, 4)
        val data = ArrayList<InterestBean>()
        // 0..38 is inclusive, giving 39 labels, and each index matches exactly one if-branch.
        for (i in 0..38) {
            interestBean = InterestBean()
            if (i == 0) {
                interestBean.interes = "看电影"
            }
            if (i == 1) {
                interestBean.interes = "听歌"
            }
            if (i == 2) {
                interestBean.interes = "旅行"
            }
            if (i == 3) {
                interestBean.interes = "玩游戏"
            }
            if (i == 4) {
                interestBean.interes = "健身"
            }
            if (i == 5) {
                interestBean.interes = "睡觉"
            }
            if (i == 6) {
                interestBean.interes = "王者荣耀"
            }
            if (i == 7) {
                interestBean.interes = "篮球"
            }
            if (i == 8) {
                interestBean.interes = "汽车"
            }
            if (i == 9) {
                interestBean.interes = "爬山"
            }
            if (i == 10) {
                interestBean.interes = "追剧"
            }
            if (i == 11) {
                interestBean.interes = "读书"
            }
            if (i == 12) {
                interestBean.interes = "k歌"
            }
            if (i == 13) {
                interestBean.interes = "买买买"
            }
            if (i == 14) {
                interestBean.interes = "小说"
            }
            if (i == 15) {
                interestBean.interes = "烹饪"
            }
            if (i == 16) {
                interestBean.interes = "逛街"
            }
            if (i == 17) {
                interestBean.interes = "摄影"
            }
            if (i == 18) {
                interestBean.interes = "无辣不欢"
            }
            if (i == 19) {
                interestBean.interes = "动漫"
            }
            if (i == 20) {
                interestBean.interes = "骑行"
            }
            if (i == 21) {
                interestBean.interes = "萌宠"
            }
            if (i == 22) {
                interestBean.interes = "肉食主义"
            }
            if (i == 23) {
                interestBean.interes = "游泳"
            }
            if (i == 24) {
                interestBean.interes = "角色扮演"
            }
            if (i == 25) {
                interestBean.interes = "羽毛球"
            }
            if (i == 26) {
                interestBean.interes = "穿衣搭配"
            }
            if (i == 27) {
                interestBean.interes = "足球"
            }
            if (i == 28) {
                interestBean.interes = "数码产品"
            }
            if (i == 29) {
                interestBean.interes = "绘画"
            }
            if (i == 30) {
                interestBean.interes = "茶道"
            }
            if (i == 31) {
                interestBean.interes = "蹦迪"
            }
            if (i == 32) {
                interestBean.interes = "喝可乐"
            }
            if (i == 33) {
                interestBean.interes = "国漫"
            }
            if (i == 34) {
                interestBean.interes = "研究星座"
            }
            if (i == 35) {
                interestBean.interes = "跳舞"
            }
            if (i == 36) {
                interestBean.interes = "古风汉服"
            }
            if (i == 37) {
                interestBean.interes = "相声"
            }
            if (i == 38) {
                interestBean.interes = "二次元"
            }
            // add(i, …) behaves as an append here because the list already holds exactly i items
            // when index i is inserted.
            data.add(i, interestBean)
        }
        // Occupation labels, 27 in all, shown in the same order for both sexes.
        val data2 = ArrayList<String>()
        data2.add("销售")
        data2.add("人事行政")
        data2.add("贸易")
        data2.add("物流运输")
        data2.add("服务业")
        data2.add("个体经营")
        data2.add("金融")
        data2.add("建筑")
        data2.add("医疗")
        data2.add("传媒")
        data2.add("法律顾问")
        data2.add("高级管理")
        data2.add("互联网")
        data2.add("程序员")
        data2.add("自媒体")
        data2.add("设计")
        data2.add("公益")
        data2.add("学生")
        data2.add("自由职业")
        data2.add("艺术")
        data2.add("影视演艺")
        data2.add("主播")
        data2.add("空乘")
        data2.add("模特")
        data2.add("护士")
        data2.add("教师")
        data2.add("公务员")
        // Personality labels used when the stored sex is anything other than "男", including a
        // missing value.
        val data3 = mutableListOf(
            "成熟",
            "优雅",
            "温柔善良",
            "开放",
            "冷艳",
            "活泼乐天",
            "无敌可爱",
            "感性",
            "幽默风趣",
            "天真烂漫",
            "热情",
            "甜美清纯"
        )
        // Personality labels used for "男"; like data3 it holds 12 entries.
        val data31 = mutableListOf(
            "成熟",
            "大方",
            "冷酷",
            "阳光暖男",
            "闷骚",
            "霸道",
            "随和、",
            "风趣幽默",
            "感性",
            "专一靠谱",
            "勇敢",
            "老实"
        )

        // The two branches differ only in which personality list adapter3 receives; interests and
        // occupations are identical.
        if ("男" == getAppKeyValue("nRegisterTempSex")) {
            val adapter = DataFillingLabelDuoAdapter(data)
            val adapter2 = DataFillingLabelAdapter(this, data2)
            val adapter3 = DataFillingLabelAdapter(this, data31)

            adapter.setOnItemClickListener(object : OnItemClickListener {
                // Toggles the tapped label, then walks the adapter's list to recount isSelect and
                // rebuild t1 from every item still marked selected.
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    isSelect = 0
                    t1 = ""
                    // Unchecked cast; the adapter was built from the InterestBean list above.
                    val list = quickAdapter.data as MutableList<InterestBean>
                    data[position].isSelect = !data[position].isSelect
                    for (i in 0 until list.size) {
                        if (list[i].isSelect) {
                            isSelect += 1
                            t1+= list[i].interes + ","
                        }
                    }
                    if (!TextUtils.isEmpty(t1)) {
                        // Drops the trailing comma: "看电影,旅行," becomes "看电影,旅行". The guard keeps
                        // substring from running on an empty string, where length - 1 would be -1.
                        t1 = t1.substring(0, t1.length - 1)
                    }
                    // Full refresh so every cell redraws its selected state after the toggle.
                    adapter.notifyDataSetChanged()
                }
            })

            adapter2.setOnClickListener(object : DataFillingLabelAdapter.OnClick {
                override fun onItemClick(position: Int, text: String) {
                    // The counter shows "1/1" after the first pick and is never reset; picking
                    // again only replaces t2.
                    findViewById<TextView>(R.id.text2).text = "1/1"
                    t2 = text
                }
            })

            adapter3.setOnClickListener(object : DataFillingLabelAdapter.OnClick {
                override fun onItemClick(position: Int, text: String) {
                    // Same single-pick handling as the occupation grid, applied to text3 and t3.
                    findViewById<TextView>(R.id.text3).text = "1/1"
                    t3 = text
                }
            })


            // Adapters are attached only after their listeners are set, so the first tap is
            // already handled.
            findViewById<RecyclerView>(R.id.recyclerView1).adapter = adapter
            findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter2
            findViewById<RecyclerView>(R.id.recyclerView3).adapter = adapter3
        } else {
            // Same wiring as the "男" branch, except the personality grid uses data3.
            val adapter = DataFillingLabelDuoAdapter(data)
            val adapter2 = DataFillingLabelAdapter(this, data2)
            val adapter3 = DataFillingLabelAdapter(this, data3)

            // Same toggle-and-rebuild logic as in the other branch, writing into the same t1 and
            // isSelect fields.
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    isSelect = 0
                    t1 = ""
                    val list = quickAdapter.data as MutableList<InterestBean>
                    data[position].isSelect = !data[position].isSelect
                    for (i in 0 until list.size) {
                        if (list[i].isSelect) {
                            isSelect += 1
                            t1 += list[i].interes + ","
                        }
                    }
                    if (!TextUtils.isEmpty(t1)) {
                        t1 = t1.substring(0, t1.length - 1)
                    }
                    adapter.notifyDataSetChanged()
                }
            })

            // Occupation pick: updates the text2 counter and keeps the latest choice in t2.
            adapter2.setOnClickListener(object : DataFillingLabelAdapter.OnClick {
                override fun onItemClick(position: Int, text: String) {
                    findViewById<TextView>(R.id.text2).text = "1/1"
                    t2 = text
                }
            })

            // Personality pick from data3: updates the text3 counter and overwrites t3.
            adapter3.setOnClickListener(object : DataFillingLabelAdapter.OnClick {
                override fun onItemClick(position: Int, text: String) {
                    findViewById<TextView>(R.id.text3).text = "1/1"
                    t3 = text
                }
            })


            findViewById<RecyclerView>(R.id.recyclerView1).adapter = adapter
            findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter2
            findViewById<RecyclerView>(R.id.recyclerView3).adapter = adapter3
        }

        //下一步
        findViewById<TextView>(R.id.commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Nothing happens unless clickNext() returns true; after that only the occupation
                // is required.
                if (clickNext()) {
                    if ("" == t2) {
                        ToastUtils.toast(this@DataFillingActivity06, "请选择你的职业")
                        return
                    }
                    // The comma-joined interest string goes to seekRelation, the occupation to
                    // likeType and the personality to getAlone.
                    OpenConstruction.seekRelation = t1

                    OpenConstruction.likeType = t2

                    OpenConstruction.getAlone = t3

                    // The choices are not returned through a result; they are left only in the
                    // OpenConstruction assignments above.
                    finish()

                }
            }
        })
    }

    /**
     * Left empty and without calling super, so the system back key never closes this screen.
     */
    override fun onBackPressed() {

    }
}
