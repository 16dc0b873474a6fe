// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The older conversation list: a ListView (rc_list) under the header views, with an empty image
 * and text (image, rc_empty_tv). The uri's query names the conversation types to show.
 */
public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ConversationListAdapter adapter;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    IHistoryDataResultCallback<List<Conversation>> callback, boolean isClearCache) {
        callback.onResult(MessageStore.get().conversations(0, 0, conversationTypes));
    }

    public boolean shouldFilterConversation(Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    protected List<View> onAddHeaderView() {
        return new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView list = new ListView(context);
        list.setId(R.id.rc_list);
        ImageView image = new ImageView(context);
        image.setId(R.id.image);
        TextView empty = new TextView(context);
        empty.setId(R.id.rc_empty_tv);
        root.addView(image);
        root.addView(empty);
        root.addView(list);
        list.setEmptyView(empty);
        for (View header : onAddHeaderView()) {
            list.addHeaderView(header);
        }
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof UIConversation) {
                UIConversation conversation = (UIConversation) item;
                RongIM.ConversationListBehaviorListener listener = RongIM.getLegacyConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(view.getContext(), view, conversation)) {
                    RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
                            conversation.getConversationTargetId(), conversation.getUIConversationTitle());
                }
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getLegacyConversationListBehaviorListener();
            return item instanceof UIConversation && listener != null
                    && listener.onConversationLongClick(view.getContext(), view, (UIConversation) item);
        });
        load();
        return root;
    }

    private void load() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        getConversationList(types.toArray(new Conversation.ConversationType[0]), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<UIConversation> items = new ArrayList<>();
                for (Conversation conversation : data) {
                    if (!shouldFilterConversation(conversation.getConversationType(), conversation.getTargetId())) {
                        items.add(new UIConversation(conversation));
                    }
                }
                adapter.setItems(items);
            }

            @Override
            public void onError() {
            }
        }, false);
    }
}
