/*
 * Shows a screen with two buttons, complete and goActivitySquare, and both close it through
 * removeActivity once clickNext() allows the click.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class CreateActtivityCompleteActivity extends BaseActivity {

    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.goActivitySquare)
    TextView goActivitySquare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_acttivity_complete);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.complete, R.id.goActivitySquare})
    public void onViewClicked(View view) {
        if (clickNext()) {
            switch (view.getId()) {
                // The two cases fall through to one branch, so neither button opens another screen
                // here.
                case R.id.complete:
                case R.id.goActivitySquare:
                    removeActivity();
                    break;
            }
        }
    }
}
