/*
 * Extends the Rong IM conversation screen with its own row of input-bar buttons, then handles
 * pictures and videos chosen in the picker. onCreateView keeps the extension view and the targetId
 * from the host activity's intent. onResume then looks up the buttons inside that extension, shows
 * or hides one panel depending on the targetId, and routes each button click to an ImClick
 * callback set from outside. onActivityResult sends each chosen image or video into the
 * extension's conversation.
 */
package com.gardevex.yipaijihe.new_ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardevex.yipaijihe.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.manager.SendImageManager;
import io.rong.imkit.manager.SendMediaManager;
import io.rong.imkit.picture.PictureSelector;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;


public class MyConversationFragment extends ConversationFragment {

    private ImageView rong_im_pic    ;
    private LinearLayout publue_ll;
    private ImageView rong_im_wx;
    private ImageView rong_im_creama;
    private ImageView rong_im_topic;
    private ImageView giftBtn;
    private RongExtension mRongExtension;
    /**
     * Must be set through setImClick before the user taps any of the five buttons. Each click
     * handler calls it without a null check, so a click with no listener set throws a
     * NullPointerException.
     */
    private ImClick  imClickListener;
    /**
     * Replaced in onCreateView by the intent extra, which is null when the extra is absent.
     * onResume then calls equals on it, so a missing extra throws there.
     */
    private String targetId = "";

    public MyConversationFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Read from the host activity rather than the fragment's arguments, so the activity must
        // already be attached when the view is created.
        targetId = getActivity().getIntent().getStringExtra("targetId");
        mRongExtension = view.findViewById(R.id.rc_extension);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are looked up again on every resume inside the kept extension view, not the whole
        // fragment. The listeners are set again each time, replacing the earlier ones.
        rong_im_pic = mRongExtension.findViewById(R.id.rong_im_pic);
        giftBtn = mRongExtension.findViewById(R.id.rong_im_gift);
        publue_ll = mRongExtension.findViewById(R.id.publue_ll);
        rong_im_wx = mRongExtension.findViewById(R.id.rong_im_wx);
        rong_im_creama = mRongExtension.findViewById(R.id.rong_im_creama);
        rong_im_topic = mRongExtension.findViewById(R.id.rong_im_topic);
        // For these five fixed target ids the panel is hidden. Every other id shows it, so the
        // visibility is set again on each resume.
        if (targetId.equals("20210312161550") ||
                targetId.equals("202120212021") ||
                targetId.equals("202110100900") ||
                targetId.equals("202110101000")
        ||targetId.equals("100000000001")) {
            if (publue_ll == null) {
                publue_ll = mRongExtension.findViewById(R.id.publue_ll);
            }
            publue_ll.setVisibility(View.GONE);
        } else {
            if (publue_ll == null) {
                publue_ll = mRongExtension.findViewById(R.id.publue_ll);
            }
            publue_ll.setVisibility(View.VISIBLE);
        }
        if (giftBtn == null) {
            giftBtn = mRongExtension.findViewById(R.id.rong_im_gift);
        }
        // Each of the five buttons forwards to the matching ImClick method. The fragment itself
        // does nothing on a click.
        giftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imClickListener.GiftBtn();
            }
        });
        if (rong_im_pic == null) {
            rong_im_pic = mRongExtension.findViewById(R.id.rong_im_pic);
        }
        rong_im_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imClickListener.picBtn();
            }
        });
        if (rong_im_wx == null) {
            rong_im_wx = mRongExtension.findViewById(R.id.rong_im_wx);
        }
        rong_im_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imClickListener.wxBtn();
            }
        });
        if (rong_im_topic == null) {
            rong_im_topic = mRongExtension.findViewById(R.id.rong_im_topic);
        }
        rong_im_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imClickListener.topicBtn();
            }
        });
        if (rong_im_creama == null) {
            rong_im_creama = mRongExtension.findViewById(R.id.rong_im_creama);
        }
        rong_im_creama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imClickListener.creamBtn();
            }
        });
    }


    /**
     * Stores the single listener that all five buttons share. A later call replaces the earlier
     * listener.
     */
    public void setImClick(ImClick ic) {
        this.imClickListener = ic;
    }

    public ImClick getImClick() {
        return imClickListener;
    }

    /**
     * Callbacks for the five extension buttons, one method per button, called on the main thread
     * from the click handlers.
     */
    public interface ImClick {
        void picBtn();
        void wxBtn();
        void creamBtn();
        void topicBtn();
        void GiftBtn();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK. Any other result code, such as a cancelled pick, sends
        // nothing.
        if(resultCode == -1) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList != null && selectList.size() > 0) {
                // The original-size flag of the first item is applied to every image in the batch.
                boolean isOriginal = ((LocalMedia)selectList.get(0)).isOriginal();

                for (LocalMedia media : selectList) {
                    String mimeType = media.getMimeType();
                    // Items are routed by mime-type prefix. Anything that is neither an image nor
                    // a video is skipped without being sent.
                    if (mimeType.startsWith("image")) {
                        SendImageManager.getInstance().sendImage(mRongExtension.getConversationType(), mRongExtension.getTargetId(), media, isOriginal);

                        // A typing status is sent only in private conversations, with the message
                        // type that matches the media kind.
                        if (mRongExtension.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                            RongIMClient.getInstance().sendTypingStatus(mRongExtension.getConversationType(), mRongExtension.getTargetId(), "RC:ImgMsg");
                        }
                    } else if (mimeType.startsWith("video")) {
                        Uri uri = Uri.parse(media.getPath());
                        if (TextUtils.isEmpty(uri.getScheme())) {
                            uri = Uri.parse("file://" + media.getPath());
                        }
                        SendMediaManager.getInstance().sendMedia(IMCenter.getInstance().getContext(), mRongExtension.getConversationType(), mRongExtension.getTargetId(), uri, media.getDuration());
                        if (mRongExtension.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                            RongIMClient.getInstance().sendTypingStatus(mRongExtension.getConversationType(), mRongExtension.getTargetId(), "RC:SightMsg");
                        }
                    }
                }
            }
        }
    }



}
