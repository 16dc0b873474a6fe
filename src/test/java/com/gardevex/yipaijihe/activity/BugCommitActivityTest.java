/*
 * Drives the feedback screen through AppStart with scripted taps and typing, then checks the
 * latest toast and whether the screen is finishing. One test picks a problem type and submits; the
 * other types a description but picks no type, so the submit is refused and the screen stays open.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback needs a problem type; with one it thanks and closes. */
@RunWith(RobolectricTestRunner.class)
public class BugCommitActivityTest {
    private final AppStart app = new AppStart();

    @Test
    public void aChosenTypeIsSubmitted() throws Exception {
        BugCommitActivity screen = (BugCommitActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), BugCommitActivity.class));
        // select2 is one of the problem-type choices, and picking one is what lets the commit
        // pass.
        app.play("tap:select2");
        app.play("tap:commit_tv");
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noTypeIsRefused() throws Exception {
        BugCommitActivity screen = (BugCommitActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), BugCommitActivity.class));
        // Typing a description is not enough: the refusal toast shows the type is still required
        // when the text is filled in.
        app.play("type:inforText=闪退");
        app.play("tap:commit_tv");
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
