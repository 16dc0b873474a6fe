package com.gardevex.yipaijihe.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.activity.FriendsListActivity;
import com.gardevex.yipaijihe.activity.InteractionActivity;
import com.gardevex.yipaijihe.activity.OfficialMessageActivity;
import com.gardevex.yipaijihe.new_ui.LikeActivity;
import com.gardevex.yipaijihe.utils.BaseFragment;

/**
 * Messages page bound by ImRongFragment_ViewBinding: its header rows open the friend list, the
 * interaction, official and "liked me" notices.
 */
public class ImRongFragment extends BaseFragment {
    FrameLayout container;
    ConstraintLayout constraintLayout;
    ImageView message;
    ImageView friendList;
    LinearLayout root;
    TextView interactionMessage;
    TextView message2count;
    LinearLayout itemInteraction;
    LinearLayout itemOfficial;
    LinearLayout itemLeft;
    TextView conversationLastMsg;

    public void onViewClicked(View view) {
        if (!clickNext()) {
            return;
        }
        switch (view.getId()) {
            case R.id.friendList:
                startActivity(new Intent(getContext(), FriendsListActivity.class));
                break;
            case R.id.item_interaction:
                startActivity(new Intent(getContext(), InteractionActivity.class));
                break;
            case R.id.item_official:
                startActivity(new Intent(getContext(), OfficialMessageActivity.class));
                break;
            case R.id.item_left:
                startActivity(new Intent(getContext(), LikeActivity.class));
                break;
        }
    }
}
