/*
 * Checks that a man sees a verified woman's popularity application on the vote page reached from
 * the Mine tab, votes yes, and that the backend counts the vote. Afterwards the page shows its
 * empty view. The applicant is set up purely through backend posts, and the voter signs in
 * afterwards, so the app runs as the voter.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardevex.yipaijihe.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voting on others' popularity applications (getVotePopular, votePopular). */
@RunWith(RobolectricTestRunner.class)
public class PopularityVoteActivityTest {
    /**
     * One picture URL is reused for all three photos the application needs.
     */
    private static final String PIC = "http://oss.service-a.example/app/seed/100000000101/photo1.png";
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void aVoteIsStoredAndNoneIsLeftAfterIt() throws Exception {
        MineUser applicant = SweetAllAuthActivity2Test.verified("参选者", "女");
        // Posted as the applicant with type 1, three photos and a video, which makes the
        // application open for voting.
        applicant.post("uploadTangquan", "{\"type\":\"1\",\"urls\":[\"" + PIC + "\",\"" + PIC + "\",\"" + PIC + "\"],"
                + "\"video\":\"http://oss.service-a.example/app/popularityAuth/v.mp4\"}");
        MineUser.signIn("投票人", "男");
        app.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        app.play("tap:mineButton");
        app.play("wait:1500");
        app.play("tap:myCertification_vote");
        app.play("wait:500");
        assertTrue(app.top() instanceof PopularityVoteActivity);
        // Dismisses the page's intro before the applicant's name, city and zero total are read.
        app.play("tap:know");
        assertEquals("参选者", text("vote_name"));
        assertEquals("深圳", text("cityText"));
        assertEquals("0票", text("tv_total"));

        // The yes count shows 1 right after the tap; after the wait the server count, read as the
        // applicant, is 1, and no application is left to vote on.
        app.play("tap:vote_yes");
        assertEquals("1票", text("tv_ok"));
        app.play("wait:1500");
        assertEquals("1", applicant.post("popular/watchVotePopular", "{}").get("count").getAsString());
        assertEquals(View.VISIBLE, app.find("no_data_view").getVisibility());
        assertEquals("暂无审核视频", text("no_data_view"));
    }
}
