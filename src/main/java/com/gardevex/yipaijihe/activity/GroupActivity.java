/*
 * Shows a screen with a title, a back button and a RecyclerView bound from the
 * com.luck.picture.lib R id. onCreate binds the views and sets the title, and the back button
 * closes the screen through removeActivity when clickNext allows the click.
 */
package com.gardevex.yipaijihe.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;

public class GroupActivity extends BaseActivity {

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.activityTitle)
    TextView activityTitle;
    /**
     * The id comes from the picture library's R class, so the layout must contain a view with that
     * id.
     */
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);

        setStyle();
    }

    private void setStyle() {
        setTitle(activityTitle , "我的群租" , true);
    }

    @OnClick({R.id.backButton})
    public void onViewClicked() {
        if (!clickNext())
            return;
        removeActivity();

    }
}
