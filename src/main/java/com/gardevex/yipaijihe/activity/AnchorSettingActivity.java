/*
 * Shows the anchor settings screen: rows that each open another screen, plus status labels driven
 * by the current user's anchor flag and status. onCreate binds the views, pads the title bar for
 * the immersive status bar, then calls setStyle, which reads getUserInformation() to decide which
 * labels show and which rows accept taps. onResume repeats setStyle so the labels follow changes
 * made on screens opened from here. Every bound tap goes through onViewClicked, which either picks
 * a target Activity or handles the press in place.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.AnchorPromptActivity;
import com.gardevex.yipaijihe.new_ui.ChangeCoverActivity;
import com.gardevex.yipaijihe.new_ui.MyCallListActivity;
import com.gardevex.yipaijihe.new_ui.MyGiftListActivity;
import com.gardevex.yipaijihe.new_ui.OpenAnchorActivity;
import com.gardevex.yipaijihe.new_ui.OtherEvaluateListActivity;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

public class AnchorSettingActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.prompt_tv)
    TextView prompt_tv;
    @BindView(R.id.itemOpenAnchor)
    LinearLayout itemOpenAnchor;
    @BindView(R.id.change_video_img)
    LinearLayout change_video_img;
    @BindView(R.id.meiyan_setting)
    LinearLayout meiyan_setting;
    @BindView(R.id.video_call_list)
    LinearLayout video_call_list;
    @BindView(R.id.get_gift_list)
    LinearLayout get_gift_list;
    @BindView(R.id.video_comment_list)
    LinearLayout video_comment_list;
    @BindView(R.id.open_anchor_type)
    TextView open_anchor_type;
    @BindView(R.id.title_bar)
    ConstraintLayout title_bar;
    @BindView(R.id.change_cover_type)
    TextView change_cover_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_setting);
        // Binding must come before setStyle because the view fields are null until then. Binding
        // also attaches click listeners, which make the rows clickable, so the setClickable(false)
        // calls in setStyle only hold because they run afterwards.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, title_bar);
        setStyle();
        intoData();
    }

    /**
     * Derives the labels from two string codes. With anchor flag "1", the open-anchor row shows
     * "已认证" (certified) and is locked, and the change-cover row is locked with its notice shown
     * when the status is also "1". With any other flag, status "1" shows "审核中" (under review) and
     * status "3" shows certified, both locking the row. Any other status, including null, hides
     * the label and leaves the row clickable.
     */
    private void setStyle() {
        // getAnchorFlag(), and in this branch getAnchorStatus(), are dereferenced directly, so
        // both must be non-null here. The else branch compares from the literal side and so
        // accepts a null status.
        if (getUserInformation().getAnchorFlag().equals("1")) {
            open_anchor_type.setVisibility(View.VISIBLE);
            open_anchor_type.setText("已认证");
            itemOpenAnchor.setClickable(false);
            if (getUserInformation().getAnchorStatus().equals("1")) {
                //禁止点击更改封面
                change_cover_type.setVisibility(View.VISIBLE);
                change_video_img.setClickable(false);
            } else {
                change_cover_type.setVisibility(View.GONE);
                change_video_img.setClickable(true);
            }

        } else {
            if ("1".equals(getUserInformation().getAnchorStatus())) {
                //已申请签约
                open_anchor_type.setVisibility(View.VISIBLE);
                open_anchor_type.setText("审核中");
                itemOpenAnchor.setClickable(false);
            } else if ("3".equals(getUserInformation().getAnchorStatus())) {
                open_anchor_type.setVisibility(View.VISIBLE);
                open_anchor_type.setText("已认证");
                itemOpenAnchor.setClickable(false);
            } else {
                //未申请签约
                open_anchor_type.setVisibility(View.GONE);
                itemOpenAnchor.setClickable(true);
            }
        }

    }

    private void intoData() {
    }

    @OnClick({R.id.backButton, R.id.prompt_tv, R.id.itemOpenAnchor, R.id.change_video_img, R.id.meiyan_setting
            , R.id.video_call_list, R.id.get_gift_list, R.id.video_comment_list})
    public void onViewClicked(View view) {
        // Nothing happens unless clickNext() returns true. The variable in collects the screen to
        // open, and it is started once after the switch.
        if (clickNext()) {
            Intent in = null;
            switch (view.getId()) {
                case R.id.backButton:
                    removeActivity();
                    break;
                case R.id.prompt_tv:
                    in = new Intent(this, AnchorPromptActivity.class);
                    break;
                case R.id.itemOpenAnchor:
                    //开通主播
                    in = new Intent(this, OpenAnchorActivity.class);
                    break;
                case R.id.change_video_img:
                    // The cover row opens ChangeCoverActivity only when the flag is not "0". With
                    // "0", a centered toast says only verified users may change the cover, and in
                    // stays null so nothing starts.
                    if (getUserInformation().getAnchorFlag().equals("0")) {
                        ToastUtils.toastCenter(this, "只有达人才可更改封面哦～");
                    }else {
                        in = new Intent(this, ChangeCoverActivity.class);
                    }
                    break;
                case R.id.video_call_list:
                    //视频通话列表
                    in = new Intent(this, MyCallListActivity.class);
                    break;
                case R.id.get_gift_list:
                    //收到礼物列表
                    in = new Intent(this, MyGiftListActivity.class);
                    break;
                case R.id.video_comment_list:
                    //评价列表
                    in = new Intent(this, OtherEvaluateListActivity.class);
                    break;
            }

            // Back and the toast path leave in null, so startActivity is skipped for them.
            if (in != null) {
                startActivity(in);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the label and lock logic each time the screen returns to the foreground, so it
        // reflects user information as it stands after any screen opened from here. On first start
        // this repeats the call already made in onCreate.
        setStyle();
    }

}
