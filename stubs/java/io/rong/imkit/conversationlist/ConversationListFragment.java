// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;
import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.MessageStore;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/** The stored conversations, latest first, as the data processor of the list config chooses them. */
public class ConversationListFragment extends Fragment {
    protected ConversationListAdapter mAdapter;
    private RecyclerView list;
    private final Runnable refresh = () -> {
        RecyclerView view = list;
        if (view != null) {
            view.post(this::reload);
        }
    };

    protected ConversationListAdapter onResolveAdapter() {
        return new ConversationListAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = onResolveAdapter();
        list = new RecyclerView(inflater.getContext());
        list.setId(R.id.rc_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(mAdapter);
        MessageStore.get().addChangeListener(refresh);
        RongUserInfoManager.getInstance().addObserver(refresh);
        reload();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        MessageStore.get().removeChangeListener(refresh);
        RongUserInfoManager.getInstance().removeObserver(refresh);
        list = null;
        super.onDestroyView();
    }

    private void reload() {
        if (mAdapter == null) {
            return;
        }
        DataProcessor<Conversation> processor = RongConfigCenter.conversationListConfig().getDataProcessor();
        List<Conversation> conversations = processor.filtered(MessageStore.get().conversations(0, 0, processor.supportedTypes()));
        List<BaseUiConversation> items = new ArrayList<>();
        for (Conversation conversation : conversations) {
            items.add(new BaseUiConversation(conversation));
        }
        mAdapter.setItems(items);
    }
}
