/*
 * Follows a recharge as 小美. The pack screen starts with a balance of 0 and six packs, and the
 * second pack opens RechargeActivity at 300 diamonds for 30 yuan. Paying there only creates an
 * order, so the balance stays 0 until Backend.markPaid settles it. After reopening, the balance
 * reads 300, and both the older details ledger and NewDiamondsActivity list the recharge first.
 * The helpers read a TextView by id name, a bound list row, and a text inside a row.
 */
package com.gardevex.yipaijihe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.MineUser;
import com.gardevex.yipaijihe.new_ui.NewDiamondsActivity;
import com.gardevex.yipaijihe.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older diamond screens: the packs, an order that stays unpaid until the test pays it, and both ledgers. */
@RunWith(RobolectricTestRunner.class)
public class DiamondsActivityTest {
    private final AppStart app = new AppStart();

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * There is no scrolling here, so only positions already bound can be read; an unbound position
     * yields no holder.
     */
    private View row(String listId, int position) {
        return ((RecyclerView) app.find(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPackIsOrderedUnpaidThenPaidAndListed() throws Exception {
        MineUser me = MineUser.signIn("小美", "女");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsActivity.class));
        app.play("wait:300");
        assertEquals("0", text("balance"));
        assertEquals(6, ((RecyclerView) app.find("rechargeRecyclerView")).getAdapter().getItemCount());

        row("rechargeRecyclerView", 1).performClick();
        app.play("wait:300");
        assertTrue(app.top() instanceof RechargeActivity);
        assertEquals("300钻石", text("message"));
        assertEquals("¥ 30.0", text("price"));
        app.play("tap:pay");
        app.play("wait:1500");
        // The order is looked up by user id; a non-null value shows the pay tap reached the
        // backend even though nothing was credited.
        String order = Backend.lastOrder(me.userId);
        assertNotNull(order);
        app.play("back");
        app.play("wait:300");
        assertTrue(app.top() instanceof DiamondsActivity);
        assertEquals("0", text("balance"));

        // Marking the order paid does not refresh the open screen; the balance is read again by
        // opening DiamondsActivity anew.
        assertTrue(Backend.markPaid(order));
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsActivity.class));
        app.play("wait:300");
        assertEquals("300", text("balance"));
        app.play("tap:detailed");
        app.play("wait:300");
        assertTrue(app.top() instanceof DiamondDetailsActivity);
        assertEquals("钻石充值", text(row("detailsRecyclerView", 0), R.id.title));
        assertEquals("+ 300", text(row("detailsRecyclerView", 0), R.id.num));

        app.open(new Intent(RuntimeEnvironment.getApplication(), NewDiamondsActivity.class));
        app.play("wait:300");
        assertEquals("钻石充值", text(row("recyclerView", 0), R.id.info));
        // The two ledgers format the amount differently: "+ 300" with a space in the older one,
        // "+300" in the new one.
        assertEquals("+300", text(row("recyclerView", 0), R.id.num));
    }
}
