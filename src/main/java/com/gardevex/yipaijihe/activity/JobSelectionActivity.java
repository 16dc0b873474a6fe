/*
 * Shows a fixed list of job titles in a RecyclerView and reports the user's choice through
 * EventBus, tagged with the code the caller passed in. onCreate binds the views, builds the
 * JobSelectionActivityModle helper, styles the title and back button, and then fills the list, so
 * the helper exists before intoData uses it. Tapping the first row opens JobCrerateActivity with
 * the same code instead of returning a value. Tapping any other row posts that row's text and
 * closes this screen.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.R;
import com.gardevex.yipaijihe.bean.JobSelectBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.JobSelectionActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class JobSelectionActivity extends BaseActivity {

    //记录从哪里过来的

    private int Rcode = 823;

    //布局管理器
    private JobSelectionActivityModle jobSelectionActivityModle;

    @BindView(com.gardevex.yipaijihe.R.id.backButton)
    ImageView backButton;
    @BindView(com.gardevex.yipaijihe.R.id.activityTitle)
    TextView activityTitle;
    /**
     * This id comes from com.luck.picture.lib.R, while the other two ids come from the app's own
     * R.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.gardevex.yipaijihe.R.layout.activity_job_selection);
        ButterKnife.bind(this);
        jobSelectionActivityModle = new JobSelectionActivityModle(this);
        setStyle();
        intoData();
    }

    //填入ui数据
    private void intoData() {

        Rcode = getIntent().getIntExtra("code", 823);


        // The create-your-own entry must stay at index 0, because the click handler below treats
        // index 0 specially.
        List<JobSelectBean> itemDataList = new ArrayList<>();
        itemDataList.add(new JobSelectBean("创建我的职业", false));
        itemDataList.add(new JobSelectBean("媒体工作者", false));
        itemDataList.add(new JobSelectBean("律师", false));
        itemDataList.add(new JobSelectBean("调酒师", false));
        itemDataList.add(new JobSelectBean("主持人", false));
        itemDataList.add(new JobSelectBean("科研人员", false));
        itemDataList.add(new JobSelectBean("导演", false));
        itemDataList.add(new JobSelectBean("设计师", false));
        itemDataList.add(new JobSelectBean("教师", false));
        itemDataList.add(new JobSelectBean("公务员", false));
        itemDataList.add(new JobSelectBean("医生", false));
        itemDataList.add(new JobSelectBean("导游", false));
        itemDataList.add(new JobSelectBean("程序员", false));
        itemDataList.add(new JobSelectBean("演员", false));
        // The callback receives the row text s and its index i, and acts only when clickNext()
        // returns true.
        this.jobSelectionActivityModle.setRecyclerView(recyclerView, itemDataList, (s, i) -> {
            if (clickNext()){
                if (i != 0){
                    // The post runs on a new thread, and removeActivity is called right after that
                    // thread starts, without waiting for it.
                    new Thread(() -> EventBus.getDefault().post(new EventMessage(Rcode, s))).start();
                    removeActivity();
                }else {
                    // This screen stays open underneath, and Rcode is forwarded so the next screen
                    // gets the same code.
                    Intent intent = new Intent(this,JobCrerateActivity.class);
                    intent.putExtra("code", Rcode);
                    startActivity(intent);
                }
            }
        });
    }

    //对Ui元素样式进行设置
    private void setStyle() {
        setTitle(activityTitle, "职业");

        backButton.setOnClickListener(view -> {
            if (clickNext())
                removeActivity();
        });
    }
}
