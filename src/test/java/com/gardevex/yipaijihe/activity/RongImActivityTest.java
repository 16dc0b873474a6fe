package com.gardevex.yipaijihe.activity;

import static com.gardevex.yipaijihe.new_ui.HomeActivityTest.LIN;
import static com.gardevex.yipaijihe.new_ui.HomeActivityTest.findList;
import static com.gardevex.yipaijihe.new_ui.HomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.AddPhraseActivity;
import com.gardevex.yipaijihe.new_ui.HomeActivity;
import com.gardevex.yipaijihe.new_ui.HomeActivityTest;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.PhraseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageStore;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/** A chat with another user: its gate, text, quick phrases and gifts. */
@RunWith(RobolectricTestRunner.class)
public class RongImActivityTest {
    private final AppStart app = new AppStart();

    /** Opens the chat as the app's own callers do: id, name and avatar of the other user. */
    private void openChat(MineUser user, String targetId) throws Exception {
        com.google.gson.JsonObject other = user.post("getUserInfoByUserId", "{\"userId\":\"" + targetId + "\"}").getAsJsonObject("data");
        app.open(new Intent(RuntimeEnvironment.getApplication(), RongImActivity.class)
                .putExtra("targetId", targetId).putExtra("title", other.get("name").getAsString())
                .putExtra("avatar", other.get("headImg").getAsString()).putExtra("im_type", "1"));
        app.play("wait:500");
    }

    /** The last row of the open chat. */
    private ViewGroup lastRow() throws Exception {
        app.play("wait:300");
        RecyclerView list = findList(app.top().findViewById(R.id.container));
        return (ViewGroup) list.getChildAt(list.getChildCount() - 1);
    }

    /** A call record as RongCallKit stores it in the chat after a call (RC:VSTMsg with its mediaType). */
    @MessageTag(value = "RC:VSTMsg", flag = MessageTag.ISPERSISTED)
    public static class CallRecord extends MessageContent {
        private final byte[] data;

        public CallRecord(byte[] data) {
            this.data = data;
        }

        @Override
        public byte[] encode() {
            return data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByteArray(data);
        }
    }

    /** The day's new-chat count shows; a sent text is kept, shown, and is the list's last message. */
    @Test
    public void textSentShowsInChatAndConversationList() throws Exception {
        MineUser user = HomeActivityTest.signIn(app, "阿明", "男");
        app.play("tap:lingqu");
        app.play("tap:know_button");
        openChat(user, LIN);
        Dialog count = ShadowDialog.getLatestDialog();
        assertEquals("2", ((android.widget.TextView) count.findViewById(R.id.number_text)).getText().toString());
        app.play("tap:close_img");
        app.play("type:rc_edit_text=晚上好");
        app.play("tap:rc_send");
        Message last = MessageStore.get().history(Conversation.ConversationType.PRIVATE, LIN, 0, 1).get(0);
        assertEquals("晚上好", ((TextMessage) last.getContent()).getContent());
        assertTrue(texts(app.top().findViewById(R.id.container)).contains("晚上好"));

        app.play("tap:backButton");
        assertTrue(app.top() instanceof HomeActivity);
        app.play("tap:chatButton");
        RecyclerView list = findList(app.top().findViewById(R.id.containerView));
        // The conversation's row stands whole on the Messages tab.
        assertTrue(list.getChildAt(0).getHeight() > 0 && list.getChildAt(0).getBottom() <= list.getHeight());
        assertTrue(texts(list.getChildAt(0)).contains("林小夏"));
        assertTrue(texts(list.getChildAt(0)).contains("晚上好"));
    }

