/*
 * Edits a short self-introduction. The text is preloaded from the starting intent, a live
 * character count is shown against 100, and saving posts the text through EventBus with code 825
 * before closing. Cancel closes without posting, and both buttons act only when clickNext()
 * allows.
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
import com.thirdgoddess.tnt.input.EditTextListener;

import de.greenrobot.event.EventBus;

public class SelfIntroductionActivity extends BaseActivity {

    @BindView(R.id.leftText)
    TextView leftText;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.size)
    TextView size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_introduction);
        ButterKnife.bind(this);
        setStyle();
        intoData();
    }

    @SuppressLint("SetTextI18n")
    private void intoData() {
        String str = getIntent().getStringExtra("text");
        // Without a "text" extra, the field starts empty and the count label keeps its layout
        // text.
        if (str != null) {
            editText.setText(str);
            // The count uses String.length(), so a 12-character string shows 已经输12/100; the limit
            // of 100 is only displayed, not enforced here.
            size.setText("已经输" + str.length() + "/100");
        }

        new EditTextListener(editText).change((s, i) -> {
            // Recomputes the label from the full current text on each change, so deletions lower
            // the count as well.
            size.setText("已经输" + s.length() + "/100");
        });
    }

    private void setStyle() {
        setTitle(leftText, "取消");
        setTitle(activityTitle, "自我介绍");
        setTitle(rightText, "保存");

        //字体加粗
        setBold(leftText);
        setBold(activityTitle);
        setBold(rightText);
    }

    @OnClick({R.id.leftText, R.id.rightText})
    public void onViewClicked(View view) {
        if (clickNext()) {
            switch (view.getId()) {
                case R.id.leftText:
                    removeActivity();
                    break;
                case R.id.rightText:
                    // The text is read and posted on a separate thread, and removeActivity runs
                    // right after that thread starts.
                    new Thread(() -> {
                        EventBus.getDefault().post(new EventMessage(825, editText.getText().toString()));
                    }).start();
                    removeActivity();
                    break;
            }
        }
    }
}
