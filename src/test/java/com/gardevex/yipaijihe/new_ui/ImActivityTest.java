/*
 * Opens the chat screen for one conversation and checks three things: the IM store's history fills
 * its list, a typed text is sent and stored, and incoming texts are added only when they belong to
 * that conversation. Messages are injected with MessageStore.receive. The list is read through
 * row, where the newest message sits at position 1 below an empty leading row. The screen
 * registers a process-wide receive listener, so the @After method clears it before later tests
 * run.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.MessageStore;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The custom chat screen: the conversation's history, texts sent and received through Rong. */
@RunWith(RobolectricTestRunner.class)
public class ImActivityTest {
    private final AppStart app = new AppStart();

    @After
    public void reset() {
        // The screen's listener is process-wide: later tests' chats don't reach it.
        RongIMClient.setOnReceiveMessageListener(null);
    }

    /** The text of the chat row at this adapter position (0 is the leading empty row). */
    private String row(int position) throws Exception {
        // Waits first so the list has rebound after a change, since
        // findViewHolderForAdapterPosition returns only holders that are laid out.
        app.play("wait:300");
        RecyclerView list = (RecyclerView) app.find("messageRecyclerView");
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.messageText)).getText().toString();
    }

    @Test
    public void textsAreSentAndReceivedInTheConversation() throws Exception {
        MineUser me = MineUser.signIn("小雨", "女");
        MineUser her = MineUser.signIn("小美", "女");
        // Connects the IM client with this user's token from the backend before any message is
        // injected.
        RongIMClient.connect(me.post("getRongYunToken", "{}").get("data").getAsString(), null);
        MessageStore.get().receive(Conversation.ConversationType.PRIVATE, her.userId, her.userId, "RC:TxtMsg",
                TextMessage.obtain("你好").encode());
        app.open(new Intent(RuntimeEnvironment.getApplication(), ImActivity.class).putExtra("targetId", her.userId));
        RecyclerView list = (RecyclerView) app.find("messageRecyclerView");
        // One history message plus the empty row gives two items.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("你好", row(1));

        app.play("type:inputMessage=在吗");
        app.play("tap:sendButton");
        // Sending clears the input field.
        assertEquals("", ((TextView) app.find("inputMessage")).getText().toString());
        // The first entry the store returns for these history arguments is the text just sent, and
        // it is marked as outgoing.
        Message sent = MessageStore.get().history(Conversation.ConversationType.PRIVATE, her.userId, 0, 1).get(0);
        assertEquals("在吗", ((TextMessage) sent.getContent()).getContent());
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        // The newest message takes position 1 and pushes the received text down.
        assertEquals("在吗", row(1));

        MessageStore.get().receive(Conversation.ConversationType.PRIVATE, her.userId, her.userId, "RC:TxtMsg",
                TextMessage.obtain("在的").encode());
        assertEquals("在的", row(1));
        // The empty row plus three messages gives four items.
        assertEquals(4, list.getAdapter().getItemCount());
        // Another conversation's message stays out of this one.
        MessageStore.get().receive(Conversation.ConversationType.PRIVATE, "100000000101", "100000000101", "RC:TxtMsg",
                TextMessage.obtain("别处").encode());
        assertEquals("在的", row(1));
        assertEquals(4, list.getAdapter().getItemCount());

        app.play("wait:300");
        // changeButton swaps the text input for the voice button.
        app.play("tap:changeButton");
        assertEquals(View.GONE, app.find("inputMessage").getVisibility());
        assertEquals(View.VISIBLE, app.find("voiceButton").getVisibility());
    }
}
