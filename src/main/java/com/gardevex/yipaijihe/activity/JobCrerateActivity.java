/*
 * Collects an occupation entry of up to 20 characters. While the user types, a listener shows how
 * far over the limit the text is and greys the done label. Tapping done rejects blank or over-long
 * text with a toast. Otherwise it posts the text as an EventMessage with code 824 and closes
 * through removeActivity(2); cancel calls removeActivity() instead.
 */
package com.gardevex.yipaijihe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.ToastUtils;
import com.thirdgoddess.tnt.input.EditTextListener;

import de.greenrobot.event.EventBus;

public class JobCrerateActivity extends BaseActivity {
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.sizeNum)
    TextView sizeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_crerate);
        ButterKnife.bind(this);
        setStyle();
        intoData();
    }

    @SuppressLint({"SetTextI18n"})
    private void intoData() {
        EditTextListener editTextListener = new EditTextListener(this.editText);
        editTextListener.change(new EditTextListener.listener() {
            @Override
            public final void onChanged(String s, int size) {
                // Show how many characters exceed the 20-character limit
                if (size > 20) {
                    // Example: size 23 shows "-3" and greys the done label. Size 20 or less clears
                    // the counter and restores the dark colour.
                    sizeNum.setText("-" + (size - 20));
                    rightText.setTextColor(getResources().getColor(R.color.color_7f7f7f));
                    return;
                }
                sizeNum.setText("");
                rightText.setTextColor(getResources().getColor(R.color.color_262626));
            }
        });
    }

    private void setStyle() {
        setTitle(this.leftText, "取消");
        setTitle(this.activityTitle, "职业");
        setTitle(this.rightText, "完成");
    }

    @OnClick({R.id.leftText, R.id.rightText})
    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        int id = view.getId();
        if (id != R.id.leftText) {
            if (id == R.id.rightText) {
                // Only plain spaces are removed before the emptiness check, so text made only of
                // tabs or newlines counts as filled.
                if (this.editText.getText().toString().replace(" ", "").equals("")) {
                    ToastUtils.toast(this, "你还没有输入你的职业");
                } else if (this.editText.getText().toString().length() > 20) {
                    ToastUtils.toast(this, "输入的内容过多了");
                } else {
                    // Posts from a new thread and closes without waiting. This path calls
                    // removeActivity(2), while cancel calls removeActivity().
                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            EventBus.getDefault().post(new EventMessage(824, JobCrerateActivity.this.editText.getText().toString()));
                        }
                    }).start();
                    removeActivity(2);
                }
            }
        } else {
            removeActivity();
        }
    }
}
