/*
 * Lets the user pick one of six problem categories and submit feedback. setStyle collects the six
 * icon views and six text views into two parallel lists. Each option tap passes its zero-based
 * index to setSelectStyle, which restyles all six rows, and records that option's label in
 * selectText. The commit button checks only that a label was recorded, then shows a success toast
 * and closes the screen.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.modle.BugCommitActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈
 */
public class BugCommitActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.titleRightText)
    TextView titleRightText;
    @BindView(R.id.commit_tv)
    TextView commit_tv;

    @BindView(R.id.selectIcon1)
    ImageView selectIcon1;
    @BindView(R.id.selectText1)
    TextView selectText1;
    @BindView(R.id.select1)
    LinearLayout select1;
    @BindView(R.id.selectIcon2)
    ImageView selectIcon2;
    @BindView(R.id.selectText2)
    TextView selectText2;
    @BindView(R.id.select2)
    LinearLayout select2;
    @BindView(R.id.selectIcon3)
    ImageView selectIcon3;
    @BindView(R.id.selectText3)
    TextView selectText3;
    @BindView(R.id.select3)
    LinearLayout select3;
    @BindView(R.id.selectIcon4)
    ImageView selectIcon4;
    @BindView(R.id.selectText4)
    TextView selectText4;
    @BindView(R.id.select4)
    LinearLayout select4;
    @BindView(R.id.selectIcon5)
    ImageView selectIcon5;
    @BindView(R.id.selectText5)
    TextView selectText5;
    @BindView(R.id.select5)
    LinearLayout select5;
    @BindView(R.id.selectIcon6)
    ImageView selectIcon6;
    @BindView(R.id.selectText6)
    TextView selectText6;
    @BindView(R.id.select6)
    LinearLayout select6;

    @BindView(R.id.inforText)
    EditText inforText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.inputNumber)
    EditText inputNumber;

    @BindView(R.id.title)
    ConstraintLayout title;

    /**
     * Kept in the same order as textList, so index i in both lists refers to the same option row;
     * setSelectStyle relies on that pairing.
     */
    private List<ImageView> iconList;
    private List<TextView> textList;
    private BugCommitActivityModle bugCommitActivityModle;
    /**
     * Stays null until an option is tapped and is never reset, so a later tap replaces it and
     * commit accepts whichever choice was made last.
     */
    private String selectText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug_commit);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title);
        bugCommitActivityModle = new BugCommitActivityModle(this);
        setStyle();
    }

    /**
     * Besides setting the title, fills iconList and textList; it must run before any option tap,
     * because setSelectStyle iterates iconList.
     */
    private void setStyle() {
        setTitle(activityTitle, "问题反馈");

        iconList = new ArrayList<>();
        iconList.add(selectIcon1);
        iconList.add(selectIcon2);
        iconList.add(selectIcon3);
        iconList.add(selectIcon4);
        iconList.add(selectIcon5);
        iconList.add(selectIcon6);
        textList = new ArrayList<>();
        textList.add(selectText1);
        textList.add(selectText2);
        textList.add(selectText3);
        textList.add(selectText4);
        textList.add(selectText5);
        textList.add(selectText6);
    }

    @OnClick({R.id.backButton, R.id.select1, R.id.select2, R.id.select3, R.id.select4, R.id.select5, R.id.select6
            , R.id.commit_tv})
    public void onViewClicked(View view) {
        // All handling, including back and commit, is skipped when the base class's clickNext()
        // returns false.
        if (clickNext()) {
            switch (view.getId()) {
                case R.id.backButton:
                    removeActivity();
                    break;
                // Each option case pairs index n-1 with selectTextn, which matches the list order
                // built in setStyle; the label is read from the view at the moment of the tap.
                case R.id.select1:
                    setSelectStyle(0);
                    selectText = selectText1.getText().toString();
                    break;
                case R.id.select2:
                    setSelectStyle(1);
                    selectText = selectText2.getText().toString();
                    break;
                case R.id.select3:
                    setSelectStyle(2);
                    selectText = selectText3.getText().toString();
                    break;
                case R.id.select4:
                    setSelectStyle(3);
                    selectText = selectText4.getText().toString();
                    break;
                case R.id.select5:
                    setSelectStyle(4);
                    selectText = selectText5.getText().toString();
                    break;
                case R.id.select6:
                    setSelectStyle(5);
                    selectText = selectText6.getText().toString();
                    break;
                case R.id.commit_tv:
                    // A missing category is the only condition that blocks submission.
                    if (selectText == null) {
                        ToastUtils.toast(BugCommitActivity.this, "请选择问题类型");
                    } else {
                        ToastUtils.toast(BugCommitActivity.this, "提交反馈成功");
                        removeActivity();
                    }
                    break;
            }
        }
    }

    /**
     * Restyles every row on each call rather than only the old and new ones, so no previous
     * selection needs to be tracked. For index 2, the third icon loads checked_t and its text gets
     * color_ff9900, while the other five load checked with color_ffffff. An index outside 0 to 5
     * leaves all six rows unselected.
     */
    private void setSelectStyle(int index) {
        // The loop bound comes from iconList, and textList.get(i) relies on both lists holding six
        // entries.
        for (int i = 0; i < iconList.size(); i++) {
            if (i == index) {
                //选择时设置选择图标
                Glide.with(this).asBitmap().load(R.mipmap.checked_t).into(iconList.get(i));
                //选择时字体也改变颜色
                setTextColor(textList.get(i), R.color.color_ff9900);
            } else {
                //正常设置图标
                Glide.with(this).asBitmap().load(R.mipmap.checked).into(iconList.get(i));
                //未选择时恢复字体颜色
                setTextColor(textList.get(i), R.color.color_ffffff);
            }
        }
    }

}
