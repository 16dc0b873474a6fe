// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation: its messages, oldest at the top, each drawn by the registered template that
 * claims it (else as text), and the input extension (id rc_extension) below them. The conversation
 * comes from the activity's intent (extras targetId and ConversationType).
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RecyclerView list;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable refresh = () -> {
        RecyclerView view = list;
        if (view != null) {
            view.post(this::reload);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
        Object type = intent.getSerializableExtra(RouteUtils.CONVERSATION_TYPE);
        if (type instanceof Conversation.ConversationType) {
            conversationType = (Conversation.ConversationType) type;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RongExtension extension = new RongExtension(context);
        extension.setId(R.id.rc_extension);
        extension.bindToConversation(conversationType, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MessageStore.get().addChangeListener(refresh);
        RongUserInfoManager.getInstance().addObserver(refresh);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageStore.get().setOpenConversation(conversationType, targetId);
        MessageStore.get().clearUnread(conversationType, targetId);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageStore.get().setOpenConversation(null, null);
    }

    @Override
    public void onDestroyView() {
        MessageStore.get().removeChangeListener(refresh);
        RongUserInfoManager.getInstance().removeObserver(refresh);
        list = null;
        super.onDestroyView();
    }

    private void reload() {
        if (targetId == null) {
            return;
        }
        List<Message> messages = MessageStore.get().history(conversationType, targetId, 0, 0);
        Collections.reverse(messages);
        List<UiMessage> items = new ArrayList<>();
        for (Message message : messages) {
            items.add(new UiMessage(message));
        }
        adapter.setItems(items);
        if (list != null && !items.isEmpty()) {
            list.scrollToPosition(items.size() - 1);
        }
    }

    private static class RowHolder extends ViewHolder {
        final LinearLayout row;
        final ImageView portrait;
        final FrameLayout frame;
        final ViewHolder content;
        final TextView text;

        RowHolder(Context context, LinearLayout row, ImageView portrait, FrameLayout frame, ViewHolder content, TextView text) {
            super(context, row);
            this.row = row;
            this.portrait = portrait;
            this.frame = frame;
            this.content = content;
            this.text = text;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
        private final List<UiMessage> items = new ArrayList<>();
        private final IViewProviderListener<UiMessage> providerListener = (clickType, data) -> onMessageClick(list, data);

        void setItems(List<UiMessage> messages) {
            items.clear();
            items.addAll(messages);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            BaseMessageItemProvider<?> provider = BaseMessageItemProvider.providerOf(items.get(position).getContent());
            return provider == null ? 0 : RongIM.getMessageTemplates().indexOf(provider) + 1;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView portrait = new ImageView(context);
            portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
            portrait.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            FrameLayout frame = new FrameLayout(context);
            frame.setPadding(pad, 0, pad, 0);
            frame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewHolder content = null;
            TextView text = null;
            if (viewType > 0) {
                content = RongIM.getMessageTemplates().get(viewType - 1).createContentHolder(frame, viewType);
                frame.addView(content.itemView);
            } else {
                text = new TextView(context);
                frame.addView(text);
            }
            return new RowHolder(context, row, portrait, frame, content, text);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            UiMessage item = items.get(position);
            Message message = item.getMessage();
            BaseMessageItemProvider<?> provider = holder.content == null ? null : BaseMessageItemProvider.providerOf(item.getContent());
            MessageItemProviderConfig config = provider == null ? new MessageItemProviderConfig() : provider.getConfig();
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            holder.row.removeAllViews();
            if (config.centerInHorizontal) {
                holder.row.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.row.addView(holder.frame);
            } else {
                holder.row.setGravity(mine ? Gravity.END : Gravity.START);
                if (!mine && config.showPortrait) {
                    holder.row.addView(holder.portrait);
                }
                holder.row.addView(holder.frame);
                if (mine && config.showPortrait) {
                    holder.row.addView(holder.portrait);
                }
            }
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            Uri portraitUri = sender == null ? null : sender.getPortraitUri();
            holder.portrait.setImageDrawable(null);
            if (portraitUri != null) {
                RongConfigCenter.featureConfig().kitImageEngine.loadImage(holder.getContext(), portraitUri.toString(), holder.portrait);
            }
            holder.portrait.setOnClickListener(v -> {
                ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    UserInfo user = sender != null ? sender : new UserInfo(message.getSenderUserId(), null, null);
                    listener.onUserPortraitClick(v.getContext(), conversationType, user, targetId);
                }
            });
            holder.portrait.setOnLongClickListener(v -> {
                ConversationClickListener listener = RongIM.getConversationClickListener();
                UserInfo user = sender != null ? sender : new UserInfo(message.getSenderUserId(), null, null);
                return listener != null && listener.onUserPortraitLongClick(v.getContext(), conversationType, user, targetId);
            });
            if (provider != null) {
                provider.bind(holder.content, holder, item, position, items, providerListener);
            } else {
                // A message with no template is shown only as its summary text, so
                // onMessageLinkClick is never called from this stub. IMKit reports link clicks in
                // text messages to it.
                holder.text.setText(BaseMessageItemProvider.summaryOf(holder.getContext(), item.getContent()));
            }
            holder.frame.setOnClickListener(v -> {
                ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null && listener.onMessageClick(v.getContext(), v, message)) {
                    return;
                }
                if (provider != null) {
                    provider.click(holder.content, item, position, items, providerListener);
                }
            });
            holder.frame.setOnLongClickListener(v -> {
                ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onMessageLongClick(v.getContext(), v, message);
            });
        }
    }

    private void onMessageClick(View view, UiMessage item) {
        ConversationClickListener listener = RongIM.getConversationClickListener();
        if (listener != null && view != null) {
            listener.onMessageClick(view.getContext(), view, item.getMessage());
        }
    }
}
