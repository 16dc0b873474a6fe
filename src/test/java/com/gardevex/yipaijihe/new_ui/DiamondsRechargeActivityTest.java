/*
 * Tests the diamond recharge screen against the backend's order state. signIn signs a seeded user
 * in and loads the own page once through MineModel. The test then reads the balance, product count
 * and price, places WeChat and Alipay orders, and checks that they stay unpaid. A failed WeChat
 * answer is delivered through WXPayEntryActivity.onResp. Only Backend.markPaid then raises the
 * balance to 60 and adds a +60 ledger line.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.new_ui.model.MineModel;
import com.gardevex.yipaijihe.server.Backend;
import com.gardevex.yipaijihe.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The balance and the products show; an order stays unpaid until the test's own call pays it. */
@RunWith(RobolectricTestRunner.class)
public class DiamondsRechargeActivityTest {
    private final AppStart app = new AppStart();

    /**
     * Signs in through MainActivity with the SMS code and keeps the own page as the Mine tab does
     * (MineModel.getMineDataOfMe); returns the user id.
     */
    static String signIn(AppStart app, String phone) throws Exception {
        SignIn.asSeedUser(app, phone);
        String userId = Backend.userId(phone);
        // The callbacks ignore the answer, so only what getMineDataOfMe keeps matters. The
        // one-second wait lets its request finish before the user id is returned.
        new MineModel(app.top()).getMineDataOfMe("", userId, new MineModel.MinePageDataCall() {
            @Override
            public void dataCall(MinePageBean data) {
            }

            @Override
            public void failed() {
            }
        });
        app.play("wait:1000");
        return userId;
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void orderStaysUnpaidUntilPaidThenBalanceAndLedgerShowIt() throws Exception {
        String userId = signIn(app, "13800000261");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsRechargeActivity.class));
        assertEquals("0", text("balanceText"));
        assertEquals(6, ((RecyclerView) app.find("diamondsRecyclerView")).getAdapter().getItemCount());
        // 6.0 is the price shown for the product that is selected when the screen opens.
        assertEquals("6.0", text("pay_price_tv"));

        app.play("tap:buyWx");
        app.play("tap:PayButton");
        app.play("wait:1500");
        String order = Backend.lastOrder(userId);
        assertNotNull(order);
        // WeChat answers that the payment failed, through the app's pay entry screen as its SDK calls it.
        WXPayEntryActivity entry = (WXPayEntryActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp failed = new PayResp();
        // errCode -1 is the WeChat SDK's generic error. The entry screen answers it with the 支付失败
        // toast and finishes itself.
        failed.errCode = -1;
        entry.onResp(failed);
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Reopening makes the screen load the balance again, so this 0 is the value after the
        // failed payment.
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsRechargeActivity.class));
        assertEquals("0", text("balanceText"));

        assertTrue(Backend.markPaid(order));
        // lastOrder returning null after markPaid shows the paid order is no longer reported as
        // the user's pending one.
        assertNull(Backend.lastOrder(userId));
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsRechargeActivity.class));
        assertEquals("60", text("balanceText"));
        app.play("tap:diamonds_detail_list");
        assertTrue(app.top() instanceof NewDiamondsListActivity);
        assertEquals("+60", text("num"));
    }

    @Test
    public void alipayOrderStaysUnpaid() throws Exception {
        String userId = signIn(app, "13800000262");
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsRechargeActivity.class));
        // No pay method is tapped first, so the order goes through the screen's default method,
        // which this test treats as Alipay.
        app.play("tap:PayButton");
        app.play("wait:2000");
        assertNotNull(Backend.lastOrder(userId));
        app.open(new Intent(RuntimeEnvironment.getApplication(), DiamondsRechargeActivity.class));
        assertEquals("0", text("balanceText"));
    }
}
