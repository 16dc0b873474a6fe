/*
 * Subscribes a Caller to the default EventBus and drives four screens: the name editor, the
 * self-introduction editor, the job list and the job creator. Each one posts an EventMessage and
 * finishes. The collected code:message strings are compared in order at the end. A second test
 * checks the refusals: a blank name, a 21-character name, an empty job and an over-long job.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.MineUser;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older profile editors (name, self introduction, job): each hands what was entered back to
 * its caller as an EventBus message (821, 825, the caller's code or 823, 824) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest {
    private final AppStart app = new AppStart();

    /** Stands in for the caller: keeps what the editors post. */
    public static class Caller {
        /**
         * Each message is kept as code:text so the whole sequence can be compared as one list.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            got.add(message.getCode() + ":" + message.getMessage());
        }
    }

    /**
     * Extras come in name/value pairs. An Integer value goes in as an int extra, as with the job
     * screens' code, and any other value is cast to String. The opened Activity is returned so its
     * finishing state can be checked.
     */
    private Activity open(Class<?> screen, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return app.open(intent);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theNameIntroductionAndJobAreHandedBackToTheCaller() throws Exception {
        MineUser.signIn("小美", "女");
        Caller caller = new Caller();
        EventBus.getDefault().register(caller);
        Activity name = open(EditNameActivity.class, "name", "小美");
        assertEquals("小美", text("nameEdit"));
        app.play("type:nameEdit=小美美");
        app.play("tap:rightText");
        assertTrue(name.isFinishing());

        Activity intro = open(SelfIntroductionActivity.class, "text", "你好");
        // The counter shows the length out of 100: 你好 is 2 characters and 喜欢旅行 is 4.
        assertEquals("已经输2/100", text("size"));
        app.play("type:editText=喜欢旅行");
        assertEquals("已经输4/100", text("size"));
        app.play("tap:rightText");
        assertTrue(intro.isFinishing());

        // The list is opened with code 826, and that same code comes back with the picked job;
        // position 2 turns out to be 律师.
        Activity jobs = open(JobSelectionActivity.class, "code", 826);
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        app.play("wait:300");
        assertTrue(jobs.isFinishing());

        // Position 0 opens JobCrerateActivity instead of picking a job. Saving there closes both
        // the creator and the list, and its message carries 824 rather than 826.
        jobs = open(JobSelectionActivity.class, "code", 826);
        ((RecyclerView) app.find("recyclerView")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.play("wait:300");
        Activity create = app.top();
        assertEquals("JobCrerateActivity", create.getClass().getSimpleName());
        app.play("type:editText=厨师");
        app.play("tap:rightText");
        assertTrue(create.isFinishing() && jobs.isFinishing());
        // The order is name, introduction, picked job and created job.
        assertEquals(List.of("821:小美美", "825:喜欢旅行", "826:律师", "824:厨师"), caller.got);
    }

    @Test
    public void anEmptyOrTooLongEntryIsRefused() throws Exception {
        MineUser.signIn("小美", "女");
        Activity name = open(EditNameActivity.class, "name", "小美");
        // Text made only of spaces is refused as empty.
        app.play("type:nameEdit=   ");
        app.play("tap:rightText");
        assertEquals("输入内容不能是空的", ShadowToast.getTextOfLatestToast());
        // This 21-character text shows -21 in the name counter, while the job counter below shows
        // -1 for the same text; both editors refuse it as too long.
        app.play("type:nameEdit=一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("-21", text("textSize"));
        app.play("tap:rightText");
        assertEquals("输入的内容过多了", ShadowToast.getTextOfLatestToast());
        // The name editor stays open after both refusals.
        assertTrue(!name.isFinishing());

        // The creator is opened directly with code 823; saving with nothing typed gives the
        // empty-job toast.
        open(JobCrerateActivity.class, "code", 823);
        app.play("tap:rightText");
        assertEquals("你还没有输入你的职业", ShadowToast.getTextOfLatestToast());
        app.play("type:editText=一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("-1", text("sizeNum"));
        app.play("tap:rightText");
        assertEquals("输入的内容过多了", ShadowToast.getTextOfLatestToast());
    }
}
