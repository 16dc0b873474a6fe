/*
 * Signs in a numbered user and reads the vipStatus label from a freshly opened VipMealActivity.
 * Placing a VIP order through the pay sheet records an order, which Backend.lastOrder returns, but
 * the label stays "未开通会员" until Backend.markPaid settles that order. After payment the label shows
 * today plus 30 days. The seeded VIP 13800000102 shows today plus 90 days.
 */
package com.gardevex.yipaijihe.new_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.yipaijihe.AppStart;
import com.gardevex.yipaijihe.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The VIP sheet places an order that stays unpaid; once the test pays it the end date shows. */
@RunWith(RobolectricTestRunner.class)
public class VipMealActivityTest {
    private final AppStart app = new AppStart();

    /**
     * Opens a new VipMealActivity on every call, so the label is read from a screen created after
     * the preceding actions. The 3 s wait comes before that open.
     */
    private String vipStatus() throws Exception {
        app.play("wait:3000");
        app.open(new Intent(RuntimeEnvironment.getApplication(), VipMealActivity.class));
        return ((TextView) app.find("vipStatus")).getText().toString();
    }

    @Test
    public void wxOrderStaysUnpaidUntilPaidThenTheEndTimeShows() throws Exception {
        String userId = DiamondsRechargeActivityTest.signIn(app, "13800000271");
        assertEquals("未开通会员", vipStatus());
        app.play("tap:payButton");
        // Opening the pay sheet must list three rights rows.
        assertEquals(3, ((RecyclerView) app.find("rvRights")).getAdapter().getItemCount());
        app.play("tap:layoutWx");
        app.play("tap:imgPayAction");
        app.play("wait:1500");
        String order = Backend.lastOrder(userId);
        assertNotNull(order);
        assertEquals("未开通会员", vipStatus());

        assertTrue(Backend.markPaid(order));
        // The 30L makes the product long: 30 × 86,400,000 = 2,592,000,000 ms, which would overflow
        // an int past 2,147,483,647. The expected text holds only the day, formatted as
        // yyyy-MM-dd.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000L));
        assertEquals("会员有效期至：" + end, vipStatus());
    }

    @Test
    public void aSeedVipSeesHerEndDate() throws Exception {
        DiamondsRechargeActivityTest.signIn(app, "13800000102");
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90L * 86400000L));
        assertEquals("会员有效期至：" + end, vipStatus());
    }

    @Test
    public void alipayOrderStaysUnpaid() throws Exception {
        String userId = DiamondsRechargeActivityTest.signIn(app, "13800000272");
        // Unlike the WeChat test, this one taps no payment-method layout before imgPayAction. It
        // still expects an order to be recorded and to stay unpaid.
        app.open(new Intent(RuntimeEnvironment.getApplication(), VipMealActivity.class));
        app.play("tap:payButton");
        app.play("tap:imgPayAction");
        app.play("wait:1500");
        assertNotNull(Backend.lastOrder(userId));
        assertEquals("未开通会员", vipStatus());
    }
}
