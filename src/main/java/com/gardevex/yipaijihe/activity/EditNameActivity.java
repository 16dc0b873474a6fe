/*
 * Lets the user edit a nickname, prefilled from the "name" intent extra. As the text changes,
 * change() updates an over-limit counter and sets the save label to grey or dark. On save, rule()
 * rejects text over 20 characters or made only of spaces. Accepted text is posted on EventBus as
 * an EventMessage with code 821, and the screen closes. Cancel closes without posting.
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

public class EditNameActivity extends BaseActivity {
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    @BindView(R.id.leftText)
    TextView leftText;
    /**
     * Initial name from the intent. It is stored but only used to prefill the edit box.
     */
    private String name;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.textSize)
    TextView textSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        setStyle();
        intoData();
        setListener();
    }

    private void setListener() {
        EditTextListener editTextListener = new EditTextListener(this.nameEdit);
        editTextListener.change(new EditTextListener.listener() {
            @Override
            public void onChanged(String content, int size) {
                // change() picks the save label's colour: dark when it returns true, grey
                // otherwise.
                if (change(content, size)) {
                    setTextColor(rightText, R.color.color_262626);
                } else {
                    setTextColor(rightText, R.color.color_b3b3b3);
                }
            }
        });
    }

    private void intoData() {
        String name = getIntent().getStringExtra("name");
        this.name = name;
        if (name != null) {
            this.nameEdit.setText(name);
        }
    }

    private void setStyle() {
        setTitle(this.leftText, "取消", true);
        setTitle(this.activityTitle, "昵称", true);
        setTitle(this.rightText, "保存", true);
    }

    @OnClick({R.id.leftText, R.id.rightText})
    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        int id = view.getId();
        if (id != R.id.leftText) {
            // Save only acts when rule() passes. A failed rule leaves the screen open with its
            // toast showing.
            if (id == R.id.rightText && rule(this.nameEdit.getText().toString())) {
                // Posts code 821 with the edited text from a separate thread, and the screen
                // closes without waiting for that thread.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        EventBus.getDefault().post(new EventMessage(821, EditNameActivity.this.nameEdit.getText().toString()));
                    }
                }).start();
                removeActivity();
                return;
            }
            return;
        }
        removeActivity();
    }

    /**
     * Example: 21 characters fails the first check. "   " becomes empty after its spaces are
     * removed and fails the second. Only plain spaces are stripped, so a name made only of tabs
     * passes.
     */
    private boolean rule(String data) {
        if (data.length() > 20) {
            ToastUtils.toast(this, "输入的内容过多了");
            return false;
        }
        if (data.replace(" ", "").length() == 0) {
            ToastUtils.toast(this, "输入内容不能是空的");
            return false;
        }
        return true;
    }

    @SuppressLint({"SetTextI18n"})
    private boolean change(String s, int start) {
        if (s.length() > 20) {
            this.textSize.setText("-" + s.length());
            return false;
        }
        this.textSize.setText("");
        if (s.length() <= 0 && start <= 0) {
            return false;
        }
        return true;
    }
}
