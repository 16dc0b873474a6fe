/*
 * Tests the dating-post flow with two signed-in users. One publishes through the create screens
 * and the other signs up through the backend; the list and detail screens are then read back. The
 * screens act as whoever signed in last, here 小美, as the later getAppointmentByUserId read shows.
 * The helpers build an intent from string extra pairs and wait after opening, fetch a list row,
 * tap a view and wait, and read a TextView inside a row. The second test checks two refusals:
 * signing up for one's own post, and a man without VIP trying to sign up or publish.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older dating posts (约会): publish (type, pictures, partners), list by type, detail with its sign-ups. */
@RunWith(RobolectricTestRunner.class)
public class CreateDatingActivityTest {
    private final AppStart app = new AppStart();

    /**
     * Extras come as name/value pairs read two at a time, so the count must be even; an odd count
     * indexes past the end.
     */
    private void open(Class<?> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        app.open(intent);
        app.play("wait:300");
    }

    /**
     * If no holder is bound at the position, the list scrolls there and a zero wait lets layout
     * bind it before asking again. The row's itemView is returned so callers can reach its
     * children by id.
     */
    private View row(String id, int position) throws Exception {
        RecyclerView list = (RecyclerView) app.find(id);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            app.play("wait:0");
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) throws Exception {
        view.performClick();
        app.play("wait:300");
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aDatingPostIsPublishedListedAndShownWithItsSignUps() throws Exception {
        MineUser him = MineUser.signIn("小王", "男");
        MineUser her = MineUser.signIn("小美", "女");
        // Before anything is published the list holds one item, and position 0 is not a post: the
        // new post is read at position 1 below, once the count is 2.
        open(DatingActivity.class, "typeId", "501", "title", "吃饭");
        assertEquals(1, ((RecyclerView) app.find("datingRecyclerView")).getAdapter().getItemCount());
        open(CreateDatingActivity.class);
        // Six type icons; the first one opens CreateDatingInfoActivity with the theme 吃饭.
        assertEquals(6, ((RecyclerView) app.find("iconRecyclerView")).getAdapter().getItemCount());
        tap(row("iconRecyclerView", 0));
        assertEquals("CreateDatingInfoActivity", app.top().getClass().getSimpleName());
        assertEquals("吃饭", ((TextView) app.find("theme")).getText().toString());
        // Kept so the loop below can wait until this editor itself is finishing.
        android.app.Activity editor = app.top();

        app.play("tap:putDating");
        // Publishing with no picture is refused before any other check shown here.
        assertEquals("请选择配图", ShadowToast.getTextOfLatestToast());
        tap(row("selectImageRecyclerView", 0));
        // The tap on the first cell asks for a picture; pick answers request 0 with me.png, after
        // which the grid counts two items.
        app.pick(0, "me.png");
        assertEquals(2, ((RecyclerView) app.find("selectImageRecyclerView")).getAdapter().getItemCount());
        app.play("tap:object");
        // The partner dialog: tapping the first option's text and then ok writes 男士 into the
        // object field.
        tap(row("objectRecyclerView", 0).findViewById(R.id.text));
        app.play("tap:ok");
        assertEquals("男士", ((TextView) app.find("object")).getText().toString());
        app.play("tap:putDating");
        // The picture goes to OSS first, then the post to the backend; the screen then closes (its
        // "发布成功" toast is dropped when it comes within 350 ms of "正在发布", as here).
        for (int i = 0; i < 8 && !editor.isFinishing(); i++) app.play("wait:0");
        assertTrue(editor.isFinishing());

        // Reads the post back as its author and checks the label, the hoped-for partner and that
        // the picture was stored under an appointment path.
        JsonObject post = her.post("getAppointmentByUserId", "{\"offset\":\"0\",\"limit\":\"10\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("吃饭", post.get("labelName").getAsString());
        assertEquals("男士", post.getAsJsonArray("hopeTypes").get(0).getAsString());
        String photo = post.getAsJsonArray("imgs").get(0).getAsString();
        assertTrue(photo, photo.contains("app/appointment/"));
        // The other user signs up directly through the backend, reusing the stored photo, so the
        // screens below can show one sign-up.
        him.post("signUpAppointment", "{\"id\":\"" + post.get("id").getAsString() + "\",\"imgs\":[\"" + photo + "\"]}");

        open(DatingActivity.class, "typeId", "501", "title", "吃饭");
        assertEquals(2, ((RecyclerView) app.find("datingRecyclerView")).getAdapter().getItemCount());
        // The post sits at position 1, showing the author, the partner type and a sign-up count of
        // 1.
        View item = row("datingRecyclerView", 1);
        assertEquals("小美", text(item, R.id.name));
        assertEquals("男士", text(item, R.id.tObject));
        assertEquals("报名(1)", text(item, R.id.cooperationText));
        tap(item);
        assertEquals("DatingInfoActivity", app.top().getClass().getSimpleName());
        // The detail list holds three items: the first shows the sign-up count and the third is
        // the signer, 小王.
        assertEquals(3, ((RecyclerView) app.find("datingInfoRecyclerView")).getAdapter().getItemCount());
        assertEquals("报名列表(1)", text(row("datingInfoRecyclerView", 0), R.id.count));
        assertEquals("小王", text(row("datingInfoRecyclerView", 2), R.id.name));
    }

    @Test
    public void aManWithoutVipIsAskedToOpenItAndNoOneSignsUpForTheirOwnPost() throws Exception {
        MineUser her = MineUser.signIn("小美", "女");
        // Her post in type 502 is made straight through the backend, so the list row at position 1
        // is her own post.
        her.post("publishAppointment", "{\"labelId\":\"502\",\"hopeTypes\":[],\"imgs\":[\"http://oss.service-a.example/app/seed/100000000101/photo1.png\"]}");
        open(DatingActivity.class, "typeId", "502", "title", "电影");
        tap(row("datingRecyclerView", 1).findViewById(R.id.cooperation));
        assertEquals("不能报名自己的节目哦！", ShadowToast.getTextOfLatestToast());

        // Signing in as a man switches the acting user. Without VIP, both the sign-up button and
        // publishing from the editor end in a VIP dialog, whose text is checked.
        MineUser.signIn("小王", "男");
        open(DatingActivity.class, "typeId", "502", "title", "电影");
        tap(row("datingRecyclerView", 1).findViewById(R.id.cooperation));
        assertEquals("开通VIP后即可报名", ((TextView) app.find("dialogInfo")).getText().toString());
        open(CreateDatingInfoActivity.class, "typeId", "502", "type", "电影");
        app.play("tap:putDating");
        assertEquals("开通VIP后继续发表动态", ((TextView) app.find("dialogInfo")).getText().toString());
    }
}
