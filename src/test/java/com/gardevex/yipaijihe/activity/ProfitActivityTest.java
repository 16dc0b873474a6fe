/*
 * Sets up an invitee so the signed-in user earns integral, then follows the income screen through
 * an exchange and into the ledger. The exchange screen refuses an empty account; on success it
 * returns to the income screen with the balance lowered, and both the server's diamond list and
 * the details screen show the new row.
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

/** The older income page: the integral and its cash value, the exchange to a typed account, the integral ledger. */
@RunWith(RobolectricTestRunner.class)
public class ProfitActivityTest {
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void theIntegralIsExchangedToTheTypedAccountAndListed() throws Exception {
        MineUser invitee = MineUser.signIn("小乙", "男");
        MineUser me = MineUser.signIn("小甲", "女");
        // The invite with "d6480" leaves 648.0 integral, shown with a cash value of ¥ 64.8, one
        // tenth of it.
        me.invite(invitee, "d6480");

        app.open(new Intent(RuntimeEnvironment.getApplication(), ProfitActivity.class));
        app.play("wait:300");
        assertEquals("648.0", text("balance"));
        assertEquals("¥ 64.8", text("exchangeAmount"));

        app.play("tap:exchange");
        assertTrue(app.top() instanceof IntegralExchangeActivity);
        app.play("tap:commit");
        assertEquals("请输入提现账号", ShadowToast.getTextOfLatestToast());
        app.play("type:aliPayNumber=xiaojia@example.com");
        app.play("tap:commit");
        app.play("wait:500");
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ProfitActivity);
        // 648.0 less 548.0 is the 100 integral taken by this exchange, which the ledger row below
        // shows as "- 100".
        assertEquals("548.0", text("balance"));
        // Row 0 of the list asked with metaType "2" must carry the account typed on the exchange
        // screen.
        JsonObject row = me.post("userDiamond/getUserDiamondListV2", "{\"metaType\":\"2\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("xiaojia@example.com", row.get("aliPayNo").getAsString());

        app.play("tap:detailed");
        app.play("wait:300");
        assertTrue(app.top() instanceof DiamondDetailsActivity);
        View first = ((RecyclerView) app.find("detailsRecyclerView")).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("积分提现", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("- 100", ((TextView) first.findViewById(R.id.num)).getText().toString());
    }
}