    /** With the day's new chats used up, a user without VIP gets the open-VIP dialog; closing it ends the chat. */
    @Test
    public void blockedChatOffersVipAndClosing() throws Exception {
        MineUser user = HomeActivityTest.signIn(app, "阿杰", "男");
        for (String id : new String[]{"100000000102", "100000000103", "100000000104"}) {
            user.post("chat/getGiftList", "{\"toUserId\":\"" + id + "\",\"userId\":\"" + user.userId + "\"}");
        }
        openChat(user, LIN);
        RongImActivity chat = (RongImActivity) app.top();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.payment) != null);
        app.play("tap:close_img");
        assertTrue(chat.isFinishing());
    }

    /** Quick phrases: empty input is refused, a new one is listed and sent into the chat, and deleting removes it. */
    @Test
    public void phrasesAddListAndDelete() throws Exception {
        MineUser user = HomeActivityTest.signIn(app, "阿亮", "男");
        openChat(user, LIN);
        app.play("tap:close_img");
        app.play("tap:rong_im_topic");
        assertTrue(app.top() instanceof PhraseListActivity);
        app.play("tap:chat_phrase_add");
        assertTrue(app.top() instanceof AddPhraseActivity);
        app.play("tap:save");
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        app.play("type:editText=周末一起看电影吗");
        app.play("tap:save");
        assertTrue(app.top() instanceof PhraseListActivity);
        // AppStart resumes no screen below a finished one: the list is opened again to load.
        app.play("tap:backButton");
        app.play("tap:rong_im_topic");
        RecyclerView list = (RecyclerView) app.find("phrase_list");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("周末一起看电影吗"));
        // Tapped, it is sent: the server puts it into the chat as this user's own text.
        list.getChildAt(0).performClick();
        app.play("wait:500");
        assertTrue(app.top() instanceof RongImActivity);
        assertTrue(texts(lastRow()).contains("周末一起看电影吗"));
        app.play("tap:rong_im_topic");
        list = (RecyclerView) app.find("phrase_list");

        list.getChildAt(0).findViewById(R.id.phrase_del_ll).performClick();
        app.play("tap:confirm");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, user.post("chat/getChatTextNew", "{\"userId\":\"" + user.userId + "\",\"sex\":\"男\"}")
                .getAsJsonArray("data").size());
    }

    /** The gift dialog lists gifts, refuses one that costs more than the balance, sends the first one, then refuses with too few diamonds. */
    @Test
    public void giftIsSentThenRefusedWithoutDiamonds() throws Exception {
        MineUser user = HomeActivityTest.signIn(app, "阿伟", "男");
        app.play("tap:lingqu");
        app.play("tap:know_button");
        openChat(user, LIN);
        app.play("tap:close_img");
        app.play("tap:rong_im_gift");
        app.play("wait:500");
        RecyclerView gifts = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.giftRecyclerView);
        assertEquals(8, gifts.getAdapter().getItemCount());
        // The second gift costs 20 diamonds, more than the 10 taken.
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.play("wait:500");
        app.play("tap:action");
        assertEquals("钻石余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.page().get("diamondCount").getAsInt());
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.play("wait:500");
        app.play("tap:action");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.page().get("diamondCount").getAsInt());
        // The app sends no IM message for it: the gift message comes from the server through Rong,
        // as delivered here, and the chat draws it as the sender's own gift with its price.
        MessageStore.get().receive(Conversation.ConversationType.PRIVATE, LIN, user.userId, "MX:giftChatMessage",
                ("{\"content\":\"{\\\"sendUserId\\\":\\\"" + user.userId + "\\\",\\\"picUrl\\\":\\\"\\\","
                        + "\\\"giftPrice\\\":\\\"10\\\"}\"}").getBytes(StandardCharsets.UTF_8));
        ViewGroup gift = lastRow();
        assertTrue(texts(gift).contains("10|"));
        assertEquals(View.VISIBLE, gift.findViewById(R.id.chat_gift_icon_mySelf).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.chat_gift_icon).getVisibility());

        app.play("tap:rong_im_gift");
        app.play("wait:500");
        app.play("tap:action");
        assertEquals("钻石余额不足", ShadowToast.getTextOfLatestToast());
    }

    /** Tapping an audio call record asks anchor/isCall, which lets the call start; with the other user blocked it refuses. */
    @Test
    public void callRecordTappedAsksIsCall() throws Exception {
        MineUser user = HomeActivityTest.signIn(app, "阿飞", "男");
        openChat(user, LIN);
        app.play("tap:close_img");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MessageStore.get().registerType(CallRecord.class);
        MessageStore.get().receive(Conversation.ConversationType.PRIVATE, LIN, LIN, "RC:VSTMsg",
                "{\"mediaType\":1}".getBytes(StandardCharsets.UTF_8));
        ViewGroup record = lastRow();
        // The row holds the portrait, then the message.
        record.getChildAt(record.getChildCount() - 1).performClick();
        app.play("wait:500");
        assertEquals("通话功能暂不可用", ShadowToast.getTextOfLatestToast());

        user.post("saveBlackRelation", "{\"followerUserId\":\"" + LIN + "\"}");
        record.getChildAt(record.getChildCount() - 1).performClick();
        app.play("wait:500");
        assertEquals("对方暂时无法接听", ShadowToast.getTextOfLatestToast());
    }
}
